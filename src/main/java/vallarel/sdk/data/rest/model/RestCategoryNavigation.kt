/*
 * Holds the category navigation payload from a REST response, made of a menu action and an
 * optional clear-all action, and turns it into a domain CategoryNavigationResult through
 * createNavigation, which hands the clear-all part to RestClearAllAction.toDetails. It can also be
 * passed through Android parcels. writeToParcel puts a presence flag before each nullable field,
 * and ParcelCreator reads the same flags back in the same order, so the two must change together.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import categorynavigation.CategoryNavigationResult
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.action.OpenCategoryNavigation
import vallarel.sdk.data.rest.model.actions.RestAction

@JsonObject
class RestCategoryNavigation(
    @JsonField(name = ["menu_action"]) var menuAction: RestAction? = null,
    @JsonField(name = ["clear_all_action"]) var clearAllAction: RestClearAllAction? = null
) : RootObject() {

    /**
     * Converts the [RestCategoryNavigation] to an instance of [CategoryNavigationResult]. If the [RestAction] located in the
     * rest representation cannot be coerced to an [OpenCategoryNavigation] action, then the method returns null.
     */
    fun createNavigation(): CategoryNavigationResult? {
        // A null menuAction also returns null here, before the cast is tried.
        val navigationAction = menuAction?.toAction() as? OpenCategoryNavigation ?: return null
        // Clear-all details that come back null still give a result, only without a reset option.
        return CategoryNavigationResult(navigationAction, this.clearAllAction?.toDetails())
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        when {
            // Writes 0 when the field is absent, or 1 followed by the nested action; the menu
            // action comes first and clear-all second, matching the read order.
            menuAction == null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                menuAction!!.writeToParcel(dest, flags)
            }
        }
        when {
            clearAllAction == null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                clearAllAction!!.writeToParcel(dest, flags)
            }
        }
    }

    class ParcelCreator : Parcelable.Creator<RestCategoryNavigation> {

        override fun createFromParcel(source: Parcel): RestCategoryNavigation {
            val menuAction = when (source.readInt()) {
                0 -> null
                else -> RestAction.CREATOR.createFromParcel(source)
            }
            val clearAllAction = when (source.readInt()) {
                0 -> null
                else -> RestClearAllAction.CREATOR.createFromParcel(source)
            }
            return RestCategoryNavigation(menuAction, clearAllAction)
        }

        override fun newArray(size: Int): Array<RestCategoryNavigation?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RestCategoryNavigation> = ParcelCreator()
    }
}
