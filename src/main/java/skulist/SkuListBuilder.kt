/*
 * Walks the content sections in order and maps each one, by its section type, to zero or more list
 * items appended to one flat list. Each branch delegates to a mapper or builder that reads from
 * the shared SkuCreatorData and yields null or an empty list when it has nothing to show. A
 * section that yields nothing is dropped and does not count as the last added section, which is
 * how consecutive dividers collapse even with empty sections between them. Recommendation sections
 * fall back to a skeleton placeholder while recommendations are null.
 */
package skulist

import app.home.sections.ContentSectionType
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkeletonItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuListItem
import vallarel.sdk.domain.entities.section.ContentSectionSku
import vallarel.sdk.domain.entities.sku.SkuRecommendations

object SkuListBuilder {
    /**
     * Precondition: every entry of skuSection must be a ContentSectionSku, because the cast at the
     * start of each iteration throws ClassCastException otherwise. An empty section list returns
     * an empty list.
     */
    fun buildItems(skuCreatorData: SkuCreatorData): List<SkuListItem> {
        val sections = skuCreatorData.skuSection
        // Only dividers are collapsed; other repeated section types are all kept.
        val sectionsToAvoidDoubleDividers = ContentSectionType.DIVIDER

        val items = mutableListOf<SkuListItem>()
        // Holds the type of the last section that actually contributed items, not the last one
        // visited. Example: DIVIDER, an empty BUY_BOX, then DIVIDER adds a single divider, because
        // the empty buy box leaves this at DIVIDER.
        var previousAddedSectionType: ContentSectionType? = null

        sections.forEach { contentSection ->
            val sectionType = (contentSection as ContentSectionSku).skuSectionType

            // A divider directly after another added divider is skipped
            if (sectionType == sectionsToAvoidDoubleDividers && previousAddedSectionType == sectionsToAvoidDoubleDividers) {
                // This skips only the current section; iteration continues with the next one.
                return@forEach
            }

            // The when has no else branch, so as an expression it must cover every
            // ContentSectionType value, and a new type needs a branch here before this compiles.
            val sectionItem: List<SkuListItem> = when (sectionType) {
                ContentSectionType.MEDIA_GALLERY -> {
                    listOfNotNull(MediaSectionMapper(skuCreatorData.sku, skuCreatorData.media).toListItem())
                }

                ContentSectionType.BRAND_ENTRY_POINT -> {
                    listOfNotNull(BrandEntryPointMapper(skuCreatorData.sku).toListItem())
                }

                ContentSectionType.SKU_DESCRIPTION -> {
                    SummarySectionBuilder(skuCreatorData.sku, skuCreatorData.skuPreviews).buildSummaryItems()
                }

                ContentSectionType.BUY_BOX -> {
                    listOfNotNull(BuyBoxSectionMapper(skuCreatorData.sku).toListItem())
                }

                ContentSectionType.SKU_INFO_MENU -> {
                    // Up to four links in fixed order: specs or summary, comments, price history,
                    // reviews. listOfNotNull drops each mapper that returns null, so the menu can
                    // end up empty and the section is then skipped.
                    listOfNotNull(
                        SpecsSummaryLinkBuilder(
                            skuCreatorData.sku,
                            skuCreatorData.skuPreviews
                        ).buildLinkItem(),
                        CommentsSectionMapper(
                            skuCreatorData.sku,
                            skuCreatorData.skuPreviews
                        ).toListItem(),
                        PriceHistoryLinkMapper(
                            skuCreatorData.sku,
                            skuCreatorData.screenTitle
                        ).toListItem(),
                        ReviewsLinkMapper(
                            skuCreatorData.sku,
                            skuCreatorData.skuPreviews,
                            skuCreatorData.screenTitle
                        ).toListItem()
                    )
                }

                ContentSectionType.PROMO_BANNER -> {
                    listOfNotNull(
                        PromoBannerMapper(skuCreatorData.promoBanner).toListItem()
                    )
                }

                ContentSectionType.HOLIDAY_BANNER -> {
                    listOfNotNull(
                        BannerSectionMapper(skuCreatorData.sku.holidayBanner).toListItem()
                    )
                }

                ContentSectionType.PLUS_PROMO_BANNER -> {
                    // When shippingInfo is null the mapper receives null rather than a banner.
                    listOfNotNull(PlusPromoMapper(skuCreatorData.sku.shippingInfo?.plusPromoBanner).toListItem())
                }

                ContentSectionType.SPONSORSHIP_BANNER -> {
                    listOfNotNull(
                        SponsorshipBannerBuilder(
                            skuCreatorData.sponsorship,
                            skuCreatorData.sku.screenLayout?.galleryConfig
                        ).buildBannerItem()
                    )
                }

                ContentSectionType.GO_TO_HOME_PROMPT -> {
                    listOfNotNull(
                        GoToHomePromptMapper(skuCreatorData.shouldShowPrompt).toListItem()
                    )
                }

                ContentSectionType.HORIZONTAL_RECOMMENDATIONS,
                ContentSectionType.VERTICAL_RECOMMENDATIONS,
                -> {
                    // Null recommendations yield a single SkeletonItem, which is non-empty and
                    // therefore counts as an added section; a non-null list, even an empty one,
                    // goes to the mapper instead.
                    skuCreatorData.skuRecommendations?.let {
                        // The same recommendations list serves both section types; only the
                        // orientation handed to the mapper differs.
                        val orientation = if (sectionType == ContentSectionType.HORIZONTAL_RECOMMENDATIONS) {
                            SkuRecommendations.Orientation.HORIZONTAL
                        } else {
                            SkuRecommendations.Orientation.VERTICAL
                        }

                        RecommendationsMapper(
                            skuCreatorData.skuRecommendations,
                            orientation
                        ).toListItems()
                    } ?: listOf(SkeletonItem)
                }

                ContentSectionType.FREQUENTLY_BOUGHT_TOGETHER -> {
                    BoughtTogetherSectionMapper(skuCreatorData.skuPreviews).createItems()
                }

                ContentSectionType.SIZE_PICKER -> {
                    listOfNotNull(
                        SizesSectionMapper(
                            skuCreatorData.sku,
                            skuCreatorData.selectedSize
                        ).toListItem()
                    )
                }

                // The three variation sections each filter sku.skuPreviewVariations by subtype, so
                // one variation list feeds several sections.
                ContentSectionType.EXPANDABLE_VARIATION_PICKER -> {
                    VariationItemsBuilder(skuCreatorData.sku).dropdownVariations()
                }

                ContentSectionType.SKU_VARIATION_LIST -> {
                    VariationItemsBuilder(skuCreatorData.sku).otherVariations()
                }

                ContentSectionType.GIFT_CARD_VARIATIONS -> {
                    VariationItemsBuilder(skuCreatorData.sku).giftCardVariations()
                }

                ContentSectionType.GIFT_CARD_FORM -> {
                    listOfNotNull(
                        GiftCardAssortmentMapper(skuCreatorData.sku).toListItem()
                    )
                }

                ContentSectionType.SKOOP_QUESTIONS -> {
                    listOfNotNull(
                        QuestionsMapper(skuCreatorData.skuPreviews.questions).toListItem()
                    )
                }

                ContentSectionType.RELEVANT_PROMO_BANNER -> {
                    listOfNotNull(
                        BannerSectionMapper(skuCreatorData.sku.relevantPromoSection).toListItem()
                    )
                }

                ContentSectionType.SKOOP_STORE_AVAILABILITY -> {
                    listOfNotNull(SnapshotItemBuilder(skuCreatorData.skuPreviews).buildSnapshotItem())
                }

                ContentSectionType.SKOOP_SPECS -> {
                    listOfNotNull(SpecItemsBuilder(skuCreatorData.sku).buildSpecsItem())
                }

                ContentSectionType.SKOOP_DESCRIPTION -> {
                    listOfNotNull(DetailsSectionMapper(skuCreatorData.skuPreviews).toListItem())
                }

                ContentSectionType.REVIEW_CARDS,
                ContentSectionType.PRODUCT_FIT_INDICATOR,
                ContentSectionType.FULL_WIDTH_BUTTONS,
                ContentSectionType.REVIEW_SCORE,
                ContentSectionType.SKU_DESCRIPTION_PREVIEW,
                ContentSectionType.TITLE,
                ContentSectionType.TITLE_WITH_ICONS,
                ContentSectionType.BANNER_SECTION,
                ContentSectionType.CATEGORY_USP,
                ContentSectionType.DIVIDER,
                ContentSectionType.SOFOS_PILLS,
                ContentSectionType.TOP_SPECS,
                ContentSectionType.ADDITIONAL_SERVICES,
                ContentSectionType.INFO_SECTION,
                ContentSectionType.IMAGE,
                ContentSectionType.POLYMORPHIC_BRAND_SHELF,
                ContentSectionType.PROMO_BAR,
                ContentSectionType.ENTRY_POINTS,
                -> {
                    // Each generic section is mapped on its own by wrapping it in a single-element
                    // list; DIVIDER sections reach this branch once they survive the
                    // double-divider check.
                    listOfNotNull(ContentSectionsMapper(listOf(contentSection)).toListItem())
                }
            }

            // Only a non-empty result updates previousAddedSectionType, so sections that produce
            // nothing are invisible to divider collapsing.
            if (sectionItem.isNotEmpty()) {
                items.addAll(sectionItem)
                previousAddedSectionType = sectionType
            }
        }
        // The result is a new list, separate from the mutable accumulator.
        return items.filterNotNull().toList()
    }
}
