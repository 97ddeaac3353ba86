/*
 * Outcome holding an entity's saved file previews after a fully successful pick.
 */
package app.inputresult

import vallarel.sdk.domain.entities.common.FilePickedPreview

data class InputProcessResultSuccessful(val relatedEntityKey: String, val fileUris: List<FilePickedPreview? >) : InputProcessResult()
