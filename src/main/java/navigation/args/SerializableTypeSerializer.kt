package navigation.args

import androidx.navigation.NavType
import android.os.Bundle
import java.io.Serializable

/**
 * Convenient wrapper class for [Serializable] navigation data.
 */
open class SerializableTypeSerializer<D : Serializable>(
    private val type: Class<D>,
) : NavType<D?>(true) {

    init {
        // Throws IllegalArgumentException at construction if the class is not Serializable.
        require(Serializable::class.java.isAssignableFrom(type)) {
            "$type does not implement Serializable."
        }
    }

    /**
     * Equality and the hash depend only on the class.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SerializableTypeSerializer<*>) return false
        if (type != other.type) return false
        return true
    }

    override fun hashCode(): Int {
        return type.hashCode()
    }

    override fun get(bundle: Bundle, key: String): D? {
        return bundle.get(key) as? D
    }

    override fun put(bundle: Bundle, key: String, value: D?) {
        // type.cast throws ClassCastException if the value is not of that class, and passes null
        // through.
        bundle.putSerializable(key, type.cast(value))
    }

    /**
     * A serializable value has no text form, so it can't come from a string argument.
     */
    override fun parseValue(value: String): D? {
        throw UnsupportedOperationException("$type has no string form.")
    }
}
