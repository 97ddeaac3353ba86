/*
 * Holds the arguments for a filters route key (a web address, optional loopback parameters and an
 * optional non-blank indicator), compares them by value and moves them through an Android Parcel.
 * The parcel layout is the url, then a presence flag with the loopback parameters, then a presence
 * flag with the indicator. CREATOR reads in exactly that order, so changing one side alone would
 * shift every later read.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.WebUrl

public class OpenFiltersBottomSheet(
    public val url: WebUrl,
    public val loopbackUrlParams: LoopbackUrlParams?,
    public val indicator: NonBlankString?,
) : RouteKey() {
    /**
     * Two instances are equal when all three fields are equal, with null matching only null, which
     * keeps equals consistent with hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is OpenFiltersBottomSheet) return false

        if (this.url != other.url) return false
        if (this.loopbackUrlParams != other.loopbackUrlParams) return false
        if (this.indicator != other.indicator) return false

        return true
    }

    /**
     * Folds the fields with multiplier 31 and counts a null field as 0; with both optional fields
     * null the result is url.hashCode() * 961.
     */
    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + (loopbackUrlParams?.hashCode() ?: 0)
        result = 31 * result + (indicator?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "OpenFiltersBottomSheet(" +
            "url=$url, " +
            "loopbackUrlParams=$loopbackUrlParams, " +
            "indicator=$indicator" +
            ")"

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int): Unit {
        this.url.writeToParcel(dest, flags)
        if (loopbackUrlParams == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.loopbackUrlParams.writeToParcel(dest, flags)
        }
        // Example layout with the loopback parameters absent and an indicator present: url data,
        // 0, 1, indicator data.
        if (indicator == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            indicator.writeToParcel(dest, flags)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<OpenFiltersBottomSheet> = object :
            Parcelable.Creator<OpenFiltersBottomSheet> {
            override fun createFromParcel(parcel: Parcel): OpenFiltersBottomSheet =
                OpenFiltersBottomSheet(
                    url = WebUrl.CREATOR.createFromParcel(parcel),
                    loopbackUrlParams = if (parcel.readInt() == 0) null else
                                        LoopbackUrlParams.CREATOR.createFromParcel(parcel),
                    indicator = if (parcel.readInt() == 0) null else
                                NonBlankString.CREATOR.createFromParcel(parcel),
                )
            override fun newArray(size: Int): Array<OpenFiltersBottomSheet?> = arrayOfNulls(size)
        }
    }
}
