/*
 * SectionsAction whose two fields both have defaults, so SyncListingWithCart() is valid.
 */
package app.content

data class SyncListingWithCart(
    val cartId: Long? = null,
    val afterLogin: Boolean = false,
) : SectionsAction
