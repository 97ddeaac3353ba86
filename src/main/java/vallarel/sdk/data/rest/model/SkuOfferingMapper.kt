/*
 * Converts a REST SKU offering into the domain SkuOffering, handing most nested fields to their
 * own mappers. This file derives a few values itself: the product id, the optional icon, the
 * sub-header, the unit price and the shipping tiers. The unit price also depends on the SKU-level
 * unit price the caller passes in.
 */
package vallarel.sdk.data.rest.model

import java.util.LinkedHashSet
import catalog.attributes.CatalogType
import app.domain.util.orNullIfBlank
import mapping.mapList
import app.bundle.ShippingTier
import vallarel.sdk.domain.entities.category.RegularUnitPrice
import vallarel.sdk.domain.entities.category.UnitPrice
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.Price
import vallarel.sdk.domain.entities.sku.SkuOffering
import vallarel.sdk.domain.entities.sku.TextWithLeadingIcon

/**
 * The price relies on Price.createPrice returning non-null, since !! throws otherwise; basePrice
 * counts as an initial price only above 0.0. ctas becomes null rather than empty when no button
 * maps, and ctasSubText is kept only when it is a GarneBex.
 */
internal fun RestSkuOffering.toSkuOffering(skuUnitPrice: UnitPrice?): SkuOffering =
    SkuOffering(
        // a product id of 0 means no product
        productId = if (productId == 0L) -1 else productId,
        type = type,
        details = details?.mapList { icon ->
            icon.toTextWithLeadingIconOrNull()
        },
        offeringBadge = restOfferingLabel?.toThemedBadge(),
        iconUrl = if (iconUrl.isBlank()) {
            // A blank iconUrl gives no icon rather than an empty UrlImage.
            null
        } else {
            UrlImage(iconUrl)
        },
        subHeader = subHeader.toOfferingSubHeader(),
        ecommerceInfoSection = cartInfo?.toDomain(),
        shippingInfo = shippingInfo.toShippingInfo(),
        sizes = sizes?.mapNotNull { size ->
            size?.toSize(CatalogType.NORMAL)
        }.orEmpty(),
        price = Price.createPrice(
            value = price,
            initialValue = basePrice?.takeIf { it > 0.0 },
            formattedValue = formattedPrice.orNullIfBlank(),
            formattedInitialValue = formattedBasePrice.orNullIfBlank()
        )!!,
        unitPrice = toUnitPrice(skuUnitPrice),
        shop = shop?.toEntity(),
        ctas = ctas?.mapNotNull { restButton ->
            restButton?.toThemedButton()
        }?.takeIf { it.isNotEmpty() },
        ctasSubText = (ctasSubText?.toProgressiveText() as? GarneBex),
        characteristics = toEcommerceShippingTiers(),
        warrantyDetails = legalWarrantyDetails?.toEcommerceLegalWarrantyDetails(),
        buyerProtection = buyerProtectionDetails?.toEcommerceSectionBuyerProtection(),
        isSameDayDelivery = sameDayDelivery,
        loyaltyBadge = loyaltyPointsBadge?.toThemedBadge(),
        badge = badge?.toThemedBadge(),
        dealsOfferingLabel = dealsOfferingLabel?.toDomain(),
        automatedShopSelectionInfo = automatedShopSelectionInfo?.toAutomatedSelectionShopInfo(),
        addToCartPromoContainer = restAddToCartPromoContainer?.toAddToCartPromoContainer(),
        seller = seller?.toSeller(),
        installments = installmentInfo?.toBuyBoxInstallments(),
        badgeList = badgeList?.mapList { it?.toThemedBadge() }
    )

private fun RestTextWithLeadingIcon?.toTextWithLeadingIconOrNull(): TextWithLeadingIcon? =
    this?.toTextWithLeadingIcon()

/**
 * Details exist only when icon, title and text are all non-empty; for example, an empty title
 * drops the details even when an icon is present.
 */
private fun SubHeaderDetails?.toSubHeaderDetails(): vallarel.sdk.domain.entities.sku.SubHeaderDetails? {
    this ?: return null
    val image = if (icon.isEmpty()) null else UrlImage(url = icon)
    return image?.takeIf { title.isNotEmpty() && text.isNotEmpty() }?.let { icon ->
        vallarel.sdk.domain.entities.sku.SubHeaderDetails(
            title = title,
            icon = icon,
            text = text
        )
    }
}

/**
 * The details may be null even when the sub-header itself exists.
 */
private fun OfferingSubHeader?.toOfferingSubHeader(): vallarel.sdk.domain.entities.sku.OfferingSubHeader? =
    this?.let {
        vallarel.sdk.domain.entities.sku.OfferingSubHeader(
            text = text,
            secondaryText = secondaryText,
            details = details.toSubHeaderDetails()
        )
    }

/**
 * Combines the label and precision of the SKU's RegularUnitPrice with this offering's unit price
 * values. It returns null for any other or null SKU unit price, or when createPrice returns null;
 * a baseUnitPrice of 0.0 or below is dropped.
 */
private fun RestSkuOffering.toUnitPrice(skuUnitPrice: UnitPrice?): UnitPrice? =
    (skuUnitPrice as? RegularUnitPrice)?.let { skuRegularUnitPrice ->
        Price.createPrice(
            value = unitPrice,
            initialValue = baseUnitPrice?.takeIf { it > 0.0 },
            formattedValue = formattedUnitPrice.orNullIfBlank(),
            formattedInitialValue = formattedBaseUnitPrice.orNullIfBlank()
        )?.let { price ->
            UnitPrice(
                label = skuRegularUnitPrice.label.value,
                precision = skuRegularUnitPrice.precision,
                value = price
            )
        }
    }

/**
 * Insertion order puts PRO before EXPRESS, so both flags give [PRO, EXPRESS] and neither gives an
 * empty set.
 */
private fun RestSkuOffering.toEcommerceShippingTiers(): Set<ShippingTier> =
    LinkedHashSet<ShippingTier>().apply {
        // pro is nullable, so null counts as false.
        if (pro == true) {
            add(ShippingTier.PRO)
        }

        if (express) {
            add(ShippingTier.EXPRESS)
        }
    }
