/*
 * Holds one content-section item, with optional attributes, action and type, as both a JSON model
 * and a Parcelable. writeToParcel and CREATOR must handle the fields in the same order:
 * attributes, action, type. Each nested value is preceded by an int flag, 0 for null and 1 for
 * present.
 */
package vallarel.sdk.data.rest.model.sections.item

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.RestContentSectionItemAttributes
import vallarel.sdk.data.rest.model.RootObject
import vallarel.sdk.data.rest.model.actions.RestAction

@JsonObject
class RestContentSectionItem(

        @JsonField(name = arrayOf("attributes"))
        var attributes: RestContentSectionItemAttributes? = null,

        @JsonField(name = arrayOf("action"))
        var action: RestAction? = null,

        @JsonField(name = arrayOf("type"))
        var type: String? = null

) : RootObject() {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The 0 flag tells createFromParcel to skip the nested read and use null.
        if (attributes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            attributes!!.writeToParcel(dest, flags)
        }
        if (action == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            action!!.writeToParcel(dest, flags)
        }
        // writeString accepts null, so type needs no flag.
        dest.writeString(type)
    }

    companion object {
		@JvmField val CREATOR: Parcelable.Creator<RestContentSectionItem> = object : Parcelable.Creator<RestContentSectionItem> {
			// Arguments are evaluated left to right, which reads each flag right before its nested
			// value, in the same order they were written.
			override fun createFromParcel(source: Parcel) =
			        RestContentSectionItem(
                            if (source.readInt() == 0) null else RestContentSectionItemAttributes.CREATOR.createFromParcel(source),
                            if (source.readInt() == 0) null else RestAction.CREATOR.createFromParcel(source),
                            source.readString())

			override fun newArray(size: Int) = arrayOfNulls<RestContentSectionItem>(size)
		}
    }
}
