/*
 * Looks up the mapper that converts a REST content section of a given type string into a domain
 * section. A fixed private map ties each lowercase type key to a ContentSectionMapper, and
 * getMapper lowercases the incoming type before reading that map. Callers get null for any type
 * without an entry, so they have to handle unsupported types themselves. A mapper that is found
 * can still return null when required fields are missing, as every mapper shown in this package
 * does.
 */
package app.section.mapper

import contentsection.mappers.ContentSectionPromoBarMapper
import contentsection.mappers.ExpandableVariationPickerSectionMapper
import contentsection.mappers.FrequentlyBoughtTogetherSectionMapper
import contentsection.mappers.GiftCardFormSectionMapper
import contentsection.mappers.GiftCardVariationsSectionMapper
import contentsection.mappers.GoToHomePromptSectionMapper
import contentsection.mappers.BrandEntryPointSectionMapper
import contentsection.mappers.BuyBoxSkuScreenMapper
import contentsection.mappers.ContentSectionMiniVerticalItemsMapper
import contentsection.mappers.ContentSectionRoundedCardMapper
import contentsection.mappers.EntryPointsSectionMapper
import contentsection.mappers.HolidayBannerSectionMapper
import contentsection.mappers.HorizontalRecommendationsSectionMapper
import contentsection.mappers.InfoSectionMapper
import contentsection.mappers.InstallmentsCardSectionMapper
import contentsection.mappers.MediaGallerySectionMapper
import contentsection.mappers.PlusPromoBannerSectionMapper
import contentsection.mappers.ProductFitIndicatorSectionMapper
import contentsection.mappers.PromoBannerSectionMapper as PromoBannerContentSectionMapper
import contentsection.mappers.RelevantPromoBannerSkuScreenMapper
import contentsection.mappers.ReviewPreviewSectionMapper
import contentsection.mappers.SizePickerSkuScreenMapper
import contentsection.mappers.SkoopDescriptionSkuScreenMapper
import contentsection.mappers.SkoopQuestionsSkuScreenMapper
import contentsection.mappers.SkoopSpecsSkuScreenMapper
import contentsection.mappers.SkoopStoreAvailabilitySkuScreenMapper
import contentsection.mappers.SkuDescriptionPreviewMapper
import contentsection.mappers.SkuDescriptionSkuScreenMapper
import contentsection.mappers.SkuInfoMenuSectionMapper
import contentsection.mappers.SkuVariationListSectionMapper
import contentsection.mappers.SponsorshipBannerSectionMapper
import contentsection.mappers.VerticalRecommendationsSectionMapper

/**
 * Holds no state but the read-only map, which nothing in this object changes after it is built.
 */
object SectionMapperRegistry {

    /**
     * Every key is a lowercase literal, and getMapper depends on that: a key containing an
     * uppercase letter could never be matched. Most values are referenced directly, while some
     * from contentsection.mappers are reached through their instance property. Two classes share
     * the PromoBannerSectionMapper name. The one in this package serves "promo", and the imported
     * one, aliased PromoBannerContentSectionMapper, serves "promo_banner". If a key were listed
     * twice, mapOf would keep the later pair. The map is built once, on first access to
     * SectionMapperRegistry.
     */
    private val sectionMappers: Map<String, ContentSectionMapper> = mapOf(
        "skus" to SkusSectionMapper,
        "blocks_wide" to WideBlockMapper,
        "orders" to OrdersSectionMapper,
        "blocks_with_items_narrow" to ContentSectionBlockMapper,
        "promos_wide" to WidePromosSectionMapper,
        "vallarel_point_deliveries" to SectionOrderPickupMapper,
        "buy_again" to LineSkusMapper,
        "bought_together" to ContentSectionBoughtTogetherMapper,
        "media" to MediaSectionMapper,
        "preferences" to PreferenceSectionMapper,
        "preferences_updated" to PreferencesUpdatedSectionMapper,
        "videos" to VideoSectionMapper,
        "title" to ContentSectionTitleMapper,
        "title_with_icons" to TitleWithIconsMapper,
        "image" to ImageSectionMapper,
        "cards" to CardsSectionMapper,
        "full_cards" to FullCardsSectionMapper,
        "vertical_items" to VerticalItemsSectionMapper,
        "logos_slider" to LogoSliderSectionMapper,
        "reels" to ReelsSectionMapper,
        "custom_sku_list" to ContentSectionPublicListMapper,
        "tiles" to ContentSectionTilesMapper,
        "prominent" to ProminentSectionMapper,
        "non_prominent" to SecondaryDashboardSectionMapper,
        "promo" to PromoBannerSectionMapper,
        "message" to MessageSectionMapper,
        "suborder" to SubOrderSectionMapper,
        "usps" to UspSectionMapper,
        "nav_box" to NavBoxSectionMapper,
        "listing_skus" to ListingSkusSectionMapper,
        "listing_title" to ListingTitleSectionMapper,
        "orders_preview" to OrderPreviewSectionMapper,
        "large_image_tiles" to ContentSectionLargeImageTilesMapper,
        "multi_type_items" to MultipleTypeItemsSectionMapper,
        "buyable_list_item" to CalreVikSectionMapper,
        "listing_quick_filters" to ContentSectionQuickFiltersMapper,
        "divider" to DividerSectionMapper,
        "wide_cards" to WideCardsSectionMapper,
        "chips" to ChipsSectionMapper,
        "group_title" to GroupTitleSectionMapper,
        "brand_discovery" to ContentSectionBrandDiscoveryMapper,
        "listing_large_image_items" to ListingLargeImageTilesMapper,
        "shop_cards" to ShopCardsSectionMapper,
        "category_usps" to CategoryUspSectionMapper,
        "additional_services" to AdditionalServicesSectionMapper,
        "banner" to SkuBannerSectionMapper,
        "sofos_pills" to SofosPillsSectionMapper,
        "about" to AboutSectionMapper,
        "round_square_tiles" to RoundSquareTilesMapper,
        "top_specifications" to TopSpecsSectionMapper,
        "buttons" to ButtonsSectionMapper,
        "brand_skus" to BrandedSkusMapper,
        "promo_banner" to PromoBannerContentSectionMapper,
        "sponsorship_banner" to SponsorshipBannerSectionMapper,
        "media_gallery" to MediaGallerySectionMapper,
        "brand_entry_point" to BrandEntryPointSectionMapper,
        "sku_reviews_score" to ReviewPreviewSectionMapper,
        "sku_description" to SkuDescriptionSkuScreenMapper.instance,
        "description_preview" to SkuDescriptionPreviewMapper.instance,
        "frequently_bought_together" to FrequentlyBoughtTogetherSectionMapper,
        "vertical_sku_recommendations" to VerticalRecommendationsSectionMapper,
        "horizontal_sku_recommendations" to HorizontalRecommendationsSectionMapper,
        "size_picker_section" to SizePickerSkuScreenMapper.instance,
        "relevant_promo_banner" to RelevantPromoBannerSkuScreenMapper.instance,
        "plus_banner" to PlusPromoBannerSectionMapper,
        "holiday_banner" to HolidayBannerSectionMapper,
        "sku_variations_list" to SkuVariationListSectionMapper,
        "expandable_variation_picker" to ExpandableVariationPickerSectionMapper,
        "buy_box" to BuyBoxSkuScreenMapper.instance,
        "sku_info_menu" to SkuInfoMenuSectionMapper,
        "skoop_specs" to SkoopSpecsSkuScreenMapper.instance,
        "skoop_questions" to SkoopQuestionsSkuScreenMapper.instance,
        "skoop_description" to SkoopDescriptionSkuScreenMapper.instance,
        "skoop_store_availability" to SkoopStoreAvailabilitySkuScreenMapper.instance,
        "gift_card_variations" to GiftCardVariationsSectionMapper,
        "gift_card_form" to GiftCardFormSectionMapper,
        "home_promo" to GoToHomePromptSectionMapper,
        "items_preview" to ContentSectionItemsPreviewMapper,
        "mini_vertical_items" to ContentSectionMiniVerticalItemsMapper.instance,
        "section_banner" to BannerSectionMapper,
        "hero_section" to HeroSectionMapper,
        "category_tiles" to CategoryTilesMapper,
        "rich_filter_chips" to RichFilterChipsSectionMapper,
        "recent_deliveries" to RecentDeliveriesMapper,
        "rounded_card" to ContentSectionRoundedCardMapper.instance,
        "buttons_full_width" to FullWidthButtonsSectionMapper,
        "entry_points" to EntryPointsSectionMapper,
        "info" to InfoSectionMapper,
        "category_video" to CategoryVideoSectionMapper,
        "stacked_columns" to StackedColumnsSectionMapper,
        "polymorphic_brand_shelf" to BrandShelfSectionMapper,
        "radio" to ContentSectionRadioButtonMapper,
        "title_with_value" to TitleWithValueMapper,
        "checkout_breakdown" to CheckoutBreakdownSectionMapper,
        "checkbox" to CheckboxSectionMapper,
        "radio_with_icons" to RadioWithIconsMapper,
        "promo_slider" to PromoSliderSectionMapper,
        "title_cta" to ContentSectionTitleCtaMapper,
        "title_with_button" to TitleWithButtonMapper,
        "promo_bar" to ContentSectionPromoBarMapper.instance,
        "category_navigation_item" to CategoryNavigationMapper,
        "search_field" to SearchFieldSectionMapper,
        "google_pay" to GooglePaySectionMapper,
        "payment_method_installments" to InstallmentsCardSectionMapper,
        "missions" to ContentSectionMissionsMapper,
        "reviews_cards" to ReviewCardsSectionMapper,
        "product_fit_indicator" to ProductFitIndicatorSectionMapper,
    )

    /**
     * Returns the registered mapper for type, or null when none is registered. Matching ignores
     * letter case only. "Hero_Section" becomes "hero_section" and finds HeroSectionMapper.
     * "hero-section", or " image" with a leading space, returns null, because dashes and
     * whitespace are not normalized.
     */
    fun getMapper(type: String): ContentSectionMapper? {
        val normalized = type.lowercase()
        // A plain map read; a missing key yields null rather than throwing.
        return sectionMappers[normalized]
    }
}
