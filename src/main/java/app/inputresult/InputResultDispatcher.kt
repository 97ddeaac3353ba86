/*
 * Sends a picked Uri to the first registered handler that accepts it and returns that handler's
 * result. Construction registers an image picker and then a document picker, giving both the same
 * configs, context and logger. addHandler can register more handlers later.
 */
package app.inputresult

import android.content.Context
import android.net.Uri
import app.ui.EventLogger
import java.lang.ref.WeakReference

class InputResultDispatcher(
    filePickerConfigs: List<FilePickerConfig>,
    applicationLogger: EventLogger,
    imageInputResultExtractor: ImageInputResultExtractor,
    fileInputResultExtractor: FileInputResultExtractor,
    contextRef: WeakReference<Context>,
    private val assetInputIntentConnectorRef: WeakReference<PickerCallback>
) : AssetInputProcessor() {
    /**
     * mutableSetOf keeps insertion order, so the image picker is asked before the document picker.
     */
    private val handlers: MutableSet<AssetPickerHandler> = mutableSetOf()

    init {
        addHandler(
            ImagePicker(
                filePickerConfigs,
                contextRef,
                applicationLogger,
                imageInputResultExtractor
            )
        )
        addHandler(
            DocumentPicker(
                filePickerConfigs,
                contextRef,
                applicationLogger,
                fileInputResultExtractor
            )
        )

    }

    fun addHandler(handler: AssetPickerHandler) {
        handlers.add(handler)
    }

    fun processUri(uri: Uri): InputProcessResult {
        val handler = handlers.firstOrNull { it.isAcceptedUri(uri) }
        return when (handler) {
            null -> return InputProcessResultInvalid()
            else -> {
                // A null from the handler becomes an invalid result, the same as when no handler
                // accepts the Uri.
                handler.handleUri(uri) ?: return InputProcessResultInvalid()
            }
        }
    }
}
