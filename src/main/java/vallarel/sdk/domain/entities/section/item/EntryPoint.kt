/*
 * Describes a tappable entry with a title, a themed icon, an optional subtitle and badge, and a
 * required action, and parcels it for transfer. equals compares all five fields and hashCode
 * combines the same five through Objects.hash, which keeps the two consistent. The Parcel layout
 * written by writeToParcel is the one CREATOR reads, field for field.
 */
package vallarel.sdk.domain.entities.section.item

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedBadge
import vallarel.sdk.domain.entities.common.ThemedUrlImage

class EntryPoint(
    val title: ProgressiveText,
    val icon: ThemedUrlImage,
    val subtitle: ProgressiveText?,
    val badge: ThemedBadge?,
    override val action: Action
) : Parcelable, ContentSectionItem {
    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes rejects null and any other type. Because this class is final,
        // it behaves like an is check.
        if (other?.javaClass != javaClass) return false

        other as EntryPoint

        if (title != other.title) return false
        if (icon != other.icon) return false
        if (subtitle != other.subtitle) return false
        if (badge != other.badge) return false
        if (action != other.action) return false

        return true
    }

    override fun hashCode(): Int = Objects.hash(title, icon, subtitle, badge, action)

    /**
     * The icon is never null, so it is written bare with no marker. The badge gets a 0/1 flag
     * before its fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(title, flags)
        icon.writeToParcel(dest, flags)
        dest.writeParcelable(subtitle, flags)
        if (badge == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            badge.writeToParcel(dest, flags)
        }
        dest.writeParcelable(action, flags)
    }

    companion object CREATOR : Parcelable.Creator<EntryPoint> {
        /**
         * Title and action are forced non-null, so a Parcel with null in either slot makes reading
         * throw.
         */
        override fun createFromParcel(parcel: Parcel) = EntryPoint(
            parcel.readParcelable<ProgressiveText>(EntryPoint::class.java.classLoader)!!,
            ThemedUrlImage.CREATOR.createFromParcel(parcel),
            parcel.readParcelable<ProgressiveText>(EntryPoint::class.java.classLoader),
            if (parcel.readInt() == 0) null else ThemedBadge.CREATOR.createFromParcel(parcel),
            parcel.readParcelable<Action>(EntryPoint::class.java.classLoader)!!,
        )

        override fun newArray(size: Int) = arrayOfNulls<EntryPoint>(size)
    }
}
