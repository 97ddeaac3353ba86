/*
 * Text for prices and totals: each extension prefers the preformatted string when present and
 * otherwise formats the raw number with the given CurrencyFormatter.
 */
@file:JvmName("PriceFormatKt")

package app.fragment

import app.home.sections.PriceInfo
import vallarel.sdk.domain.entities.cart.TotalCost
import vallarel.sdk.domain.entities.section.Price

/**
 * For a discounted total this gives the initial cost, not the discounted one.
 */
fun TotalCost.DiscountedTotalCost.discountedTotalText(currencyFormatter: CurrencyFormatter): String =
        formattedInitialCost?.value ?: currencyFormatter.format(initialCost)

fun PriceInfo.itemTotalText(currencyFormatter: CurrencyFormatter): String =
        formattedValue ?: currencyFormatter.format(value)

fun TotalCost.totalText(currencyFormatter: CurrencyFormatter): String =
        formattedTotalCost?.value ?: currencyFormatter.format(totalCost)

fun Price.priceText(currencyFormatter: CurrencyFormatter): String =
        formattedValue ?: currencyFormatter.format(value)
