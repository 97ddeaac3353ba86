/*
 * Lays out the primary container of a nudge in-app view. setPrimaryContainerDimensions picks a
 * width and height mode from the container style and asks transformMarginForInAppPosition for
 * margins that account for the system bars. It then applies gravity from the payload position and
 * stores the resulting FrameLayout.LayoutParams on the container. For FULLSCREEN it overwrites the
 * width and height of the passed campaignDimensions, so the caller sees the fullscreen size after
 * the call. transformMarginForInAppPosition accepts only TOP and the three bottom positions; any
 * other position throws CouldNotCreateViewException, which also aborts
 * setPrimaryContainerDimensions.
 */
package inapp.nudge

import android.view.Gravity
import android.widget.FrameLayout
import android.widget.RelativeLayout
import app.inappmessage.Position
import app.layout.ViewDimensionUtils
import app.model3.ViewDimension
import com.moengage.inapp.internal.exceptions.CouldNotCreateViewException
import enums.ContainerType
import inapp.engine.WidgetUtils
import model.Margin
import model.Spacing
import model.WidgetBuilderMeta
import sdk.logging.Logger
import style.ContainerStyle

/**
 * widgetBuilderMeta supplies every input used here: the SDK instance for logging and gravity, the
 * payload position, and the view creation meta with device dimensions and system bar heights.
 */
open class NudgeBuilder(val widgetBuilderMeta: WidgetBuilderMeta) {
    private val logTag = "InApp_9.6.1_NudgeBuilder"

    /**
     * Sets [containerLayout] dimensions and position on the screen. Sets fullScreen dimension
     * if the container is in fullScreen mode.
     */
    @Throws(CouldNotCreateViewException::class)
    fun setPrimaryContainerDimensions(
        containerLayout: RelativeLayout,
        containerStyle: ContainerStyle,
        campaignDimensions: ViewDimension
    ) {
        Logger.log(widgetBuilderMeta.sdkInstance.tag) {
            "$logTag setPrimaryContainerDimensions() : will set primary container dimensions for nudges."
        }
        val containerType = containerStyle.displaySize
        val layoutParams: FrameLayout.LayoutParams
        // FULLSCREEN takes its width from the computed content size and fills the parent's height.
        // Every other display size keeps the passed width and wraps its content height.
        if (containerType == ContainerType.FULLSCREEN) {
            val fullScreenDimension = ViewDimensionUtils.calculateContentSize(
                widgetBuilderMeta.viewCreationMeta,
                containerStyle
            )
            Logger.log(
                widgetBuilderMeta.sdkInstance.tag
            ) { "$logTag setPrimaryContainerDimensions() : fullScreen dimension: $fullScreenDimension" }

            // These writes change the caller's campaignDimensions object. The height is stored
            // even though the layout params below use MATCH_PARENT for height.
            campaignDimensions.width = fullScreenDimension.width
            campaignDimensions.height = fullScreenDimension.height

            layoutParams =
                FrameLayout.LayoutParams(campaignDimensions.width, FrameLayout.LayoutParams.MATCH_PARENT)
        } else {
            layoutParams =
                FrameLayout.LayoutParams(campaignDimensions.width, FrameLayout.LayoutParams.WRAP_CONTENT)
        }

        // The margins are computed before gravity is applied, so an unsupported position throws
        // before setLayoutGravity runs or any params reach the container.
        val margin = transformMarginForInAppPosition(
            containerStyle.margin,
            widgetBuilderMeta.payload.position
        )
        WidgetUtils.setLayoutGravity(
            sdkInstance = widgetBuilderMeta.sdkInstance,
            layoutParams = layoutParams,
            position = widgetBuilderMeta.payload.position
        )

        when (containerStyle.displaySize) {
            ContainerType.FULLSCREEN -> {
                // This has to run after setLayoutGravity so that TOP is combined with the gravity
                // that call set, rather than being set before it.
                layoutParams.gravity = layoutParams.gravity or Gravity.TOP
                // The status bar height is added here on top of the margin returned by
                // transformMarginForInAppPosition. For Position.TOP that margin already includes
                // it, so it is not added again. For example, a top margin of 10
                // with a status bar of 24 gives 34.
                layoutParams.setMargins(
                    margin.left,
                    margin.top + if (widgetBuilderMeta.payload.position == Position.TOP) 0 else widgetBuilderMeta.viewCreationMeta.statusBarHeight,
                    margin.right,
                    margin.bottom
                )
            }
            ContainerType.MINIMISED -> {
                // MINIMISED adds the status bar height to the top margin whatever the position is.
                // For example, TOP with a top inset of 10 and a status bar of 24 gets 34 from the
                // transform and 58 here.
                layoutParams.setMargins(
                    margin.left,
                    margin.top + widgetBuilderMeta.viewCreationMeta.statusBarHeight,
                    margin.right,
                    margin.bottom
                )
            }
            else -> {
                // Any other display size uses the transformed margins unchanged.
                layoutParams.setMargins(
                    margin.left,
                    margin.top,
                    margin.right,
                    margin.bottom
                )
            }
        }
        // The params are assigned last, so an exception thrown above leaves the container's
        // earlier layout params in place.
        containerLayout.layoutParams = layoutParams
        Logger.log(widgetBuilderMeta.sdkInstance.tag) { "$logTag setPrimaryContainerDimensions() : " }
    }

    /**
     * Transforms the provided [margin] according to the in-app [position].
     */
    @Throws(CouldNotCreateViewException::class)
    fun transformMarginForInAppPosition(margin: Margin, position: Position): Spacing {
        // The raw Margin is first turned into insets based on the device dimensions; system bar
        // heights are added on top of those insets.
        val containerMargins =
            ViewDimensionUtils.calculateMarginInsets(
                widgetBuilderMeta.viewCreationMeta.deviceDimensions,
                margin
            )

        Logger.log(
            widgetBuilderMeta.sdkInstance.tag
        ) { "$logTag transformMarginForInAppPosition() : Position: $position" }
        Logger.log(
            widgetBuilderMeta.sdkInstance.tag
        ) { "$logTag transformMarginForInAppPosition() : widgetBuilderMeta.viewCreationMeta: ${widgetBuilderMeta.viewCreationMeta}" }

        return when (position) {
            Position.TOP -> {
                // TOP pushes the container below the status bar. For example, a top inset of 10
                // and a status bar of 24 give a top of 34.
                Spacing(
                    left = containerMargins.left,
                    right = containerMargins.right,
                    top = containerMargins.top + widgetBuilderMeta.viewCreationMeta.statusBarHeight,
                    bottom = containerMargins.bottom
                )
            }
            Position.BOTTOM,
            Position.BOTTOM_LEFT,
            Position.BOTTOM_RIGHT -> {
                // The bottom positions lift the container above the navigation bar. For example, a
                // bottom inset of 16 and a navigation bar of 48 give a bottom of 64, while top,
                // left and right stay as computed.
                Spacing(
                    left = containerMargins.left,
                    right = containerMargins.right,
                    top = containerMargins.top,
                    bottom = containerMargins.bottom + widgetBuilderMeta.viewCreationMeta.navigationBarHeight
                )
            }
            else -> {
                // The exception carries the position so the log shows which value was rejected.
                throw CouldNotCreateViewException("Unsupported InApp position: $position")
            }
        }
    }
}
