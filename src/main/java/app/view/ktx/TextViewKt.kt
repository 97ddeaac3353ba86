package app.view.ktx

import android.graphics.drawable.Drawable
import android.text.method.LinkMovementMethod
import android.text.style.CharacterStyle
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import coil3.SingletonImageLoader
import coil3.asImage
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.placeholder
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.common.ui.ktx.widgets.setHtmlWithUrlStyles

/**
 * Loads an image from the given [path] and sets it as a compound drawable,
 * placed at the start of the TextView.
 *
 * This function uses [ImageRequest] to asynchronously fetch the image.
 * It can display a placeholder while the image is loading and an error
 * image if the loading fails.
 *
 * @param path The URL or path of the image to load.
 * @param placeholder The drawable resource ID for the placeholder image.
 *                    If `null`, no placeholder is used.
 * @param error The drawable resource ID for the error image.
 *              If `null`, no error image is used.
 * @param sizeRes The dimension resource ID for the drawable size.
 *                If 0, no size is resolved.
 */
fun TextView.loadCompoundDrawable(
    path: String,
    @DrawableRes placeholder: Int? = R.drawable.default_list,
    @DrawableRes error: Int? = null,
    @DimenRes sizeRes: Int = 0
) {
    val view = this
    val requestBuilder = ImageRequest.Builder(context).data(path).apply {
        if (placeholder != null) {
            this.placeholder(placeholder)
        }
        if (error != null) {
            this.error(error)
        }
    }

    // The dimension is resolved at most once, when the first target callback runs, then reused by
    // the later ones.
    val size = lazy { sizeRes.resolveDimension(view) }

    val r = requestBuilder
        .target(
            onStart = {
                val drawable = it?.createSizedDrawable(size.resolveValue(), view.context.resources)
                setCompoundDrawablesRelative(drawable, null, null, null)
            },
            onError = {
                val drawable = it?.createSizedDrawable(size.resolveValue(), view.context.resources)
                setCompoundDrawablesRelative(drawable, null, null, null)
            },
            onSuccess = {
                val drawable = it.createSizedDrawable(size.resolveValue(), view.context.resources)
                setCompoundDrawablesRelative(drawable, null, null, null)
            },
        )
        .build()
    // Enqueued requests are asynchronous, so the drawable can arrive after this function returns.
    SingletonImageLoader.get(context).enqueue(r)
}

private fun @receiver:DimenRes Int.resolveDimension(view: TextView): Int? {
    // Zero is the "no size" marker, so no resource lookup is done and createSizedDrawable gets
    // null.
    return if (this != 0) view.resources.getDimensionPixelSize(this) else null
}

private fun Lazy<Int?>.resolveValue(): Int? {
    return value
}

/**
 * Sets a drawable at the start (left) of the TextView, scaled to a specific size.
 *
 * @param drawable The drawable to set at the start of the TextView.
 * @param size The desired size for the drawable, or `null`.
 */
fun TextView.setStartDrawableWithBounds(drawable: Drawable?, size: Int?) {
    val imageResult = drawable?.asImage()
    val d = imageResult?.createSizedDrawable(size, resources)


    // Uses the intrinsic-bounds setter, so the bounds come from the drawable itself, unlike the
    // relative setter used while loading.
    setCompoundDrawablesWithIntrinsicBounds(d, null, null, null)
}

/**
 * Makes text in this [TextView] selectable.
 * This is useful for TextViews that contain clickable links or for which
 * you want to allow the user to select the text for copying.
 * The link movement is only restored if it was already a [LinkMovementMethod].
 */
fun TextView.makeTextSelectable() {
    // Clearing selectability first and setting it again on the next frame makes TextView apply the
    // change afresh.
    val wasLinkMovement = movementMethod is LinkMovementMethod
    setTextIsSelectable(false)

    post {
        enableLinkMovement()
        if (wasLinkMovement) {
            movementMethod = LinkMovementMethod.getInstance()
        }
    }
}


/**
 * Makes the text selectable and restores [LinkMovementMethod] if it was in use before.
 * This is a private helper function for [makeTextSelectable].
 */
private fun TextView.enableLinkMovement() {
    // Read before isTextSelectable is set, since turning selection on replaces the movement
    // method.
    val isLinkMovement = movementMethod is LinkMovementMethod

    setTextIsSelectable(true)

    if (isLinkMovement) {
        // A LinkMovementMethod in use before is put back, so links stay clickable while text can
        // be selected.
        movementMethod = LinkMovementMethod.getInstance()
    }
}

/**
 * One shared no-op handler is the default, so URL clicks do nothing unless a handler is given.
 */
private val defaultUrlClickHandler: (String) -> Unit = ::noOpUrlClick

private fun noOpUrlClick(@Suppress("UNUSED_PARAMETER") url: String) {}

/**
 * Sets the text of the TextView, applying optional styling and click handlers to its URLs.
 *
 * @param text The text to display.
 * @param urlStyles A list of [CharacterStyle]s to apply to URLs.
 * @param doOnUrlClick A function to be called when a URL is clicked. The URL string is passed as an argument.
 */
fun TextView.setTextWithUrls(
    text: String,
    urlStyles: List<CharacterStyle> = emptyList(),
    doOnUrlClick: (String) -> Unit = defaultUrlClickHandler
) {
    setHtmlWithUrlStyles(text, urlStyles, doOnUrlClick = doOnUrlClick)
}
