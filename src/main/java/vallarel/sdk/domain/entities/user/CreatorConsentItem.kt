/*
 * Describes one consent entry: a name, a code, applied and disabled flags, and optional nested
 * options of type CreatorConsent. Its parcel layout is name, code, applied, disabled, then a
 * presence flag and, if that flag is set, the nested consent written in place.
 */
package vallarel.sdk.domain.entities.user

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject

class CreatorConsentItem(
    val name: String,
    val code: String,
    private val applied: Boolean,
    private val disabled: Boolean,
    val options: CreatorConsent?
) : RootObject {

    /**
     * Blank names or codes fail with IllegalArgumentException, including when the item is read
     * from a parcel.
     */
    init {
        require(name.isNotBlank())
        require(code.isNotBlank())
    }

    /**
     * Read-only views of the private applied and disabled flags.
     */
    val isApplied
        get() = applied

    val isDisabled
        get() = disabled

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(code)
        dest.writeInt(if (applied) 1 else 0)
        dest.writeInt(if (disabled) 1 else 0)

        // Writes 1 and then the nested consent when options exist, otherwise writes 0. The creator
        // reads this flag before deciding whether to recurse into CreatorConsent.
        options?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: run {
            dest.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreatorConsentItem> = CreatorConsentItemCreator()
    }

    class CreatorConsentItemCreator : Parcelable.Creator<CreatorConsentItem> {
        override fun createFromParcel(parcel: Parcel): CreatorConsentItem {
            return with(parcel) {
                CreatorConsentItem(
                    name = parcel.readString()!!,
                    code = parcel.readString()!!,
                    applied = parcel.readInt() != 0,
                    disabled = parcel.readInt() != 0,
                    options = if (parcel.readInt() == 0) null else
                            CreatorConsent.CREATOR.createFromParcel(parcel)
                )
            }
        }

        override fun newArray(size: Int): Array<CreatorConsentItem?> {
            return arrayOfNulls(size)
        }
    }
}
