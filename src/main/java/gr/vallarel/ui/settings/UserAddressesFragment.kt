/*
 * Shows the user's saved addresses as a list. The presenter is built from an injected UserApi
 * provider and the session. The presenter loads the addresses, and the list state lives in an
 * activity-scoped view model. Row clicks come back to onClick through the adapter's delegate. The
 * clicked view's id chooses editing or deleting, and its tag supplies the address. onStop marks
 * the screen as left, and the next onStart clears the list and loads it again. onResume places
 * this screen's title and add-address action in the shared settings view model.
 */
package gr.vallarel.ui.settings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import api.UserApi
import app.adapter.ItemListAdapter
import app.adapter.SectionedItemAdapter
import app.favorites.presenter.ListCallback
import app.screen.base.ListStateViewModel
import app.settings.adapters.UserAddressAdapter
import app.settings.presenter.UserAddressesPresenter
import app.ui.AnalyticsLogger
import com.niobiumlabs.android.apps.vallarel.R
import javax.inject.Inject
import javax.inject.Provider
import navigation.dispatch
import sdk.router.ActionDispatcher
import sdk.router.ActionDispatcherFactory
import vallarel.sdk.data.rest.model.UserAddress
import vallarel.sdk.router.GoToAddressEditor

/**
 * The user's saved addresses, one card each: a tap on a card opens the address editor with it, its
 * delete icon deletes it; the top bar offers a new address. The list is loaded again whenever the
 * screen comes back, since the editor may have changed it.
 */
class UserAddressesFragment :
    BaseSettingsFormFragment<ListCallback<UserAddress>, UserAddressesPresenter, UserAddress>(),
    ListCallback<UserAddress> {

    /**
     * A Provider, so createPresenter takes a fresh UserApi from it each time it builds a
     * presenter.
     */
    @Inject
    lateinit var userDataSourceProvider: @JvmSuppressWildcards Provider<UserApi>

    @Inject
    lateinit var agentFactory: ActionDispatcherFactory

    /**
     * Created in onCreate from the injected factory, before any click can reach onClick.
     */
    private lateinit var agent: ActionDispatcher

    /**
     * Activity-scoped, so the title and action set here land in the settings view model the
     * activity shares.
     */
    private val settingsViewModel: SettingsScreenViewModel by activityViewModels()
    /**
     * Marks a return from the background. The first onStart sees false and does not reload.
     */
    private var stopped = false

    override fun createPresenter() = UserAddressesPresenter(userDataSourceProvider.get(), session)

    /**
     * The fragment is the click listener for both the adapter and its address delegate, so every
     * row click reaches onClick.
     */
    override fun createAdapter(): ItemListAdapter<UserAddress> =
        object : SectionedItemAdapter<UserAddress>(requireContext(), layoutInflater, this) {
            init {
                delegates.addDelegate(UserAddressAdapter(requireContext(), layoutInflater, this@UserAddressesFragment))
            }
        }

    /**
     * Built with the activity as owner, so the list state outlives the fragment's recreation.
     */
    override fun createViewModel(): ListStateViewModel<UserAddress> =
        ViewModelProvider(requireActivity()).get(UserAddressesViewModel::class.java)

    override fun getLayoutResId(): Int = R.layout.fragment_user_addresses

    override fun loadData() {
        presenter.loadAddresses()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        agent = agentFactory.createDispatcher()
    }

    override fun onStart() {
        super.onStart()
        // Tracked on every start, including returns from the editor.
        analyticsLogger.trackEvent("address_settings_loaded")
        // Example: opening the editor stops this screen and sets stopped. Coming back then clears
        // the old rows before loading, so stale addresses never mix with fresh ones.
        if (stopped) {
            stopped = false
            clearData()
            loadData()
        }
    }

    override fun onStop() {
        super.onStop()
        stopped = true
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, so the shared title and action match this screen whenever it comes
        // to the front.
        settingsViewModel.setTitle(getString(R.string.user_settings_addresses_prefix))
        settingsViewModel.setAction(AddressSettingsAction.ADD_ADDRESS)
    }

    override fun trackScreen(analyticsLogger: AnalyticsLogger) {
        analyticsLogger.trackScreenView("user/addresses", requireActivity())
    }

    override fun onClick(view: View) {
        when (view.id) {
            // The clicked view's tag must hold its UserAddress. A null or foreign tag makes the
            // cast throw.
            R.id.user_address_container -> dispatch(this, agent, GoToAddressEditor(view.tag as UserAddress))
            R.id.delete_imageview -> presenter.removeAddress(view.tag as UserAddress)
        }
    }

    companion object {
        fun newInstance(): Fragment = UserAddressesFragment()
    }
}

/** Keeps the loaded addresses across configuration changes. */
class UserAddressesViewModel : ListStateViewModel<UserAddress>()
