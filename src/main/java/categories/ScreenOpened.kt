/*
 * Opening action carrying the category to fetch and its loopback URL parameters.
 */
package categories

import vallarel.sdk.router.LoopbackUrlParams

class ScreenOpened(
    val categoryId: Long,
    val loopbackUrlParams: LoopbackUrlParams,
) : CategoriesAction
