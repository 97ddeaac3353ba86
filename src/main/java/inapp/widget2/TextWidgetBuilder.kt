/*
 * Builds a TextView for an in-app text widget from its TextStyle. It binds the text and sets size,
 * color and an optional app font. Width comes from the style minus the excluded width, and height
 * wraps the content. It then applies padding, margins, a fill and border background, gravity,
 * visibility and a line limit. If the style asks for start focus, the finished view goes to the
 * updateStartFocusView callback passed to the constructor.
 */
package inapp.widget2

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.layout.ViewDimensionUtils
import app.model3.ViewDimension
import inapp.engine.WidgetUtils
import inapp.model.FillStyle
import inapp.model.Widget
import inapp.model.WidgetBuilderMeta
import inapp.style.TextStyle
import inapp.types.Orientation
import inapp.types.ViewType

/**
 * This class is responsible for building text widgets
 */
internal class TextWidgetBuilder(
    widgetBuilderMeta: WidgetBuilderMeta,
    private val updateStartFocusView: (View) -> Unit
) : BaseWidget(widgetBuilderMeta) {

    private val tag = "InApp_9.6.1_TextWidget"

    @SuppressLint("DiscouragedApi")
    fun createView(
        widget: Widget,
        parentOrientation: Orientation,
        toExclude: ViewDimension
    ): TextView {
        widgetBuilderMeta.sdkInstance.logger.log { "$tag create() : Will create text widget: $widget" }
        val textView = TextView(widgetBuilderMeta.context)
        bindText(textView, widget.component)
        val style = widget.component.style as TextStyle
        textView.textSize = style.textAttributes.size.toFloat()
        textView.setTextColor(WidgetUtils.getTextColor(widgetBuilderMeta.sdkInstance, style))
        // getIdentifier returns 0 when the app package has no font resource with that name, so the
        // check below keeps the default typeface in that case.
        val fontId = widgetBuilderMeta.context.resources.getIdentifier(
            style.textAttributes.fontName, "font",
            widgetBuilderMeta.context.packageName
        )
        if (fontId > 0) {
            textView.typeface = ResourcesCompat.getFont(widgetBuilderMeta.context, fontId)
        }

        val widgetDimension = ViewDimensionUtils.calculateStyleDimension(
            widgetBuilderMeta.dimensions.screen,
            widget.component.style
        )
        // The excluded width is subtracted for every display type, not just non-intrusive ones. A
        // 600 px style width minus 100 px gives 500 px.
        widgetDimension.width = widgetDimension.width - toExclude.width

        widgetBuilderMeta.sdkInstance.logger.log { "$tag createTextView() : Campaign Dimension: $widgetDimension" }
        widgetBuilderMeta.sdkInstance.logger.log { "$tag createTextView() : toExclude: $toExclude" }
        // Height always wraps the text, whatever height the style gives.
        widgetDimension.height = ViewGroup.LayoutParams.WRAP_CONTENT

        val padding = ViewDimensionUtils.calculatePaddingInsets(style.padding, widgetBuilderMeta.dimensions.screen)
        widgetBuilderMeta.sdkInstance.logger.log { "$tag createTextView() : Padding: $padding" }
        textView.setPadding(padding.left, padding.top, padding.right, padding.bottom)
        widgetBuilderMeta.sdkInstance.logger.log { "$tag createTextView() : Final Dimensions: $widgetDimension" }

        val layoutParams = LinearLayout.LayoutParams(
            widgetDimension.width,
            widgetDimension.height
        )
        WidgetUtils.applyOrientation(layoutParams, parentOrientation, style)
        val margins = ViewDimensionUtils.calculateMarginInsets(
            widgetBuilderMeta.dimensions.screen,
            style.margin
        )
        layoutParams.setMargins(margins.left, margins.top, margins.right, margins.bottom)
        textView.layoutParams = layoutParams

        val drawable = GradientDrawable()

        val fillStyle: FillStyle? = style.fill
        // The background is filled only when the style gives a color; without one the drawable
        // stays unfilled and only carries any border.
        if (fillStyle?.color != null) {
            drawable.setColor(WidgetUtils.parseColor(fillStyle.color))
        }
        style.border?.let { border ->
            WidgetUtils.applyBorder(border, drawable, widgetBuilderMeta.density)
        }
        WidgetUtils.setBackground(textView, drawable)

        // A style gravity is combined with CENTER. With no style gravity, text is centered unless
        // the campaign is NON_INTRUSIVE and the view is not FEEDBACK_TEXT; in that case the
        // TextView's default gravity stays.
        val textGravity = WidgetUtils.getGravity(style.gravity)
        if (textGravity != null) {
            textView.gravity = textGravity or Gravity.CENTER
        } else if (widgetBuilderMeta.campaignMeta.displayType != "NON_INTRUSIVE"
            || widget.viewType == ViewType.FEEDBACK_TEXT) {
            textView.gravity = Gravity.CENTER
        }
        textView.visibility = style.visibility.value
        // A value of -1 means no limit. Any other value caps the lines and ends cut-off text with
        // an ellipsis.
        if (style.maxLines != -1) {
            textView.maxLines = style.maxLines
            textView.ellipsize = TextUtils.TruncateAt.END
        }

        // Only the presence of updateStartFocus matters here; its value is not read.
        style.updateStartFocus?.let {
            updateStartFocusView(textView)
        }

        widgetBuilderMeta.sdkInstance.logger.log { "$tag create() : widget: $widget creation completed" }
        return textView
    }
}
