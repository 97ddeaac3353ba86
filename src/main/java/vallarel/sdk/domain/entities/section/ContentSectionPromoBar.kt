/*
 * Describes a promotional bar section with progressive text, a themed background colour, an
 * optional image and icon, and optional tap and dismiss actions, and carries it across Android
 * Parcels. A Parcel holds no field names, so writeToParcel and the CREATOR's createFromParcel must
 * keep the same order: id, text, colour, flagged image, flagged icon, action, dismiss action.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import app.home.sections.ContentSectionType
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.ThemedUrlImage

class ContentSectionPromoBar(
    override val id: String,
    val text: ProgressiveText,
    val backgroundColor: ThemedHexColor,
    val image: ThemedUrlImage? = null,
    val icon: ThemedUrlImage? = null,
    val action: Action? = null,
    private val dismissAction: Action? = null
) : ContentSection, ContentSectionSku {

    /**
     * Rebuilds the bar by reading fields in the order writeToParcel wrote them; moving a read on
     * either side shifts every later read. The !! on id and text matches their non-null types.
     */
    companion object CREATOR : Parcelable.Creator<ContentSectionPromoBar> {
        override fun createFromParcel(parcel: Parcel): ContentSectionPromoBar {
            return ContentSectionPromoBar(
                parcel.readString()!!,
                parcel.readParcelable<ProgressiveText>(ContentSectionPromoBar::class.java.classLoader)!!,
                ThemedHexColor.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    ThemedUrlImage.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    ThemedUrlImage.CREATOR.createFromParcel(parcel)
                },
                parcel.readParcelable(ContentSectionPromoBar::class.java.classLoader),
                parcel.readParcelable(ContentSectionPromoBar::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<ContentSectionPromoBar?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Every instance reports ContentSectionType.PROMO_BAR, whatever its fields hold.
     */
    override val skuSectionType: ContentSectionType get() = ContentSectionType.PROMO_BAR

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeParcelable(text, flags)
        backgroundColor.writeToParcel(parcel, flags)
        // The colour and images are written straight through their own writeToParcel, with no
        // class header, so the optional ones need this 0/1 presence flag first.
        if (image == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            image.writeToParcel(parcel, flags)
        }
        if (icon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            icon.writeToParcel(parcel, flags)
        }
        // Both actions go through writeParcelable, which records null by itself, so unlike image
        // and icon they need no flag.
        parcel.writeParcelable(action, flags)
        parcel.writeParcelable(dismissAction, flags)
    }
}
