/*
 * Loads the address form and saves a user's address through UserApi, delivering results to the
 * view through ResultConsumer callbacks built in the companion object. Edited fields arrive as a
 * string map and are turned into JSON and parsed into a UserAddress with LoganSquare before any
 * request is sent. The loading flag guards loadAddressForm and saveAddress against overlapping
 * requests, and validateField checks single values against the form's required fields.
 */
package app.settings.presenter

import api.UserApi
import app.api.ApiException
import progress.ResultConsumer
import presenter.BasePresenter
import app.mvp.CallbackFactory
import app.request.UserAddressRequest
import app.util.isFilledIn
import com.bluelinelabs.logansquare.LoganSquare
import java.io.IOException
import org.json.JSONObject
import vallarel.sdk.data.rest.model.UserAddress
import vallarel.sdk.data.rest.model.UserAddressForm
import vallarel.sdk.data.rest.model.containsRequiredField

class UserAddressPresenter(private val mUserDataSource: UserApi) :
    BasePresenter<UserAddressView>() {
    companion object {
        /**
         * The presenter may be null; the safe call then skips the view update.
         */
        fun formCallback(presenter: UserAddressPresenter?): ResultConsumer<UserAddressForm> {
            CallbackFactory.prepare(presenter)
            return ResultConsumer { userAddressForm, meta ->
                CallbackFactory.logger(presenter).log(userAddressForm, meta)
                presenter?.withView { view ->
                    view.setData(userAddressForm)
                }
            }
        }

        /**
         * Same pattern as formCallback, but hands the saved address to view.showAddress.
         */
        fun addressCallback(presenter: UserAddressPresenter?): ResultConsumer<UserAddress> {
            CallbackFactory.prepare(presenter)
            return ResultConsumer { userAddress, meta ->
                CallbackFactory.logger(presenter).log(userAddress, meta)
                presenter?.withView { view ->
                    view.showAddress(userAddress)
                }
            }
        }
    }

    fun loadAddressForm() {
        if (isLoading()) return
        setLoading(true)
        onRequestStart()
        val addressFormRequest = UserAddressRequest()
        mUserDataSource.updateUserAddress(
            addressFormRequest,
            formCallback(this),
            CallbackFactory.defaultFailureCallback(this)
        )
    }

    fun saveAddress(
        originalAddress: UserAddress,
        updatedAddressFields: Map<String, String?>,
        userAddressForm: UserAddressForm
    ) {
        if (isLoading()) return
        // A parse failure has already reported its error inside parseAddress, so returning here
        // leaves the loading flag off and sends no request.
        val userAddress = parseAddress(updatedAddressFields) ?: return
        setLoading(true)
        onRequestStart()
        val requestBuilder = UserAddressRequest.Builder(UserAddressRequest::class.java)
            .form(userAddressForm)
            .address(userAddress)
        if (originalAddress.isUnset) {
            mUserDataSource.editUserAddress(
                requestBuilder.build() as UserAddressRequest,
                addressCallback(this),
                CallbackFactory.defaultFailureCallback(this)
            )
        } else {
            mUserDataSource.createUserAddress(
                requestBuilder.entityId(originalAddress.objectId).previousAddress(originalAddress).build() as UserAddressRequest,
                addressCallback(this),
                CallbackFactory.defaultFailureCallback(this)
            )
        }
    }

    private fun parseAddress(updatedAddressFields: Map<String, String?>): UserAddress? =
        try {
            // Map keys become JSON property names, so they must match the names LoganSquare maps
            // onto UserAddress.
            val addressJsonString = JSONObject(updatedAddressFields).toString()
            LoganSquare.parse(addressJsonString, UserAddress::class.java)
        } catch (e: IOException) {
            withView { view ->
                view.showError(
                    ApiException(
                        "Cannot convert string form to object",
                        ApiException.ErrorCode.CONVERSION,
                        e
                    )
                )
            }
            null
        }

    fun validateAllFields() {
        withView { view ->
            view.getAddressFields().forEach(::validateField)
        }
    }

    /** Marks the field as valid or erroneous when the form requires it; returns whether it is filled in. */
    fun validateField(field: String, value: String?): Boolean {
        // Stays true when there is no view or the field is not one of the form's required fields.
        var filledIn = true
        withView { view ->
            if (view.getData().containsRequiredField(field)) {
                // isFilledIn decides what counts as empty; a failing value both marks the field on
                // the view and turns the result false.
                filledIn = if (!isFilledIn(value)) {
                    view.showFieldError(field)
                    false
                } else {
                    view.showFieldValid(field)
                    true
                }
            }
        }
        return filledIn
    }
}
