/*
 * Maps the category navigation tree and its nodes between JSON and the Rest model, recursing
 * through each node's "children" array. Both mappers parse through readObject, which runs the
 * field loop and calls back into parseField. readNodes feeds each array element back into the node
 * mapper, so a tree of any depth is read in one pass. Serialize follows the same shape through
 * writeButton and writeNodes and writes only the non-null fields.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.data.rest.model.components.RestButton

/** Reads one JSON object field by field into [instance]; a non-object value gives null. */
internal inline fun <T> JsonParser.readObject(instance: T, parseField: (T, String?) -> Unit): T? {
    // A top-level parse starts before the first token, but a nested call arrives already sitting
    // on its value, so the parser advances only when it has no token yet.
    if (currentToken == null) nextToken()
    if (currentToken != JsonToken.START_OBJECT) {
        // Skipping a non-object value, such as an array, leaves the parser on that value's last
        // token, so the caller's loop resumes at the next field.
        skipChildren()
        return null
    }
    while (nextToken() != JsonToken.END_OBJECT) {
        val fieldName = currentName
        nextToken()
        parseField(instance, fieldName)
        // After parseField, the parser is either on the end of a value it consumed or on the start
        // of an object or array it ignored. skipChildren jumps over an ignored value and does
        // nothing otherwise, so the next nextToken lands on a field name or END_OBJECT.
        skipChildren()
    }
    return instance
}

/** Reads a JSON array of tree nodes; a JSON null gives null. */
private fun JsonParser.readNodes(): List<RestCategoryTreeNode>? {
    // Any non-array value gives null, and an empty array gives an empty list. Elements that are
    // not objects are dropped, because their parse returns null.
    if (currentToken != JsonToken.START_ARRAY) return null
    val nodes = ArrayList<RestCategoryTreeNode>()
    while (nextToken() != JsonToken.END_ARRAY) {
        LoganSquare.mapperFor(RestCategoryTreeNode::class.java).parse(this)?.let(nodes::add)
    }
    return nodes
}

private fun JsonGenerator.writeNodes(nodes: List<RestCategoryTreeNode>?) {
    // A null list is left out. An empty list is written as "children": [] and parses back as an
    // empty list.
    nodes ?: return
    writeFieldName("children")
    writeStartArray()
    nodes.forEach { LoganSquare.mapperFor(RestCategoryTreeNode::class.java).serialize(it, this, true) }
    writeEndArray()
}

private fun JsonGenerator.writeButton(button: RestButton?) {
    button ?: return
    writeFieldName("see_all_button")
    LoganSquare.mapperFor(RestButton::class.java).serialize(button, this, true)
}

class `RestCategoryNavigationTree$$JsonObjectMapper` : JsonMapper<RestCategoryNavigationTree>() {

    override fun parse(jp: JsonParser): RestCategoryNavigationTree? =
        jp.readObject(RestCategoryNavigationTree()) { instance, fieldName -> parseField(instance, fieldName, jp) }

    override fun parseField(instance: RestCategoryNavigationTree, fieldName: String?, jp: JsonParser) {
        when (fieldName) {
            "title" -> instance.title = jp.getValueAsString(null)
            "see_all_button" -> instance.seeAllButton = LoganSquare.mapperFor(RestButton::class.java).parse(jp)
            "children" -> instance.children = jp.readNodes()
        }
    }

    override fun serialize(instance: RestCategoryNavigationTree, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) jgen.writeStartObject()
        instance.title?.let { jgen.writeStringField("title", it) }
        jgen.writeButton(instance.seeAllButton)
        jgen.writeNodes(instance.children)
        if (writeStartAndEnd) jgen.writeEndObject()
    }
}

class `RestCategoryTreeNode$$JsonObjectMapper` : JsonMapper<RestCategoryTreeNode>() {

    override fun parse(jp: JsonParser): RestCategoryTreeNode? =
        jp.readObject(RestCategoryTreeNode()) { instance, fieldName -> parseField(instance, fieldName, jp) }

    override fun parseField(instance: RestCategoryTreeNode, fieldName: String?, jp: JsonParser) {
        when (fieldName) {
            "title" -> instance.title = jp.getValueAsString(null)
            "sku_count" -> instance.skuCount = jp.getValueAsString(null)
            "image_url" -> instance.imageUrl = jp.getValueAsString(null)
            "selected" -> instance.selected = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.valueAsBoolean
            "see_all_button" -> instance.seeAllButton = LoganSquare.mapperFor(RestButton::class.java).parse(jp)
            "action" -> instance.action = LoganSquare.mapperFor(RestAction::class.java).parse(jp)
            "children" -> instance.children = jp.readNodes()
        }
    }

    override fun serialize(instance: RestCategoryTreeNode, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) jgen.writeStartObject()
        instance.title?.let { jgen.writeStringField("title", it) }
        instance.skuCount?.let { jgen.writeStringField("sku_count", it) }
        instance.imageUrl?.let { jgen.writeStringField("image_url", it) }
        instance.selected?.let { jgen.writeBooleanField("selected", it) }
        jgen.writeButton(instance.seeAllButton)
        instance.action?.let {
            jgen.writeFieldName("action")
            LoganSquare.mapperFor(RestAction::class.java).serialize(it, jgen, true)
        }
        jgen.writeNodes(instance.children)
        if (writeStartAndEnd) jgen.writeEndObject()
    }
}
