/*
 * Shows HTML-formatted text in Compose by embedding a classic TextView. createTextView builds and
 * styles the view once, mapping the Compose TextStyle's alignment, weight and size onto TextView
 * settings. bindHtmlText then loads the markup and wires the link and tap callbacks. Parsing and
 * link styling are handed to setHtmlWithUrlStyles.
 */
package composables

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isUnspecified
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.viewinterop.AndroidView
import gr.vallarel.common.ui.ktx.widgets.setHtmlWithUrlStyles
import androidx.core.content.res.ResourcesCompat
import com.niobiumlabs.android.apps.vallarel.R
import theme.ThemeTokens

/**
 * Renders [html] in an Android [TextView] hosted through [AndroidView].
 *
 * Link taps are passed to [onUrlClick]; taps on the view call [onClick] when it is set.
 * When [linkColor] is unspecified, links use [color].
 */
@Composable
fun HtmlText(
    modifier: Modifier = Modifier,
    html: String,
    style: TextStyle = ThemeTokens.typography.text.regular.small,
    color: Color,
    linkColor: Color = Color.Unspecified,
    maxLines: Int? = null,
    ellipsize: TextUtils.TruncateAt? = TextUtils.TruncateAt.END,
    lineSpacing: Float? = null,
    onUrlClick: (url: String) -> Unit = ::noOpLinkHandler,
    onClick: (() -> Unit)? = null,
    selectable: Boolean = false,
) {
    // factory runs only when the view is created, so the styling arguments are applied then;
    // update runs after creation and again as its inputs change, refreshing html and both
    // callbacks.
    AndroidView(
        factory = { context ->
            createTextView(
                style = style,
                linkColor = linkColor,
                color = color,
                selectable = selectable,
                lineSpacing = lineSpacing,
                maxLines = maxLines,
                ellipsize = ellipsize,
                context = context,
            )
        },
        modifier = modifier,
        update = { view ->
            bindHtmlText(
                html = html,
                onUrlClick = onUrlClick,
                onClick = onClick,
                view = view,
            )
        },
    )
}

/**
 * Default onUrlClick that ignores the tapped URL.
 */
private fun noOpLinkHandler(@Suppress("UNUSED_PARAMETER") url: String) = Unit

private fun createTextView(
    style: TextStyle,
    linkColor: Color,
    color: Color,
    selectable: Boolean,
    lineSpacing: Float?,
    maxLines: Int?,
    ellipsize: TextUtils.TruncateAt?,
    context: Context,
): TextView = TextView(context).apply {
    // Only Center and End are mapped; Justify, Left, Right or an unset alignment all become
    // Gravity.START.
    val gravity = when {
        style.textAlign == TextAlign.Center -> Gravity.CENTER
        style.textAlign == TextAlign.End -> Gravity.END
        else -> Gravity.START
    }
    val fontWeight = style.fontWeight
    // ExtraBold and SemiBold each get their own font resource; every other weight, including Bold
    // or null, uses the normal one.
    val fontId = when (fontWeight) {
        FontWeight.ExtraBold -> R.font.tt_commons_pro_extra_bold
        FontWeight.SemiBold -> R.font.tt_commons_pro_demi_bold
        else -> R.font.tt_commons_pro_normal
    }
    val customTypeface = ResourcesCompat.getFont(context, fontId)
    // Example: an unspecified linkColor with red text gives red links, while any specified
    // linkColor wins.
    val resolvedLinkColor = if (linkColor.isUnspecified) color else linkColor
    setTextIsSelectable(selectable)
    // TextView.setTextSize(float) reads the number as sp, so a 14.sp style gives 14 sp.
    setTextSize(style.fontSize.value)
    setTextColor(color.toArgb())
    setLinkTextColor(resolvedLinkColor.toArgb())
    setGravity(gravity)
    // Adds extra spacing to each line with a multiplier of 1; a null value here or for maxLines
    // keeps the TextView default.
    lineSpacing?.let { setLineSpacing(it, 1f) }
    maxLines?.let { setMaxLines(it) }
    setEllipsize(ellipsize)
    setTypeface(customTypeface)
}

private fun bindHtmlText(
    html: String,
    onUrlClick: (url: String) -> Unit,
    onClick: (() -> Unit)?,
    view: TextView,
) {
    view.setHtmlWithUrlStyles(text = html, doOnUrlClick = onUrlClick)
    // The listener is set even when onClick is null, which makes the view clickable although the
    // tap then does nothing.
    view.setOnClickListener {
        onClick?.invoke()
    }
}
