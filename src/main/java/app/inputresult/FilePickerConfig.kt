/*
 * Describes one picker slot: the previews already uploaded, its upload limit, its id and its asset
 * type.
 */
package app.inputresult

import vallarel.sdk.domain.entities.common.FilePickedPreview

class FilePickerConfig(
    val uploadedData: List<FilePickedPreview>,
    val uploadCountLimit: Int,
    val id: String,
    val assetType: AssetType
)
