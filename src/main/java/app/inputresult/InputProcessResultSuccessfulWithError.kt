/*
 * Outcome that keeps the saved file previews but also carries an error to show the user.
 */
package app.inputresult

import vallarel.sdk.domain.entities.common.FilePickedPreview

data class InputProcessResultSuccessfulWithError(val relatedEntityKey: String, val fileUris: List<FilePickedPreview? >, val error: InputError) : InputProcessResult()
