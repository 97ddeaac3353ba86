/*
 * Sealed root for reseller sheet screen states, such as loading.
 */
package app.product.reseller

sealed interface OfficialResellerScreenState
