/*
 * Describes one nav box in a content section: its type, title, image, background colour and
 * optional campaign tracking, plus either a direct action or a set of extras. The public
 * constructors fix that choice. Passing an action sets extras to null and the type to
 * SINGLE_ACTION, while passing extras sets action to null and takes the type from the caller.
 * Apart from those two constructors, only createFromParcel calls the private one, and it reads
 * fields in the order writeToParcel wrote them.
 */
package vallarel.sdk.domain.entities.section.item

import app.sections2.NavBoxType
import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.impressions.CampaignTracking

public class NavBoxItem private constructor(
    override val action: Action?,
    public val extras: NavBoxExtras?,
    public val navBoxType: NavBoxType,
    public val title: GarneBex,
    public val imageUrl: ThemedUrlImage,
    public val bgColor: ThemedHexColor,
    public val campaignTracking: CampaignTracking?,
) : ContentSectionItem {
    public constructor(
        action: Action,
        title: GarneBex,
        imageUrl: ThemedUrlImage,
        bgColor: ThemedHexColor,
        campaignTracking: CampaignTracking?,
    ) : this(action, null, NavBoxType.SINGLE_ACTION, title, imageUrl, bgColor, campaignTracking)

    public constructor(
        extras: NavBoxExtras,
        navBoxType: NavBoxType,
        title: GarneBex,
        imageUrl: ThemedUrlImage,
        bgColor: ThemedHexColor,
        campaignTracking: CampaignTracking?,
    ) : this(null, extras, navBoxType, title, imageUrl, bgColor, campaignTracking)

    /**
     * campaignTracking is left out of both equals and hashCode, so two items that differ only in
     * tracking compare equal and hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NavBoxItem) return false
        if (action != other.action) return false
        if (extras != other.extras) return false
        if (navBoxType != other.navBoxType) return false
        if (title != other.title) return false
        if (imageUrl != other.imageUrl) return false
        if (bgColor != other.bgColor) return false
        return true
    }

    override fun hashCode(): Int {
        var result = action?.hashCode() ?: 0
        result = 31 * result + (extras?.hashCode() ?: 0)
        result = 31 * result + navBoxType.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + bgColor.hashCode()
        return result
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // writeParcelable handles a null action itself, so unlike extras it needs no separate
        // presence flag.
        dest.writeParcelable(action, flags)
        extras.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
        // The enum is stored by name. The reader rebuilds it with valueOf, which throws
        // IllegalArgumentException if the name matches no NavBoxType constant.
        dest.writeString(navBoxType.name)
        title.writeToParcel(dest, flags)
        imageUrl.writeToParcel(dest, flags)
        bgColor.writeToParcel(dest, flags)
        dest.writeParcelable(campaignTracking, flags)
    }

    public companion object CREATOR : Parcelable.Creator<NavBoxItem> {
        /**
         * Reads in writer order: the nullable action, the flagged extras, the type name, the three
         * required fields, and then tracking. A null type string fails at the !! assertion.
         */
        override fun createFromParcel(parcel: Parcel): NavBoxItem =
            NavBoxItem(
                action = parcel.readParcelable(NavBoxItem::class.java.classLoader),
                extras =
                    when (parcel.readInt()) {
                        0 -> null
                        else -> NavBoxExtras.createFromParcel(parcel)
                    },
                navBoxType = NavBoxType.valueOf(parcel.readString()!!),
                title = GarneBex.CREATOR.createFromParcel(parcel),
                imageUrl = ThemedUrlImage.CREATOR.createFromParcel(parcel),
                bgColor = ThemedHexColor.CREATOR.createFromParcel(parcel),
                campaignTracking = parcel.readParcelable(NavBoxItem::class.java.classLoader),
            )

        override fun newArray(size: Int): Array<NavBoxItem?> = arrayOfNulls(size)
    }
}
