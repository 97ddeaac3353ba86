package gr.vallarel.common.ui.ktx.widgets

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.BulletSpan
import android.text.style.CharacterStyle
import android.text.style.URLSpan
import android.widget.TextView
import androidx.core.text.HtmlCompat
import kotlin.math.roundToInt
import text.trimTrailingWhitespace

/**
 * Kept as a single instance so the reference comparison below can tell whether a caller passed a
 * click handler.
 */
private val NO_OP_URL_CLICK: (String) -> Unit = { }
private val LI_TAG_PATTERN = "<\\s*li\\b".toRegex(RegexOption.IGNORE_CASE)

private fun applyBulletGapWidth(spannable: android.text.Spannable, gapWidth: Int) {
    spannable.getSpans(0, spannable.length, BulletSpan::class.java).forEach { bulletSpan ->
        val start = spannable.getSpanStart(bulletSpan)
        val end = spannable.getSpanEnd(bulletSpan)
        val flags = spannable.getSpanFlags(bulletSpan)
        // BulletSpan has no setter for its gap width, so each span is replaced at the same range
        // with the same flags.
        spannable.removeSpan(bulletSpan)
        spannable.setSpan(BulletSpan(gapWidth), start, end, flags)
    }
}

/**
 * Sets HTML content while preserving clickable links (UrlSpans) and applying optional
 * character styles (CharacterStyle) to them. Attaches a click listener for URL spans.
 *
 * Removes the original URL spans.
 *
 * @param text HTML string to set.
 * @param urlStyles CharacterStyles to apply to the clickable links. Defaults to no styles.
 * @param doOnUrlClick Lambda executed when a link is clicked. Defaults to no action.
 */
fun TextView.setHtmlWithUrlStyles(
    text: String,
    urlStyles: List<CharacterStyle> = emptyList(),
    doOnUrlClick: (String) -> Unit = NO_OP_URL_CLICK
) {
    val spanned = HtmlCompat.fromHtml(
        text,
        HtmlCompat.FROM_HTML_MODE_COMPACT
    ).trimTrailingWhitespace()

    // This cast assumes the trimmed result is still mutable, which is needed for the span changes
    // below.
    val spannable = spanned as Spannable

    spannable.getSpans(0, spannable.length, URLSpan::class.java).forEach { urlSpan ->
        (urlStyles.toMutableList().apply {
            add(
                0,
                URLSpanCustomClickDecorator(
                    urlSpan,
                    doOnUrlClick
                )
            )
        }).forEach { customUrlSpan ->
            spannable.setSpan(
                customUrlSpan,
                spannable.getSpanStart(urlSpan),
                spannable.getSpanEnd(urlSpan),
                spannable.getSpanFlags(urlSpan)
            )
        }
        // The original span is removed only after its range has been read for each replacement.
        spannable.removeSpan(urlSpan)
    }
    if (LI_TAG_PATTERN.containsMatchIn(text)) {
        // Sets a gap of 12 dp in pixels, for example 36 px at density 3.0, and it is applied only
        // when the source HTML contains an li tag.
        val deBulletLiGapWidth = (12 * resources.displayMetrics.density).roundToInt()
        applyBulletGapWidth(spannable = spannable, gapWidth = deBulletLiGapWidth)
    }
    if (doOnUrlClick != NO_OP_URL_CLICK) {
        // Links stay unclickable unless a handler was given, because without a movement method the
        // text view ignores span clicks.
        movementMethod = LinkMovementMethod.getInstance()
    }
    this.text = spannable
}
