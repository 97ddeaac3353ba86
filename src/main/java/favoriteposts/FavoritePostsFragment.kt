/*
 * Shows a grid of favorite content sections with pull-to-refresh, paging on scroll and navigation
 * on tap. The fragment builds a FavoritePostsPresenter over the injected PromoApi. loadData and
 * loadNextPage run the presenter's suspend calls in lifecycleScope, and the presenter answers
 * through setData, showSections, showEmptyState or showError. A tap reads a RouteKey from the
 * view's tag and dispatches it through the ActionDispatcher. Any resulting intent starts through
 * one of two result launchers, and a route returned with RESULT_OK is dispatched again.
 * onViewCreated must set up the lateinit dispatcher and launchers before taps or results use them.
 */
package favoriteposts

import sdk.router.ActionDispatcher
import sdk.router.ActionDispatcherFactory
import app.android.extensions.registerContract
import app.adapter.ItemListAdapter
import app.adapter.SectionedItemAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.PromoApi
import api.UserStore
import com.niobiumlabs.android.apps.vallarel.R
import com.niobiumlabs.android.apps.vallarel.databinding.FragmentFavoritePostBinding
import app.ui.decoration.SpacingDecoration
import app.home.adapters.ContentSectionPostAdapterDelegate
import app.home.adapters.HomeAdapter
import gr.vallarel.utils.PreferenceStore
import gr.vallarel.utils.ViewUtils
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.ui.ContractLauncher
import app.navigation.dispatch
import app.api.AuthSession
import vallarel.sdk.action.Action
import vallarel.sdk.data.rest.model.Meta
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.router.GoToVideo
import vallarel.sdk.router.RouteKey
import app.fragment.viewBinding
import views.TransitionNames

class FavoritePostsFragment : BaseListFragment(), FavoritePostsView {


    @Inject
    lateinit var presenterFactory: AuthSession
    @Inject
    lateinit var agentFactory: ActionDispatcherFactory
    /**
     * Created in onViewCreated from agentFactory; onClick, openAction and handleActivityResult
     * read it, so none of them may run before that.
     */
    private lateinit var agent: ActionDispatcher
    @Inject
    lateinit var utilsHelper: PreferenceStore

    @Inject
    lateinit var getFavoritePostsDataSource: PromoApi

    @Inject
    lateinit var cacheHelper: UserStore

    /**
     * Launcher used only for GoToVideo taps, which start with a scene transition; it is registered
     * on the activity's result registry with this fragment's lifecycle.
     */
    private lateinit var goToSkuLauncherFacade: ContractLauncher<Intent, ActivityResult>

    /**
     * Launcher for every other route's intent; its result goes to the same handler as the video
     * launcher.
     */
    private lateinit var goToInnerSectionPageFacade: ContractLauncher<Intent, ActivityResult>

    private val binding: FragmentFavoritePostBinding by viewBinding(FragmentFavoritePostBinding::bind)

    companion object {

        fun newInstance(): FavoritePostsFragment {
            return FavoritePostsFragment()
        }
    }

    /**
     * Data loading
     */

    override fun createPresenter(): FavoritePostsPresenter {
        return FavoritePostsPresenter(getFavoritePostsDataSource)
    }

    /**
     * Navigation
     */

    private fun openAction(action: Action) {
        // The dispatcher turns the action into navigation; when it yields an intent, the lambda
        // starts it for a result so that a route sent back can be followed.
        dispatch(agent, action) { goToInnerSectionPage ->
            launchInnerSection(goToInnerSectionPage)
        }
    }

    private fun launchInnerSection(intent: Intent) {
        goToInnerSectionPageFacade.launch(intent) { result ->
            handleInnerResult(result)
        }
    }

    private fun handleInnerResult(result: ActivityResult) {
        // Both launchers end in handleActivityResult, so a route returned from either screen is
        // handled the same way.
        handleActivityResult(result)
    }

    private fun launchSku(options: ActivityOptionsCompat, intent: Intent) {
        goToSkuLauncherFacade.launchWithOptions(intent, options) { result ->
            handleSkuResult(result)
        }
    }

    private fun handleSkuResult(result: ActivityResult) {
        handleActivityResult(result)
    }

    /**
     * View lifecycle
     */


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_favorite_post, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The dispatcher is created first because clicks and result handling depend on it;
        // registering both launchers here ties them to this fragment's lifecycle.
        agent = agentFactory.createDispatcher()
        setupRecyclerView()
        loadData()
        setupRefresh()
        goToInnerSectionPageFacade = requireActivity().activityResultRegistry.registerContract(
            lifecycle,
            ActivityResultContracts.StartActivityForResult()
        )
        goToSkuLauncherFacade = requireActivity().activityResultRegistry.registerContract(
            lifecycle,
            ActivityResultContracts.StartActivityForResult()
        )
    }

    private fun setupRefresh() {
        binding.swipeContainer.setColorSchemeResources(
            R.color.gplus_color_1,
            R.color.gplus_color_2,
            R.color.gplus_color_3,
            R.color.gplus_color_4
        )

        binding.swipeContainer.setOnRefreshListener {
            reloadData()
        }

    }


    private fun reloadData() {
        // The list stays hidden until showContent makes it visible again and stops the spinner.
        // loadData makes the presenter reset pagination, so a refresh starts again from the first
        // page.
        mRecyclerView.visibility = View.GONE
        loadData()
    }

    /**
     * Recyclerview setup
     */

    private fun createSectionHolder(
        context: Context,
        inflater: LayoutInflater,
        listener: View.OnClickListener
    ) = ContentSectionPostAdapterDelegate(context, inflater, listener, lifecycle, false)

    private fun setupRecyclerView() {
        // The spanCount of 2 matches the two columns passed to createGridLayoutManager.
        mRecyclerView.addItemDecoration(
            SpacingDecoration(
                spanCount = 2,
                spacing = SpacingDecoration.Spacing.create(
                    horizontalSpacing = resources.getDimensionPixelSize(R.dimen.default_small_medium_margin),
                    verticalSpacing = resources.getDimensionPixelSize(R.dimen.default_margin_4)
                ),
                includeEdge = false
            )
        )
        mRecyclerView.addOnScrollListener(createScrollListener())
    }

    override fun createLayoutManager(): GridLayoutManager {
        return ViewUtils.createGridLayoutManager(context, true, 6, 2)
    }

    override fun loadNextPage() {
        lifecycleScope.launch {
            presenter.loadNextPage()
        }
    }

    override fun createSectionAdapter(): ItemListAdapter<ContentSection> {
        // The fragment itself is passed as the click listener, so taps on section items reach
        // onClick. The default delegate requires that listener to be non-null.
        return SectionedItemAdapter.SectionedAdapterBuilder
            .create<ContentSection, HomeAdapter>(
                requireContext(),
                this,
                { context, inflater, listener ->
                    HomeAdapter(context, inflater, listener)
                }
            )
            .setDefaultFactoryDelegate { context, inflater, listener ->
                createSectionHolder(context, inflater, listener!!)
            }
            .build()
    }

    override fun createScrollListener() = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // The cast works because the list uses the GridLayoutManager from createLayoutManager,
            // which extends LinearLayoutManager.
            val layoutManager = this@FavoritePostsFragment.mRecyclerView.layoutManager as LinearLayoutManager
            // The method returns early while more than three items lie past the last visible one.
            // For example, with itemCount 20 and last visible 16, 19 < 20 means no load. With last
            // visible 17, 20 < 20 is false, so the next page is requested.
            if (layoutManager.run {
                    findLastVisibleItemPosition() + 3 < itemCount
                }
            ) {
                return
            }
            // The load is posted to the next animation frame instead of running inside the scroll
            // callback. Repeated requests from further scroll events are dropped by the
            // presenter's loading check.
            layoutManager.postOnAnimation {
                loadNextPage()
            }
        }

    }

    override fun showSections(newData: List<ContentSection>) {
        showContent()
        with(mRecyclerView.adapter as HomeAdapter) {
            // Later pages are added to the end of the list, while setData replaces the whole list
            // through a diff.
            appendSections(newData)
        }
    }

    override fun setData(data: List<ContentSection>) {
        showContent()
        with(mRecyclerView.adapter as HomeAdapter) {
            replaceSectionsWithDiff(data)
        }
    }

    override fun showContent() {
        super.showContent()
        binding.swipeContainer.isRefreshing = false
        mRecyclerView.visibility = View.VISIBLE
    }


    override fun onClick(v: View) {
        // Only views whose tag is a RouteKey navigate. A GoToVideo tag also gets a shared-element
        // transition from the tapped view, and its result returns through the video launcher.
        if (v.tag is RouteKey) {
            if (v.tag is GoToVideo) {
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    requireActivity(), v, TransitionNames.getTransitionName(v)!!
                )
                dispatch(
                    agent, v.tag as Action
                ) { intent ->
                    launchSku(options, intent)
                }
            } else {
                val event = v.tag as RouteKey
                openAction(event)
            }
        }

    }

    override fun loadData() {
        lifecycleScope.launch {
            presenter.loadData()
        }
    }

    override fun showEmptyState() {
        // The presenter calls this only when the first page comes back empty.
        binding.emptyState.visibility = View.VISIBLE
        mRecyclerView.visibility = View.GONE
    }

    override fun reportMetaCount(meta: Meta?) {
        super<BaseListFragment>.reportMetaCount(meta)
    }

    private fun handleActivityResult(result: ActivityResult) {
        // Only a RESULT_OK result is used, and only when its extras hold a RouteKey under
        // key_short_video_go_to_sku. A cancelled result, a missing extra or an extra of another
        // type is ignored.
        if (result.resultCode == Activity.RESULT_OK) {
            val routeKey = result.data?.run {
                extras?.get("key_short_video_go_to_sku")
            } as? RouteKey
            if (routeKey != null) {
                dispatch(agent, routeKey)
            }
        }
    }
}
