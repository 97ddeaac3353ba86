/*
 * View contract for the address screen: the presenter reads edited fields and the current form,
 * and pushes back the saved address and field validity.
 */
package app.settings.presenter

import app.screen.base.DataView
import vallarel.sdk.data.rest.model.UserAddress
import vallarel.sdk.data.rest.model.UserAddressForm

interface UserAddressView : DataView<UserAddressForm> {
    fun getAddressFields(): Map<String, String>

    fun getData(): UserAddressForm

    fun showAddress(userAddress: UserAddress)
    fun showFieldError(field: String)
    fun showFieldValid(field: String)
}
