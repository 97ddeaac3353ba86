// Stand-in for the MoEngage SDK's event properties, which no registry serves: the attributes of
// one event, by name.
package core

class Properties {
    val attributes = LinkedHashMap<String, Any?>()

    /** False once the event is marked as not caused by the user. */
    var isInteractive = true
        private set

    fun addAttribute(name: String, value: Any?): Properties = apply { attributes[name] = value }

    fun putString(name: String, value: String): Properties = addAttribute(name, value)

    fun putValue(name: String, value: Any?): Properties = addAttribute(name, value)

    fun markNonInteractive(): Properties = apply { isInteractive = false }
}
