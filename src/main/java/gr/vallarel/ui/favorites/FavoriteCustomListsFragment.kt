/*
 * Shows the user's favorite custom lists through a sectioned recycler adapter and sends
 * interaction through a presenter. The presenter is built from the user API and session that the
 * providers return at creation time. The list state view model is scoped to the host activity.
 * Loading runs in a coroutine tied to the view lifecycle. A click is logged to analytics and then
 * passed to the presenter. onFavorites opens FavoriteCustomListActivity with the list as an extra,
 * and onAction forwards actions to a dispatcher created in onCreate.
 */
package gr.vallarel.ui.favorites

import sdk.router.ActionDispatcher
import sdk.router.ActionDispatcherFactory
import app.ui.AnalyticsLogger
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.niobiumlabs.android.apps.vallarel.R
import app.favorites.FavoriteListAdapter
import gr.vallarel.ui.favoritecustomlist.FavoriteCustomListActivity
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.launch
import app.adapter.ItemListAdapter
import app.adapter.SectionedItemAdapter
import navigation.dispatch
import app.fragment.BundleBuilder
import app.favorites.presenter.UserFavoriteCustomListsPresenter
import app.favorites.presenter.ListCallback
import app.screen.base.ListStateViewModel
import app.api.AuthSession
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.favorites.FavoriteList
import api.UserApi

/**
 * Fragment representing favorite custom lists
 */
class FavoriteCustomListsFragment : HiltFavoritesFragment<ListCallback<FavoriteList>, UserFavoriteCustomListsPresenter, FavoriteList>() {

    @Inject
    lateinit var sessionProvider: Provider<AuthSession>

    @Inject
    lateinit var userDataSourceProvider: Provider<UserApi>

    @field:Inject
    lateinit var agentFactory: ActionDispatcherFactory

    /**
     * Set in onCreate. An onAction call before that throws, because the lateinit field is still
     * unset.
     */
    private lateinit var agent: ActionDispatcher

    override fun trackScreen(analyticsLogger: AnalyticsLogger) {
        analyticsLogger.logEvent("my_favorite_lists_loaded")
    }

    override fun getLayoutResId(): Int = R.layout.fragment_favorite_custom_lists

    override fun createPresenter(): UserFavoriteCustomListsPresenter {
        // Each call takes new instances from the providers, so the presenter gets whatever they
        // supply at that moment.
        return UserFavoriteCustomListsPresenter(userDataSourceProvider.get(), sessionProvider.get())
    }

    override fun setData(data: List<FavoriteList>) {
        // The old last index is taken before super.setData replaces the items, so that row is
        // rebound afterwards. For example, with 5 items, position 4 is refreshed. With an empty
        // adapter, the position is -1.
        val lastItemPosition = adapter.items.size - 1
        super.setData(data)
        adapter.notifyItemChanged(lastItemPosition)
    }

    override fun createAdapter(): ItemListAdapter<FavoriteList> {
        return SectionedItemAdapter.SectionedAdapterBuilder.createWithClass(
            requireContext(),
            this,
            FavoriteList::class.java
        )
            .setDefaultFactoryDelegate { context, inflater, listener ->
                FavoriteListAdapter(
                    context,
                    inflater,
                    listener
                )
            }
            .build()
    }

    override fun createViewModel(): ListStateViewModel<FavoriteList> {
        // Scoped to the activity, so the fragment and its activity share one instance.
        return ViewModelProvider(requireActivity())[FavoritesListViewModel::class.java]
    }

    override fun onClick(view: View) {
        // Maps the clicked child view to its adapter position. The !! throws if getItem gives null
        // for that position.
        val list = adapter.getItem(recyclerView.getChildAdapterPosition(view))!!
        analyticsLogger.logEventWithParams(
            "favorite_list_click",
            BundleBuilder.build(
                { b -> b.putString("item_name", list.name) },
                { b -> b.putLong("item_id", list.id) }
            ))
        presenter.onFavoriteListClicked(list)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        agent = agentFactory.createDispatcher()
    }

    override fun onFavorites(list: FavoriteList) {
        // The list goes in under the "favorite_list" key, which FavoriteListViewModel also reads
        // from its saved state handle.
        startActivity(
            Intent(activity, FavoriteCustomListActivity::class.java)
                .putExtra("favorite_list", list)
        )
    }

    override fun onAction(action: Action) {
        dispatch(this, agent, action)
    }

    override fun loadData() {
        // Uses the view lifecycle scope, so the load is cancelled when the view is destroyed.
        // viewLifecycleOwner throws if no view exists yet.
        viewLifecycleOwner.lifecycleScope.launch {
            presenter.loadData()
        }
    }

    companion object {
        fun newInstance(): Fragment {
            return FavoriteCustomListsFragment()
        }
    }
}
