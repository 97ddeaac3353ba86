/*
 * Builds an upload input dispatcher that pairs one image picker configuration and one file picker
 * configuration with their result extractors and the logger. Each call creates a new dispatcher
 * bound to the given picker callback.
 */
package gr.vallarel.ui.webview

import android.content.Context
import app.inputresult.AssetType
import app.inputresult.FileInputResultExtractor
import app.inputresult.FilePickerConfig
import app.inputresult.ImageInputResultExtractor
import app.inputresult.InputResultDispatcher
import app.inputresult.PickerCallback
import app.ui.EventLogger
import java.lang.ref.WeakReference

public class AssetInputCoordinatorFactory(
  private val applicationLogger: EventLogger,
  private val context: Context
) {
  public fun createInputCoordinator(assetInputIntentConnector: PickerCallback): InputResultDispatcher {
    // Context and callback are held through weak references, so the dispatcher alone does not keep
    // them from being garbage collected.
    return InputResultDispatcher(
      listOf(
        FilePickerConfig(emptyList(), 1, "asset_upload_default_id", AssetType.IMAGE),
        FilePickerConfig(emptyList(), 1, "asset_upload_default_id", AssetType.FILE)
      ),
      applicationLogger,
      ImageInputResultExtractor(),
      FileInputResultExtractor(),
      WeakReference(context),
      WeakReference(assetInputIntentConnector)
    )
  }

  public companion object
}
