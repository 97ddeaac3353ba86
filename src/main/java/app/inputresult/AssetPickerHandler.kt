/*
 * Holds the shared state for one kind of asset picker: its configs, a weak context, a logger, a
 * result extractor and a fixed request code. Subclasses choose which config and Uri they accept.
 * They turn activity results or Uris into an InputProcessResult by handing saved files to the
 * extractor.
 */
package app.inputresult

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.ui.EventLogger
import java.lang.ref.WeakReference

abstract class AssetPickerHandler (
    private val filePickerConfigs: List<FilePickerConfig>,
    val contextRef: WeakReference<Context>,
    val applicationLogger: EventLogger,
    private val assetInputResultExtractor: AssetInputResultExtractor,
    private val requestCode: Int
    ){

        companion object

        /**
         * Callers route an incoming activity result to this handler by comparing its code with the
         * one the subclass passed in.
         */
        fun isRequestCode(receivedRequestCode: Int) = receivedRequestCode == requestCode

        // logs the given error and returns true when the context is no longer available
        protected fun reportMissingContext(errorToLog: String): Boolean {
            if (contextRef.get() == null) {
                applicationLogger.logThrowable(Throwable(errorToLog))

                return true
            }
            return false
        }

        fun getResultExtractor(): AssetInputResultExtractor = assetInputResultExtractor

        /**
         * Picks the first config the subclass accepts; first throws NoSuchElementException when
         * none matches, so the list must hold a config of the handler's type.
         */
        protected fun findMatchingConfig(): FilePickerConfig
        = filePickerConfigs.first { config -> isAcceptedConfig(config) }

    abstract fun onActivityResult(receivedRequestCode: Int, resultCode: Int, data: Intent?): InputProcessResult
    abstract fun handleUri(uri: Uri): InputProcessResult

    abstract fun isAcceptedConfig(filePickerConfig: FilePickerConfig): Boolean
    abstract fun isAcceptedUri(uri: Uri): Boolean
}
