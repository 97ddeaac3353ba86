/*
 * Turns a GoToCategory key into an intent for CategoriesActivity that carries a Category built
 * from the key's id and name.
 */
package gr.vallarel.common.router

import android.content.Context
import android.content.Intent
import gr.vallarel.ui.categories.CategoriesActivity
import kotlin.reflect.KClass
import sdk.router.RouteSpec
import vallarel.sdk.domain.entities.category.Category
import vallarel.sdk.router.GoToCategory
import vallarel.sdk.router.RouteKey

/**
 * Opens the categories screen on the key's category, known by its id and name.
 */
class CategoryRouter(private val context: Context) : RouteSpec() {

    override val routeKeyType: KClass<GoToCategory>
        get() = GoToCategory::class

    override fun buildIntent(key: RouteKey): Intent {
        // Unchecked cast: this relies on canHandle having accepted the key first, and any other
        // key type throws ClassCastException here.
        val category = key as GoToCategory
        // Only id and name are copied into the Category under the "category" extra; no other field
        // of the key reaches the screen.
        return Intent(context, CategoriesActivity::class.java)
            .putExtra("category", Category(category.id, category.name))
    }

    override fun canHandle(key: RouteKey): Boolean = key is GoToCategory
}
