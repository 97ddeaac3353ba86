/*
 * Holds the REST form of a clear-all option, a display text and a nested action, and converts it
 * into the domain ResetCategoryNavigationDetails that RestCategoryNavigation attaches to its
 * result. Equality, hashing and toString cover only these two fields. Parceling writes text
 * directly and the action behind a presence flag, and ParcelCreator reads them back in that same
 * order.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.domain.entities.categorynavigation.ResetCategoryNavigationDetails
import text.TextParser as TextNormalizer

@JsonObject
class RestClearAllAction(
    @JsonField(name = ["text"]) var text: String? = null,
    @JsonField(name = ["action"]) var action: RestAction? = null
) : RootObject() {

    /**
     * Converts the [RestClearAllAction] action into an instance of [ResetCategoryNavigationDetails].
     *
     * If either [RestClearAllAction.text] or [RestClearAllAction.action] is null, the method will return null.
     */
    fun toDetails(): ResetCategoryNavigationDetails? {
        // Returns null whenever the normalizer gives null for text, not only when text itself is
        // null.
        val domainText = TextNormalizer.toNonBlankString(text) ?: return null
        // Text is checked first, so the action is converted only once the text is usable.
        val domainAction = action?.toAction() ?: return null
        return ResetCategoryNavigationDetails(domainText, domainAction)
    }
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RestClearAllAction) return false
        if (text != other.text) return false
        if (action != other.action) return false
        return true
    }

    override fun hashCode(): Int {
        // Null fields count as 0, so an instance with both fields null hashes to 0, and one with
        // text hash h and a null action hashes to 31*h.
        var result = text?.hashCode() ?: 0
        result = 31 * result + (action?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RestClearAllAction(text=$text, action=$action)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeString stores null itself, so text needs no presence flag, unlike the action.
        dest.writeString(text)
        when {
            action == null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                action!!.writeToParcel(dest, flags)
            }
        }
    }

    class ParcelCreator : Parcelable.Creator<RestClearAllAction> {

        override fun createFromParcel(source: Parcel): RestClearAllAction {
            val text = source.readString()
            val action = when (source.readInt()) {
                0 -> null
                else -> RestAction.CREATOR.createFromParcel(source)
            }
            return RestClearAllAction(text, action)
        }

        override fun newArray(size: Int): Array<RestClearAllAction?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RestClearAllAction> = ParcelCreator()
    }
}
