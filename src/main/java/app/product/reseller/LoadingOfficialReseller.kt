/*
 * Screen state shown while the official reseller request runs.
 */
package app.product.reseller

data object LoadingOfficialReseller : OfficialResellerScreenState
