/*
 * Fills one offering cell's views from an OfferingData item and is driven only through
 * bindOffering, which runs the bind steps in a fixed order. Most steps hide their view when the
 * item lacks the data, so a reused cell does not keep the previous item's content showing. The
 * steps share two pieces of coordinator state: the default formatter for the constructor currency,
 * and the original text colours of the badge and brand text, which are captured on first use.
 * Compose-backed views get new content on every bind. Plain text views get text, tags holding
 * actions, and click listeners, while Compose clicks go back through the onAction callbacks.
 */
package gr.vallarel.ui.sku.vertical.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.isVisible

import addtocartmodel.AddToCartButtonStyle
import addtocartmodel.AddToCartSideEffect

import addtocartui.AddToCartButton
import addtocartui.AddToCartProxy

import badges.BadgeItem
import badges.toBadgeItem

import buttons.ThemedButtonView

import com.niobiumlabs.android.apps.vallarel.R

import currencyformat.prefixPriceFormatter
import currencyformat.suffixPriceFormatter

import databinding.OfferingCellBinding

import deals.toDealsBadgeData
import deals.toDealsLabelData

import designsystem.DesignSystem
import theme.DesignSystemTheme
import designsystem.setThemedContent

import details.toOfferingDetailsData

import gr.vallarel.addtocart.mvi.SkuSource
import gr.vallarel.ui.sku.vertical.AdditionalServices
import gr.vallarel.ui.sku.vertical.adapter.presentation.OfferingData
import gr.vallarel.ui.sku.vertical.adapter.presentation.offering.Header
import gr.vallarel.utils.ContextBindCoordinator
import gr.vallarel.utils.resolveColor
import gr.vallarel.utils.themeMode

import links.setTextWithLinks

import listutils.mapOrNull

import offeringui.DealsLabel
import offeringui.OfferingDetails

import pricing.PriceFormatter
import pricing.formatBasePrice
import pricing.formatPrice

import vallarel.sdk.action.Action
import vallarel.sdk.action.AddToCart
import vallarel.sdk.domain.entities.category.RegularUnitPrice
import vallarel.sdk.domain.entities.common.ThemedButton
import vallarel.sdk.domain.entities.common.ThemedButtonState
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.common.GarneBexButton
import vallarel.sdk.domain.entities.config.Currency
import vallarel.sdk.domain.entities.section.DiscountedPrice
import vallarel.sdk.domain.entities.section.DiscountedThemedPrice
import vallarel.sdk.domain.entities.shop.Shop

import spans.SpanBuilder
import spans.strikeThrough

import garnebex.toCharSequence

import tracking.AddToCartOrigin

import uitheme.resolveTheme

/**
 * The constructor currency is used for the base price and unit price, while bindPrices formats
 * with the currency passed to each bindOffering call, so the two can differ.
 */
class OfferingCellBindCoordinator(
    context: Context,
    private val currency: Currency
) : ContextBindCoordinator(context) {

    // Price formatters cached per currency id
    private val formatterCache: MutableMap<Int?, PriceFormatter> = mutableMapOf()
    /**
     * Seeded with the constructor currency. bindUnitPrice builds its own formatters and does not
     * read this map.
     */
    private val defaultFormatter = formatterCache.getOrPut(currency.id) {
        // The map starts empty, so this factory runs exactly once at construction, and
        // defaultFormatter is always the formatter for the constructor currency.
        PriceFormatter.create(currency)
    }

    // Text colours the rows had before any bind recoloured them.
    private var defaultBadgeTextColors: ColorStateList? = null
    /**
     * Both fields are set from whichever view is bound first and are never reset, so every later
     * cell, whatever its own colours, is restored to that first view's original colours.
     */
    private var defaultBrandTextColors: ColorStateList? = null

    /**
     * Call this on every rebind of a recycled cell: each step overwrites, clears or hides its
     * view, and skipping one leaves the previous item's content in place.
     */
    fun bindOffering(
        currency: Currency,
        binding: OfferingCellBinding,
        item: OfferingData,
        clickListener: View.OnClickListener,
        addToCartProxy: AddToCartProxy?,
        skuSource: SkuSource?,
        onAction: (Action) -> Unit,
        onAddToCartSideEffect: (AddToCartSideEffect) -> Unit
    ) {
        // The bind steps write separate views, with one exception: bindVallarelPlusInfo recolours
        // shopBrandBoosterText, which bindBrandBooster later fills. Keep the Plus step first so
        // the brand text gets its text after the colour is set.
        bindAddToCart(binding, addToCartProxy, onAddToCartSideEffect, skuSource, item.ctas, onAction)
        bindCtasSubtext(binding, item.ctasSubText)
        bindVallarelPlusInfo(binding, item, clickListener)
        bindDealsLabel(binding, item)
        bindPrices(binding, item.headerData, currency)
        bindBasePrice(binding, item.headerData)
        bindUnitPrice(binding, item.headerData)
        bindInstallments(binding, item, clickListener)
        bindBrandBooster(binding, item, clickListener)
        bindSameDayDelivery(binding, item)
        bindLoyaltyBadge(binding, item)
        bindBadge(binding, item)
        bindDetails(binding, item, onAction)
        bindAdditionalServices(binding, item)
    }

    private fun bindDealsLabel(binding: OfferingCellBinding, offeringData: OfferingData) {
        val dealsLabelData = offeringData.dealsOfferingLabel?.let { toDealsLabelData(it) }
        val badgeBind = offeringData.offeringBadge?.let {
            toDealsBadgeData(it, context.themeMode())
        }

        binding.dealsLabel.visibility = View.VISIBLE
        // The composition is disposed when the view detaches or is released from its pool, so a
        // pooled cell does not keep an old composition alive.
        binding.dealsLabel.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
        )

        // A deals label takes priority over the offering badge when both exist. With neither, the
        // view is only hidden, and its previous composition is not replaced.
        if (dealsLabelData != null) {
            binding.dealsLabel.setThemedContent {
                DealsLabel(dealsLabelData)
            }
        } else if (badgeBind != null) {
            binding.dealsLabel.setThemedContent {
                DealsLabel(badgeBind)
            }
        } else {
            binding.dealsLabel.visibility = View.GONE
        }
    }

    private fun bindInstallments(
        binding: OfferingCellBinding,
        offeringData: OfferingData,
        onInstallmentsClick: View.OnClickListener?
    ) {
        // The view is hidden first so that the early return for missing installments leaves it
        // gone.
        binding.installments.visibility = View.GONE

        val installments = offeringData.installments ?: return
        binding.installments.visibility = View.VISIBLE
        binding.installments.text = installments.title.toCharSequence(context.resolveTheme())
        binding.installments.tag = installments.action
        // With a null action the row gets no listener and no trailing arrow. Its tag is still set
        // to that null action, which clears any action left from an earlier item.
        binding.installments.setOnClickListener(
            if (installments.action == null) null else onInstallmentsClick
        )
        binding.installments.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            if (installments.action == null) 0 else R.drawable.ic_action_next,
            0
        )
    }

    private fun bindAdditionalServices(binding: OfferingCellBinding, item: OfferingData) {
        // If any service fails to map, mapOrNull gives null and the view is hidden.
        if (!item.additionalServices.isNullOrEmpty()) {
            val badges: List<BadgeItem> =
                item.additionalServices.mapOrNull {
                    toBadgeItem(it)
                } ?: run {
                    binding.badgesComposeView.visibility = View.GONE
                    return
                }

            binding.badgesComposeView.setThemedContent(
                content = {
                    AdditionalServices(badges)
                }
            )
            // The view is made visible only after its content is set, and only when every service
            // has mapped.
            binding.badgesComposeView.visibility = View.VISIBLE
        } else {
            binding.badgesComposeView.visibility = View.GONE
        }
    }

    private fun bindDetails(
        binding: OfferingCellBinding,
        item: OfferingData,
        onActionReceived: (Action) -> Unit
    ) {
        if (item.details == null) {
            binding.detailsComposeView.visibility = View.GONE
            return
        }
        // The content is rebuilt on each bind with the callback passed in, so detail actions go to
        // the current caller rather than to one captured by an earlier bind.
        binding.detailsComposeView.setThemedContent(
            content = {
                OfferingDetails(
                    item = toOfferingDetailsData(item.details),
                    onActionReceived = onActionReceived
                )
            }
        )
        binding.detailsComposeView.visibility = View.VISIBLE
    }

    private fun bindAddToCart(
        binding: OfferingCellBinding,
        addToCartProxy: AddToCartProxy?,
        onAddToCartSideEffect: (AddToCartSideEffect) -> Unit,
        skuSource: SkuSource?,
        ctas: List<ThemedButton>?,
        onAction: (Action) -> Unit
    ) {
        // With no ctas or no sku source, the add-to-cart view is cleared.
        if (ctas == null || skuSource == null) {
            // Visibility is not changed here; the empty content only removes the previous item's
            // buttons.
            binding.addToCartComposeView.setContent {}
            return
        }

        binding.addToCartComposeView.setContent {
            DesignSystemTheme {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(DesignSystem.spacing.medium),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Every cta is cast to GarneBexButton. Any other ThemedButton subtype throws
                    // here.
                    ctas.forEach { buttonData ->
                        val textButton = buttonData as GarneBexButton
                        // Only Enabled buttons do anything when clicked. A button in any other
                        // state is still drawn, with a click handler that does nothing.
                        when (val state = textButton.state) {
                            is ThemedButtonState.Enabled -> {
                                when (state.action) {
                                    is AddToCart -> {
                                        // Without a proxy, only this add-to-cart cta is skipped;
                                        // return@forEach moves on to the next cta, so the other
                                        // buttons still render.
                                        addToCartProxy ?: return@forEach
                                        AddToCartButton(
                                            skuSource = skuSource,
                                            buttonType = AddToCartButtonStyle.FILLED,
                                            addToCartProxy = addToCartProxy,
                                            onAddToCartSideEffect = onAddToCartSideEffect,
                                            modifier = Modifier.fillMaxWidth(),
                                            from = AddToCartOrigin.OFFERING,
                                            buttonText = textButton.text
                                        )
                                    }
                                    else -> {
                                        // Any other enabled action is sent back unchanged through
                                        // onAction when the button is clicked.
                                        ThemedButtonView(
                                            themedButton = buttonData,
                                            onButtonClick = {
                                                onAction.invoke(state.action)
                                            },
                                            modifier = Modifier.fillMaxWidth()
                                        )
                                    }
                                }
                            }

                            else -> {
                                ThemedButtonView(
                                    themedButton = buttonData,
                                    onButtonClick = {},
                                    modifier = Modifier.fillMaxWidth()
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    private fun bindCtasSubtext(binding: OfferingCellBinding, subText: GarneBex?) {
        binding.ctasSubtext.visibility = if (subText != null) View.VISIBLE else View.GONE
        // A null subtext also sets null text, so the hidden view keeps no old text.
        binding.ctasSubtext.text = subText?.toCharSequence(context.resolveTheme())
    }

    private fun bindBrandBooster(
        binding: OfferingCellBinding,
        offeringData: OfferingData,
        onShopClick: View.OnClickListener
    ) {
        val shop = offeringData.shop

        // Non-booster shops get the brand text hidden and its tag and listener removed.
        if (shop != null && shop.hasFeature(Shop.Feature.IS_BRAND_BOOSTER)) {
            binding.shopBrandBoosterText.visibility = View.VISIBLE
            // The shop name fills the placeholder of the subheader string resource.
            binding.shopBrandBoosterText.text = context.getString(
                R.string.ecommerce_info_sku_section_offering_subheader_text,
                shop.name
            )
            // The tag is the storefront action, which can be null even for a booster shop; the
            // click listener is attached in either case.
            binding.shopBrandBoosterText.tag = shop.storefront?.action
            binding.shopBrandBoosterText.setOnClickListener(onShopClick)
        } else {
            binding.shopBrandBoosterText.visibility = View.GONE
            binding.shopBrandBoosterText.tag = null
            binding.shopBrandBoosterText.setOnClickListener(null)
        }
    }

    private fun bindSameDayDelivery(binding: OfferingCellBinding, offeringData: OfferingData) {
        // This is a visibility toggle only: the container's content is not touched by this
        // coordinator.
        binding.sameDayDeliveryContainer.isVisible = offeringData.isSameDayDelivery()
    }

    private fun bindLoyaltyBadge(binding: OfferingCellBinding, offeringData: OfferingData) {
        if (offeringData.loyaltyBadge != null) {
            binding.loyaltyBadge.visibility = View.VISIBLE
            // The badge is resolved against the current context theme on every bind, so light and
            // dark variants follow the theme in effect at bind time.
            binding.loyaltyBadge.setBadge(offeringData.loyaltyBadge.resolve(context.resolveTheme()))
        } else {
            binding.loyaltyBadge.visibility = View.GONE
        }
    }

    private fun bindBadge(binding: OfferingCellBinding, offeringData: OfferingData) {
        val badge = offeringData.badge?.resolve(context.resolveTheme())

        if (badge == null) {
            binding.badge.visibility = View.GONE
            return
        }

        // The background is cast to GradientDrawable and filled with the parsed colour string.
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and the
        // same applies to the text colour below.
        binding.badge.background.let {
            (it as GradientDrawable).setColor(Color.parseColor(badge.backgroundColor.value))
        }
        binding.badge.text = badge.text
        // With no text colour, the view's original colour is restored.
        val badgeDefaultColors = defaultBadgeTextColors
            ?: binding.badge.textColors.also { defaultBadgeTextColors = it }
        // The default colours are read before any setTextColor call below, so the first capture
        // sees the view's own colours.
        val badgeTextColor = badge.textColor
        if (badgeTextColor != null) {
            binding.badge.setTextColor(Color.parseColor(badgeTextColor.value))
        } else {
            binding.badge.setTextColor(badgeDefaultColors)
        }
        binding.badge.visibility = View.VISIBLE
    }

    /**
     * Formatters are built on every call from the given currency, not taken from the cache. Both
     * price texts and both symbol views are filled, and isSymbolPrefix picks the visible symbol:
     * for a prefix currency, priceCurrencyTextPrefix shows and priceCurrencyText is hidden.
     */
    private fun bindPrices(binding: OfferingCellBinding, headerData: Header, currency: Currency) {
        val suffixPriceFormatter = suffixPriceFormatter(currency)
        val prefixPriceFormatter = prefixPriceFormatter(currency)

        binding.priceText.text = suffixPriceFormatter.format(headerData.price.amount)
        binding.priceTextSecondary.text = prefixPriceFormatter.format(headerData.price.amount)
        binding.priceCurrencyText.text = currency.symbol
        binding.priceCurrencyTextPrefix.text = currency.symbol
        binding.priceCurrencyText.isVisible = !currency.isSymbolPrefix
        binding.priceCurrencyTextPrefix.isVisible = currency.isSymbolPrefix
    }

    private fun bindBasePrice(binding: OfferingCellBinding, headerData: Header) {
        binding.basePriceText.visibility = if (headerData.showBasePrice) View.VISIBLE else View.GONE

        // Reading the visibility back means the rest runs only when showBasePrice is true.
        if (binding.basePriceText.visibility != View.VISIBLE) return

        val price = headerData.price
        // A price that is not a DiscountedPrice clears the base text.
        if (price !is DiscountedPrice) {
            binding.basePriceText.text = ""
            return
        }

        // The base price is struck through and formatted with defaultFormatter, so it follows the
        // constructor currency rather than the currency passed to bindOffering.
        binding.basePriceText.text = SpanBuilder().apply {
            strikeThrough {
                append(price.formatBasePrice(defaultFormatter))
            }
        }.build()
    }

    private fun bindUnitPrice(binding: OfferingCellBinding, headerData: Header) {
        binding.unitPriceText.visibility =
            if (headerData.showUnitPrice && headerData.unitPrice != null) View.VISIBLE else View.GONE
        if (binding.unitPriceText.visibility != View.VISIBLE) return

        // The visibility check above ensures unitPrice is non-null here. The cast throws for any
        // unit price that is not a RegularUnitPrice.
        val unitPrice = headerData.unitPrice!! as RegularUnitPrice

        val privatePrice = unitPrice.price
        // The denominator comes from the unit price, so formatting follows the unit, for example
        // per 100 g. The copy keeps the currency's id, so its formatter is built here rather than
        // taken from the id-keyed cache.
        val currencyForUnitPricing = currency.copy(unitDenominator = unitPrice.unitDenominator)
        val formatter = PriceFormatter.create(currencyForUnitPricing)
        // isDiscounted comes from the header, but the output depends on the price type. A
        // DiscountedPrice shows the current and base price, each followed by the unit label. A
        // DiscountedThemedPrice shows its own themed text. Any other type shows empty text even
        // when the header is marked discounted.
        binding.unitPriceText.text = if (headerData.isDiscounted) {
            when (privatePrice) {
                is DiscountedPrice -> context.getString(
                    R.string.ecommerce_info_sku_section_offering_unit_price_with_base_price,
                    privatePrice.formatPrice(formatter),
                    unitPrice.unitLabel,
                    privatePrice.formatBasePrice(formatter),
                    unitPrice.unitLabel
                )

                is DiscountedThemedPrice -> {
                    SpannableString(privatePrice.text.toCharSequence(context.resolveTheme()))
                }

                else -> {
                    ""
                }
            }
        } else {
            // In the non-discounted case the price is always formatted with the unit formatter and
            // followed by one unit label.
            context.getString(
                R.string.ecommerce_info_sku_section_offering_unit_price,
                privatePrice.formatPrice(formatter),
                unitPrice.unitLabel
            )
        }
    }

    private fun bindVallarelPlusInfo(
        binding: OfferingCellBinding,
        offeringData: OfferingData,
        onDetailsClick: View.OnClickListener
    ) {
        // When isPro is false, the info view is only hidden; its tag and text from an earlier pro
        // item stay on it.
        binding.vallarelPlusInfo.visibility =
            if (offeringData.headerData.isPro) View.VISIBLE else View.GONE

        // When not pro, the brand text colour goes back to its original value.
        val brandTextDefaultColors = defaultBrandTextColors
            ?: binding.shopBrandBoosterText.textColors.also { defaultBrandTextColors = it }
        // The original colours are captured before the pro branch can recolour the brand text, so
        // restoring gives back the pre-Plus colour.
        if (!offeringData.headerData.isPro) {
            binding.shopBrandBoosterText.setTextColor(brandTextDefaultColors)
        }
        if (offeringData.headerData.isPro) {
            binding.shopBrandBoosterText.setTextColor(
                context.resolveColor(R.attr.textPlus4)
            )
            // The tag holds proInfoAction. A link click calls onDetailsClick with this view, so
            // the listener receives the view that carries that tag.
            binding.vallarelPlusInfo.tag = offeringData.headerData.proInfoAction
            setTextWithLinks(
                textView = binding.vallarelPlusInfo,
                spannableStringText = offeringData.buildHeaderHtml(context),
                spans = getLinkStyles(isUnderlined = true),
                onLinkClick = {
                    onDetailsClick.onClick(binding.vallarelPlusInfo)
                }
            )
        }
    }

    /**
     * Each call builds new span instances, so no span object is shared between text views. The
     * only caller passes isUnderlined true and leaves isBold false, so links are underlined in
     * normal weight.
     */
    private fun getLinkStyles(isUnderlined: Boolean = false, isBold: Boolean = false): List<CharacterStyle> {
        return listOf<CharacterStyle>(
            object : UnderlineSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    if (isBold) {
                        ds.typeface = Typeface.DEFAULT_BOLD
                    }
                    // The flag is set explicitly after the super call, so isUnderlined = false
                    // removes the underline that UnderlineSpan's updateDrawState has just turned
                    // on.
                    ds.isUnderlineText = isUnderlined

                    // The colour is resolved from the context on every draw, and the
                    // ForegroundColorSpan below applies the same attribute resolved once when the
                    // list is built.
                    ds.color = context.resolveColor(R.attr.textNeutral11)
                }
            },
            ForegroundColorSpan(
                context.resolveColor(R.attr.textNeutral11)
            )
        )
    }
}
