package app.android.extensions

import android.content.Intent
import oj0.b_2
import sanitizer.ExtrasSanitizer

fun Intent.sanitizeExtras(): Intent {
    val filterer = ExtrasSanitizer()
    // Swaps in the sanitized copy; the original bundle is not reused.
    this.replaceExtras(filterer.sanitize(this.extras))
    return this
}

fun Intent.sanitizeExtrasInPlace(): Intent {
    val bundle = this.extras
    // The same bundle object is cleaned and then put back.
    ExtrasSanitizer().sanitizeInPlace(bundle)
    this.replaceExtras(bundle)
    return this
}

fun Intent.putTitleIfNotBlank(extra: String?) = apply {
    // The title is added only when b_2.b accepts the value.
    if (b_2.b(extra)) putExtra(Intent.EXTRA_TITLE, extra)
}

fun Intent.putExtras(vararg extras: Pair<String, String>) = apply {
    for (extra in extras) {
        putExtra(extra.first, extra.second)
    }
}
