/*
 * Sealed base type that the promo and SKU banner UI items both extend.
 */
package banner.ui

sealed class BackPressedAction()
