/*
 * Maps a REST action to a GoToSku route. Only the SKU id from the attributes is required. Every
 * other field comes from extras and is optional, defaulting to NONE, an empty list, null or false.
 */
package app.deeplink.mappers

import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.data.rest.model.toCampaignTracking
import vallarel.sdk.domain.entities.category.Category
import vallarel.sdk.router.GoToSku
import vallarel.sdk.router.OpenSkuSection

internal object GoToSkuMapper : ActionMapper {
	override fun map(restModel: RestAction): GoToSku? {
		val id = restModel.attributes?.id ?: return null
		// Matching ignores case, so "Reviews" opens REVIEWS, while an unknown or missing section
		// opens NONE.
		val openSkuSection = when (restModel.extras?.section?.lowercase()) {
			"description" -> OpenSkuSection.DESCRIPTION
			"shops" -> OpenSkuSection.SHOPS
			"reviews" -> OpenSkuSection.REVIEWS
			"qna" -> OpenSkuSection.QNA(commentId = restModel.extras?.commentId ?: -1)
			"specs" -> OpenSkuSection.SPECIFICATIONS
			else -> OpenSkuSection.NONE
		}

		// Null terms and terms whose toListingKeyword gives null are skipped.
		val skuKeywords = if (restModel.extras != null && restModel.extras?.terms != null) {
			restModel.extras
				?.terms
				?.mapNotNull { it?.toListingKeyword() }
				.orEmpty()
		} else {
			emptyList()
		}

		// The attribute name serves as the category name, empty when absent.
		val category = restModel.extras?.categoryId?.let {
			// A category is built only when extras hold a category id.
			Category(
				id = it,
				name = restModel.attributes?.name.orEmpty()
			)
		}

		val sponsorshipContext = restModel.extras?.skuContext?.toSkuContext()
		val singleCampaignTracking = restModel.extras?.campaignTracking?.toCampaignTracking()
		// A missing groceries flag counts as false.
		val isGroceries = restModel.extras?.groceries ?: false

		return GoToSku(
			skuId = id,
			openSkuSection = openSkuSection,
			skuContext = sponsorshipContext,
			keywords = skuKeywords,
			category = category,
			campaignTracking = singleCampaignTracking,
			isGroceries = isGroceries
		)
	}
}
