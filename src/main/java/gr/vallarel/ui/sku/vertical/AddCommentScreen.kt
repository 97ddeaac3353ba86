/*
 * Parcelable screen destination holding a comment action, a header message and an optional
 * tooltip; CREATOR reads the three values in the order writeToParcel writes them.
 */
package gr.vallarel.ui.sku.vertical

import android.os.Parcel
import android.os.Parcelable
import gr.vallarel.ui.sku.comments.presentation.CommentActionType
import vallarel.sdk.domain.entities.common.TooltipData

public class AddCommentScreen(val action: CommentActionType, val headerMessage: String, val tooltip: TooltipData?) :
    SkuVerticalScreen() {
    public companion object {
        public const val STABLE: Int = 8

        @JvmField
        public val CREATOR: Parcelable.Creator<AddCommentScreen> = object : Parcelable.Creator<AddCommentScreen> {
            // Action and header are asserted non-null, so a parcel holding null for either throws;
            // a null tooltip reads back as null.
            override fun createFromParcel(source: Parcel): AddCommentScreen = AddCommentScreen(source.readParcelable<CommentActionType>(AddCommentScreen::class.java.getClassLoader())!!, source.readString()!!, source.readParcelable<TooltipData>(AddCommentScreen::class.java.getClassLoader()))

            override fun newArray(size: Int): Array<AddCommentScreen?> = arrayOfNulls(size)
        }
    }


    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(action, flags)
        dest.writeString(headerMessage)
        // Tooltip may be null; writeParcelable records that, which matches the nullable read in
        // CREATOR.
        dest.writeParcelable(tooltip, flags)
    }
}
