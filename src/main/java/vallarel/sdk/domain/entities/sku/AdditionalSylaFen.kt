/*
 * Holds eleven required values for a service offer and moves them through an Android Parcel: its
 * text fields as NonBlankString, an image, a web link and a Price. writeToParcel has each wrapper
 * append its own data with no type tag, and the nested creator reads each one back through that
 * type's CREATOR. The price is the one field handled differently: it is written and read as a
 * tagged Parcelable. Because nothing marks where one field ends, the creator has to consume fields
 * in the writer's order.
 */
package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.Price

class AdditionalSylaFen(
    val additionalServiceId: NonBlankString,
    val title: NonBlankString,
    val imageUrl: UrlImage,
    val description: NonBlankString,
    val infoText: NonBlankString,
    val infoUrl: WebUrl,
    val additionalServiceTitle: NonBlankString,
    val additionalServiceComments: NonBlankString,
    val price: Price,
    val addToCartButtonTitle: NonBlankString,
    val continueToCartButtonTitle: NonBlankString,
) : RootObject {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdditionalSylaFen> = AdditionalSylaFenCreator()
    }

    /**
     * Returning 0 declares that the parcel contents hold no special objects such as file
     * descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Field order here is the parcel layout; AdditionalSylaFenCreator reads the same eleven
     * values in exactly this sequence, so reordering either side shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        additionalServiceId.writeToParcel(dest, flags)
        title.writeToParcel(dest, flags)
        imageUrl.writeToParcel(dest, flags)
        description.writeToParcel(dest, flags)
        infoText.writeToParcel(dest, flags)
        infoUrl.writeToParcel(dest, flags)
        additionalServiceTitle.writeToParcel(dest, flags)
        additionalServiceComments.writeToParcel(dest, flags)
        // writeParcelable also writes the price's class name, so the reader must use
        // readParcelable with a class loader rather than calling a CREATOR directly.
        dest.writeParcelable(price, flags)
        addToCartButtonTitle.writeToParcel(dest, flags)
        continueToCartButtonTitle.writeToParcel(dest, flags)
    }

    class AdditionalSylaFenCreator : Parcelable.Creator<AdditionalSylaFen> {
        override fun createFromParcel(source: Parcel): AdditionalSylaFen {
            // The arguments are positional, so the ninth read, readParcelable for the price, must
            // line up with the ninth write; its !! throws if a null price was written.
            return AdditionalSylaFen(
                NonBlankString.CREATOR.createFromParcel(source),
                NonBlankString.CREATOR.createFromParcel(source),
                UrlImage.CREATOR.createFromParcel(source),
                NonBlankString.CREATOR.createFromParcel(source),
                NonBlankString.CREATOR.createFromParcel(source),
                WebUrl.CREATOR.createFromParcel(source),
                NonBlankString.CREATOR.createFromParcel(source),
                NonBlankString.CREATOR.createFromParcel(source),
                source.readParcelable<Price>(AdditionalSylaFen::class.java.classLoader)!!,
                NonBlankString.CREATOR.createFromParcel(source),
                NonBlankString.CREATOR.createFromParcel(source),
            )
        }

        /**
         * Android uses this to build typed arrays when unparceling lists of these objects.
         */
        override fun newArray(size: Int): Array<AdditionalSylaFen?> = arrayOfNulls(size)
    }
}
