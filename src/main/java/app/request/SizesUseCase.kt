/*
 * Request carrying a list of sizes and an optional SKU context, both set by the builder;
 * getSizeNames reads back each size's value in list order.
 */
package app.request

import vallarel.sdk.domain.entities.sizes.Size
import vallarel.sdk.domain.entities.sku.SkuContext

class SizesUseCase : BaseRequest() {
	private var sizes: List<Size> = listOf()
	fun getSizeNames(): List<String> {
		return sizes.map { it.value }
	}
	

	class Builder : BaseBuilder<SizesUseCase, Builder>(SizesUseCase::class.java) {

		fun sizes(sizes: List<Size>): Builder {
			mInstance.sizes = sizes
			return self()
		}
		
		fun skuContext(skuContext: SkuContext?): Builder {
			// The context is passed to setSkuContext as given, null included.
			mInstance.setSkuContext(skuContext)
			return self()
		}
	}

}
