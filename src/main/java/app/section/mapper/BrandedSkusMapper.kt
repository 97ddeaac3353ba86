/*
 * Maps a REST content section to a branded SKU list whose items use the large list layout and
 * whose brand block comes from the section icon, the themed call to action and the action. A
 * section missing items, icon or call to action text yields null.
 */
package app.section.mapper

import app.mapping.ContentSectionItemSkuMapper
import mapping.mapOrNull
import app.ui.style.ContentSectionLayout
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem
import vallarel.sdk.domain.entities.brand.BrandInfo
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionBrandedSkus
import vallarel.sdk.domain.entities.section.item.ContentSectionItemSku
import vallarel.sdk.data.rest.model.toCampaignTracking

object BrandedSkusMapper : ContentSectionMapper {

    /**
     * Delegates each item to the shared SKU item mapper with the large list layout. A null result
     * is left for mapOrNull to handle.
     */
    private fun RestContentSectionItem.toSkuItem(): ContentSectionItemSku? {
        return ContentSectionItemSkuMapper.toContentSectionItemSku(
            sectionItem = this,
            layout = ContentSectionLayout.LARGE_LIST,
        )
    }

    override fun map(restModel: RestContentSection): ContentSection? {
        // Arguments are evaluated in order, so items are mapped before the logo and text checks. A
        // missing id does not drop the section, because orEmpty takes its place. The themed call
        // to action and the action each feed both the brand block and the section's own fields.
        return ContentSectionBrandedSkus(
            id = restModel.id.orEmpty(),
            items = restModel.items?.mapOrNull { it?.toSkuItem() } ?: return null,

            title = restModel.title?.toProgressiveText(),
            description = restModel.description?.toProgressiveText(),
            backgroundImage = restModel.image?.toThemedUrlImage(),

            brandInfo = BrandInfo(
                logo = restModel.icon?.toThemedUrlImage() ?: return null,
                text = restModel.themedCta?.text?.toProgressiveText() ?: return null,
                action = restModel.action?.toAction(),
                campaignTracking = restModel.themedCta?.campaignTracking?.toCampaignTracking(),
            ),

            button = restModel.button?.toThemedButton(),
            themedCta = restModel.themedCta?.toThemedCta(),

            action = restModel.action?.toAction(),
            actionTitle = restModel.action?.title,
            campaignTracking = restModel.campaignTracking?.toCampaignTracking(),
            listingSkuCellComponents = restModel.skuCardLayout?.buildComponents(),
        )
    }
}
