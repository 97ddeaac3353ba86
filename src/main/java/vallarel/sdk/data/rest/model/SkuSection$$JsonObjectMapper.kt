/*
 * Mapper for the generic SkuSection<T>. It is constructed once per parameterized type and receives
 * the generic type, the element type and a shared map of mappers. The only work it does is in its
 * initializer, which wires itself into that map and resolves the mapper for T.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.bluelinelabs.logansquare.ParameterizedType
import com.bluelinelabs.logansquare.util.SimpleArrayMap
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser

internal class `SkuSection$$JsonObjectMapper`<T>(
    genericType: ParameterizedType<*>,
    originalType: ParameterizedType<T>,
    typeMappersMap: SimpleArrayMap<ParameterizedType<*>, JsonMapper<*>>
) : JsonMapper<SkuSection<T>>() {

    private val genericJsonMapper: JsonMapper<T>

    init {
        // Registering before the lookup means the mapperFor call on the next line gets a map that
        // already holds this mapper under genericType. The map is shared and mutated, so every
        // holder sees the entry.
        typeMappersMap.put(genericType, this)
        genericJsonMapper = LoganSquare.mapperFor(originalType, typeMappersMap)
    }

    override fun parse(jsonParser: JsonParser): SkuSection<T>? {
        return null
    }

    override fun parseField(
        instance: SkuSection<T>,
        fieldName: String,
        jsonParser: JsonParser
    ) {
    }

    override fun serialize(
        instance: SkuSection<T>,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
