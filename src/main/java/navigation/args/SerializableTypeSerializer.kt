package navigation.args

import a7.p1_2
import android.os.Bundle
import java.io.Serializable

/**
 * Convenient wrapper class for [Serializable] navigation data.
 */
open class SerializableTypeSerializer<D : Serializable>(
    private val type: Class<D>,
) : p1_2<D>(true) {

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

    override fun a(bundle: Bundle, key: String): D? {
        return bundle.get(key) as? D
    }

    override fun h(bundle: Bundle, key: String, value: D?) {
        // type.cast throws ClassCastException if the value is not of that class, and passes null
        // through.
        bundle.putSerializable(key, type.cast(value))
    }
}
