/*
 * Turns the result of an image pick into an InputProcessResult by comparing how many images
 * arrived with how many were saved. It counts the received images first. It then checks that count
 * in order against zero, the multi-pick limit and the number of saved files, and the first match
 * decides the result.
 */
package app.inputresult

import android.content.Intent
import android.graphics.Bitmap
import vallarel.sdk.domain.entities.common.FilePickedPreview

class ImageInputResultExtractor : AssetInputResultExtractor() {
    override fun extract(intentReceived: Intent?,
                         hasLocalFile: Boolean,
                         assetsOverallLimit: Int,
                         assetsMultiPickLimit: Int,
                         savedFilesUris: List<FilePickedPreview?>,
                         relatedEntityId: String): InputProcessResult {

        // Null entries stand for files that were not saved, so only non-null ones count; for
        // example, [a, null, b] gives 2.
        val savedFilesAmount = savedFilesUris.count { it != null }

        // A local file or a camera bitmap in the "data" extra counts as one image. Otherwise
        // clipData's item count is checked before the single data Uri, so a multiple selection is
        // not counted as one.
        val inputCount: Int =
            when {
                hasLocalFile -> 1
                intentReceived == null -> 0
                intentReceived.extras?.get("data") is Bitmap -> 1
                intentReceived.clipData != null -> intentReceived.clipData!!.itemCount
                intentReceived.data != null -> 1
                else -> 0
            }
        return when {
            inputCount == 0 -> InputProcessResultSuccessfulWithError(
                relatedEntityId,
                savedFilesUris.toList(),
                InputError.ImageInputError(ImageInputError.NO_IMAGE_SELECTED)
            )
            // Only this pick's count is compared here; for example, 6 images with a limit of 5
            // gives the error but still returns the saved files.
            inputCount > assetsMultiPickLimit -> InputProcessResultSuccessfulWithError(
                relatedEntityId, savedFilesUris.toList(),
                InputError.ImageInputError(ImageInputError.IMAGE_LIMIT_REACHED_DURING_MULTIPLE_SELECTION))
            inputCount > savedFilesAmount -> {
                // Some images could not be saved
                when {
                    // When the only image failed there is nothing to keep, so the pick fails
                    // outright. With 3 received and 2 saved, the 2 saved files are returned along
                    // with the multi-pick error.
                    inputCount == 1 -> InputProcessResultFailed(
                        InputError.ImageInputError(
                            ImageInputError.IMAGE_SINGLE_PICK_ERROR
                        )
                    )
                    else -> InputProcessResultSuccessfulWithError(
                        relatedEntityId, savedFilesUris.toList(),
                        InputError.ImageInputError(
                            ImageInputError.IMAGE_MULTI_PICK_ERROR
                        )
                    )
                }
            }
            else -> InputProcessResultSuccessful(relatedEntityId, savedFilesUris.toList())
        }
    }
}
