/*
 * Shows a paged grid of one user's social connections, with the user id and connection mode taken
 * from the fragment arguments set by newInstance. Loading goes through SocialConnectionsPresenter,
 * which calls back into the view methods here to append, replace or show an empty state. Follow
 * changes travel through the activity-scoped SocialConnectionsViewModel. A follow tap calls the
 * presenter, the presenter reports back through notifyFollowAction, and the view model's
 * followList observer hands the new state back to the presenter together with the adapter's items.
 * Results from a public profile opened for result feed the same view model.
 */
package gr.vallarel.ui.norvovex

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Slide
import app.adapter.ItemListAdapter
import app.adapter.SectionedItemAdapter
import api.IdentityApi
import api.UserGateway
import api.UserStore
import com.niobiumlabs.android.apps.vallarel.R
import com.niobiumlabs.android.apps.vallarel.databinding.FragmentViewSocialConnectionsBinding
import app.ui.ContractLauncher
import app.ui.decoration.EdgeMarginViewTypeDecoration
import sdk.router.ActionDispatcher
import sdk.router.ActionDispatcherFactory
import follow.FollowActionPresenterComponent
import gr.vallarel.ui.userprofile.follow.FollowListUiModel
import gr.vallarel.utils.ViewUtils
import javax.inject.Inject
import kotlinx.coroutines.launch
import navigation.dispatch
import app.android.extensions.registerContract
import coreui.tools.attachToRecyclerView
import vallarel.sdk.data.rest.model.Meta
import vallarel.sdk.domain.entities.user.SocialConnection
import vallarel.sdk.router.RouteKey
import vallarel.sdk.router.SocialConnectionMode
import app.norvovex.SocialConnectionsPresenter
import app.norvovex.SocialConnectionsView
import app.fragment.viewBinding

class SocialConnectionsFragment :
    NorvoVexBaseFragment<SocialConnectionsView, SocialConnectionsPresenter, SocialConnection>(),
    SocialConnectionsView,
    View.OnClickListener {

    @Inject
    lateinit var followDataSource: UserGateway

    /**
     * Passed to the presenter built in createPresenter, along with followActionPresenterComponent
     * and userStoreDataSource.
     */
    @Inject
    lateinit var socialConnectionDataSource: IdentityApi

    @Inject
    lateinit var followActionPresenterComponent: FollowActionPresenterComponent

    @Inject
    lateinit var userStoreDataSource: UserStore

    /**
     * Used once in onCreate to build agent.
     */
    @Inject
    lateinit var agentFactory: ActionDispatcherFactory

    private val binding: FragmentViewSocialConnectionsBinding by viewBinding(FragmentViewSocialConnectionsBinding::bind)
    /**
     * Scoped to the host activity, so other fragments in the same activity share the follow list
     * and the state it holds.
     */
    private val viewModel: SocialConnectionsViewModel by activityViewModels()
    /**
     * Set in onCreate; the RouteKey click path in onClick needs it to be initialized already.
     */
    private lateinit var agent: ActionDispatcher
    /**
     * Assigned in onViewCreated against the activity's result registry, so clicks must come after
     * the view exists.
     */
    private lateinit var goToPublicProfileFacade: ContractLauncher<Intent, ActivityResult>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        agent = agentFactory.createDispatcher()
        enterTransition = Slide(Gravity.RIGHT)
        exitTransition = Slide(Gravity.LEFT)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(
        R.layout.fragment_view_social_connections,
        container,
        false,
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadData()
        // With no animator, replaceSections and follow-state updates show up at once, without
        // change animations.
        recyclerView.itemAnimator = null
        // The divider dimension is truncated to whole pixels by toInt.
        recyclerView.addItemDecoration(
            EdgeMarginViewTypeDecoration(
                resources.getDimension(R.dimen.public_profile_social_stats_divider).toInt(),
                EdgeMarginViewTypeDecoration.MarginPosition.FirstPosition(true),
            ),
        )
        recyclerView.addOnScrollListener(createScrollListener())
        // The saved state is attached only when the view model holds one.
        viewModel.state?.let {
            recyclerView.attachToRecyclerView(it)
        }
        // Each emission passes the adapter's current items and the new value to the presenter;
        // both are asserted non-null.
        viewModel.followList.observe(viewLifecycleOwner) {
            val adapter = recyclerView.adapter as SocialConnectionsAdapter
            presenter.updateConnectionsFollowState(adapter.items!!, it!!)
        }
        goToPublicProfileFacade =
            requireActivity().activityResultRegistry.registerContract(
                lifecycle,
                ActivityResultContracts.StartActivityForResult(),
            )
    }

    /**
     * The view's tag picks the action: a FollowListUiModel triggers a follow, a RouteKey opens
     * that route, and any other tag does nothing.
     */
    override fun onClick(v: View) {
        when (val clickEventData = v.tag) {
            is FollowListUiModel -> {
                lifecycleScope.launch {
                    presenter.followUser(v.tag as FollowListUiModel)
                }
            }
            is RouteKey -> {
                // dispatch supplies the intent, which is launched for a result so that follow
                // changes made on the profile come back through handleFollowResult.
                dispatch(this, agent, clickEventData) { intent ->
                    goToPublicProfileFacade.launch(intent) { handleFollowResult(result = it) }
                }
            }
        }
    }

    /**
     * Writing to the shared view model re-triggers the followList observer in onViewCreated, which
     * pushes the update back through presenter.updateConnectionsFollowState.
     */
    override fun notifyFollowAction(followListUiModel: FollowListUiModel) {
        viewModel.updateFollowList(followListUiModel)
    }

    /**
     * The four empty-state callbacks differ only in their text: someone else's followers or
     * following versus the user's own.
     */
    override fun showEmptyFollowers() {
        showEmptyState(getString(R.string.follower_no_content))
    }

    override fun showEmptyFollowing() {
        showEmptyState(getString(R.string.following_no_content))
    }

    override fun showEmptyOwnFollowers() {
        showEmptyState(getString(R.string.followers_no_content_own_profile))
    }

    override fun showEmptyOwnFollowing() {
        showEmptyState(getString(R.string.following_no_content_own_profile))
    }

    /**
     * Adds the new page's sections after the existing ones, whereas updateConnections and setData
     * replace everything.
     */
    override fun appendConnections(newData: List<SocialConnection>) {
        (recyclerView.adapter as SocialConnectionsAdapter).addSections(newData)
    }

    override fun updateConnections(newData: List<SocialConnection>) {
        (recyclerView.adapter as SocialConnectionsAdapter).apply { replaceSections(newData) }
    }

    override fun setData(data: List<SocialConnection>) {
        (recyclerView.adapter as SocialConnectionsAdapter).apply { replaceSections(data) }
    }

    override fun createPresenter(): SocialConnectionsPresenter = SocialConnectionsPresenter(
        socialConnectionDataSource,
        followActionPresenterComponent,
        userStoreDataSource,
    )

    /**
     * Loads the next page of connections for the user and mode given in the arguments.
     */
    override fun loadNextPage() {
        // A missing or wrongly typed mode becomes null through the safe cast; here the !! then
        // throws, while loadData passes nulls on to refreshConnections.
        val mode = requireArguments().get(ARG_SOCIAL_CONNECTIONS_MODE) as? SocialConnectionMode
        val userId = requireArguments().getString(ARG_SOCIAL_CONNECTIONS_USER_ID)
        lifecycleScope.launch {
            presenter.loadMoreConnections(
                userId!!,
                mode!!,
            )
        }
    }

    override fun loadData() {
        val mode = requireArguments().get(ARG_SOCIAL_CONNECTIONS_MODE) as? SocialConnectionMode
        val userId = requireArguments().getString(ARG_SOCIAL_CONNECTIONS_USER_ID)
        lifecycleScope.launch {
            presenter.refreshConnections(
                userId,
                mode,
            )
        }
    }

    /**
     * Six-span grid, where the 6 and 1 are passed straight to ViewUtils.createGridLayoutManager.
     */
    override fun createLayoutManager(): GridLayoutManager = ViewUtils.createGridLayoutManager(context, true, 6, 1)

    /**
     * The delegate's click listener is this fragment, passed to create, so taps from the list land
     * in onClick; the !! requires it to be present.
     */
    override fun createAdapter(): ItemListAdapter<SocialConnection> = SectionedItemAdapter
        .SectionedAdapterBuilder.create(requireContext(), this, ::SocialConnectionsAdapter)
        .setDefaultFactoryDelegate { context, inflater, onClickListener ->
            SocialConnectionsDelegate(context, inflater, onClickListener!!)
        }
        .build()

    override fun createScrollListener(): RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // The cast holds because createLayoutManager returns a GridLayoutManager, which
            // extends LinearLayoutManager. For example, with 20 items the load starts once
            // position 17 is the last visible one (17 + 3 = 20).
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            // Loads the next page once one of the last EDGE_ITEM_POSITION items is displayed
            if (layoutManager.findLastVisibleItemPosition() + EDGE_ITEM_POSITION >= layoutManager.itemCount) {
                // Defers the load to the next animation frame instead of running it inside the
                // scroll callback.
                layoutManager.postOnAnimation {
                    loadNextPage()
                }
            }
        }
    }

    private fun showEmptyState(emptyStateText: String) {
        // Nothing here hides the text again once it is shown.
        binding.emptyStateText.apply { visibility = View.VISIBLE }
        binding.emptyStateText.text = emptyStateText
    }

    override fun reportMetaCount(meta: Meta) {
        // The qualified super picks the base fragment's implementation by name among the inherited
        // supertypes.
        super<NorvoVexBaseFragment>.reportMetaCount(meta)
    }

    private fun handleFollowResult(result: ActivityResult) {
        // Any other result code is ignored, as is a result whose extra is missing or not a
        // FollowListUiModel.
        if (result.resultCode == FOLLOW_ACTION_POST_RESULT_CODE) {
            val followListFromPublicProfile = result.data?.extras?.get(KEY_POST_FOLLOW_ACTION) as? FollowListUiModel
            followListFromPublicProfile?.also { viewModel.updateFollowList(it) }
        }
    }

    companion object {
        // Offset for previous last positions for when scrolling
        private const val EDGE_ITEM_POSITION = 3
        /**
         * These argument keys are written by newInstance and read back by loadData and
         * loadNextPage.
         */
        private const val ARG_SOCIAL_CONNECTIONS_USER_ID = "social.connections.user.id"
        private const val ARG_SOCIAL_CONNECTIONS_MODE = "social.connections.mode"
        private const val KEY_POST_FOLLOW_ACTION = "key_post_follow_action"
        private const val FOLLOW_ACTION_POST_RESULT_CODE = 99998

        /**
         * @param userID String The id of the user
         * @param socialConnectionMode SocialConnectionMode Indicates which type of relation will provide data
         * to the recyclerView.
         *
         * @return SocialConnectionsFragment
         */
        fun newInstance(userID: String, socialConnectionMode: SocialConnectionMode) =
            SocialConnectionsFragment().apply {
                // bundleOf throws for value types a Bundle cannot hold, so the mode must be a type
                // a Bundle can store.
                arguments = bundleOf(
                    ARG_SOCIAL_CONNECTIONS_USER_ID to userID,
                    ARG_SOCIAL_CONNECTIONS_MODE to socialConnectionMode,
                )
            }
    }
}
