package sanitizer

import android.os.Bundle
import android.os.Parcelable

/**
 * Filters intent extras down to values that parcel as they are (text, numbers, booleans, their
 * arrays, parcelables such as the shop that ShopActivity hands on, and nested bundles of those), so
 * an intent carries no serializable or other object.
 */
class ExtrasSanitizer {

    /** Returns a filtered copy of [extras]; the given bundle is left as it is. */
    fun sanitize(extras: Bundle?): Bundle? = extras?.let { deepCopy(it).also(::sanitizeInPlace) }

    private fun deepCopy(bundle: Bundle): Bundle = Bundle(bundle).also { copy ->
        for (key in copy.keySet().toList()) {
            @Suppress("DEPRECATION")
            val value = copy.get(key)
            if (value is Bundle) copy.putBundle(key, deepCopy(value))
        }
    }

    /** Removes from [extras] every value that is not a plain value. */
    fun sanitizeInPlace(extras: Bundle?) {
        if (extras == null) return
        for (key in extras.keySet().toList()) {
            @Suppress("DEPRECATION")
            val value = extras.get(key)
            if (value is Bundle) sanitizeInPlace(value) else if (!isPlain(value)) extras.remove(key)
        }
    }

    private fun isPlain(value: Any?): Boolean = when (value) {
        null, is CharSequence, is Number, is Boolean, is Char, is Parcelable -> true
        is BooleanArray, is ByteArray, is CharArray, is ShortArray, is IntArray, is LongArray,
        is FloatArray, is DoubleArray -> true
        is Array<*> -> value.all { it is CharSequence }
        else -> false
    }
}
