/*
 * Turns price, unit-price and shop data from skus and content section items into display strings
 * and styled text. Server-formatted strings are used as given; otherwise amounts go through a
 * CurrencyFormatter built from the injected currency and cached by decimal precision. Styled
 * prices are assembled from text segments, optionally led by the localized "from" string, and
 * rendered with theme colors resolved from the held context. Visibility helpers return View
 * constants ready for layout binding.
 */
package gr.vallarel.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.niobiumlabs.android.apps.vallarel.R;

import app.fragment.CurrencyFormatter;
import app.fragment.PriceFormatKt;
import app.screen.base.StyledTextKt;
import app.screen.base.TextSegment;
import app.home.sections.PriceInfo;
import app.home.sections.ValueFilterMode;
import app.ui.AnalyticsLogger;
import app.ui.EventLogger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import vallarel.sdk.domain.entities.category.RegularUnitPrice;
import vallarel.sdk.domain.entities.category.ThemedUnitPrice;
import vallarel.sdk.domain.entities.category.UnitPrice;
import vallarel.sdk.domain.entities.config.Currency;
import vallarel.sdk.domain.entities.section.DiscountedPrice;
import vallarel.sdk.domain.entities.section.Price;
import vallarel.sdk.domain.entities.section.item.ContentSectionItemListingSku;
import vallarel.sdk.domain.entities.section.item.ContentSectionItemSku;
import vallarel.sdk.domain.entities.sku.AbstractSku;
import vallarel.sdk.domain.entities.sku.Sku;

public class PriceFormatter {

    /**
     * Weak so this formatter does not keep its context alive; styled text and color lookups read
     * it on each call.
     */
    private final WeakReference<Context> contextRef;
    private final EventLogger translator;
    private final Resources resources;
    private final AnalyticsLogger config;
    private final Currency currency;

    /**
     * Maps decimal precision to a formatter, filled lazily by getFormatter and kept for this
     * instance's lifetime.
     */
    private final Map<Integer, CurrencyFormatter> formatterCache = new HashMap<>();

    public PriceFormatter(
        EventLogger translator,
        AnalyticsLogger config,
        Currency currency,
        Context context
    ) {
        this.config = config;
        this.translator = translator;
        this.contextRef = new WeakReference<>(context);
        // Resources are read once here, while the context is surely reachable, so plain string
        // lookups later do not depend on the weak reference.
        this.resources = contextRef.get().getResources();
        this.currency = currency;
    }

    /**
     * Builds the struck-through original price for a regular unit price; any other unit price type
     * yields an empty span. The regular price's value is cast to DiscountedPrice, which
     * hasDiscountedUnitPrice checks beforehand.
     */
    private SpannableString buildStrikethroughPrice(UnitPrice unitPrice) {
        if (unitPrice instanceof RegularUnitPrice) {
            final RegularUnitPrice regularUnitPrice = (RegularUnitPrice) unitPrice;
            final DiscountedPrice discountedPrice = (DiscountedPrice) regularUnitPrice.getValue();

            final String price = formatAmount(
                discountedPrice.getInitialValue(),
                discountedPrice.getFormattedInitialValue(),
                regularUnitPrice.getPrecision()
            );
            final SpannableString spannableString = new SpannableString(price);
            // The span covers the whole string; exclusive edges keep text inserted before or after
            // it from being struck through.
            spannableString.setSpan(
                new StrikethroughSpan(),
                0,
                price.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            return spannableString;
        }
        return SpannableString.valueOf("");
    }

    /**
     * Example: currency has 2 decimal digits and precision 3 is asked; a copy with 3 digits and
     * all other fields unchanged is built, cached under 3 and reused on later calls, while
     * precision 2 uses the currency itself.
     */
    private CurrencyFormatter getFormatter(int precision) {
        if (!formatterCache.containsKey(precision)) {
            Currency finalCurrency = currency;
            if(currency.getDecimalDigits() != precision) {
                finalCurrency = new Currency(
                    precision,
                    currency.getSymbol(),
                    currency.getFullName(),
                    currency.getAbbreviation(),
                    currency.getPrefixSymbol(),
                    currency.getDecimalSeparator(),
                    currency.getGroupingSeparator()
                );
            }

            CurrencyFormatter formatter = CurrencyFormatter.Companion.forCurrency(finalCurrency);
            formatterCache.put(precision, formatter);
        }

        return formatterCache.get(precision);
    }

    /**
     * Uses the currency's own decimal digits; formatAmount does the same but with a caller-chosen
     * precision.
     */
    private String formatPriceOrDefault(double value, String formattedValue) {
        if (formattedValue != null) {
            return formattedValue;
        }

        CurrencyFormatter formatter = getFormatter(currency.getDecimalDigits());
        return formatter.format(value);
    }

    /**
     * Rejects a null price up front with IllegalArgumentException.
     */
    private String formatPriceValue(Price value) {
        if(value == null) {
            throw new IllegalArgumentException("Price is null");
        }

        return formatPriceOrDefault(value.getValue(), value.getFormattedValue());
    }

    private String formatAmount(double value, String formattedValue, int precision) {
        if (formattedValue != null) {
            return formattedValue;
        }

        CurrencyFormatter formatter = getFormatter(precision);
        return formatter.format(value);
    }

    private SpannableString buildCaptionPrice(String price, boolean isFrom) {
        return buildPriceSpannable(
            price,
            isFrom,
            R.style.Caption_Medium_1,
            ViewUtils.resolveColorAttr(contextRef.get(), R.attr.textNeutral7),
            R.style.Value_Numerical_Medium_2,
            ViewUtils.resolveColorAttr(contextRef.get(), R.attr.textNeutral11)
        );
    }

    /**
     * The "from" segment, when present, always precedes the price; each segment carries its own
     * style and color.
     */
    private SpannableString buildPriceSpannable(String price, boolean isFrom, int fPriceStyle, int fPriceColor, int priceStyle, int priceColor) {
        List<TextSegment> segments = new ArrayList<>();
        if (isFrom) {
            String fromPrice = resources.getString(R.string.listing_price_from);
            segments.add(new TextSegment(fromPrice, fPriceStyle, fPriceColor));
        }
        segments.add(new TextSegment(price, priceStyle, priceColor));
        return StyledTextKt.buildStyledText(contextRef.get(), segments);
    }

    public boolean hasUnitPrice(ContentSectionItemSku contentSectionItemSku) {
        return contentSectionItemSku.getUnitPrice() != null;
    }

    /**
     * requireNonNull throws when there is no unit price, so callers check hasUnitPrice first.
     */
    public CharSequence getListingUnitPriceText(ContentSectionItemListingSku contentSectionItemListingSku) {
        return buildStrikethroughPrice(Objects.requireNonNull(contentSectionItemListingSku.getUnitPrice()));
    }

    public CharSequence getUnitPriceText(ContentSectionItemSku contentSectionItemSku) {
        return buildStrikethroughPrice(Objects.requireNonNull(contentSectionItemSku.getUnitPrice()));
    }

    public CharSequence getSkuUnitPriceText(Sku sku) {
        return buildStrikethroughPrice(Objects.requireNonNull(sku.getUnitPrice()));
    }

    /**
     * Visible only when the sku has a unit price and also reports a discounted one; both
     * conditions are needed.
     */
    public int getSkuUnitPriceVisibility(Sku sku) {
        if (getUnitPriceVisibility(sku) == View.GONE ) {
            return View.GONE;
        }
        return sku.getHasDiscountedUnitPrice() ? View.VISIBLE : View.GONE;
    }

    /**
     * Uses the formatter at the currency's default precision.
     */
    public String formatWithCurrency(PriceInfo priceInfo) {
        return PriceFormatKt.itemTotalText(priceInfo, getFormatter(currency.getDecimalDigits()));
    }

    /**
     * A missing manufacturer, or a name source other than the two handled, gives an empty string.
     */
    public String getManufacturerOrName(Sku sku) {
        switch (sku.getNameSource()) {
            case DISPLAY_NAME:
                return sku.getName();
            case MANUFACTURER_NAME:
                return sku.getManufacturer() != null ? sku.getManufacturer().getName() : "";
            default:
                return "";
        }
    }

    /**
     * Here the boolean is passed straight through as the "from" prefix flag.
     */
    public SpannableString buildPriceText(double value, String formattedValue, boolean shopCount) {
        String price = formatPriceOrDefault(value, formattedValue);

        return buildPriceSpannable(price, shopCount,
            R.style.Caption_Medium_1,
            ViewUtils.resolveColorAttr(contextRef.get(), R.attr.textNeutral7),
            R.style.Value_Numerical_Medium_2,
            ViewUtils.resolveColorAttr(contextRef.get(), R.attr.textNeutral11)
        );
    }

    /**
     * The "from" prefix appears when the price is a minimum over several values.
     */
    public SpannableString buildMinimumPrice(Price price) {
        final boolean isFrom = price.getValueType() == ValueFilterMode.MINIMUM_VALUE;
        return buildCaptionPrice(
            formatPriceValue(price),
            isFrom
        );
    }

    public SpannableString buildPrice(@NonNull Price price, boolean from) {

        return buildPriceSpannable(formatPriceValue(price), from,
            R.style.Caption_Medium_1,
            ViewUtils.resolveColorAttr(contextRef.get(), R.attr.textNeutral7),
            R.style.Value_Numerical_Medium_2,
            ViewUtils.resolveColorAttr(contextRef.get(), R.attr.textNeutral11)
        );
    }

    /**
     * Prefix shown when more than one shop lists the item; styles and colors come from the caller.
     */
    public SpannableString buildListingPrice(ContentSectionItemListingSku contentSectionItemListingSku, int fPriceStyle, int fPriceColor, int priceStyle, int priceColor) {
        String listingPrice = formatPriceOrDefault(
            contentSectionItemListingSku.getPrice().getValue(),
            contentSectionItemListingSku.getPrice().getFormattedValue()
        );

        return buildPriceSpannable(listingPrice, contentSectionItemListingSku.getShopCount() > 1, fPriceStyle, fPriceColor, priceStyle, priceColor);
    }

    /**
     * A null price gives a false flag, but formatPriceValue then throws IllegalArgumentException
     * for it.
     */
    public SpannableString buildSkuPrice(ContentSectionItemSku contentSectionItemSku) {
        final boolean shopCount = contentSectionItemSku.getPrice() != null && contentSectionItemSku.getPrice().getValueType() == ValueFilterMode.MINIMUM_VALUE;
        return buildCaptionPrice(
            formatPriceValue(contentSectionItemSku.getPrice()),
            shopCount
        );
    }

    public SpannableString buildShopPrice(Sku sku, int fPriceStyle, int fPriceColor, int priceStyle, int priceColor) {
        // The "from" prefix appears only when more than one shop lists the sku.
        return buildPriceSpannable(formatPriceValue(sku.getMinPrice()), sku.getShopCount() > 1, fPriceStyle, fPriceColor, priceStyle, priceColor);
    }

    /**
     * INVISIBLE rather than GONE, so the layout keeps its space when the sku is not reviewable.
     */
    public int getReviewableVisibility(Sku sku) {
        return sku.hasFeature(AbstractSku.AbstractSkuAttribute.IS_REVIEWABLE) ? View.VISIBLE : View.INVISIBLE;
    }

    public String getShopsText(Sku sku) {
        // Skus in several shops show the shop count; otherwise the first product's shop name, or
        // empty when there is none.
        if (sku.getShopCount() > 1) {
            // The shop count is passed as the format argument of the plural-style string.
            return resources.getString(R.string.listing_shops_format_multiple, sku.getShopCount());
        }

        if (sku.getFirstProduct() != null) {
            return resources.getString(R.string.listing_shops_format_single_name, sku.getFirstProduct().getShopName());
        }

        return "";
    }

    /**
     * Example: a regular price whose formatted value is "1,20" with title "kg" gives "1,20/kg";
     * themed prices return their plain text unchanged.
     */
    public String getUnitPriceLabel(String title, UnitPrice unitPrice) {
        if (unitPrice instanceof RegularUnitPrice) {
            RegularUnitPrice regularPrice = (RegularUnitPrice) unitPrice;
            Price value = regularPrice.getValue();
            String formatted = formatAmount(value.getValue(), value.getFormattedValue(),
                regularPrice.getPrecision());
            return formatted + "/" + title;
        } else if (unitPrice instanceof ThemedUnitPrice) {
            return ((ThemedUnitPrice) unitPrice).getPlainText();
        }
        return "";
    }

    /**
     * Same shape as getUnitPriceLabel, but the suffix after "/" is the price's own display label.
     */
    public String getSkuUnitPriceLabel(ContentSectionItemSku contentSectionItem) {
        UnitPrice unitPrice = contentSectionItem.getUnitPrice();
        if (unitPrice instanceof RegularUnitPrice) {
            RegularUnitPrice regularPrice = (RegularUnitPrice) unitPrice;
            Price value = regularPrice.getValue();
            String label = regularPrice.getDisplayLabel();
            String formatted = formatAmount(value.getValue(),
                value.getFormattedValue(),
                regularPrice.getPrecision());
            return formatted + "/" + label;
        } else if (contentSectionItem.getUnitPrice() instanceof ThemedUnitPrice) {
            ThemedUnitPrice themedUnitPrice = (ThemedUnitPrice) contentSectionItem.getUnitPrice();
            return themedUnitPrice.getPlainText();
        }
        return "";
    }

    /**
     * Same logic as getSkuUnitPriceLabel, reading the unit price from a Sku.
     */
    public String getSkuUnitPriceLabelFor(Sku sku) {
        UnitPrice unitPrice = sku.getUnitPrice();
        if (unitPrice instanceof RegularUnitPrice) {
            RegularUnitPrice regularPrice = (RegularUnitPrice) unitPrice;
            Price value = regularPrice.getValue();
            String label = regularPrice.getDisplayLabel();
            String formatted = formatAmount(value.getValue(), value.getFormattedValue(),
                regularPrice.getPrecision());
            return formatted + "/" + label;
        } else if (sku.getUnitPrice() instanceof ThemedUnitPrice) {
            ThemedUnitPrice themedUnitPrice = (ThemedUnitPrice) sku.getUnitPrice();
            return themedUnitPrice.getPlainText();
        }
        return "";
    }

    /**
     * GONE rather than INVISIBLE, so the row collapses when no unit price exists.
     */
    public int getUnitPriceVisibility(Sku sku) {
        return sku.getUnitPrice() != null ? View.VISIBLE : View.GONE;
    }

    /**
     * True only for a regular unit price whose value is a DiscountedPrice; instanceof already
     * rules out null.
     */
    public boolean hasDiscountedUnitPrice(ContentSectionItemSku contentSectionItemSku) {
        UnitPrice unitPrice = contentSectionItemSku.getUnitPrice();
        if (unitPrice instanceof RegularUnitPrice && hasUnitPrice(contentSectionItemSku)) {
            RegularUnitPrice regularUnitPrice = (RegularUnitPrice) unitPrice;
            return contentSectionItemSku.getUnitPrice() != null &&
                regularUnitPrice.getValue() instanceof DiscountedPrice;
        }
        return false;
    }
}
