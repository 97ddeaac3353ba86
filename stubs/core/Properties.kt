// Stand-in for the MoEngage SDK's event properties, which no registry serves: the attributes of
// one event, by name.
package core

class Properties {
    val attributes = LinkedHashMap<String, Any?>()

    fun addAttribute(name: String, value: Any?): Properties = apply { attributes[name] = value }
}
