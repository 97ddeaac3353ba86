package gr.vallarel.ui.sku.review

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.inputresult.AssetPickerHandler
import app.inputresult.FilePickerConfig
import app.inputresult.ImageInputResultExtractor
import app.inputresult.ImagePicker
import app.inputresult.InputProcessResult
import app.inputresult.InputProcessResultInvalid
import app.inputresult.PickerCallback
import app.inputresult.PickerState
import app.ui.EventLogger
import java.lang.ref.WeakReference
import java.util.LinkedHashSet

/**
 * Dispatches input results to multiple [AssetPickerHandler]s.
 */
internal class ReviewImageInputResultDispatcher constructor(
    filePickerConfigs: List<FilePickerConfig>,
    private val applicationLogger: EventLogger,
    private val imageInputResultExtractor: ImageInputResultExtractor,
    private val contextRef: WeakReference<Context>,
    private val assetInputIntentConnectorRef: WeakReference<PickerCallback?>
) : PickerState() {

    /**
     * Registered asset picker handlers
     */
    private val handlers: MutableSet<AssetPickerHandler> = LinkedHashSet()

    /**
     * Starts out with a single image picker built from the configs passed in.
     */
    init {
        addHandler(
            ImagePicker(
                filePickerConfigs,
                contextRef,
                applicationLogger,
                imageInputResultExtractor
            )
        )
    }

    /**
     * Backed by a LinkedHashSet, so the same handler added twice is kept once, and insertion order
     * decides which handler is asked first.
     */
    override fun addHandler(handler: AssetPickerHandler) {
        handlers.add(handler)
    }

    /**
     * Handles the onActivityResult of the caller activity/fragment by delegating to the first handler
     * that accepts the request code.
     *
     * @param receivedRequestCode the [android.app.Activity.onActivityResult] request code.
     * @param resultCode          the [android.app.Activity.onActivityResult] result code.
     * @param data                the [android.app.Activity.onActivityResult] data input.
     * @return one of the subclasses of [InputProcessResult]
     */
    override fun handleActivityResult(
        receivedRequestCode: Int,
        resultCode: Int,
        data: Intent?
    ): InputProcessResult {
        // Only the first handler that claims the request code runs; when none does, the result is
        // Invalid instead of null.
        return handlers.firstOrNull { it.isRequestCode(receivedRequestCode) }
            ?.onActivityResult(receivedRequestCode, resultCode, data)
            ?: InputProcessResultInvalid()
    }

    /**
     * The operation to parse and handle a [android.app.Activity] result URI in order to construct an [InputProcessResult].
     *
     * @param imageUri the [Uri] to handle.
     * @return one of the subclasses of [InputProcessResult]
     */
    override fun handleUri(imageUri: Uri): InputProcessResult {
        // Same first-match rule as for activity results, this time keyed on whether the handler
        // accepts the Uri.
        return handlers.firstOrNull { it.isAcceptedUri(imageUri) }
            ?.handleUri(imageUri)
            ?: InputProcessResultInvalid()
    }

    /**
     * Replaces all handlers with an [ImagePicker] for a single config
     */
    fun replaceConfig(filePickerConfig: FilePickerConfig) = apply {
        // Clearing first drops every handler, including any added through addHandler, so only the
        // new picker is left afterwards.
        handlers.clear()
        handlers.add(
            ImagePicker(
                listOf(filePickerConfig),
                contextRef,
                applicationLogger,
                imageInputResultExtractor
            )
        )
    }

}
