package sizeguide

import api.SkuApi

/**
 * What the size guide sheet takes from the application's component: the sku data source its
 * presenter loads the guide with.
 */
interface SizeGuideDependencies {
    val skuDataSource: SkuApi
}
