/*
 * Turns one in-app Widget model into an Android View. createWidget picks a builder by the widget's
 * view type, passing each the parent orientation and the dimensions to exclude. It then gives the
 * view a derived id, makes it clickable, applies layout and focusability from the widget config,
 * and calls addAction last. addAction applies the widget style and, only for focusable views, adds
 * a focus listener that handles focus gain and records focus state. Exceptions from the builders
 * reach the caller, while failures inside the focus listener are only logged.
 */
package inapp.widget

import android.view.View
import android.widget.RelativeLayout
import app.inapp2.GifLoader
import app.model3.ViewDimension
import com.moengage.inapp.internal.exceptions.CouldNotCreateViewException
import com.moengage.inapp.internal.exceptions.ImageNotFoundException
import com.moengage.inapp.internal.exceptions.VideoNotFoundException
import enums.Orientation
import enums.ViewType
import inapp.engine.WidgetUtils
import inapp.widget2.ButtonWidget
import inapp.widget2.CloseButtonWidget
import inapp.widget2.ImageWidget
import inapp.widget2.RatingWidgetBuilder
import inapp.widget2.TextWidgetBuilder
import inapp.widget2.VideoWidgetBuilder
import java.io.IOException
import model.Widget
import model.WidgetBuilderMeta

class WidgetBuilder(private val widgetBuilderMeta: WidgetBuilderMeta) {

  private val tag = "InApp_9.6.1_WidgetBuilder"

  /**
   * Depends on isFocusable already being set by createWidget, because the focus listener is only
   * added when the view is focusable at this point.
   */
  private fun addAction(widgetView: View, inAppWidget: Widget, inAppView: View) {
    widgetBuilderMeta.sdkInstance.logger.log {
      "$tag addActionToWidget() : adding action to inAppWidget:$inAppWidget"
    }
    WidgetUtils.applyWidgetStyle(
      widgetBuilderMeta.sdkInstance,
      widgetView,
      inAppWidget.data(),
      inAppView,
      widgetBuilderMeta.campaignContext
    )
    if (widgetView.isFocusable) {
      widgetBuilderMeta.sdkInstance.logger.log { "$tag addActionToWidget() : adding focus change listener" }

      // Setting this replaces any focus change listener a builder may already have put on the same
      // view.
      widgetView.setOnFocusChangeListener { focusedView, hasFocus ->
        try {
          widgetBuilderMeta.sdkInstance.logger.log { "$tag onFocusChange() : hasFocus: $hasFocus" }
          // handleFocusGained runs only on gain, while updateFocusState runs on both gain and
          // loss.
          if (hasFocus) {
            WidgetUtils.handleFocusGained(widgetBuilderMeta.context, widgetBuilderMeta.sdkInstance, focusedView, inAppView,widgetBuilderMeta.campaignContext)
          }

          WidgetUtils.updateFocusState(
            widgetBuilderMeta.sdkInstance,
            focusedView,
            inAppWidget,
            hasFocus
          )
        } catch (t: Throwable) {
          // Catching here keeps an exception from escaping into the view system's focus dispatch.
          widgetBuilderMeta.sdkInstance.logger.log(1, t) { "$tag onFocusChange() :" }
        }
      }
    }
  }

  @Throws(
    ImageNotFoundException::class,
    CouldNotCreateViewException::class,
    VideoNotFoundException::class,
    IOException::class
  )
  fun createWidget(
    widget: Widget,
    parentOrientation: Orientation,
    primaryContainer: RelativeLayout,
    toExclude: ViewDimension,
    inAppView: View,
    updateStartFocusView: (View) -> Unit
  ): View {
    widgetBuilderMeta.sdkInstance.logger.log { "$tag createWidget() : Creating widget:$widget" }
    widgetBuilderMeta.sdkInstance.logger.log { "$tag createWidget() : toExclude: $toExclude" }

    // The when has no else branch, so it must cover every ViewType. TEXT and FEEDBACK_TEXT share
    // one builder, and RATING and CUSTOM_RATING differ only in the type passed.
    val widgetView = when (widget.viewType()) {
      ViewType.TEXT, ViewType.FEEDBACK_TEXT -> {
        TextWidgetBuilder(
          widgetBuilderMeta,
          updateStartFocusView
        ).createView(
          widget, parentOrientation, toExclude
        )
      }

      // The image and video builders get primaryContainer, while the text and button builders get
      // updateStartFocusView instead.
      ViewType.IMAGE -> {
        ImageWidget(widgetBuilderMeta, primaryContainer).createView(
          widget, parentOrientation, toExclude
        )
      }

      ViewType.VIDEO -> {
        VideoWidgetBuilder(widgetBuilderMeta, primaryContainer).createView(
          widget, parentOrientation, toExclude
        )
      }

      ViewType.BUTTON -> {
        ButtonWidget(widgetBuilderMeta, updateStartFocusView).createView(widget, parentOrientation, toExclude)
      }

      ViewType.CLOSE_BUTTON -> {
        CloseButtonWidget(widgetBuilderMeta).createView(widget, parentOrientation, toExclude)
      }

      ViewType.RATING -> {
        RatingWidgetBuilder(widgetBuilderMeta, ViewType.RATING, inAppView).createView(
          widget,
          parentOrientation,
          toExclude
        )
      }

      ViewType.CUSTOM_RATING -> {
        RatingWidgetBuilder(widgetBuilderMeta, ViewType.CUSTOM_RATING, inAppView).createView(
          widget,
          parentOrientation,
          toExclude
        )
      }
    }

    // View ids are widget ids offset by 30000, e.g. widget id 5 becomes view id 30005.
    widgetView.id = widget.id() + 30000
    widgetView.isClickable = true
    WidgetUtils.applyLayout(widgetBuilderMeta.sdkInstance, widgetView, widget.layout())

    // Touch-mode focus follows the same flag, so a focusable widget can take focus on touch as
    // well as by key navigation.
    val isFocusable = widget.config().style().isFocusable()
    widgetView.isFocusable = isFocusable
    widgetView.isFocusableInTouchMode = isFocusable

    // Must come after focusability is set, since addAction checks isFocusable to decide whether to
    // add the listener.
    addAction(widgetView, widget, inAppView)

    app.inapp2.GifLoader()

    return widgetView
  }
}
