package gr.vallarel.ui.common.bottomsheet

import android.os.Parcel
import android.os.Parcelable
import app.bottomsheet.DetailItemType
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.router.RouteKey

/**
 * The constructor is private, so the only ways in are the builder and the parcel creator.
 * checkList is nullable because a parcel can hold a null list.
 */
class BottomDetails private constructor(
    val header: String,
    val description: String,
    val icon: UrlImage?,
    val checkListHeader: String,
    val checkList: List<String>?,
    val helpCenterArticleId: Long,
    val linkText: String,
    val buttonText: String,
    val secondaryButtonText: String,
    val linkUrl: String,
    val linkRouteKey: RouteKey?,
    val type: DetailItemType,
    val isFullyExpanded: Boolean
) : RootObject {

    fun hasButtonText(): Boolean {
        return buttonText.isNotEmpty()
    }

    /**
     * True when no help article, no URL link and no routed link are set. For example, id -1 with
     * linkText "More", an empty linkUrl and no route gives true, because neither link check passes
     * without both of its parts.
     */
    fun isBare(): Boolean {
        return helpCenterArticleId == -1L && !hasLinkWithText() && !hasLinkRoute()
    }

    fun hasSecondaryButtonText(): Boolean {
        return secondaryButtonText.isNotEmpty()
    }

    fun hasLinkWithText(): Boolean {
        return linkText.isNotEmpty() && linkUrl.isNotEmpty()
    }

    fun hasLinkRoute(): Boolean {
        return linkRouteKey != null && linkText.isNotEmpty()
    }

    /**
     * Only the URL link is checked here, so an article id of 5 with a routed link still counts as
     * article-only.
     */
    fun hasHelpCenterArticleOnly() = helpCenterArticleId != -1L && !hasLinkWithText()

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in the exact order createFromParcel reads them. Reordering or adding a
     * field on one side alone shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(header)
        dest.writeString(description)
        dest.writeParcelable(icon, flags)
        dest.writeString(checkListHeader)
        dest.writeStringList(checkList)
        dest.writeLong(helpCenterArticleId)
        dest.writeString(linkText)
        dest.writeString(buttonText)
        dest.writeString(secondaryButtonText)
        dest.writeString(linkUrl)
        dest.writeParcelable(linkRouteKey, flags)
        // The enum travels as its name and is rebuilt with valueOf in the creator.
        dest.writeString(type.name)
        dest.writeInt(if (isFullyExpanded) 1 else 0)
    }

    class BottomDetailsBuilder {
        /**
         * Stays EMPTY until updateType() is called. build() copies this field as it is and never
         * resolves it.
         */
        var type: DetailItemType = DetailItemType.EMPTY
            private set

        /**
         * Picks the layout from header and icon. Header "Fees" with an icon gives COMBINED, "Fees"
         * without one gives TITLE, and an empty header gives ICON whether or not an icon is set.
         */
        private fun resolveType(): DetailItemType =
            when {
                header.isNotEmpty() && icon != null -> DetailItemType.COMBINED
                header.isNotEmpty() && icon == null -> DetailItemType.TITLE
                header.isEmpty() -> DetailItemType.ICON
                else -> DetailItemType.EMPTY
            }

        var header: String = ""
            private set
        var description: String = ""
            private set
        var icon: UrlImage? = null
            private set
        var checkListHeader: String = ""
            private set
        var checkList: List<String> = emptyList()
            private set
        var helpCenterArticleId: Long = -1L
            private set
        var linkText: String = ""
            private set
        var buttonText: String = ""
            private set
        var secondaryButtonText: String = ""
            private set
        var linkUrl: String = ""
            private set
        var linkRouteKey: RouteKey? = null
            private set
        var isFullyExpanded: Boolean = false
            private set

        fun build(): BottomDetails = BottomDetails(
            header,
            description,
            icon,
            checkListHeader,
            checkList,
            helpCenterArticleId,
            linkText,
            buttonText,
            secondaryButtonText,
            linkUrl,
            linkRouteKey,
            type,
            isFullyExpanded
        )

        // OPTIONAL PARAMS
        fun setCheckList(checkList: List<String>): BottomDetailsBuilder {
            this.checkList = checkList
            return this@BottomDetailsBuilder
        }

        fun setCheckListHeader(checkListHeader: String): BottomDetailsBuilder {
            this.checkListHeader = checkListHeader
            return this@BottomDetailsBuilder
        }

        fun setHelpCenterArticleId(helpCenterArticleId: Long): BottomDetailsBuilder {
            this.helpCenterArticleId = helpCenterArticleId
            return this@BottomDetailsBuilder
        }

        /** The sheet opens fully expanded instead of at its peek height. */
        fun setFullyExpanded(): BottomDetailsBuilder {
            this.isFullyExpanded = true
            return this@BottomDetailsBuilder
        }

        /**
         * Reads the builder's current header and icon, so call it after they are final and before
         * build(); later changes need another call.
         */
        fun updateType(): BottomDetailsBuilder {
            this.type = resolveType()
            return this@BottomDetailsBuilder
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<BottomDetails> = BottomDetailsCreator()
    }

    class BottomDetailsCreator : Parcelable.Creator<BottomDetails> {
        /**
         * Each field is read in writeToParcel's order. Null strings fall back to "", and a missing
         * type name makes the !! throw.
         */
        override fun createFromParcel(parcel: Parcel): BottomDetails {
            return BottomDetails(
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readParcelable(BottomDetails::class.java.classLoader),
                parcel.readString() ?: "",
                parcel.createStringArrayList(),
                parcel.readLong(),
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readParcelable(BottomDetails::class.java.classLoader),
                DetailItemType.valueOf(parcel.readString()!!),
                parcel.readInt() == 1
            )
        }

        override fun newArray(size: Int): Array<BottomDetails?> {
            return arrayOfNulls(size)
        }
    }
}
