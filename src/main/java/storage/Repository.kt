package storage

import api.SkuCatalogApi

/**
 * The store of the products the user compares ([rest.mapper.SkuComparisonRepository]): the compare screen reads
 * and changes the comparison through it.
 */
interface Repository : SkuCatalogApi
