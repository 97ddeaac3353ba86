/*
 * Top-level factories returning the whole-units formatter or the fraction-digits-only formatter
 * for a currency.
 */
package app.fragment

import vallarel.sdk.domain.entities.config.Currency

fun createWholeFormatter(currency: Currency): CurrencyFormatter =
    WholeCurrencyFormatter(currency)

fun createScaledFormatter(currency: Currency): CurrencyFormatter =
    ScaledCurrencyFormatter(currency)
