package gr.vallarel.utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.core.view.isVisible
import com.niobiumlabs.android.apps.vallarel.R
import app.view.ktx.clearPlaceholder
import app.view.ktx.disableCache
import app.view.ktx.loadImage
import coil3.request.ImageRequest
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.BlockColors
import vallarel.sdk.domain.entities.common.PromoImages

class PromoViewBinder(
    context: Context,
    private val useLargeImage: Boolean,
    private val imageWidths: ImageWidths
) : TextColorHelper(context) {

    class ImageWidths(@DimenRes private val imageWidthRes: Int, @DimenRes private val largeImageWidthRes: Int) {

        @get:DimenRes
        val imageWidth: Int
            get() = imageWidthRes

        @get:DimenRes
        val largeImageWidth: Int
            get() = largeImageWidthRes
    }

    /**
     * Picks the dimension resource that matches the size chosen at construction, so this width
     * stays consistent with the image that applyPromoImage loads.
     */
    fun getImageWidthPx() = resources.getDimensionPixelSize(
        if (useLargeImage) imageWidths.largeImageWidth else imageWidths.imageWidth
    )

    /**
     * Applies the background color of the given [colors] to the background of the [rootLayout].
     */
    fun applyBackgroundColor(rootLayout: View, colors: BlockColors?) {
        // Uses the server color when present, otherwise the theme surface color. The root
        // background must be a GradientDrawable, or the cast throws.
        val backgroundColor: Int = colors?.backgroundColor?.let {
            Color.parseColor(it.value)
        } ?: context.resolveColorAttr(R.attr.colorSurface)

        (rootLayout.background as GradientDrawable).setColor(backgroundColor)
    }

    fun applyTitle(titleView: TextView, title: String, textColors: BlockColors?) {
        titleView.setTextAndColor(title, textColors, null)
    }

    fun applySubtitle(
        subtitleView: TextView,
        subtitle: String,
        textColors: BlockColors?,
        darkColors: BlockColors? = null
    ) {
        // A blank subtitle hides the view and leaves its previous text and color untouched.
        subtitleView.isVisible = subtitle.isNotBlank()

        if (subtitle.isNotBlank()) {
            subtitleView.setTextAndColor(subtitle, textColors, darkColors)
        }
    }

    fun applyPromoImage(targetImageView: ImageView, promoImages: PromoImages) {
        targetImageView.loadImage(
            if (useLargeImage) promoImages.large else promoImages.regular
        ) { applyImageRequestModifiers() }
    }

    fun clipToOutline(rootLayout: ViewGroup) {
        rootLayout.clipToOutline = true
    }

    /**
     * Applies click behavior for [rootLayout].
     *
     * Clicking on [rootLayout] will either:
     * - invoke the [onActionCallback] listener if defined.
     * - perform [onClickListener] with the given [Action] as a tag.
     *
     * or the click listener is cleared if [action] is not defined.
     *
     * @param rootLayout the layout to attach click behavior to
     * @param action the [Action] to perform on click
     * @param onActionCallback callback to invoke when [Action] is to be performed
     * @param onClickListener the listener to use if [onActionCallback] is not set
     */
    fun applyAction(
        rootLayout: ViewGroup,
        action: Action?,
        onActionCallback: ((action: Action) -> Unit)?,
        onClickListener: View.OnClickListener
    ) {
        with(rootLayout) {
            when {
                // The callback takes precedence. Otherwise the action is stored in the view's tag
                // so the shared onClickListener can read it back.
                action != null && onActionCallback != null ->
                    setOnClickListener { onActionCallback.invoke(action) }
                action != null -> {
                    tag = action
                    setOnClickListener(onClickListener)
                }
                else -> setOnClickListener(null)
            }
        }
    }

    private fun TextView.setTextAndColor(
        text: String,
        colors: BlockColors?,
        darkColors: BlockColors?
    ) {
        setText(text)
        applyTextColor(this, colors, darkColors)
    }

    /**
     * Promo images are loaded without a placeholder and without caching.
     */
    private fun ImageRequest.Builder.applyImageRequestModifiers() {
        clearPlaceholder()
        disableCache()
    }
}
