/*
 * Turns one document pick into a result by comparing the number of selected files with the limit
 * and with the number of successful saves.
 */
package app.inputresult

import android.content.Intent
import app.inputresult.InputError.FileInputError
import vallarel.sdk.domain.entities.common.FilePickedPreview

class FileInputResultExtractor : AssetInputResultExtractor(){
    override fun extract(
        intentReceived: Intent?,
        hasLocalFile: Boolean,
        assetsOverallLimit: Int,
        assetsMultiPickLimit: Int,
        savedFilesUris: List<FilePickedPreview?>,
        relatedEntityId: String
    ): InputProcessResult {
        val uploadedFilesSuccessfully = savedFilesUris.count { it != null }
        // At most one file is counted as selected, from either the intent's data Uri or the
        // hasLocalFile flag.
        val fileSelectedCount = if (intentReceived?.data != null || hasLocalFile) 1 else 0

        // The checks run in order: nothing selected is still a success, with an empty list and an
        // error attached; then the limit is checked; then failed saves, so [null] with one
        // selection gives FILE_PICK_ERROR.
        return if (fileSelectedCount == 0)
            InputProcessResultSuccessfulWithError(
                relatedEntityId,
                fileUris = listOf(),
                error = FileInputError(FileInputErrorType.NO_FILE_SELECTED)
            )
        else if (fileSelectedCount > assetsOverallLimit)
            InputErrorResult(FileInputError(FileInputErrorType.FILE_LIMIT_REACHED))
        else if (fileSelectedCount > uploadedFilesSuccessfully)
            InputErrorResult(FileInputError(FileInputErrorType.FILE_PICK_ERROR))
        else
            InputProcessResultSuccessful(
                relatedEntityId,
                savedFilesUris.toList()
            )
    }
}
