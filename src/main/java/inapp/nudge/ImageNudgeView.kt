/*
 * Builds an image nudge as a FrameLayout that holds the given ImageView with a media-controller
 * overlay on top. createView wraps the image, records the initial display size, builds the overlay
 * through createImageLayout (which passes its controls work to addMediaControls), shows the
 * controller and makes taps on the container show it again. When a display size change ends in
 * FULLSCREEN, the gif file, if one is given, is loaded into the same image view, at most once per
 * instance.
 */
package inapp.nudge

import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.inapp2.GifLoader
import app.model3.ViewDimension
import builder.WidgetBuilderMeta
import com.moengage.inapp.internal.exceptions.CouldNotCreateViewException
import java.io.File
import model.ContainerType
import model.Orientation
import style.ImageStyle

internal class ImageNudgeView(
    widgetBuilderMeta: WidgetBuilderMeta,
    private val imageView: ImageView,
    private val gifFile: File?,
    private val style: ImageStyle
) : BaseNudgeView(widgetBuilderMeta) {

    private val tag = "InApp_9.6.1_ImageNudgeBuilder"

    /**
     * Set to false by the first fullscreen gif load, so later fullscreen changes do not load the
     * gif again.
     */
    private var shouldLoadGif = true

    @Throws(CouldNotCreateViewException::class)
    fun createView(
        parentOrientation: Orientation,
        primaryContainerLayout: RelativeLayout,
        toExclude: ViewDimension
    ): FrameLayout {
        widgetBuilderMeta.sdkInstance.logger.log { "$tag createView() : will create image view" }
        val imageContainer = FrameLayout(widgetBuilderMeta.context)
        imageContainer.addView(imageView)
        // This must run before createImageLayout, which reads getCurrentDisplaySize for its
        // controls.
        setCurrentDisplaySize(getInitialDisplaySize())

        val imageController = createImageLayout(
            primaryContainerLayout,
            imageContainer,
            ViewDimension(imageView.layoutParams.width, imageView.layoutParams.height),
            getCurrentDisplaySize(),
            imageView
        )
        // Added after imageView, so the overlay draws on top, since a FrameLayout draws its
        // children in the order they were added.
        imageContainer.addView(imageController)
        // Each tap on the image area shows the controller again.
        imageContainer.setOnClickListener {
            showMediaController(imageController, true)
        }
        showMediaController(imageController, true)

        return imageContainer.apply {
            // The weight of 0.9 only matters when the parent is a LinearLayout, where it gives
            // this container a share of the leftover space.
            layoutParams = LinearLayout.LayoutParams(
                MATCH_PARENT, MATCH_PARENT
            ).apply { weight = 0.9f }
        }.also {
            widgetBuilderMeta.sdkInstance.logger.log { "$tag createView() : completed" }
        }
    }

    // Builds the controller overlay for the image/gif; it starts hidden at the bottom of the container.
    private fun createImageLayout(
        primaryContainer: RelativeLayout,
        imageContainer: FrameLayout,
        imageDimension: ViewDimension,
        displaySize: ContainerType,
        imageView: ImageView
    ): FrameLayout {
        widgetBuilderMeta.sdkInstance.logger.log { "$tag getImageController(): Will create the image/gif controller" }
        val controllerLayout = FrameLayout(widgetBuilderMeta.context)
        // Controls are added before the layout params are set, and createView adds the finished
        // layout to the image container.
        addMediaControls(primaryContainer, imageContainer, imageDimension, displaySize, controllerLayout, imageView)
        controllerLayout.layoutParams = FrameLayout.LayoutParams(
            MATCH_PARENT, MATCH_PARENT
        ).apply { gravity = Gravity.BOTTOM }
        // It starts hidden, and createView shows it right after it is added.
        controllerLayout.visibility = View.GONE
        widgetBuilderMeta.sdkInstance.logger.log { "$tag getImageController(): Will create the image/gif controller" }
        return controllerLayout
    }

    override fun onDisplaySizeChangeEnd(displaySize: ContainerType) {
        super.onDisplaySizeChangeEnd(displaySize)
        widgetBuilderMeta.sdkInstance.logger.log { "$tag onDisplaySizeChangeEnd(): " }
        // All three must hold: with a null gifFile, nothing is loaded and shouldLoadGif stays
        // true.
        if (shouldLoadGif && displaySize == ContainerType.FULLSCREEN && gifFile != null) {
            widgetBuilderMeta.sdkInstance.logger.log { "$tag onDisplaySizeChangeEnd(): reloading gif " }
            // The flag is cleared before loading, so a later FULLSCREEN change does not reload the
            // gif, even if this load fails.
            shouldLoadGif = false
            GifLoader.loadGif(
                widgetBuilderMeta.sdkInstance,
                widgetBuilderMeta.context,
                imageView,
                gifFile,
                style.border,
                widgetBuilderMeta.densityScale
            )
        }
    }
}
