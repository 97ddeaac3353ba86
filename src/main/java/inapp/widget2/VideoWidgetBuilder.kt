/*
 * Creates the view for an in-app video widget by handing the widget, parent orientation, excluded
 * dimension and the primary container passed to the constructor to VideoNudgeBuilder. The
 * exceptions declared on createView come from that call and are left to the caller.
 */
package inapp.widget2

import android.view.View
import android.widget.RelativeLayout
import app.model3.ViewDimension
import com.moengage.inapp.internal.exceptions.CouldNotCreateViewException
import com.moengage.inapp.internal.exceptions.VideoNotFoundException
import inapp.model.Widget
import inapp.model.WidgetBuilderMeta
import inapp.nudge.VideoNudgeBuilder
import inapp.types.Orientation
import java.io.IOException

internal class VideoWidgetBuilder(
    widgetBuilderMeta: WidgetBuilderMeta,
    private val primaryContainer: RelativeLayout
): BaseWidget(widgetBuilderMeta) {

    private val tag = "InApp_9.6.1_VideoWidget"

    @Throws(CouldNotCreateViewException::class, VideoNotFoundException::class, IOException::class)
    fun createView(
        widget: Widget,
        parentOrientation: Orientation,
        toExclude: ViewDimension
    ): View {
        widgetBuilderMeta.sdkInstance.logger.log { "$tag create(): will create video view" }
        // A new VideoNudgeBuilder is made on each call, so no builder state is shared between
        // video widgets.
        return VideoNudgeBuilder(widgetBuilderMeta, widget).createVideoWidget(parentOrientation, primaryContainer, toExclude)
    }
}
