/*
 * String helpers that turn blank text into empty text, give trimmed Locale.ROOT lowercase or null
 * when nothing is left, and underline the whole text.
 */
package network.progress

import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import java.util.Locale

fun String?.orEmptyIfBlank(): String = if (this.isNullOrBlank()) "" else this

fun String?.toLowerCaseOrNull(): String? = this?.trim()?.lowercase(Locale.ROOT)?.ifEmpty { null }
fun String.underlined(): SpannableString {
    val spannableString = SpannableString(this)
    // INCLUSIVE_INCLUSIVE also underlines text later inserted at either edge.
    spannableString.setSpan(UnderlineSpan(), 0, spannableString.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    return spannableString
}
