/*
 * Maps a category's family id to a color resource id. A lazily built map links integer resource
 * ids to color resource ids, and getColorForCategory resolves each integer resource to compare it
 * with the family id.
 */
package app.categories.adapters

import android.content.Context
import android.util.SparseIntArray
import com.niobiumlabs.android.apps.vallarel.R
import vallarel.sdk.domain.entities.category.Category

internal object CategoryColorMapper {

    /**
     * Initial capacity of the map, matching the eight entries put below.
     */
    private const val MAP_SIZE = 8

    /**
     * Holds the mapping from [R.integer] value to corresponding app's [R.color] resource.
     */
    private val colorMap: SparseIntArray by lazy { createColorMap() }

    private fun createColorMap(): SparseIntArray {
        return SparseIntArray(MAP_SIZE).apply {
            put(R.integer.categories_root_children_id, R.color.category_children_primary)
            put(R.integer.categories_root_technogy_id, R.color.category_technology_primary)
            put(R.integer.categories_root_fashion_id, R.color.category_fashion_primary)
            put(R.integer.categories_root_house_garden_id, R.color.category_house_garden_primary)
            put(R.integer.categories_root_hobby_id, R.color.category_hobby_primary)
            put(R.integer.categories_root_automoto_id, R.color.category_automoto_primary)
            put(R.integer.categories_root_health_beauty_id, R.color.category_health_primary)
            put(R.integer.categories_root_b2b_id, R.color.category_b2b_primary)
        }
    }

    /**
     * Returns the provided [category]'s corresponding color or [R.color.white] if there is no match in the color map.
     */
    fun getColorForCategory(context: Context, category: Category?): Int {
        // The map keys are integer resource ids, not family ids, so each one is resolved through
        // the resources and compared as a Long. For example, if categories_root_fashion_id
        // resolves to the category's familyId, R.color.category_fashion_primary is returned. A
        // null category uses -1, which matches only if some resource holds -1.
        val intKeys = (0 until this.colorMap.size()).asSequence().map { this.colorMap.keyAt(it) }
        val familyId = category?.familyId ?: -1
        intKeys.find { context.resources.getInteger(it).toLong() == familyId }?.let {
            return this.colorMap[it]
        }
        // As with the matched case, this is a color resource id, not a resolved color value.
        return R.color.white
    }

}
