/*
 * Builds the video widget of a nudge campaign and wires up its playback. createVideoWidget
 * resolves the video URI through VideoUriProvider and reads width, height and audio presence with
 * fetchVideoMeta. It sizes the single VideoView to keep the video's aspect ratio and stacks a
 * controller overlay from createVideoLayout on top of it inside a FrameLayout. Sizing happens
 * twice: once from the file's metadata when the view is built, and again from the MediaPlayer's
 * reported size in the prepared listener, which also starts playback. Playback errors dismiss the
 * campaign and record a delivery failure on the SDK's task handler.
 */
package inapp.nudge

import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.inapp2.InAppInstanceProvider
import app.inapp2.toInAppConfigMeta
import app.layout.ViewDimensionUtils
import app.model3.ViewDimension
import app.ui.component.VideoComponent
import com.moengage.inapp.internal.exceptions.CouldNotCreateViewException
import com.moengage.inapp.internal.exceptions.VideoNotFoundException
import enums.ComponentKey
import enums.ContainerType
import enums.Orientation
import java.io.IOException
import listeners.VideoPlaybackListener
import model.MediaMeta
import model.Widget
import model.WidgetBuilderMeta
import repository.VideoUriProvider
import com.niobiumlabs.android.apps.vallarel.R
import sdk.logging.Logger
import style.ContainerStyle
import widgets.VideoView

/**
 * The builder owns one VideoView and one controller. Every listener and button registered in
 * createVideoWidget and createVideoLayout closes over these shared fields.
 */
class VideoNudgeBuilder(
    widgetBuilderMeta: WidgetBuilderMeta,
    private val inAppWidget: Widget
) : BaseNudgeView(widgetBuilderMeta) {
    private val logTag = "InApp_9.6.1_VideoNudgeBuilder"

    /**
     * A single view instance is created with the builder. Sizing, the error, prepared and
     * completion listeners, and every control button act on it.
     */
    private val videoView = VideoView(
        widgetBuilderMeta.sdkInstance,
        widgetBuilderMeta.context
    )
    /**
     * Turns the component's content URL into a local Uri for the campaign; a null result makes
     * createVideoWidget throw VideoNotFoundException.
     */
    private val videoUriProvider = VideoUriProvider(
        context = widgetBuilderMeta.context,
        sdkInstance = widgetBuilderMeta.sdkInstance
    )
    /**
     * Set in the prepared listener. updateVolume does nothing before preparation, and the
     * volume is applied once this property is set.
     */
    private lateinit var mediaPlayer: MediaPlayer

    /**
     * The widget's component must be a VideoComponent. Otherwise this cast throws
     * ClassCastException while the builder is being constructed.
     */
    private val videoComponent: VideoComponent = inAppWidget.component as VideoComponent

    /**
     * The video view is attached to its container before the controller, so the controller overlay
     * is drawn above it. The returned container carries LinearLayout params with weight 0.9.
     */
    @Throws(
        CouldNotCreateViewException::class,
        VideoNotFoundException::class,
        IOException::class
    )
    /**
     * Returns a FrameLayout holding the video and its controller. toExclude.width is subtracted
     * from the video's width, and the minimised prepare step subtracts it again.
     */
    fun createVideoWidget(
        parentOrientation: Orientation,
        primaryContainerLayout: RelativeLayout,
        toExclude: ViewDimension,
    ): View {
        Logger.log(widgetBuilderMeta.sdkInstance.tag) {
            "$logTag createView() : Will create video widget: $inAppWidget"
        }
        // The display size is reset to its initial value before any sizing, because every later
        // branch, including the prepared listener, reads getDisplaySize().
        val containerStyle: ContainerStyle = getContainerStyle()
        setDisplaySize(getInitialDisplaySize())

        val videoContainer = FrameLayout(widgetBuilderMeta.context)
        // A null component content is passed on as an empty URL. If no Uri comes back, the widget
        // is not built and VideoNotFoundException propagates to the caller.
        val videoUri: Uri = videoUriProvider.getVideoFromUrl(
            videoUrl = videoComponent.content ?: "",
            campaignId = widgetBuilderMeta.payload.campaignId
        ) ?: throw VideoNotFoundException("Error while fetching video from url: ${videoComponent.content}")

        // The error listener only logs on the calling thread and hands the dismissal to the SDK
        // task handler.
        videoView.setOnErrorListener { mp, what, extra ->
            Logger.log(widgetBuilderMeta.sdkInstance.tag, 1) {
                "$logTag createView(): onErrorListener(): error type:$what, extra: $extra"
            }
            // dismiss the campaign and record the video load failure
            widgetBuilderMeta.sdkInstance.taskHandler.execute {
                // Any failure while dismissing or logging is caught and logged so that it does not
                // escape the task handler's task.
                try {
                    Logger.log(widgetBuilderMeta.sdkInstance.tag, 1) {
                        "$logTag createView(): onErrorListener(): handling error"
                    }
                    val viewHandler = InAppInstanceProvider
                        .getControllerForInstance(widgetBuilderMeta.sdkInstance)
                        .getViewHandler()
                    val configMeta = widgetBuilderMeta.payload.toInAppConfigMeta(widgetBuilderMeta.sdkInstance)
                    Logger.log(widgetBuilderMeta.sdkInstance.tag) {
                        "$logTag createView(): onErrorListener(): dismiss ${widgetBuilderMeta.payload.campaignId}"
                    }
                    // The campaign is dismissed with primaryContainerLayout as its view before the
                    // impression-stage failure is recorded.
                    viewHandler.dismissInApp(widgetBuilderMeta.context, configMeta, primaryContainerLayout)
                    InAppInstanceProvider.getDeliveryLoggerForInstance(widgetBuilderMeta.sdkInstance)
                        .logImpressionStageFailure(widgetBuilderMeta.payload, "IMP_VDO_LOAD_FLR")
                } catch (e: Throwable) {
                    Logger.log(widgetBuilderMeta.sdkInstance.tag, 1, e) {
                        "$logTag createView(): onErrorListener(): "
                    }
                }
            }
            // The listener returns true to report the error as handled.
            true
        }

        Logger.log(widgetBuilderMeta.sdkInstance.tag) { "$logTag createView(): videoUri: $videoUri" }

        // The URI is set on the view before the metadata is read; fetchVideoMeta opens its own
        // retriever on the same URI.
        videoView.setVideoURI(videoUri)
        val videoMeta = fetchVideoMeta(videoUri)

        // The starting width and height come from the container style applied to the device
        // dimensions.
        val campaignDimensions = ViewDimensionUtils.calculateStyleDimension(
            viewDimension = widgetBuilderMeta.viewCreationMeta.deviceDimensions,
            containerStyle = containerStyle
        )
        Logger.log(widgetBuilderMeta.sdkInstance.tag) { "$logTag createView(): Campaign Dimension: $campaignDimensions" }
        Logger.log(widgetBuilderMeta.sdkInstance.tag) { "$logTag createView(): Video Dimension: ${videoMeta.dimension}" }

        // Only FULLSCREEN and MINIMISED change the size here; any other display size keeps the
        // style dimensions from the previous step.
        when (getDisplaySize()) {
            ContainerType.FULLSCREEN -> {
                val fullScreenDimension = ViewDimensionUtils.calculateContentSize(
                    widgetBuilderMeta.viewCreationMeta,
                    containerStyle
                )
                Logger.log(widgetBuilderMeta.sdkInstance.tag) { "$logTag createView(): fullScreen dimension: $fullScreenDimension" }
                campaignDimensions.width = fullScreenDimension.width
                // The height keeps the video's aspect ratio using integer division. For example, a
                // 640x360 video at a width of 1000 gives 360*1000/640 = 562, with the fraction
                // dropped.
                campaignDimensions.height =
                    videoMeta.dimension.height * campaignDimensions.width / videoMeta.dimension.width
            }
            ContainerType.MINIMISED -> {
                Logger.log(widgetBuilderMeta.sdkInstance.tag) { "$logTag createView(): setting displaySize: minimised" }
                // MINIMISED keeps the style width and derives only the height from the video
                // ratio.
                campaignDimensions.height =
                    videoMeta.dimension.height * campaignDimensions.width / videoMeta.dimension.width
            }
        }

        Logger.log(widgetBuilderMeta.sdkInstance.tag) { "$logTag createView(): final computed dimension: $campaignDimensions" }

        // The exclusion is applied after the height was derived, so the height still matches the
        // full width. For example, a width of 1000 with toExclude.width 40 becomes 960, and the
        // height stays 562.
        campaignDimensions.width = campaignDimensions.width - toExclude.width

        val layoutParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
            campaignDimensions.width,
            campaignDimensions.height
        )
        layoutParams.gravity = Gravity.CENTER

        videoView.layoutParams = layoutParams
        videoContainer.addView(videoView)

        // The controller is built before the listeners below because the prepared, click and
        // completion handlers all capture it.
        val videoController = createVideoLayout(
            primaryContainer = primaryContainerLayout,
            videoContainer = videoContainer,
            videoMeta = videoMeta,
            displaySize = getDisplaySize()
        )

        // At preparation the size is recomputed from the player's actual video size. For
        // MINIMISED, the style width is restored and toExclude.width is subtracted from it.
        videoView.setOnPreparedListener { mp: MediaPlayer ->
            Logger.log(widgetBuilderMeta.sdkInstance.tag) {
                "$logTag createView(): onPrepareListener(): " +
                    "currentPosition= ${mp.currentPosition} " +
                    "videoHeight= ${mp.videoHeight} " +
                    "videoWidth= ${mp.videoWidth} " +
                    "aspectRatio= ${mp.videoWidth.toFloat() / mp.videoHeight}"
            }
            // mediaPlayer is assigned before updateVolume, because updateVolume returns early
            // while the property is uninitialised. This is the point where the mute state first
            // reaches the player.
            mp.setVideoScalingMode(2)
            mediaPlayer = mp
            updateVolume()
            showVideoController(videoController = videoController, forceShow = true)
            when (getDisplaySize()) {
                ContainerType.FULLSCREEN -> {
                    val fullScreenDimension = ViewDimensionUtils.calculateContentSize(
                        viewCreationMeta = widgetBuilderMeta.viewCreationMeta,
                        containerStyle = containerStyle
                    )
                    // FULLSCREEN resizes from the player's own video size rather than the earlier
                    // metadata, keeping the same width-to-height ratio formula.
                    videoView.layoutParams.width = fullScreenDimension.width
                    videoView.layoutParams.height =
                        mp.videoHeight * fullScreenDimension.width / mp.videoWidth

                    Logger.log(widgetBuilderMeta.sdkInstance.tag) {
                        "$logTag createView(): " +
                            "onPrepareListener(): fullscreen dimensions: $fullScreenDimension"
                    }
                }
                ContainerType.MINIMISED -> {
                    // MINIMISED restores the style width before subtracting the exclusion once.
                    // The height is reused from the value computed at build time.
                    campaignDimensions.width = ViewDimensionUtils.calculateStyleDimension(
                        viewDimension = widgetBuilderMeta.viewCreationMeta.deviceDimensions,
                        containerStyle = containerStyle
                    ).width
                    videoView.layoutParams.width = campaignDimensions.width - toExclude.width
                    videoView.layoutParams.height = campaignDimensions.height
                    Logger.log(widgetBuilderMeta.sdkInstance.tag) {
                        "$logTag createView(): " +
                            "onPrepareListener(): minimised dimensions: $campaignDimensions"
                    }
                }
            }
            // Playback starts only after the layout sizes have been updated for the prepared
            // player.
            videoView.startPlayback()
        }

        // Tapping anywhere on the video brings the controller back with forceShow set.
        videoContainer.setOnClickListener {
            showVideoController(videoController = videoController, forceShow = true)
        }

        videoView.setOnCompletionListener { mp: MediaPlayer? ->
            Logger.log(widgetBuilderMeta.sdkInstance.tag) { "$logTag createView(): setOnCompletion(): " }
            // Reset the state of the media
            videoView.pause()
            // After completion the video is paused and reset, and the controller is shown with
            // forceShow false.
            videoView.resetPlayback()
            // show controller
            showVideoController(videoController = videoController, forceShow = false)
        }

        // The controller is added after the video view, so the FrameLayout draws it on top.
        videoContainer.addView(videoController)

        val layoutParam = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // The weight takes effect only when the container is placed in a LinearLayout; the
        // container fills the parent's width and wraps its content height.
        layoutParam.weight = 0.9f
        layoutParam.gravity = Gravity.CENTER
        videoContainer.layoutParams = layoutParam
        Logger.log(widgetBuilderMeta.sdkInstance.tag) { "$logTag createView() : created widget: $inAppWidget" }
        return videoContainer
    }

    /**
     * Builds the overlay FrameLayout that holds the centered play and pause buttons, the optional
     * mute pair, and the display size toggle. It returns the overlay hidden.
     */
    private fun createVideoLayout(
        primaryContainer: RelativeLayout,
        videoContainer: FrameLayout,
        videoMeta: MediaMeta,
        displaySize: ContainerType
    ): FrameLayout {
        Logger.log(widgetBuilderMeta.sdkInstance.tag) { "$logTag getVideoController() : Will create video controller" }

        val controller = FrameLayout(widgetBuilderMeta.context)

        // play button
        val playButton = createControlButton(
            gravity = Gravity.CENTER,
            viewId = R.id.moengage_inapp_play
        )
        // Play starts hidden; its visibility is then driven by the playback listener registered
        // below.
        playButton.setOnClickListener { videoView.start() }
        playButton.visibility = View.GONE
        playButton.contentDescription = (videoComponent.staticAccessibilityData[ComponentKey.PLAY])?.contentDescription
        controller.addView(playButton)

        // pause button
        val pauseButton = createControlButton(
            gravity = Gravity.CENTER,
            viewId = R.id.moengage_inapp_pause
        )
        pauseButton.contentDescription = (videoComponent.staticAccessibilityData[ComponentKey.PAUSE])?.contentDescription
        // Pause also starts hidden and swaps with play through the same listener.
        pauseButton.setOnClickListener { videoView.pause() }
        pauseButton.visibility = View.GONE
        controller.addView(pauseButton)

        // The listener swaps the buttons only when isPlaying agrees with the event: pause shows
        // play only if the view has stopped, and start shows pause only if it is playing.
        videoView.setVideoPlaybackListener(
            object : VideoPlaybackListener {
                override fun onPause() {
                    if (videoView.isPlaying) {
                        // do nothing
                    } else {
                        pauseButton.visibility = View.GONE
                        playButton.visibility = View.VISIBLE
                    }
                }

                override fun onStart() {
                    if (videoView.isPlaying) {
                        playButton.visibility = View.GONE
                        pauseButton.visibility = View.VISIBLE
                    } else {
                        // do nothing
                    }
                }
            }
        )

        // Video has audio
        if (videoMeta.hasAudio) {
            // mute button
            val muteButton = createControlButton(
                gravity = Gravity.BOTTOM or Gravity.START,
                viewId = R.id.moengage_inapp_mute
            )
            // The mute and unmute buttons exist only when fetchVideoMeta reported audio. Both sit
            // at the bottom-start corner and replace each other through updateMuteButtons.
            muteButton.contentDescription = (videoComponent.staticAccessibilityData[ComponentKey.MUTE])?.contentDescription
            // unmute button
            val unMuteButton = createControlButton(
                gravity = Gravity.BOTTOM or Gravity.START,
                viewId = R.id.moengage_inapp_unmute
            )
            unMuteButton.contentDescription = (videoComponent.staticAccessibilityData[ComponentKey.UNMUTE])?.contentDescription
            // register click listeners
            muteButton.setOnClickListener {
                // The view's mute flag is set first because updateVolume reads videoView.isMute().
                // updateMuteButtons then receives that same new state.
                videoView.setMute(false)
                updateVolume()
                updateMuteButtons(
                    isMute = false,
                    muteButton = muteButton,
                    unmuteButton = unMuteButton
                )
            }
            unMuteButton.setOnClickListener {
                // This branch mirrors the one above: the flag is set to true before the volume and
                // button states follow it.
                videoView.setMute(true)
                updateVolume()
                updateMuteButtons(
                    isMute = true,
                    muteButton = muteButton,
                    unmuteButton = unMuteButton
                )
            }
            // add views
            controller.addView(muteButton)
            controller.addView(unMuteButton)
            // The buttons start in the isMute=true state.
            updateMuteButtons(
                isMute = true,
                muteButton = muteButton,
                unmuteButton = unMuteButton
            )
        }

        // The display size toggle receives the video dimensions from the metadata together with
        // both containers, so it can resize the same videoView.
        addDisplaySizeToggle(
            primaryContainer,
            videoContainer,
            videoMeta.dimension,
            displaySize,
            controller,
            videoView
        )

        val layoutParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        layoutParams.gravity = Gravity.CENTER
        controller.layoutParams = layoutParams
        // The overlay starts hidden and only appears through showVideoController, which first runs
        // from the prepared listener.
        controller.visibility = View.GONE

        Logger.log(widgetBuilderMeta.sdkInstance.tag) { "$logTag getVideoController() : completed" }
        return controller
    }

    /**
     * Every failure, including a missing width or height, non-numeric metadata or an unreadable
     * source, is rethrown as CouldNotCreateViewException. The retriever is released in every case.
     */
    @Throws(CouldNotCreateViewException::class, IOException::class)
    private fun fetchVideoMeta(uri: Uri): MediaMeta {
        Logger.log(widgetBuilderMeta.sdkInstance.tag) { "$logTag getVideoMeta() : uri: $uri" }
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(widgetBuilderMeta.context, uri)
            val widthMeta: String = retriever.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH
            ) ?: throw CouldNotCreateViewException("unable to parse video width")
            val heightMeta: String = retriever.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT
            ) ?: throw CouldNotCreateViewException("unable to parse video height")
            val hasAudio: String? = retriever.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO
            )
            // Audio counts as present only when the metadata equals "yes" ignoring case; a null
            // value means no audio.
            val isAudioPresent = if (hasAudio == null) false else hasAudio.equals("yes", true)
            // Width and height are parsed to integers; a non-numeric value throws and is turned
            // into CouldNotCreateViewException below.
            MediaMeta(ViewDimension(widthMeta.toInt(), heightMeta.toInt()), hasAudio = isAudioPresent).also {
                Logger.log(widgetBuilderMeta.sdkInstance.tag) { "$logTag getVideoMeta() : metadata: $it" }
            }
        } catch (e: Throwable) {
            Logger.log(widgetBuilderMeta.sdkInstance.tag, 1, e) { "$logTag unable to fetch video dimensions" }
            throw CouldNotCreateViewException("unable to fetch video dimensions")
        } finally {
            retriever.release()
        }
    }

    /**
     * Mirrors the view's mute flag onto the MediaPlayer: 0 volume on both channels when muted,
     * full volume otherwise.
     */
    private fun updateVolume() {
        // Before the prepared listener has run there is no player, so mute changes are kept only
        // in videoView until preparation applies them.
        if (!::mediaPlayer.isInitialized) return
        val isMute = videoView.isMute()
        Logger.log(widgetBuilderMeta.sdkInstance.tag) {
            "$logTag updateVolume(): will try to update the media state to isMute=$isMute"
        }
        if (isMute) {
            mediaPlayer.setVolume(0f, 0f)
        } else {
            mediaPlayer.setVolume(1f, 1f)
        }
        Logger.log(widgetBuilderMeta.sdkInstance.tag) { "$logTag updateVolume(): updated media state to isMute=$isMute" }
    }
}
