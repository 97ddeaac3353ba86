/*
 * Shows a paged list of social connections for a favorited section, which it reads from its
 * arguments under "favorited.section.payload". loadData asks the presenter for the first set. The
 * scroll listener calls loadNextPage as the end of the list comes near. The presenter replies
 * through appendConnections, replaceConnections and setData, which write into the
 * SocialConnectionsAdapter. Clicks are routed by the view's tag: follow models go to the
 * presenter, and route keys open a screen whose result can feed a follow model back through
 * showFollowUiModel.
 */
package gr.vallarel.ui.posts.favoritedlist

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.BundleCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Slide
import app.adapter.ItemListAdapter
import app.adapter.SectionedItemAdapter
import app.android.extensions.registerContract
import navigation.dispatch
import app.ui.ContractLauncher
import app.ui.decoration.EdgeMarginViewTypeDecoration
import com.niobiumlabs.android.apps.vallarel.R
import api.ItemApi
import follow.FollowActionPresenterComponent
import gr.vallarel.ui.userprofile.follow.FollowListUiModel
import gr.vallarel.ui.norvovex.SocialConnectionsAdapter
import gr.vallarel.ui.norvovex.SocialConnectionsDelegate
import gr.vallarel.utils.ViewUtils
import javax.inject.Inject
import kotlinx.coroutines.launch
import vallarel.sdk.data.rest.model.Meta
import vallarel.sdk.domain.entities.section.common.FavoriteSection
import vallarel.sdk.domain.entities.user.SocialConnection
import vallarel.sdk.router.RouteKey
import sdk.router.ActionDispatcher
import sdk.router.ActionDispatcherFactory
import app.posts.favorited.FavoritedListPresenter
import app.posts.favorited.FavoritedListView
class FavoritedListFragment :
    FavoritedListFragmentBase<FavoritedListView, FavoritedListPresenter, SocialConnection>(),
    FavoritedListView,
    View.OnClickListener {

    companion object

    @Inject
    lateinit var followActionPresenterComponent: FollowActionPresenterComponent

    @Inject
    lateinit var favoritePostsDataSource: ItemApi

    @Inject
    lateinit var agentFactory: ActionDispatcherFactory
    /**
     * Built from agentFactory in onCreate; the RouteKey branch of onClick reads it, so it must be
     * set before any click.
     */
    private lateinit var agent: ActionDispatcher

    /**
     * Registered at the end of onViewCreated; only the RouteKey click path launches through it.
     */
    private lateinit var goToPublicProfileFacade: ContractLauncher<Intent, ActivityResult>

    override fun reportMetaCount(meta: Meta?) {
        super<FavoritedListFragmentBase>.reportMetaCount(meta)
    }

    override fun loadData() {
        // Returns without loading if no FavoriteSection is stored under the key; requireArguments
        // throws if the fragment has no arguments bundle at all.
        val favData = BundleCompat.getParcelable(
            requireArguments(),
            "favorited.section.payload",
            FavoriteSection::class.java
        ) ?: return

        lifecycleScope.launch { presenter.refreshConnections(favData) }
    }

    override fun createLayoutManager(): GridLayoutManager {
        return ViewUtils.createGridLayoutManager(
            context,
            true,
            6,
            1
        )
    }

    override fun createAdapter(): ItemListAdapter<SocialConnection> {
        return SectionedItemAdapter.SectionedAdapterBuilder.create(
            requireContext(),
            this,
            ::SocialConnectionsAdapter
        )
            .setDefaultFactoryDelegate { context, inflater, listener ->
                SocialConnectionsDelegate(context, inflater, listener!!)
            }
            .build()
    }

    override fun createScrollListener() = object : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // GridLayoutManager extends LinearLayoutManager, so the grid manager made by
            // createLayoutManager passes this cast.
            val layoutManager =
                this@FavoritedListFragment.recyclerView.layoutManager as LinearLayoutManager

            // Request the next page once the list is within three items of its end
            if (layoutManager.findLastVisibleItemPosition() + 3 >= layoutManager.itemCount) {
                // With 20 items, a last visible position of 17 gives 17 + 3 = 20 >= 20 and
                // triggers a load. postOnAnimation runs loadNextPage on the next animation frame
                // instead of inside the scroll callback. Each scroll event past the threshold
                // posts another call.
                layoutManager.postOnAnimation { loadNextPage() }
            }
        }
    }

    override fun appendConnections(newData: List<SocialConnection>) {
        val adapter = recyclerView.adapter as SocialConnectionsAdapter
        // Adds to the sections already shown, while the two methods below swap in a whole new
        // list.
        adapter.addSections(newData)

    }

    override fun replaceConnections(newData: List<SocialConnection>) {
        val adapter = recyclerView.adapter as SocialConnectionsAdapter
        adapter.replaceSections(newData)

    }

    override fun setData(data: List<SocialConnection>) {
        val adapter = recyclerView.adapter as SocialConnectionsAdapter
        // Behaves the same as replaceConnections.
        adapter.replaceSections(data)

    }

    override fun onClick(v: View) {
        // Tags that are neither a FollowListUiModel nor a RouteKey fall through and the click does
        // nothing.
        when (v.tag) {
            is FollowListUiModel -> {
                // Launched in lifecycleScope, so the follow work is cancelled when the fragment's
                // lifecycle is destroyed.
                lifecycleScope.launch {
                    val followModel = v.tag as FollowListUiModel
                    presenter.handleFollowAction(followModel)
                }
            }

            is RouteKey -> {
                val routeKey = v.tag as RouteKey
                // dispatch is handed a lambda that launches any resulting intent through the
                // registered launcher and sends the result back to handleActivityResult.
                dispatch(this, agent, routeKey) { intent ->
                    goToPublicProfileFacade.launch(intent) { result -> handleActivityResult(result) }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here, before any view or click exists, so onClick can rely on it.
        agent = agentFactory.createDispatcher()
        enterTransition = Slide(Gravity.RIGHT)
        exitTransition = Slide(Gravity.LEFT)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_favorited_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts the first load as soon as the view exists.
        loadData()

        recyclerView.apply {
            // A null item animator turns off the default add, remove and change animations for
            // list updates.
            itemAnimator = null
            addItemDecoration(
                EdgeMarginViewTypeDecoration(
                    this@FavoritedListFragment.resources.getDimension(R.dimen.public_profile_social_stats_divider).toInt(),
                    EdgeMarginViewTypeDecoration.MarginPosition.FirstPosition(true)
                )
            )
            addOnScrollListener(createScrollListener())
        }

        // Registered on the activity's result registry and tied to this fragment's lifecycle.
        goToPublicProfileFacade = requireActivity().activityResultRegistry.registerContract(
            lifecycle, ActivityResultContracts.StartActivityForResult()
        )
    }

    override fun createPresenter(): FavoritedListPresenter {
        return FavoritedListPresenter(followActionPresenterComponent, favoritePostsDataSource)
    }

    /**
     * Passes the adapter's current items and the follow model to the presenter; this method leaves
     * the adapter unchanged.
     */
    override fun showFollowUiModel(followListUiModel: FollowListUiModel) {
        val adapter = recyclerView.adapter as SocialConnectionsAdapter
        val currentAdapterItems = adapter.items
        presenter.updateConnections(currentAdapterItems, followListUiModel)
    }

    private fun handleActivityResult(result: ActivityResult) {
        // Any result code other than this one is ignored.
        if (result.resultCode == 99998) {
            val followResult =
                result.data?.extras?.get("key_post_follow_action")
            // The safe cast yields null when the extra is missing or has another type, and then
            // nothing is updated.
            val follow = followResult as? FollowListUiModel
            follow?.let(::showFollowUiModel)
        }
    }

    override fun loadNextPage() {
        // Reads the same key as loadData, but through the bundle's untyped getter with a safe
        // cast; it returns quietly if the value is missing or is not a FavoriteSection.
        val section =
            requireArguments()["favorited.section.payload"] as? FavoriteSection ?: return

        lifecycleScope.launch { presenter.appendMoreConnections(section) }

    }
}
