/*
 * Leaf help desk category holding an optional article URL and a required WebForm. It is written to
 * a Parcel as the title, then the URL string, then the WebForm inline, and the Creator reads them
 * back in that order.
 */
package vallarel.sdk.domain.entities.helpdesk

import android.os.Parcel
import android.os.Parcelable

class HelpDeskSubCategory(
        private val subCategoryTitle: String,
        val articleUrl: String?,
        val webform: WebForm) : BaseHelpDeskCategory(subCategoryTitle) {

    override fun describeContents(): Int = 0

    /**
     * Returns true whenever articleUrl is non-null, even when the string is empty.
     */
    fun hasArticleUrl() = articleUrl != null

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(subCategoryTitle)
            // No presence flag is needed here, because writeString and readString carry null
            // directly.
            writeString(articleUrl)
            webform.writeToParcel(this, flags)

        }
    }

    class Creator : Parcelable.Creator<HelpDeskSubCategory> {

        /**
         * The arguments are evaluated left to right, which matches the write order. The title's !!
         * throws if it was null.
         */
        override fun createFromParcel(parcel: Parcel): HelpDeskSubCategory =
                HelpDeskSubCategory(
                        parcel.readString()!!,
                        parcel.readString(),
                        WebForm.CREATOR.createFromParcel(parcel)
                )

        override fun newArray(size: Int): Array<HelpDeskSubCategory?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }


}
