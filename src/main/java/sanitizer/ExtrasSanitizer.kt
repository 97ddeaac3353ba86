package sanitizer

import android.os.Bundle

/**
 * Filters intent extras down to plain values (text, numbers, booleans, their arrays and nested
 * bundles of those), so an intent handed on carries none of the app's own objects.
 */
class ExtrasSanitizer {

    /** Returns a filtered copy of [extras]; the given bundle is left as it is. */
    fun sanitize(extras: Bundle?): Bundle? = extras?.let { Bundle(it).also(::sanitizeInPlace) }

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
        null, is CharSequence, is Number, is Boolean, is Char -> true
        is BooleanArray, is ByteArray, is CharArray, is ShortArray, is IntArray, is LongArray,
        is FloatArray, is DoubleArray -> true
        is Array<*> -> value.all { it is CharSequence }
        else -> false
    }
}
