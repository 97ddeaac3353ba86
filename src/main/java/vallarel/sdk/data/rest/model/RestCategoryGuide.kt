/*
 * Holds a tooltip text and an action that arrive in JSON, travel between components in a Parcel,
 * and become a CategoryGuide entity. The Parcel form writes the tooltip and then an int flag that
 * says whether an action follows, and createFromParcel reads them back in the same order.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import text.isBlankText

import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.domain.entities.listing.CategoryGuide

@JsonObject
class RestCategoryGuide(
    @JsonField(name = ["tooltip"])
    var tooltip: String? = null,
    @JsonField(name = ["action"])
    var action: RestAction? = null
) : RootObject() {


    companion object {


        @JvmField
        val CREATOR: Parcelable.Creator<RestCategoryGuide> = object : Parcelable.Creator<RestCategoryGuide> {
            override fun createFromParcel(source: Parcel): RestCategoryGuide {
                // The reads must keep the order writeToParcel uses: tooltip string first, then the
                // flag, and the action only when the flag is not 0.
                return RestCategoryGuide(
                    source.readString(),
                    if (source.readInt() == 0) null else RestAction.CREATOR.createFromParcel(source)
                )
            }


            override fun newArray(size: Int): Array<RestCategoryGuide?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Converts this object to a [CategoryGuide] entity.
     */
    fun toCategoryGuide(): CategoryGuide? {
        // Both parts are required: a null or blank tooltip, a missing action, or one whose
        // toAction gives null all turn into null.
        val tooltipDescription = this.tooltip?.takeUnless { it.isBlankText() } ?: return null
        val action = this.action?.toAction()

        return if (action == null) {
            null
        } else {
            CategoryGuide(tooltipDescription, action)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tooltip)
        val actionValue = action
        // The 0 or 1 flag lets the reader tell a missing action apart from one that is present.
        if (actionValue == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            actionValue.writeToParcel(dest, flags)
        }
    }
}
