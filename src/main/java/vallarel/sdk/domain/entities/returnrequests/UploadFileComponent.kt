/*
 * A concrete upload component that passes all its settings and its file list to UploadComponent
 * and adds id-based identity and parceling. writeToParcel writes the settings, maxFiles and then
 * each file preview inline, and CREATOR reads them back in that same order into a new ArrayList.
 * The rebuilt list is mutable, so addFiles and removeFiles keep working on a restored instance.
 */
package vallarel.sdk.domain.entities.returnrequests

import android.os.Parcel
import android.os.Parcelable

/**
 * The overriding properties receive the same values passed to the superclass, so both views of
 * maxFiles and fileUrls refer to the same values.
 */
class UploadFileComponent(
    override val componentKey: String,
    override val isMandatory: Boolean,
    override val componentType: ComponentStatus?,
    override val componentPosition: RrComponentPosition,
    override val peripheralContent: RrComponentUploadPeripheralContent,
    override val nonFilledError: String,
    override val maxFiles: Int,
    override val fileUrls: MutableList<FilePickedPreview>
) : UploadComponent(componentKey, isMandatory, componentType, componentPosition, peripheralContent, nonFilledError, maxFiles, fileUrls) {

    /**
     * Equality ignores the file list, so adding or removing files never changes equality or the
     * hash.
     */
    override fun equals(other: Any?): Boolean = other is UploadFileComponent && (this === other || id == other.id)

    override fun hashCode(): Int {
        return id.toInt()
    }

    /**
     * The order here (key, mandatory flag, type, position, peripheral content, error text,
     * maxFiles, count, previews) must match createFromParcel exactly.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(componentKey)
        out.writeInt(if (isMandatory) 1 else 0)
        if (componentType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(componentType.name)
        }
        componentPosition.writeToParcel(out, flags)
        // Written inline without a class name, unlike the other components' writeParcelable, so
        // the reader must use this type's CREATOR directly.
        peripheralContent.writeToParcel(out, flags)
        out.writeString(nonFilledError)
        // maxFiles comes before the file count, so the reader takes the first int as the limit and
        // the second as the number of previews.
        out.writeInt(maxFiles)
        out.writeInt(fileUrls.size)
        // Each preview is written inline, so reading back calls FilePickedPreview.CREATOR the same
        // number of times.
        for (preview in fileUrls) {
            preview.writeToParcel(out, flags)
        }
    }

    override fun describeContents() = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UploadFileComponent> = object : Parcelable.Creator<UploadFileComponent> {

            override fun createFromParcel(parcel: Parcel): UploadFileComponent {
                val componentKey = parcel.readString()!!
                val isMandatory = parcel.readInt() != 0
                val componentType = if (parcel.readInt() == 0) null else ComponentStatus.valueOf(parcel.readString()!!)
                val componentPosition = RrComponentPosition.CREATOR.createFromParcel(parcel)
                // Reads the peripheral content in place, matching the inline write above.
                val peripheralContent = RrComponentUploadPeripheralContent.CREATOR.createFromParcel(parcel)
                val nonFilledError = parcel.readString()!!
                val maxFiles = parcel.readInt()
                val size = parcel.readInt()
                // A fresh ArrayList sized from the stored count gives the restored component its
                // own mutable list for later additions.
                val fileUrls = ArrayList<FilePickedPreview>(size)
                for (i in 0 until size) {
                    fileUrls.add(FilePickedPreview.CREATOR.createFromParcel(parcel))
                }
                return UploadFileComponent(componentKey, isMandatory, componentType, componentPosition, peripheralContent, nonFilledError, maxFiles, fileUrls)
            }

            override fun newArray(size: Int): Array<UploadFileComponent?> {
                return arrayOfNulls(size)
            }

        }
    }
}
