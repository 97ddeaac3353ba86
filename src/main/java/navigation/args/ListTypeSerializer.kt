/*
 * Navigation argument type for a list of enum values. A list is stored in a Bundle as a
 * serializable ArrayList. Text is parsed one enum value at a time, and each value is appended to
 * the list built so far.
 */
package navigation.args

import androidx.navigation.CollectionNavType
import androidx.navigation.NavType
import android.os.Bundle

/**
 * Wrapper class for Enum list navigation args, that are parceled in arraylist.
 */
class ListTypeSerializer<D : Enum<*>>(type: Class<D>) : CollectionNavType<List<D>?>(true) {

    private val enumType = NavType.EnumType<D>(type)

    override val name: String get() {
        // For an enum named Mode this gives "List<Mode>".
        return "List<${enumType.name}>"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ListTypeSerializer<*>) return false
        // Equality and hash depend only on the wrapped enum type, so two instances for the same
        // enum class are equal.
        if (enumType != other.enumType) return false
        return true
    }

    override fun hashCode(): Int {
        return enumType.hashCode()
    }

    override fun emptyCollection(): List<D> = emptyList()


    override fun get(bundle: Bundle, key: String): List<D>? {
        // Returns null when the key is absent or the stored value is not a List; the element types
        // are not checked.
        return bundle.get(key) as? List<D>
    }

    override fun parseValue(value: String): List<D> {
        return listOf(enumType.parseValue(value))
    }

    override fun parseValue(
        value: String,
        previousValue: List<D>?
    ): List<D> {
        return if(previousValue != null)
            // Previous [A] with value "B" gives [A, B], and duplicates are kept.
            previousValue + parseValue(value)
        else parseValue(value)
    }

    override fun put(
        bundle: Bundle,
        key: String,
        value: List<D>?
    ) {
        // The list is copied into an ArrayList so putSerializable receives a Serializable; null is
        // stored as null.
        bundle.putSerializable(key, value?.let { ArrayList<D>(it) })
    }

    override fun serializeAsValues(value: List<D>?): List<String> {
        return value?.map { it.toString() } ?: emptyList()
    }

    override fun valueEquals(
        value: List<D>?,
        other: List<D>?
    ): Boolean {
        // Two nulls compare equal; otherwise the elements are compared in order.
        return value?.let { ArrayList<D>(it) } == other?.let { ArrayList<D>(it) }
    }
}
