/*
 * Builds the rating view for an in-app widget, picking a plain star bar or an icon-based custom
 * bar from the builder's view type. createView casts the widget's style to the matching type, and
 * for the custom bar also its component. It sizes the bar from the style and screen, applies
 * orientation, margins and a border background, and returns the bar. Only the custom bar gets a
 * change listener: it finds the icon for the chosen rating, adds that icon's action to the
 * widget's rating-change action and runs it against inAppView in the current activity.
 */
package inapp.widget2

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.LinearLayout
import app.inapp2.ActionExecutor
import app.layout.ViewDimensionUtils
import app.model3.ViewDimension
import com.moengage.inapp.internal.InAppHelper
import com.moengage.inapp.internal.widgets.ratingbar.BaseRatingBar
import com.moengage.inapp.internal.widgets.ratingbar.MoECustomRatingBar
import com.moengage.inapp.internal.widgets.ratingbar.MoERatingBar
import app.ui.component.CustomRatingComponent
import inapp.engine.WidgetUtils
import inapp.model.Widget
import inapp.model.WidgetBuilderMeta
import inapp.style.BaseStyle
import inapp.style.CustomRatingStyle
import inapp.style.RatingStyle
import inapp.types.Orientation
import inapp.types.RatingIconType
import inapp.types.ViewType

/**
 * This class is responsible for building rating widgets
 */
internal class RatingWidgetBuilder(
    widgetBuilderMeta: WidgetBuilderMeta,
    private val viewType: ViewType,
    private val inAppView: View
) : BaseWidget(widgetBuilderMeta) {

    private val tag = "InApp_9.6.1_RatingWidget"

    /**
     * The style must be a RatingStyle when viewType is RATING, and otherwise a CustomRatingStyle
     * on a CustomRatingComponent; a mismatch throws ClassCastException. Width comes from the style
     * and screen size. Height is style.height times density, truncated: 30 at density 2.5 gives 75
     * px.
     */
    fun createView(
        widget: Widget,
        parentOrientation: Orientation,
        toExclude: ViewDimension
    ): View {
        widgetBuilderMeta.sdkInstance.logger.log { "$tag create() : Will create rating widget: $widget, viewType: $viewType" }
        val ratingBar: BaseRatingBar
        val style: BaseStyle
        val widgetDimension: ViewDimension
        if (viewType == ViewType.RATING) {
            val moERatingBar = MoERatingBar(widgetBuilderMeta.context)
            ratingBar = moERatingBar
            val ratingStyle = widget.component.style as RatingStyle
            style = ratingStyle

            ratingBar.setNumStars(style.numStars)
            // A 0.5 step lets the user pick values such as 3.5; otherwise only whole stars can be
            // chosen.
            if (ratingStyle.isHalfStepAllowed) {
                ratingBar.setStepSize(0.5f)
            } else {
                ratingBar.setStepSize(1f)
            }
            moERatingBar.setColor(WidgetUtils.parseColor(ratingStyle.starColor))
            widgetDimension = ViewDimension(
                ViewDimensionUtils.calculateStyleDimension(widgetBuilderMeta.dimensions.screen, style).width,
                (style.height * widgetBuilderMeta.density).toInt()
            )
        } else {
            val moECustomRatingBar = MoECustomRatingBar(widgetBuilderMeta.context, RatingIconType.STAR)
            ratingBar = moECustomRatingBar
            style = widget.component.style as CustomRatingStyle
            ratingBar.setNumStars(style.numStars)
            // The custom bar only allows whole steps, so the listener's rating.toInt() maps
            // straight onto an icon key.
            ratingBar.setStepSize(1f)
            val component = widget.component as CustomRatingComponent
            moECustomRatingBar.setRatingIcons(component.ratingIcons)
            widgetDimension = ViewDimension(
                ViewDimensionUtils.calculateStyleDimension(widgetBuilderMeta.dimensions.screen, style).width,
                (style.height * widgetBuilderMeta.density).toInt()
            )
            // The listener is attached only here, so the plain star bar gets no rating-change
            // handling from this builder.
            setupCustomRatingListener(moECustomRatingBar, widget)
        }

        // Marking the bar as not an indicator lets the user change the rating by touch.
        ratingBar.setIsIndicator(false)

        // Non-intrusive campaigns leave out the excluded width
        if (widgetBuilderMeta.campaignMeta.displayType == "NON_INTRUSIVE") {
            // For example, a style width of 1000 px with 200 px excluded leaves an 800 px bar;
            // other display types keep the full width.
            widgetDimension.width = widgetDimension.width - toExclude.width
        }
        widgetBuilderMeta.sdkInstance.logger.log { "$tag create() : Campaign dimensions: $widgetDimension" }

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
        ratingBar.layoutParams = layoutParams

        // A fresh GradientDrawable is set as the background even when the style has no border, so
        // the bar never keeps its default background.
        val drawable = GradientDrawable()
        style.border?.let { border ->
            WidgetUtils.applyBorder(border, drawable, widgetBuilderMeta.density)
        }
        WidgetUtils.setBackground(ratingBar, drawable)

        widgetBuilderMeta.sdkInstance.logger.log { "$tag create() : widget: $widget creation completed" }
        return ratingBar
    }

    /**
     * Sets up the custom rating listener for the `MoECustomRatingBar` and handles the rating change event.
     * Triggers the specified action based on the rating when the change listener is invoked.
     *
     * @param ratingBar The custom rating bar component
     * @param widget The widget
     */
    private fun setupCustomRatingListener(
        ratingBar: MoECustomRatingBar,
        widget: Widget
    ) {
        widgetBuilderMeta.sdkInstance.logger.log { "$tag setOnCustomRatingBarChangeListener() : " }
        // Each rating change runs a fixed sequence. It finds the widget's rating-change action and
        // stops if there is none. It looks up the icon for the rating, appends the icon's action
        // to that action's list and updates the content description. It then executes the action
        // only if an activity is current.
        ratingBar.setOnRatingBarChangeListener { _, rating, _ ->
            try {
                widgetBuilderMeta.sdkInstance.logger.log { "$tag setOnCustomRatingBarChangeListener() : onRatingChanged() : rating: $rating" }
                val ratingAction = WidgetUtils.findRatingChangeAction(widget.actions)
                if (ratingAction == null) {
                    widgetBuilderMeta.sdkInstance.logger.log { "$tag setOnCustomRatingBarChangeListener() onRatingChanged() : rating change action is null." }
                    return@setOnRatingBarChangeListener
                }
                val component = widget.component as CustomRatingComponent
                // Icons are keyed by the whole-number rating: 4.0 gives key 4. A missing entry is
                // logged as an error and nothing runs.
                val ratingIcon = component.ratingIcons[rating.toInt()]
                if (ratingIcon == null) {
                    widgetBuilderMeta.sdkInstance.logger.log(1) { "$tag setOnCustomRatingBarChangeListener() : Couldn't find rating icon for rating $rating" }
                    return@setOnRatingBarChangeListener
                }
                WidgetUtils.addAction(ratingAction.actions, ratingIcon.action)
                val accessibilityData = ratingIcon.accessibilityData
                // A null accessibility entry clears the content description rather than keeping
                // the previous one.
                ratingBar.contentDescription = accessibilityData?.contentDescription

                val activity = InAppHelper.currentActivity()
                if (activity == null) {
                    widgetBuilderMeta.sdkInstance.logger.log { "$tag addAction() : Activity is null, Returning" }
                    return@setOnRatingBarChangeListener
                }
                // ActionExecutor needs a live activity, which is why a null activity ends the
                // callback before this point.
                ActionExecutor(activity, widgetBuilderMeta.sdkInstance)
                    .execute(inAppView, ratingAction, widgetBuilderMeta.campaignMeta)
                return@setOnRatingBarChangeListener
            } catch (t: Throwable) {
                widgetBuilderMeta.sdkInstance.logger.log(1, t) { " $tag setOnCustomRatingBarChangeListener() : " }
            }
        }
        widgetBuilderMeta.sdkInstance.logger.log { "$tag setOnCustomRatingBarChangeListener() : completed" }
    }
}
