/*
 * Shows a shop's review list and, once a shop is set, puts two header rows in front of it: a shop
 * info row and a reviews summary row. The count grows by two, positions 0 and 1 get fixed view
 * types, and toItemPosition shifts the remaining rows back by two to reach the reviews. Both
 * header delegates read the shop through a lambda, so they see the value last passed to setShop.
 */
package shop.details

import android.content.Context
import android.view.LayoutInflater
import app.adapter.SectionedItemAdapter
import app.shop2.ButtonState
import app.ui.AnalyticsLogger
import vallarel.sdk.domain.entities.shop.Shop
import vallarel.sdk.domain.entities.shop.ShopRatingBreakdown
import vallarel.sdk.domain.entities.shop.ShopReview

class ShopDetailsAdapter(
        context: Context,
        inflater: LayoutInflater,
        onItemClicked: (ButtonState) -> Unit,
        analyticsLogger: AnalyticsLogger
) : SectionedItemAdapter<ShopReview>(context, inflater, null) {

    companion object

    private var shop: Shop? = null

    private val shopInfoDelegate: ShopInfoDelegate
    private val reviewsDelegate: ShopReviewsDelegate

    private val hasShop: Boolean
        get() {
            return shop != null
        }

    init {
        // The review row delegate is added without an explicit view type, unlike the two header
        // delegates.
        delegates.addDelegate(SkuReviewAdapter(context, inflater))

        // The lambda reads the adapter's field when it is called, so a later setShop reaches the
        // delegates without rebuilding them.
        shopInfoDelegate = ShopInfoDelegate(context, inflater, { shop }, onItemClicked)
        reviewsDelegate = ShopReviewsDelegate(
            context, inflater, analyticsLogger, { shop }
        )

        // These ids must match the values getItemViewType returns for rows 0 and 1.
        delegates.addDelegate(101, shopInfoDelegate)
        delegates.addDelegate(102, reviewsDelegate)
    }

    // With a shop set, the shop info and reviews header rows precede the reviews
    override fun getItemCount(): Int {
        var count = super.getItemCount()
        if (hasShop) {
            count += 2
        }
        return count
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            hasShop && position == 0 -> 101
            hasShop && position == 1 -> 102
            else -> super.getItemViewType(position)
        }
    }

    /**
     * Example: with a shop, adapter position 5 maps to item index 3; without one it stays 5.
     */
    override fun toItemPosition(offsettedPosition: Int): Int {
        return when {
            hasShop -> offsettedPosition - 2
            else -> offsettedPosition
        }
    }

    /**
     * hasShop is read before assigning, so the notification reflects the old state. Replacing a
     * shop updates rows 0–1, a first shop inserts them and clearing the shop removes them.
     */
    @JvmName("updateShop")
    fun setShop(value: Shop?) {
        val hadShop = hasShop
        shop = value

        if (hadShop && hasShop) {
            notifyItemRangeChanged(0, 2)
        } else if (hadShop) {
            notifyItemRangeRemoved(0, 2)
        } else if (hasShop) {
            notifyItemRangeInserted(0, 2)
        }
    }

    /**
     * This only stores the list in the reviews delegate and sends no notify call, so the header
     * shows it on its next bind.
     */
    fun setRatingBreakdown(shopRatingBreakdown: List<ShopRatingBreakdown>?) {
        reviewsDelegate.setRatingBreakdown(shopRatingBreakdown)
    }

}
