/*
 * One-off event telling the view to close the reseller sheet.
 */
package app.product.reseller

data object OfficialResellerCloseBottomSheet : OfficialResellerEvent
