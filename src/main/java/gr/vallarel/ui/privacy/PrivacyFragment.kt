/*
 * Shows the privacy segments as a single-column list and saves the user's permission choices
 * through the presenter. On a fresh start it asks the presenter to load data, and on recreation it
 * restores the list from saved state without calling the presenter. The save and accept-all
 * buttons read the selection from PrivacySegmentsAdapter, set an analytics property, then save
 * asynchronously. When the presenter calls onPermissionsSaved, the host activity finishes. The
 * entry point comes from the fragment arguments and is needed only to build the presenter.
 */
package gr.vallarel.ui.privacy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import sdk.router.ActionDispatcher
import sdk.router.ActionDispatcherFactory
import gr.vallarel.ui.privacy.adapters.PrivacySegmentsAdapter
import app.ui.AnalyticsLogger
import com.niobiumlabs.android.apps.vallarel.R
import app.compat.BundleCompat
import app.request.PrivacyConsentUseCase
import kotlinx.coroutines.launch
import app.ui.binding.FragmentPrivacyBinding
import app.engage.EngageManager
import javax.inject.Inject
import app.adapter.ItemListAdapter
import app.privacy.presenter.PrivacyPresenter
import app.privacy.presenter.PrivacyView
import app.navigation.dispatch
import vallarel.sdk.domain.entities.privacy.PrivacySegment
import vallarel.sdk.router.GoToWebView
import app.fragment.viewBinding

/**
 * Lists the privacy segments and saves the user's choices.
 */
class PrivacyFragment : PrivacyFragmentBase<PrivacyView, PrivacyPresenter, PrivacySegment>(), PrivacyView {

    @Inject lateinit var presenterFactory: PrivacyPresenter.PresenterFactory
    @Inject lateinit var agentFactory: ActionDispatcherFactory

    /**
     * Assigned in onViewCreated, so onClick must not dispatch before the view is created.
     */
    private lateinit var agent: ActionDispatcher

    @Inject lateinit var analyticsLogger: AnalyticsLogger

    private val screenName = "privacy"

    /**
     * Lazy, so the arguments are read only when createPresenter first needs the entry point.
     */
    private val updateSource: PrivacyConsentUseCase.PrivacyEntryPoint by lazy {
        resolveUpdateSource()
    }

    private val binding: FragmentPrivacyBinding by viewBinding(FragmentPrivacyBinding::bind)

    /**
     * Selects all permissions and saves them.
     */
    private fun acceptAllPermissions() {
        (adapter as PrivacySegmentsAdapter).selectAll()

        // selectAll runs first so that selectedPermissions, read inside savePermissions, already
        // contains every permission.
        savePermissions()
    }

    /**
     * Saves the currently selected permissions through the presenter.
     */
    private fun savePermissions() {
        // The selection is captured once, so the analytics check and the presenter save see the
        // same list.
        val selected = (adapter as PrivacySegmentsAdapter).selectedPermissions()
        updateGdprConsent(selected)
        // The save runs in the view lifecycle scope, so it is cancelled if the view is destroyed
        // before it completes.
        viewLifecycleOwner.lifecycleScope.launch {
            presenter.savePermissions(selected)
        }
    }

    /**
     * Marks the GDPR flag unless the performance permission is among the
     * selected ones.
     */
    private fun updateGdprConsent(selectedPermissions: List<PrivacySegment.Permission>) {
        // For example, selected [PERFORMANCE] finds a match and no property is set, while an empty
        // selection finds none and sets gdprComplied to "true". No branch ever sets the property
        // back to another value.
        val isPerformanceActive = selectedPermissions.firstOrNull { it == PrivacySegment.Permission.PERFORMANCE }

        if (isPerformanceActive == null) {
            analyticsLogger.setProperty("gdprComplied", "true")
        }
    }

    override fun loadData() {
        // Loading is tied to the view lifecycle, like saving.
        viewLifecycleOwner.lifecycleScope.launch {
            presenter.loadData()
        }
    }

    override fun showContent() {
        super.showContent()
        // Only show buttons when there are items to display
        // This prevents showing buttons during error or empty states
        binding.privacyButtonsContainer.visibility = if (adapter.hasItems()) {
            android.view.View.VISIBLE
        } else {
            android.view.View.GONE
        }
    }

    override fun showLoading() {
        super.showLoading()
        // Hide buttons when showing loading
        binding.privacyButtonsContainer.visibility = android.view.View.GONE
    }

    override fun setTargetingGranted(isGranted: Boolean) {
        // Passes the presenter's targeting result straight to the push opt-in setting.
        EngageManager.setPushOptIn(isGranted, requireContext())
    }

    override fun createLayoutManager(): GridLayoutManager {
        // A span count of 1 gives one item per row.
        return GridLayoutManager(context, 1)
    }

    override fun createAdapter(): ItemListAdapter<PrivacySegment> {
        return PrivacySegmentsAdapter(requireContext(), layoutInflater, this)
    }

    override fun setData(data: List<PrivacySegment>?) {
        // The whole item list is replaced, so the entire adapter is invalidated rather than single
        // rows.
        adapter.setItems(data)
        adapter.notifyDataSetChanged()
    }

    override fun createPresenter(): PrivacyPresenter {
        // Reading updateSource here triggers the lazy argument lookup.
        return presenterFactory.create(updateSource)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.privacy_button_accept_all -> acceptAllPermissions()
            R.id.privacy_button_save -> savePermissions()
            // Extended-action clicks open the privacy web view through agent.
            R.id.privacy_segments_extended_action -> {
                dispatch(agent, GoToWebView.privacy)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.fragment_privacy, container, false)
    }

    override fun onResume() {
        super.onResume()
        analyticsLogger.logScreen(screenName, requireActivity())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key must match the one restored in onViewCreated. The items are copied into an
        // ArrayList because putParcelableArrayList requires one.
        outState.putParcelableArrayList(
            "data_list_data",
            ArrayList(adapter.items)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The dispatcher is built before the click listeners are attached, so the save and
        // accept-all buttons are never wired up before agent exists.
        agent = agentFactory.createDispatcher()

        // The adapter items are restored from the saved state and content is shown directly, so
        // the buttons reappear without reloading.
        if (savedInstanceState == null) {
            loadData()
        } else {
            setData(BundleCompat.getParcelableArrayList(savedInstanceState, "data_list_data", PrivacySegment::class.java))
            showContent()
        }

        binding.privacyButtonSave.setOnClickListener(this)
        binding.privacyButtonAcceptAll.setOnClickListener(this)
    }

    fun hasSelectedSegments(): Boolean {
        // True whenever the list holds any item, whatever the user has selected. The activity's
        // back callback relies on this result.
        return adapter.items.isNotEmpty()
    }

    companion object {
        private const val ARG_UPDATE_SOURCE_KEY = "arg_update_source"

        /**
         * A missing key yields PRIVACY_SETTINGS_FROM_BOTTOM_SHEET. A key that is present but not
         * readable as PrivacyEntryPoint makes !! throw.
         */
        private fun PrivacyFragment.resolveUpdateSource(): PrivacyConsentUseCase.PrivacyEntryPoint {
            return if (arguments?.containsKey(ARG_UPDATE_SOURCE_KEY) == true) {
                BundleCompat.getSerializable(
                    requireArguments(),
                    ARG_UPDATE_SOURCE_KEY,
                    PrivacyConsentUseCase.PrivacyEntryPoint::class.java,
                )!!
            } else {
                PrivacyConsentUseCase.PrivacyEntryPoint.PRIVACY_SETTINGS_FROM_BOTTOM_SHEET
            }
        }
    }

    override fun onPermissionsSaved() {
        // activity is null once the fragment is detached, and then nothing finishes.
        activity?.finish()
    }
}
