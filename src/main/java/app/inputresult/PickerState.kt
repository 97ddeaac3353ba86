package app.inputresult

import android.content.Intent
import android.net.Uri

/**
 * Base of the dispatchers that hand picker results to their [AssetPickerHandler]s.
 */
abstract class PickerState {
    abstract fun addHandler(handler: AssetPickerHandler)

    abstract fun handleActivityResult(receivedRequestCode: Int, resultCode: Int, data: Intent?): InputProcessResult

    abstract fun handleUri(imageUri: Uri): InputProcessResult
}
