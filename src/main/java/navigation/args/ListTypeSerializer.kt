package navigation.args

import a7.g_2
import a7.p1_2
import android.os.Bundle

/**
 * Wrapper class for Enum list navigation args, that are parceled in arraylist.
 */
class ListTypeSerializer<D : Enum<*>>(type: Class<D>) : g_2<List<D>>(true) {

    /**
     * Each element is handled through this, built from the enum class.
     */
    private val enumType = p1_2.c_2<D>(type)

    override fun b(): String{
        return "List<${enumType.b()}}>"
    }

    /**
     * Equality and the hash depend only on enumType.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ListTypeSerializer<*>) return false
        if (enumType != other.enumType) return false
        return true
    }

    override fun hashCode(): Int {
        return enumType.hashCode()
    }

    override fun k(): List<D> = emptyList()


    override fun a(bundle: Bundle, key: String): List<D>? {
        // Returns null when the key is absent or the stored value is not a List.
        return bundle.get(key) as? List<D>
    }

    override fun f(value: String): List<D> {
        // A single string becomes a one-element list.
        return listOf(enumType.f(value))
    }

    override fun g(
        value: String,
        previousValue: List<D>?
    ): List<D> {
        // Appends to the earlier value, so [X] followed by a value parsing to Y gives [X, Y].
        return if(previousValue != null)
            previousValue + f(value)
        else f(value)
    }

    override fun h(
        bundle: Bundle,
        key: String,
        value: List<D>?
    ) {
        // The list is copied into an ArrayList so it can be stored as Serializable, and null stays
        // null.
        bundle.putSerializable(key, value?.let { ArrayList<D>(it) })
    }

    override fun l(value: List<D>?): List<String> {
        return value?.map { it.toString() } ?: emptyList()
    }

    override fun j(
        value: List<D>?,
        other: List<D>?
    ): Boolean {
        // Both sides are copied into ArrayLists, so list implementations compare by their elements
        // and two nulls are equal.
        return value?.let { ArrayList<D>(it) } == other?.let { ArrayList<D>(it) }
    }
}
