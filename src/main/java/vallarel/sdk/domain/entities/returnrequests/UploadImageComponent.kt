package vallarel.sdk.domain.entities.returnrequests

import kotlinx.parcelize.Parcelize

/**
 * Return Request upload files component
 * @param componentKey api key for this component
 * @param isMandatory defines if this component is required
 * @param componentType defines the type of this component
 * @param componentPosition defines the position this component should be positioned on screen
 * @param peripheralContent displayed information on user screen
 * @param nonFilledError error message on user when required component is not filled
 * @param maxFiles maximum allowed images
 * @param fileUrls selected files to be uploaded on return request submission
 */
@Parcelize
class UploadImageComponent(
    override val componentKey: String,
    override val isMandatory: Boolean,
    override val componentType: ComponentStatus?,
    override val componentPosition: RrComponentPosition,
    override val peripheralContent: RrComponentUploadPeripheralContent,
    override val nonFilledError: String,
    override val maxFiles: Int,
    override val fileUrls: MutableList<FilePickedPreview>
) : UploadComponent(
    componentKey,
    isMandatory,
    componentType,
    componentPosition,
    peripheralContent,
    nonFilledError,
    maxFiles,
    fileUrls
) {

    /**
     * Equality rests only on id, so two components with the same id but different selected files
     * compare equal; other subclasses of UploadComponent never equal this one.
     */
    override fun equals(other: Any?) =
        other is UploadImageComponent && (this === other || id == other.id)

    /**
     * Consistent with equals since it uses only id; the narrowing conversion drops the high bits,
     * so ids differing only above 32 bits share a hash.
     */
    override fun hashCode() = id.toInt()
}
