package vallarel.sdk.domain.entities.sizes

import android.os.Parcel
import android.os.Parcelable
import catalog.attributes.Gender
import vallarel.sdk.domain.entities.RootObject

/**
 * How the size wizard of a size chart opens: its kind (the sizes come with the page or are fetched
 * from the server), the gender it starts with and the brand it is preset to, if any.
 */
class WizardConfiguration(
    val type: WizardType,
    val gender: Gender,
    val brand: Brand?
) : RootObject {

    override fun describeContents() = 0

    /** The type is written with its class name, so the reader rebuilds the same kind. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(type, flags)
        dest.writeString(gender.name)
        dest.writeInt(if (brand == null) 0 else 1)
        brand?.let { Brand.writeBrand(it, dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WizardConfiguration> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<WizardConfiguration> {
        override fun createFromParcel(parcel: Parcel) = WizardConfiguration(
            parcel.readParcelable<WizardType>(WizardType::class.java.classLoader)!!,
            Gender.valueOf(parcel.readString()!!),
            if (parcel.readInt() == 0) null else Brand.readFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<WizardConfiguration?> = arrayOfNulls(size)
    }
}
