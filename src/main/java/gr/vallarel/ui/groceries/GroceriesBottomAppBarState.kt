package gr.vallarel.ui.groceries

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import gr.vallarel.coreui.appbaricon.BadgeType
import gr.vallarel.coreui.bottomappbar.item.BottomBarItem
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.appbars.BottomAppBarState
import vallarel.sdk.router.GoToCart
import theme.ThemeTokens

/**
 * Represents the state of the Groceries bottom bar
 *
 * @property items the list of [BottomBarItem]s to be contained in the bottom bar
 * @property itemsInCart how many items have been added to the cart
 * @property currentScreenAction the [Action] of the current screen, used to mark the matching item as selected
 *
 */
@Immutable
data class GroceriesBottomAppBarState(
    val items: List<BottomBarItem>,
    val itemsInCart: Int = 0,
    val currentScreenAction: Action? = null,
) : BottomAppBarState() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // Items are written as a count followed by each item, so createFromParcel must read them
        // back in exactly this order: count, items, itemsInCart, then the action.
        dest.writeInt(items.size)
        for (item in items) {
            dest.writeParcelable(item, flags)
        }
        dest.writeInt(itemsInCart)
        // A null action is written too, so it reads back as null for screens that have no matching
        // item.
        dest.writeParcelable(currentScreenAction, flags)
    }

    /**
     * Returns the items with the current screen's item selected and a counter badge on the cart item.
     */
    @Composable
    fun itemsWithBadges(): List<BottomBarItem> {
        return items.map { bottomBarItem ->
            bottomBarItem.copy(
                isSelected = bottomBarItem.action == currentScreenAction,
                badgeType =
                    if (itemsInCart != 0 && bottomBarItem.action is GoToCart) {
                        BadgeType.Counter(
                            itemsInCart.toString(),
                            ThemeTokens.colors.background().accent().strong(),
                            ThemeTokens.colors.text().inverse().primary(),
                        )
                    } else {
                        BadgeType.None
                    },
            )
        }
    }

    companion object {
        /**
         * Android finds the creator by looking up a static CREATOR field, so it must be exposed as
         * a plain Java field.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<GroceriesBottomAppBarState> = StateCreator()
    }

    class StateCreator : Parcelable.Creator<GroceriesBottomAppBarState> {
        override fun createFromParcel(parcel: Parcel): GroceriesBottomAppBarState {
            val items = mutableListOf<BottomBarItem>()
            // This count comes from writeToParcel. A zero count yields an empty list and the loop
            // is skipped.
            val itemsSize = parcel.readInt()

            repeat(itemsSize) {
                items.add(parcel.readParcelable<BottomBarItem>(GroceriesBottomAppBarState::class.java.classLoader)!!)
            }

            // Named arguments are evaluated in source order, so itemsInCart is read before
            // currentScreenAction, which matches the write order.
            return GroceriesBottomAppBarState(
                items = items,
                itemsInCart = parcel.readInt(),
                currentScreenAction = parcel.readParcelable(GroceriesBottomAppBarState::class.java.classLoader),
            )
        }

        override fun newArray(size: Int): Array<GroceriesBottomAppBarState?> = arrayOfNulls(size)
    }
}
