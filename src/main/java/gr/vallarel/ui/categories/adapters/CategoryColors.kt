package gr.vallarel.ui.categories.adapters

import android.content.Context
import androidx.annotation.ColorRes
import com.niobiumlabs.android.apps.vallarel.R
import vallarel.sdk.domain.entities.category.Category

/**
 * The colour of a category cell's top stripe: one of a fixed set, picked by the category's family
 * (its own id when it has none), so categories of one family share a colour.
 */
class CategoryColors {
    companion object {
        private val STRIPE_COLORS = intArrayOf(
            R.color.category_stripe_1,
            R.color.category_stripe_2,
            R.color.category_stripe_3,
            R.color.category_stripe_4,
        )

        @ColorRes
        fun getColorRes(context: Context, category: Category): Int {
            val key = if (category.familyId >= 0) category.familyId else category.id
            return STRIPE_COLORS[key.mod(STRIPE_COLORS.size)]
        }
    }
}
