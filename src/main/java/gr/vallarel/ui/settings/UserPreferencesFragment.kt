/*
 * Shows the user's preferences as a list, driven by a UserPreferencesPresenter built from a
 * UserApi taken from the injected provider. Loading starts in onViewCreated and again on each
 * swipe-refresh, runs in the view's lifecycle scope, and toggles the refresh spinner through
 * showLoading and showContent. Results come back through setData, which hides the action wall and
 * fills the adapter, or through showActionWall, which shows a message and a routed button. Clicks
 * on list items go back to the presenter, and clicks on the action wall button are dispatched
 * through the ActionDispatcher.
 */
package gr.vallarel.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import api.UserApi
import app.adapter.ItemListAdapter
import app.fragment.viewBinding
import navigation.dispatch
import app.settings.presenter.UserPreferencesPresenter
import app.settings.presenter.UserPreferencesView
import app.ui.AnalyticsLogger
import app.ui.binding.ActionWallListBinding
import kotlinx.coroutines.launch
import app.settings.adapters.PreferencesAdapter
import gr.vallarel.ui.settings.presentation.UserPreferencesListItem
import gr.vallarel.ui.settings.presentation.UserPreferencesListSelectionItem
import javax.inject.Inject
import javax.inject.Provider
import sdk.router.ActionDispatcher
import sdk.router.ActionDispatcherFactory
import vallarel.sdk.data.rest.model.Meta
import vallarel.sdk.domain.entities.user.ActionWall
import vallarel.sdk.router.RouteKey
import com.niobiumlabs.android.apps.vallarel.R

class UserPreferencesFragment : InjectedSettingsFragment<UserPreferencesView, UserPreferencesPresenter, UserPreferencesListItem>(), UserPreferencesView {

    @Inject
    lateinit var userDataSourceProvider: Provider<UserApi>

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    @Inject
    lateinit var agentFactory: ActionDispatcherFactory

    private lateinit var agent: ActionDispatcher

    private val viewModel: SettingsScreenViewModel by activityViewModels()
    private val binding by viewBinding(ActionWallListBinding::bind)

    override fun createPresenter(): UserPreferencesPresenter {
        // The UserApi is obtained once, at the moment the presenter is created.
        val dataSource = userDataSourceProvider.get()
        return UserPreferencesPresenter(dataSource)
    }

    override fun setData(data: List<UserPreferencesListItem>) {
        // Any action wall shown by an earlier load is hidden before the new list reaches the
        // adapter built in createAdapter.
        binding.actionWallLayout.actionWallContainer.visibility = View.GONE
        (recyclerView.adapter as PreferencesAdapter).updateData(data)
    }

    override fun loadData() {
        // Scoped to the view lifecycle, so a pending load is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            presenter.loadData()
        }
    }

    override fun reportMetaCount(meta: Meta) {
        /* Do nothing*/
    }

    override fun createLayoutManager(): GridLayoutManager {
        // A span count of 1 lays the items out as a single column.
        return GridLayoutManager(requireContext(), 1)
    }

    override fun createAdapter(): ItemListAdapter<UserPreferencesListItem> {
        // The fragment itself is also handed to the adapter; onClick below handles clicks on
        // settings_preferences_item_container.
        return PreferencesAdapter(
            requireContext(),
            requireActivity().layoutInflater,
            analyticsLogger,
            this
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_user_preferences, container, false)
    }

    override fun onResume() {
        super.onResume()
        val title = getString(R.string.user_preferences_title)
        viewModel.setTitle(title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // agent must exist before the action wall button can be tapped, since onClick dispatches
        // through it.
        agent = agentFactory.createDispatcher()
        binding.swipeRefreshLayout.setOnRefreshListener { loadData() }
        // Initial load; swipe-refresh reruns the same path.
        loadData()
    }

    override fun showActionWall(actionWall: ActionWall) {
        binding.actionWallLayout.actionWallText.text = actionWall.message
        // The button's tag carries the RouteKey that onClick reads back; a missing action leaves
        // both the text and the tag null.
        binding.actionWallLayout.actionWallButton.text = actionWall?.action?.text
        binding.actionWallLayout.actionWallButton.tag = actionWall?.action?.action
        binding.actionWallLayout.actionWallButton.setOnClickListener(this)
        binding.actionWallLayout.actionWallContainer.visibility = View.VISIBLE
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.settings_preferences_item_container -> {
                // Views whose tag is not a UserPreferencesListSelectionItem are ignored.
                val selectionItem = v.tag as? UserPreferencesListSelectionItem
                selectionItem?.let {
                    viewLifecycleOwner.lifecycleScope.launch {
                        // The presenter receives the adapter's current items together with the
                        // chosen one.
                        presenter.handlePreferenceSelection(
                            adapter.items, it
                        )
                    }
                }
            }
            R.id.action_wall_button -> {
                // A tag that is not a RouteKey, including null, skips dispatch.
                val action = (v.tag as? RouteKey)
                action?.let { dispatch(this, agent, it) }
            }
        }
    }

    override fun showContent() {
        super.showContent()
        // Stops the spinner that showLoading started, whether the load came from the swipe gesture
        // or from onViewCreated.
        binding.swipeRefreshLayout.isRefreshing = false
    }

    override fun showLoading() {
        super.showLoading()
        binding.swipeRefreshLayout.isRefreshing = true
    }
}
