/*
 * Parcels the option screen as three non-blank strings, an optional message behind a presence
 * flag, an option count, and then each option's layout. OptionDataCreator reads these back in the
 * same order. Unlike the notification group, this class imposes no rule on the list, so an empty
 * options list round-trips.
 */
package vallarel.sdk.domain.entities.option

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.NonBlankString

/**
 * Screen data for picking among options, built by the options data source and by the Creator.
 */
class OptionData(
    val screenTitle: NonBlankString,
    val title: NonBlankString,
    val cta: NonBlankString,
    val message: OptionsMessage?,
    val options: List<Option>,
) : RootObject {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        screenTitle.writeToParcel(dest, flags)
        title.writeToParcel(dest, flags)
        cta.writeToParcel(dest, flags)
        // A present message is written as 1 followed by its layout, and a null message as a single
        // 0.
        message?.let {
            dest.writeInt(1)
            message.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        // With options of size 2, this writes 2, then two Option layouts.
        dest.writeInt(options.size)

        options.forEach { option ->
            option.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OptionData> = OptionDataCreator()
    }

    class OptionDataCreator : Parcelable.Creator<OptionData> {
        override fun createFromParcel(parcel: Parcel): OptionData {
            val screenTitle = NonBlankString.CREATOR.createFromParcel(parcel)
            val title = NonBlankString.CREATOR.createFromParcel(parcel)
            val cta = NonBlankString.CREATOR.createFromParcel(parcel)
            // The message flag must be consumed before the list count, because it was written
            // before it.
            val message = if (parcel.readInt() != 0) {
                OptionsMessage.CREATOR.createFromParcel(parcel)
            } else null
            // A stored count of 0 produces an empty list without error.
            val options = buildList {
                val size = parcel.readInt()
                repeat(times = size) {
                    val option = Option.CREATOR.createFromParcel(parcel)
                    add(option)
                }
            }

            return OptionData(
                screenTitle = screenTitle,
                title = title,
                cta = cta,
                message = message,
                options = options,
            )
        }

        override fun newArray(size: Int): Array<OptionData?> {
            return arrayOfNulls(size)
        }
    }
}
