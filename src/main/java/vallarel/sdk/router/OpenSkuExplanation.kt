/*
 * Wraps one SKU specification explanation as a command and passes it through an Android Parcel by
 * delegating entirely to that explanation's own writer and CREATOR.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Command
import vallarel.sdk.domain.entities.sku.specifications.SkuSpecificationExplanation

public class OpenSkuExplanation(
    public val explanation: SkuSpecificationExplanation,
) : Command() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int): Unit {
        // No null flag is written because the property is non-null; the reader therefore calls the
        // explanation's creator unconditionally.
        this.explanation.writeToParcel(dest, flags)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<OpenSkuExplanation> = object :
            Parcelable.Creator<OpenSkuExplanation> {
            override fun createFromParcel(parcel: Parcel): OpenSkuExplanation = OpenSkuExplanation(
                explanation =
                    SkuSpecificationExplanation.CREATOR.createFromParcel(parcel),
            )
            override fun newArray(size: Int): Array<OpenSkuExplanation?> = arrayOfNulls(size)
        }
    }
}
