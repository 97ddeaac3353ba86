/*
 * Command describing a set of GoToSections entries with an optional title, a selected tab index, a
 * content size type and a navigation mode. The internal constructor and its init check require at
 * least one section. The parcel layout is a title presence flag, the optional title, the section
 * count, each section, the tab index, the content type and the mode name.
 */
package vallarel.sdk.action

import android.os.Parcel
import android.os.Parcelable
import app.navigation2.NavigationMode
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.router.GoToSections

/**
 * Makes the generated copy() share the constructor's internal visibility.
 */
@ConsistentCopyVisibility
@Suppress("KDocMissingDocumentation")
data class ShowGaldeDor internal constructor(
    val title: NonBlankString?,
    val actionList: List<GoToSections>,
    val selectedTab: Int,
    val contentSizeType: ContentType,
    val type: NavigationMode,
) : Command() {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ShowGaldeDor> =

            object : Parcelable.Creator<ShowGaldeDor> {

                override fun createFromParcel(parcel: Parcel): ShowGaldeDor =
                    ShowGaldeDor(
                        parcel.readInt().let { if (it == 0) null else NonBlankString.CREATOR.createFromParcel(parcel) },
                        List(parcel.readInt()) { GoToSections.CREATOR.createFromParcel(parcel) },
                        parcel.readInt(),
                        ContentType.valueOf(parcel.readString()!!),
                        NavigationMode.valueOf(parcel.readString()!!),
                    )

                override fun newArray(size: Int): Array<ShowGaldeDor?> = arrayOfNulls(size)
            }
    }

    init {
        // This check also runs when a parcel holds a section count of 0, so createFromParcel
        // throws IllegalArgumentException instead of producing an empty action.
        require(actionList.isNotEmpty()) {
            "actionList must not be empty"
        }
    }

    /**
     * True only for WRAP_CONTENT; every other content type yields false.
     */
    val isWrapContent: Boolean
        get() = contentSizeType == ContentType.WRAP_CONTENT

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {

        // The let block ends with a Unit call, so the elvis branch runs only when title is null. A
        // present title writes 1 and then its fields, and a null title writes just 0.
        title
            ?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            }
            ?: writeInt(0)

        writeInt(actionList.size)

        actionList.forEach {
            it.writeToParcel(this, flags)
        }
        writeInt(selectedTab)

        contentSizeType.writeToParcel(this, flags)

        // The mode is stored by name and matched with valueOf, so renaming a NavigationMode
        // constant makes older parcels fail to read.
        writeString(type.name)
    }
}
