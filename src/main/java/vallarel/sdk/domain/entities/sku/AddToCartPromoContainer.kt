/*
 * Holds an add-to-cart promo and flattens it into a Parcel by writing each of its four parts
 * inline, with no markers between them. CREATOR rebuilds each part with that part's own CREATOR,
 * in the same order.
 */
package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ThemedBlockColors
import vallarel.sdk.domain.entities.common.ThemedUrlImage

/**
 * A promo shown beside an offering's add-to-cart button: its light and dark colours and icon, its
 * text and the explanation it opens.
 */
data class AddToCartPromoContainer(
    val colors: ThemedBlockColors,
    val iconUrl: ThemedUrlImage,
    val text: NonBlankString,
    val explanation: Explanation,
) : RootObject {

    override fun describeContents(): Int = 0

    /**
     * Order matters: colours, icon, text, explanation. Reordering here without the same change in
     * createFromParcel would make each reader consume another part's bytes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        colors.writeToParcel(dest, flags)
        iconUrl.writeToParcel(dest, flags)
        text.writeToParcel(dest, flags)
        explanation.writeToParcel(dest, flags)
    }

    /**
     * The companion object itself serves as the Parcelable creator.
     */
    companion object CREATOR : Parcelable.Creator<AddToCartPromoContainer> {
        override fun createFromParcel(parcel: Parcel) = AddToCartPromoContainer(
            colors = ThemedBlockColors.CREATOR.createFromParcel(parcel),
            iconUrl = ThemedUrlImage.CREATOR.createFromParcel(parcel),
            text = NonBlankString.CREATOR.createFromParcel(parcel),
            explanation = Explanation.CREATOR.createFromParcel(parcel),
        )

        override fun newArray(size: Int): Array<AddToCartPromoContainer?> = arrayOfNulls(size)
    }
}
