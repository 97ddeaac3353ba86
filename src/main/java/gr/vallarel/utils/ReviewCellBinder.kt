/*
 * Binds review badges, each with a light and a dark variant, into image and text views. The public
 * bind methods hide the view when there is no badge, choose the variant that matches the current
 * dark-mode setting, and pass it to a companion helper that fills the view and attaches listeners.
 * A badge with a tooltip gets a click listener that shows it. A badge with an action gets the
 * shared listener, with the action stored in the view's tag. When a badge has both, the action
 * listener is set last and replaces the tooltip listener.
 */
package gr.vallarel.utils

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.view.ktx.loadUrl
import com.niobiumlabs.android.apps.vallarel.R
import it.sephiroth.android.library.tooltip.Tooltip
import vallarel.sdk.domain.entities.common.Badge
import vallarel.sdk.domain.entities.common.ThemedBadge

/**
 * Shared by every badge that has an action. Its only way to tell badges apart is the view tag set
 * in bindBadgeClick.
 */
class ReviewCellBinder(
    context: Context,
    private val clickListener: View.OnClickListener? = null
) : ContextHolder(context) {

    /**
     * If no listener was given, this sets a null listener, which removes any tooltip listener set
     * earlier on the view.
     */
    private fun bindBadgeClick(view: View, badge: Badge) {
        view.tag = badge.action
        view.setOnClickListener(clickListener)
    }

    private fun setBadgeTooltip(anchor: View, badge: Badge) {
        anchor.setOnClickListener { view -> showTooltip(this, anchor, badge, view) }
    }

    /**
     * Dark mode is checked on every call, so binding again after a theme change picks the other
     * variant.
     */
    private fun selectBadge(themedBadge: ThemedBadge, block: (Badge) -> Unit) {
        when {
            AppUtils.isDarkMode(context) -> block(themedBadge.dark)
            else -> block(themedBadge.light)
        }
    }

    /**
     * Visibility here follows only whether a themed badge exists. bindImageBadge can still hide
     * the image when the chosen variant has no icon.
     */
    fun bindImage(imageView: ImageView, themedBadge: ThemedBadge?) {
        imageView.visibility = if (themedBadge != null) View.VISIBLE else View.GONE
        themedBadge?.let {
            selectBadge(themedBadge) { badge -> bindImageBadge(imageView, this, badge) }
        }
    }

    fun bindText(textView: TextView, themedBadge: ThemedBadge?) {
        textView.visibility = if (themedBadge != null) View.VISIBLE else View.GONE
        themedBadge?.let {
            selectBadge(themedBadge) { badge -> bindTextBadge(textView, this, badge) }
        }
    }

    private companion object {

        private fun bindImageBadge(imageView: ImageView, binder: ReviewCellBinder, badge: Badge) {
            imageView.visibility = if (badge.icon != null) View.VISIBLE else View.GONE
            imageView.loadUrl(badge.icon?.url)

            if (badge.tooltip != null) {
                binder.setBadgeTooltip(imageView, badge)
            }
            if (badge.action != null) {
                binder.bindBadgeClick(imageView, badge)
            }
        }

        private fun bindTextBadge(textView: TextView, binder: ReviewCellBinder, badge: Badge) {
            textView.text = badge.text
            badge.textColor?.let {
                // Color.parseColor throws IllegalArgumentException on text it cannot parse, so
                // textColor values must use a form it accepts, such as #RRGGBB.
                textView.setTextColor(Color.parseColor(it.value))
            }

            if (badge.tooltip != null) {
                binder.setBadgeTooltip(textView, badge)
            }
            if (badge.action != null) {
                binder.bindBadgeClick(textView, badge)
            }
        }

        /**
         * Runs on each click of the anchor, and the badge's tooltip text and the inverse tooltip
         * style go to the builder.
         */
        private fun showTooltip(binder: ReviewCellBinder, anchor: View, badge: Badge, view: View) {
            Tooltip.a(
                binder.context,
                Tooltip.Builder(1000)
                    .b(anchor, Tooltip.Gravity.BOTTOM)
                    .d(
                        Tooltip.ClosePolicy()
                            .d(true, true)
                            .e(true, true),
                        0L
                    )
                    .g(badge.tooltip)
                    .i(true)
                    .k(false)
                    .e(true)
                    .l(R.style.SkzWidget_TooltipLayout_Inverse)
            ).a()
        }
    }
}
