package vallarel.sdk.domain.entities.sizes

import android.os.Parcel
import android.os.Parcelable
import catalog.attributes.AgeSizeType
import catalog.attributes.Visibility
import vallarel.sdk.domain.entities.RootObject

/**
 * The size chart of a product: the sizes it comes in, in one of the shapes of [Sizes], with the
 * size wizard it offers, the kind of size the picker asks for, whether the picker shows and the
 * actions above it.
 */
class SizeChart(
    val sizes: Sizes,
    val wizardConfiguration: WizardConfiguration? = null,
    val promptType: AgeSizeType = AgeSizeType.SIZE,
    val sizeVisibility: Visibility = Visibility.VISIBLE,
    val sizeTopActions: List<SizePickerTopAction>? = null
) : RootObject {

    /** Whether [size] is one of this chart's sizes, matched on its value. */
    fun matches(size: Size) = sizes.sizes.any { it.value == size.value }

    /** A chart of the sizes that [predicate] keeps, in the same shape. */
    fun filterSizes(predicate: (Size) -> Boolean) =
        SizeChart(sizes.filter(predicate), wizardConfiguration, promptType, sizeVisibility, sizeTopActions)

    override fun describeContents() = 0

    /** The sizes are written with their class name, so the reader rebuilds the same shape. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(sizes, flags)
        dest.writeParcelable(wizardConfiguration, flags)
        dest.writeString(promptType.name)
        dest.writeString(sizeVisibility.name)
        dest.writeInt(if (sizeTopActions == null) 0 else 1)
        sizeTopActions?.let { dest.writeList(it) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SizeChart> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<SizeChart> {
        override fun createFromParcel(parcel: Parcel) =
            SizeChart(
                parcel.readParcelable<Sizes>(Sizes::class.java.classLoader)!!,
                parcel.readParcelable<WizardConfiguration>(WizardConfiguration::class.java.classLoader),
                AgeSizeType.valueOf(parcel.readString()!!),
                Visibility.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else ArrayList<SizePickerTopAction>().also {
                    parcel.readList(it, SizePickerTopAction::class.java.classLoader)
                }
            )

        override fun newArray(size: Int): Array<SizeChart?> = arrayOfNulls(size)
    }
}
