/*
 * Base64-encodes a string's UTF-8 bytes with Android's encoder and trims the trailing newline it
 * adds by default.
 */
package app.api

import android.util.Base64

class Base64Encoder() {
    companion object

    fun encode(data: String, flag: Int = 0): String {
        return Base64.encodeToString(data.toByteArray(Charsets.UTF_8), flag)
            .trim()
    }
}
