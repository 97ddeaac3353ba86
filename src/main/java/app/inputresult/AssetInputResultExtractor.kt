/*
 * Defines the contract for turning a picker's result, its saved files and its limits into an
 * InputProcessResult tied to an entity id.
 */
package app.inputresult

import android.content.Intent
import vallarel.sdk.domain.entities.common.FilePickedPreview

abstract class AssetInputResultExtractor{
    abstract fun extract(
        intentReceived: Intent?,
        hasLocalFile: Boolean = false,
        assetsOverallLimit: Int = 1,
        assetsMultiPickLimit: Int = 1,
        savedFilesUris: List<FilePickedPreview?>,
        relatedEntityId: String
    ): InputProcessResult
}
