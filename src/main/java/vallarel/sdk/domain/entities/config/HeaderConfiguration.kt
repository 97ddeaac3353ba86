/*
 * Holds the full header setup: a required normal top bar, an optional sticky bar, ordered
 * sections, an optional background colour and a search category id. writeToParcel and
 * HeaderConfigurationCreator share one field order that both must keep. Top bars and sections go
 * through writeParcelable, so each concrete subtype such as LogoTopBar or EmptyTopBar is restored
 * from its recorded class name.
 */
package vallarel.sdk.domain.entities.config

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.ThemedHexColor

class HeaderConfiguration(
    val normal: TopBarType,
    val sticky: TopBarType?,
    val sections: List<HeaderSection>,
    val backgroundColor: ThemedHexColor?,
    val searchCategoryId: Long,
) : RootObject {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeParcelable(normal, flags)
        writeParcelable(sticky, flags)
        // The count goes first so the reader knows how many section parcelables follow. For
        // example, two sections give 2 and then two entries.
        writeInt(sections.size)
        sections.forEach {
            writeParcelable(it, flags)
        }
        when {
            // A 0 or 1 flag precedes the colour because ThemedHexColor is written through its own
            // writeToParcel, which has no null marker.
            backgroundColor == null -> writeInt(0)
            else -> {
                writeInt(1)
                backgroundColor.writeToParcel(dest, flags)
            }
        }
        writeLong(searchCategoryId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HeaderConfiguration> = HeaderConfigurationCreator()
    }

    class HeaderConfigurationCreator : Parcelable.Creator<HeaderConfiguration> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): HeaderConfiguration {
            // normal is non-null in the constructor, so it is always written, and the !! relies on
            // that.
            val normal =
                parcel.readParcelable<TopBarType>(HeaderConfiguration::class.java.classLoader)!!
            val sticky =
                parcel.readParcelable<TopBarType>(HeaderConfiguration::class.java.classLoader)
            val sectionCount = parcel.readInt()
            // Sections are added as read, without null checks.
            val sections = ArrayList<HeaderSection?>(sectionCount)
            repeat(sectionCount) {
                sections.add(
                    parcel.readParcelable<HeaderSection>(HeaderConfiguration::class.java.classLoader)
                )
            }
            // 0 means no colour was written, and any other value means a ThemedHexColor follows.
            val backgroundColor = when {
                parcel.readInt() == 0 -> null
                else -> ThemedHexColor.CREATOR.createFromParcel(parcel)
            }
            val searchCategoryId = parcel.readLong()
            return HeaderConfiguration(
                normal,
                sticky,
                sections as List<HeaderSection>,
                backgroundColor,
                searchCategoryId
            )
        }

        override fun newArray(size: Int): Array<out HeaderConfiguration?> = arrayOfNulls(size)
    }
}
