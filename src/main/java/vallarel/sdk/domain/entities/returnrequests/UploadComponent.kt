/*
 * Base for components whose value is a list of picked files held in a mutable list. addFiles and
 * removeFiles change that list, and isValid and value read it, so the component's validity follows
 * the files currently held.
 */
package vallarel.sdk.domain.entities.returnrequests

abstract class UploadComponent(
    override val componentKey: String,
    override val isMandatory: Boolean,
    override val componentType: ComponentStatus?,
    override val componentPosition: RrComponentPosition,
    override val peripheralContent: RrComponentUploadPeripheralContent,
    override val nonFilledError: String,
    open val maxFiles: Int,
    open val fileUrls: MutableList<FilePickedPreview>
) : RrParentComponent<List<FilePickedPreview>>(
    componentKey = componentKey,
    isMandatory = isMandatory,
    componentType = componentType,
    componentPosition = componentPosition,
    peripheralContent = peripheralContent,
    nonFilledError = nonFilledError) {

    /**
     * Valid once at least one file is held, whatever maxFiles says.
     */
    override val isValid: Boolean
        get() = value.isNotEmpty()

    override val value: List<FilePickedPreview> get() = fileUrls

    /**
     * Appends every entry in order, without checking maxFiles or duplicates.
     */
    fun addFiles(userSelection: List<FilePickedPreview>) {
        userSelection.forEach {
            fileUrls.add(it)
        }
    }
    fun removeFiles(userSelection: List<FilePickedPreview>) {
        // Only the last entry of userSelection is removed, matching the first equal element in
        // fileUrls; other entries are ignored, and an empty list throws NoSuchElementException.
        fileUrls.remove(userSelection.last())
    }
}
