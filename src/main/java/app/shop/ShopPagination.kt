/*
 * Holds a pagination value that can be read from outside but set only within this class.
 */
package app.shop

import vallarel.sdk.domain.entities.paging.Pagination

public class ShopPagination {
    public var pagination: Pagination? = null
        private set
}
