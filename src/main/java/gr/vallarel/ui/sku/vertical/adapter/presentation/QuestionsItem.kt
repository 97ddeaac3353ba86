/*
 * Questions section item with a required title and an optional description and button, each
 * parcelled as one parcelable in title, description, button order.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ThemedButton

data class QuestionsItem(
    @get:JvmName("getTitle") val title: NonBlankString,
    @get:JvmName("getDescription") val description: NonBlankString?,
    @get:JvmName("getButton") val button: ThemedButton?,
) : SkuListItem(), Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(title, flags)
        // A null description or button still takes a slot in the parcel and readParcelable gives
        // null back for it, so the three reads stay aligned.
        dest.writeParcelable(description, flags)
        dest.writeParcelable(button, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<QuestionsItem> {
        override fun createFromParcel(parcel: Parcel): QuestionsItem {
            // Only the title is forced non-null with !!, matching its type; the other two keep
            // whatever readParcelable returns.
            return QuestionsItem(
                parcel.readParcelable<NonBlankString>(QuestionsItem::class.java.classLoader)!!,
                parcel.readParcelable(QuestionsItem::class.java.classLoader),
                parcel.readParcelable(QuestionsItem::class.java.classLoader),
            )
        }

        override fun newArray(size: Int): Array<QuestionsItem?> {
            return arrayOfNulls(size)
        }
    }
}
