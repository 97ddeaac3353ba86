/*
 * Describes a tappable filter chip as a content section item. It carries an action, an id, a
 * title, fill and border colors, optional leading and trailing icons, an optional animation and a
 * transition flag. equals, hashCode and toString cover every field, baseObjectId included.
 * writeToParcel and CREATOR must stay in step: each handles the fields in declaration order, with
 * a 0/1 flag before each optional icon and Parcel's own null handling for the animation.
 */
package vallarel.sdk.domain.entities.section.item

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.common.ThemedUrlImage

public class QuickFilter(
    override val action: Action,
    baseObjectId: Long,
    public val title: GarneBex,
    public val backgroundColor: ThemedHexColor,
    public val borderColor: ThemedHexColor,
    public val leadingIcon: ThemedUrlImage?,
    public val trailingIcon: ThemedUrlImage?,
    public val animation: Animation?,
    public val isTransitionTarget: Boolean,
) : ContentSectionItem {

    /**
     * Readable from outside but assignable only inside this class. It starts as the constructor
     * argument and is parceled like any other field.
     */
    public var baseObjectId: Long = baseObjectId
        private set

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QuickFilter) return false

        if (action != other.action) return false
        if (baseObjectId != other.baseObjectId) return false
        if (title != other.title) return false
        if (backgroundColor != other.backgroundColor) return false
        if (borderColor != other.borderColor) return false
        if (leadingIcon != other.leadingIcon) return false
        if (trailingIcon != other.trailingIcon) return false
        if (animation != other.animation) return false
        return isTransitionTarget == other.isTransitionTarget
    }

    /**
     * Uses the same 31-based fold as the equals order, and each null optional field contributes 0.
     * Boolean.hashCode gives 1231 for true and 1237 for false.
     */
    override fun hashCode(): Int = (((((((action.hashCode() * 31 +
            baseObjectId.hashCode()) * 31 +
            title.hashCode()) * 31 +
            backgroundColor.hashCode()) * 31 +
            borderColor.hashCode()) * 31 +
            (leadingIcon?.hashCode() ?: 0)) * 31 +
            (trailingIcon?.hashCode() ?: 0)) * 31 +
            (animation?.hashCode() ?: 0)) * 31 +
            isTransitionTarget.hashCode()

    override fun toString(): String = "QuickFilter(" +
            "action=$action, " +
            "baseObjectId=$baseObjectId, " +
            "title=$title, " +
            "backgroundColor=$backgroundColor, " +
            "borderColor=$borderColor, " +
            "leadingIcon=$leadingIcon, " +
            "trailingIcon=$trailingIcon, " +
            "animation=$animation, " +
            "isTransitionTarget=$isTransitionTarget" +
            ")"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeParcelable records the concrete class ahead of the data, so readParcelable can
        // rebuild whichever Action type was stored. The reader's !! throws if null comes back.
        dest.writeParcelable(action, flags)
        dest.writeLong(baseObjectId)
        title.writeToParcel(dest, flags)
        backgroundColor.writeToParcel(dest, flags)
        borderColor.writeToParcel(dest, flags)
        // Each icon block writes a 0/1 presence flag and then the image itself. createFromParcel
        // checks that flag before calling ThemedUrlImage.CREATOR, so writing these blocks in
        // another order would misalign every later read.
        if (leadingIcon == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            leadingIcon.writeToParcel(dest, flags)
        }
        if (trailingIcon == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            trailingIcon.writeToParcel(dest, flags)
        }
        // Unlike the icons, a null animation needs no separate flag, because writeParcelable
        // records null itself and readParcelable returns null for it.
        dest.writeParcelable(animation, flags)
        // The Boolean goes out as 1 or 0, and reading turns any non-zero int back into true.
        dest.writeInt(if (isTransitionTarget) 1 else 0)
    }

    public companion object CREATOR : Parcelable.Creator<QuickFilter> {
        override fun createFromParcel(parcel: Parcel): QuickFilter = QuickFilter(
            action = parcel.readParcelable(QuickFilter::class.java.classLoader)!!,
            baseObjectId = parcel.readLong(),
            title = GarneBex.CREATOR.createFromParcel(parcel),
            backgroundColor = ThemedHexColor.CREATOR.createFromParcel(parcel),
            borderColor = ThemedHexColor.CREATOR.createFromParcel(parcel),
            leadingIcon = if (parcel.readInt() != 0) ThemedUrlImage.CREATOR.createFromParcel(parcel) else null,
            trailingIcon = if (parcel.readInt() != 0) ThemedUrlImage.CREATOR.createFromParcel(parcel) else null,
            animation = parcel.readParcelable(QuickFilter::class.java.classLoader),
            isTransitionTarget = parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<QuickFilter?> = arrayOfNulls(size)
    }
}
