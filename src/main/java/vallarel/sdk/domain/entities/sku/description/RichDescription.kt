/*
 * Holds a rich description made of an optional full text and an optional list of SkuComponent
 * items, and at least one of the two must be present. Factory.create returns null when neither is
 * present, while the constructor throws. For a Parcel, each field is written as an int flag, then
 * its data. The list also carries a size before its items, and CREATOR must read these back in the
 * same order.
 */
package vallarel.sdk.domain.entities.sku.description

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.NonBlankString

/**
 * An object holding information of rich description of an aggregate
 *
 * @property fullDescription  The complete textual description of this rich description
 * @property components       The object holding the various components of this rich description
 */
class RichDescription private constructor(
    val fullDescription: NonBlankString?,
    val components: List<SkuComponent>?,
) : RootObject {

    companion object Factory {
        fun create(fullDescription: NonBlankString?, components: List<SkuComponent>?): RichDescription? {
            return when {
                // An empty list counts as absent here. So create(null, emptyList()) gives null,
                // while create(text, emptyList()) keeps the empty list.
                fullDescription == null && components.isNullOrEmpty() -> null
                else -> RichDescription(fullDescription, components)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<RichDescription> = object : Parcelable.Creator<RichDescription> {

            override fun createFromParcel(parcel: Parcel): RichDescription {
                // The reads follow the same order as writeToParcel: the description flag and its
                // data, then the list flag, the size and the items.
                val fullDescription =
                    if (parcel.readInt() == 0) null else NonBlankString.CREATOR.createFromParcel(parcel)
                // A zero flag marks a missing list, otherwise the size and the items follow
                val components = if (parcel.readInt() == 0) {
                    null
                } else {
                    // A stored size of 0 gives an empty list, which the init check rejects unless
                    // a description was read.
                    val size = parcel.readInt()
                    val list = ArrayList<SkuComponent>(size)
                    repeat(size) {
                        list.add(SkuComponent.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
                return RichDescription(
                    fullDescription = fullDescription,
                    components = components
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<RichDescription>(size)

        }
    }

    /**
     * This check also runs for objects built by CREATOR, so a parcel holding two zero flags throws
     * IllegalArgumentException.
     */
    init {
        require(fullDescription != null || !components.isNullOrEmpty()) {
            "Either fullDescription or components must be non-null"
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (fullDescription == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            fullDescription.writeToParcel(dest, flags)
        }
        // A null list writes only a 0 flag, while an empty list writes 1 and then a size of 0, so
        // the reader can tell the two apart.
        if (components == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        dest.writeInt(components.size)
        for (component in components) {
            component.writeToParcel(dest, flags)
        }
    }
}
