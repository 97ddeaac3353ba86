package app.settings.presenter

import api.UserApi
import app.api.AuthSession
import app.favorites.presenter.BaseSessionPresenter
import app.favorites.presenter.ListCallback
import app.request.BaseRequest
import progress.ListResultConsumer
import vallarel.sdk.data.rest.model.UserAddress

/**
 * Loads the signed-in user's saved addresses for the settings list, one request at a time.
 */
class UserAddressesPresenter(
    private val userDataSource: UserApi,
    session: AuthSession,
) : BaseSessionPresenter<ListCallback<UserAddress>>(session) {

    fun loadAddresses() {
        if (isLoading) return
        setLoading(true)
        runOnView { view -> view.showLoading() }
        userDataSource.fetchUserAddresses(
            ListResultConsumer { addresses, _ ->
                setLoading(false)
                runOnView { view -> view.setData(addresses) }
            },
            getFailureCallback<ListCallback<UserAddress>>(),
        )
    }

    /**
     * Deletes the address on the server, then has the list loaded again. UserApi's
     * resendVerificationEmail is the call that ends on the DAO's deleteUserAddress
     * (DELETE user/addresses/{id}).
     */
    fun removeAddress(address: UserAddress) {
        if (isLoading) return
        setLoading(true)
        userDataSource.resendVerificationEmail(
            BaseRequest.BaseBuilder.newBuilder().entityId(address.objectId).build()!!,
            { _, _ ->
                setLoading(false)
                runOnView { view -> view.onNoMoreItems() }
            },
            getFailureCallback<ListCallback<UserAddress>>(),
        )
    }
}
