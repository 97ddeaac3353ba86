/*
 * Renders a badge inside a LinearLayout inflated from badge_view, in one of three modes.
 * applyBadge(Badge) binds BadgeState and then picks a mode. It either shows the classic row (start
 * icon, text, tinted promo background) through showPromoLayout and applyState, or hides that row
 * and draws a wavy shape in the ComposeView. The ThemedBadge entry points bypass BadgeState and
 * hand Compose content to the same container, whose taps are forwarded to the view's click
 * listener.
 */
package gr.vallarel.widgets.badge

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp

import app.ui.mapping.WavyShapeUiItem
import app.ui.mapping.toWavyShapeUiItem
import app.view.ktx.clearPlaceholder
import app.view.ktx.loadImage
import app.view.ktx.setTextWithUrls

import badges.BadgeAttributes
import badges.BadgeUiItem
import badges.toBadgeUiItem
import badges.Badge as BadgeContent

import composables.WavyBadge

import com.niobiumlabs.android.apps.vallarel.R

import gr.vallarel.utils.isDarkMode

import app.visibility.clickableOnPass

import vallarel.sdk.domain.entities.common.Badge
import vallarel.sdk.domain.entities.common.ThemedBadge

import theme.setThemedContent

class BadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * This holds the last Badge given to applyBadge(Badge); the classic and wavy paths and the
     * icon setup methods read their decisions from it. The ThemedBadge methods never update it.
     */
    private val state = BadgeState()

    /**
     * These are assigned only in bindViews, which init skips in the layout editor, so no method
     * may read them there.
     */
    private lateinit var message: TextView
    private lateinit var iconStart: ImageView
    private lateinit var root: ViewGroup
    private lateinit var iconEnd: ImageView
    private lateinit var waveContainer: ComposeView

    init {
        readStyleAttributes(attrs)
        // The layout is inflated with attachToRoot true, so the badge_view children become
        // children of this view and findViewById below finds them.
        LayoutInflater.from(context).inflate(R.layout.badge_view, this, true)
        if (!isInEditMode) {
            bindViews()
            // This runs before any badge is bound, so the first frame reflects BadgeState's
            // initial values.
            applyState()
        }
    }

    private fun showPromoLayout() {
        waveContainer.visibility = View.GONE
        iconStart.visibility = View.VISIBLE
        message.visibility = View.VISIBLE
        // The background is replaced on every switch back from wave mode. applyState's tint casts
        // this drawable to GradientDrawable, so that tint relies on it being one.
        root.background = AppCompatResources.getDrawable(context, R.drawable.plus_deal_promo_background)
    }

    private fun bindViews() {
        message = findViewById(R.id.badge_text)!!
        iconStart = findViewById(R.id.icon_start)!!
        root = findViewById(R.id.badge_root)!!
        iconEnd = findViewById(R.id.icon_end)!!
        waveContainer = findViewById(R.id.badge_wave_container)!!
        // INVISIBLE rather than GONE keeps the badge's space in the parent layout while it is
        // hidden.
        visibility = if (state.isVisible()) View.VISIBLE else View.INVISIBLE
    }

    private fun readStyleAttributes(attrs: AttributeSet?) {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.ExpandableTextview,
            0, 0
        ).recycle()
    }

    private fun applyState() {
        // A hidden message keeps its space (INVISIBLE), while a hidden start icon collapses
        // (GONE).
        message.visibility = if (state.showsMessage()) View.VISIBLE else View.INVISIBLE
        iconStart.visibility = if (state.showsIcon()) View.VISIBLE else View.GONE

        message.setTextWithUrls(state.message())

        iconStart.loadImage(state.iconUrl()) {
            clearPlaceholder()
        }

        if (state.hasTextColor()) {
            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException otherwise. When hasTextColor is false, the previous text
            // color stays.
            message.setTextColor(Color.parseColor(state.textColor()))
        }

        if (state.hasBackgroundColor()) {
            // Calling mutate gives this view its own drawable state, so setColor does not tint
            // other views that share the same resource.
            val gd = root.background.mutate() as GradientDrawable
            gd.setColor(Color.parseColor(state.backgroundColor()))
        }
    }

    private fun showWaveOnly() {
        waveContainer.visibility = View.VISIBLE
        iconStart.visibility = View.GONE
        iconEnd.visibility = View.GONE
        message.visibility = View.GONE
        // The background is cleared so that only the Compose wave draws.
        root.background = null
    }

    fun applyBadge(badge: Badge?) {
        state.bind(badge)
        visibility = if (state.isVisible()) View.VISIBLE else View.INVISIBLE
        if (state.isWavy()) {
            showWaveOnly()
            // If the mapping yields null, setContent is skipped and the container keeps whatever
            // content it last held.
            badge?.toWavyShapeUiItem()?.let { uiItem ->
                waveContainer.setContent {
                    composeBadge(uiItem)
                }
            }
        } else {
            showPromoLayout()
            // This must follow showPromoLayout, which forces the message and icon visible, so that
            // applyState can hide them again according to the state.
            applyState()
        }
    }

    /**
     * Sets a themed badge using attributes for theming and explicit settings.
     */
    fun applyBadgeWithAttributes(badge: ThemedBadge?) {
        // Hide all traditional elements
        message.visibility = View.GONE
        iconStart.visibility = View.GONE
        iconEnd.visibility = View.GONE
        waveContainer.visibility = View.VISIBLE

        val uiItem = badge?.toBadgeUiItem()
        // This picks the light or dark variant; it is used only for the icon size below. Neither
        // this method nor applyBadge(ThemedBadge) changes root.background or this view's
        // visibility.
        val rawBadge = badge?.select(context.isDarkMode)
        waveContainer.setThemedContent {
            composeBadgeWithAttributes(this@BadgeView, uiItem, rawBadge)
        }
    }

    fun applyBadge(badge: ThemedBadge?) {
        // Hide all traditional elements
        message.visibility = View.GONE
        iconStart.visibility = View.GONE
        iconEnd.visibility = View.GONE
        waveContainer.visibility = View.VISIBLE

        val uiItem = badge?.toBadgeUiItem()
        waveContainer.setThemedContent {
            composeThemedBadge(badge, uiItem, this@BadgeView)
        }
    }

    @Composable
    private fun composeBadge(item: WavyShapeUiItem) {
        WavyBadge(item)
    }

    @Composable
    private fun composeThemedBadge(
        badge: ThemedBadge?,
        item: BadgeUiItem?,
        view: BadgeView,
    ) {
        // Clickability depends only on the light variant's action, whatever the current dark mode.
        val action = badge?.light?.action
        item?.let {
            Box(
                modifier = Modifier.clickableOnPass(action != null, PointerEventPass.Initial) { view.callOnClick() },
                contentAlignment = Alignment.Center,
            ) {
                // Keying on the item makes Compose rebuild BadgeContent when a different item
                // arrives, instead of reusing its remembered state.
                key(it) {
                    BadgeContent(uiItem = it)
                }
            }
        }
    }

    @Composable
    private fun composeBadgeWithAttributes(
        view: BadgeView,
        item: BadgeUiItem?,
        rawBadge: Badge?,
    ) {

        // Unlike composeThemedBadge, this path is clickable whether or not the badge has an
        // action.
        val isClickable = true
        Box(
            modifier = Modifier.clickableOnPass(isClickable, PointerEventPass.Initial) { view.callOnClick() },
            contentAlignment = Alignment.Center,
        ) {
            item?.let { uiItem ->
                BadgeContent(
                    uiItem = uiItem,
                    attributes = BadgeAttributes.badgeAttributes(
                        iconPaddingStart = 2.dp,
                        iconPaddingEnd = 2.dp,
                        iconPaddingTop = 4.dp,
                        iconPaddingBottom = 4.dp,
                        textPaddingStart = 2.dp,
                        textPaddingEnd = 2.dp,
                        textPaddingTop = 2.dp,
                        textPaddingBottom = 2.dp,
                        iconSize = (rawBadge?.iconWidth ?: 16).dp,
                        shape = RoundedCornerShape(4.dp),
                    )
                )
            }
        }
    }

    fun setupEndIcon(block: (ImageView) -> Unit) {
        // In wave mode the icons are hidden, so the callback is skipped. The check uses the state
        // from the last applyBadge(Badge) call only.
        if (state.isWavy()) return
        block(iconEnd)
    }

    fun setupStartIcon(block: (ImageView) -> Unit) {
        if (state.isWavy()) return
        // Outside wave mode, the callback gets the start icon itself.
        block(iconStart)
    }
}
