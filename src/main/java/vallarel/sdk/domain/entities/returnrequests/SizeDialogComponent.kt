/*
 * A nested, on-tap, always-mandatory component that shows a list of options keyed by typeKey. It
 * passes its key, content and fixed settings to RrNestedComponent and parcels only the three
 * constructor properties, so the fixed settings are rebuilt by the constructor when read back. As
 * a data class, its equality and hash come from typeKey, peripheralContent and content.
 */
package vallarel.sdk.domain.entities.returnrequests

import android.os.Parcel
import android.os.Parcelable

/**
 * mandatory and displayType are fixed here rather than taken as parameters, which is why the
 * parcel never stores them.
 */
data class SizeDialogComponent(
    val typeKey: String,
    override val peripheralContent: PeripheralContent,
    val content: List<RrComponentOption>
) : RrNestedComponent(
    componentKey = typeKey,
    mandatory = true,
    peripheralContent = peripheralContent,
    displayType = ComponentTrigger.ON_TAP,
    options = content
) {

    /**
     * Field order must match createFromParcel: key, peripheral content, option count, then each
     * option.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(typeKey)
        out.writeParcelable(peripheralContent, flags)
        out.writeInt(content.size)
        for (option in content) {
            option.writeToParcel(out, flags)
        }
    }

    /**
     * Returning 0 reports no file descriptors among the contents.
     */
    override fun describeContents() = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SizeDialogComponent> = object : Parcelable.Creator<SizeDialogComponent> {

            override fun createFromParcel(parcel: Parcel): SizeDialogComponent {
                val typeKey = parcel.readString()!!
                val peripheralContent = parcel.readParcelable<PeripheralContent>(SizeDialogComponent::class.java.classLoader)!!
                val size = parcel.readInt()
                val content = ArrayList<RrComponentOption>(size)
                for (i in 0 until size) {
                    content.add(RrComponentOption.CREATOR.createFromParcel(parcel))
                }
                return SizeDialogComponent(typeKey, peripheralContent, content)
            }

            override fun newArray(size: Int): Array<SizeDialogComponent?> {
                return arrayOfNulls(size)
            }

        }
    }
}
