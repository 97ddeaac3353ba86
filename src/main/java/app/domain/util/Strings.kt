package app.domain.util

import java.text.Normalizer

/** String helpers of the domain layer. */
object Strings {
    /** The text in Unicode canonical composed form (NFC), so equal texts compare equal. */
    fun normalize(value: String): String = Normalizer.normalize(value, Normalizer.Form.NFC)
}
