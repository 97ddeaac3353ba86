/*
 * Accumulates text and records span ranges, then applies every span as exclusive-exclusive when
 * the SpannableString is built.
 */
package app.screen.base

import android.text.Spannable
import android.text.SpannableString

class SpannableBuilder {
    private val builder = StringBuilder("")
    private val spans = mutableListOf<SpanRange>()
    private val length get() = builder.length

    fun build(): SpannableString {
        return SpannableString(builder).also { str ->
            spans.forEach { str.setSpan(it.span, it.start, it.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
        }
    }

    fun append(string: String) {
        builder.append(string)
    }

    /**
     * Start is the length before the action runs and end is the length after it, so appending "ab"
     * at length 3 records 3 to 5; an action that appends nothing records an empty range.
     */
    fun withSpan(span: Any, action: SpannableBuilder.() -> Unit) {
        val start = length
        action()
        spans.add(SpanRange(span, start, length))
    }
}

/**
 * Builds a spannable from what the action appends, with the spans it opens.
 */
fun buildSpannable(action: SpannableBuilder.() -> Unit): SpannableString = SpannableBuilder().apply(action).build()
