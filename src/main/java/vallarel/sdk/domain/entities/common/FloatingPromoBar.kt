/*
 * Carries a floating promo bar's text, colors, images and actions and parcels them field by field.
 * Text and both actions use writeParcelable, which records a class name and allows null, while the
 * color and images write themselves inline and are read back through their own CREATOR.
 */
package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action

/**
 * Domain entity for a floating promo bar.
 */
public class FloatingPromoBar(
    public val text: ProgressiveText,
    public val backgroundColor: ThemedHexColor,
    public val image: ThemedUrlImage?,
    public val icon: ThemedUrlImage?,
    public val action: Action?,
    public val dismissAction: Action?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(text, flags)
        backgroundColor.writeToParcel(dest, flags)
        // Image and icon get a 0/1 presence flag because their inline form cannot express null;
        // createFromParcel checks the same flags in this order.
        if (image == null) dest.writeInt(0) else { dest.writeInt(1); image.writeToParcel(dest, flags) }
        if (icon == null) dest.writeInt(0) else { dest.writeInt(1); icon.writeToParcel(dest, flags) }
        dest.writeParcelable(action, flags)
        dest.writeParcelable(dismissAction, flags)
    }

    public companion object CREATOR : Parcelable.Creator<FloatingPromoBar> {
        override fun createFromParcel(parcel: Parcel): FloatingPromoBar = FloatingPromoBar(
            text = parcel.readParcelable(FloatingPromoBar::class.java.classLoader)!!,
            backgroundColor = ThemedHexColor.CREATOR.createFromParcel(parcel),
            image = if (parcel.readInt() == 0) null else ThemedUrlImage.CREATOR.createFromParcel(parcel),
            icon = if (parcel.readInt() == 0) null else ThemedUrlImage.CREATOR.createFromParcel(parcel),
            action = parcel.readParcelable(FloatingPromoBar::class.java.classLoader),
            dismissAction = parcel.readParcelable(FloatingPromoBar::class.java.classLoader)
        )

        override fun newArray(size: Int): Array<FloatingPromoBar?> = arrayOfNulls(size)
    }
}
