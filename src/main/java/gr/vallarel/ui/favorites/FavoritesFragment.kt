/*
 * Hosts the user's favourite lists as tabs in a ViewPager2, one page per list, each page a
 * fragment picked from the list's kind. A presenter built from injected providers loads the lists,
 * and setData receives them. setData saves them in the ViewModel, rebuilds the pager adapter and
 * tab titles, and jumps to a list requested through the activity intent. The activity intent is
 * shared state: the fragment writes a header setting into it, and the adapter writes per-page
 * extras into it before it builds each page.
 */
package gr.vallarel.ui.favorites

import adapters.BaseFragmentAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.IntentCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import api.UserApi
import api.UserStore
import app.api.AuthSession
import app.favorites.presenter.UserFavoriteListsPresenter as FavoriteListsPresenter
import app.favorites.presenter.ListCallback
import app.fragment.viewBinding
import app.home.ui.FavoritesTabs
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.niobiumlabs.android.apps.vallarel.R
import app.ui.binding.FavoritesBinding as FragmentFavoritesBinding
import dagger.hilt.android.AndroidEntryPoint
import favoriteposts.FavoritePostsFragment
import gr.vallarel.ui.favoritecustomlist.FavoriteCustomListFragment
import gr.vallarel.ui.listing.NoListingHeader
import gr.vallarel.ui.sections.SectionsFragment
import gr.vallarel.ui.sections.source.SectionSource
import gr.vallarel.utils.ViewHeightOffsetListener
import javax.inject.Provider
import javax.inject.Inject
import kotlinx.coroutines.launch
import vallarel.sdk.data.rest.model.Meta
import vallarel.sdk.domain.entities.favorites.FavoriteList
import vallarel.sdk.router.GoToUserFavorites

@AndroidEntryPoint
class FavoritesFragment :
    HiltFavoritesListFragment<ListCallback<FavoriteList>, FavoriteListsPresenter>(),
    ListCallback<FavoriteList> {
    @Inject
    lateinit var userDataSourceProvider: Provider<UserApi>

    @Inject
    lateinit var dispatcherProvider: Provider<UserStore>

    @Inject
    lateinit var sessionProvider: Provider<AuthSession>

    private val viewModel: FavoritesListViewModel by viewModels()
    private val binding by viewBinding(FragmentFavoritesBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_favorites, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // This extra is on the activity intent, so it is among the extras that createFragment
        // later copies into a SectionsFragment's arguments.
        requireActivity().intent?.putExtra("listing_header_configuration", NoListingHeader)
        binding.appBarLayout.addOnOffsetChangedListener(ViewHeightOffsetListener(binding.favoritesViewPager))
        // On recreation the ViewModel may still hold the last lists, so the tabs are rebuilt
        // without a network call. An empty list counts as "not loaded" and triggers a reload.
        if (savedInstanceState != null) {
            if (viewModel.items.isEmpty()) {
                loadData()
            } else {
                setData(viewModel.items)
            }
        } else {
            loadData()
        }
    }

    override fun onDone() {}

    override fun setData(data: List<FavoriteList>) {
        // Saved before the views are built, so a later recreation can restore exactly these lists.
        viewModel.items = data

        val fetchCustomListChildrenTitle = resources.getString(R.string.favorite_lists_custom_label)
        val tabList = FavoritesTabs(data, fetchCustomListChildrenTitle)
        // A new adapter and a new mediator are made on each call, so tabs and pages always match
        // the latest data.
        binding.favoritesViewPager.adapter = FavoritesPagerAdapter(tabList, requireActivity().intent, this)
        TabLayoutMediator(
            binding.favoritesTabLayout,
            binding.favoritesViewPager,
            configureTab(tabList),
        ).attach()

        selectInitialTab(data)
    }

    private fun selectInitialTab(data: List<FavoriteList>) {
        // For example, with lists [(type A, id 1), (type B, id 2)] and a requested screenInfo of
        // (B, 2), indexOfFirst gives 1 and page 1 is shown. With no match it gives -1, and the
        // pager stays on its first page.
        if (requireActivity().intent.hasExtra("user_go_to_list_type")) {
            val goToFavorites =
                IntentCompat.getParcelableExtra(
                    requireActivity().intent,
                    "user_go_to_list_type",
                    GoToUserFavorites::class.java,
                )
            if (goToFavorites != null) {
                val positionToScroll =
                    data.indexOfFirst { list ->
                        list.type == goToFavorites.screenInfo.first && list.id == goToFavorites.screenInfo.second
                    }
                if (positionToScroll == -1) return
                binding.favoritesViewPager.setCurrentItem(positionToScroll)
            }
        }
    }

    /**
     * The providers are read only here, when the base class asks for a presenter, so each
     * presenter gets the instances current at that time.
     */
    override fun createPresenter(): FavoriteListsPresenter = FavoriteListsPresenter(sessionProvider.get(), userDataSourceProvider.get())

    /**
     * There is no paging, so load-more and meta counts are ignored.
     */
    override fun showLoadMore() {}
    override fun reportMetaCount(meta: Meta) = Unit

    override fun loadData() {
        // The view lifecycle scope cancels this load when the view is destroyed, so a late result
        // cannot reach a dead binding.
        viewLifecycleOwner.lifecycleScope.launch {
            presenter.loadData()
        }
    }

    companion object {
        /**
         * Titles are looked up by position from the same FavoritesTabs the adapter uses, so tab
         * text and page content stay aligned.
         */
        private fun configureTab(tabList: FavoritesTabs): TabLayoutMediator.TabConfigurationStrategy =
            TabLayoutMediator.TabConfigurationStrategy { tab: TabLayout.Tab, position: Int ->
                tab.text = tabList.getTabTitle(position)
            }
    }

    class FavoritesPagerAdapter(
        private val pageData: FavoritesTabs,
        private val intent: Intent,
        fragment: Fragment,
    ) : BaseFragmentAdapter(fragment) {
        /**
         * The count comes from FavoritesTabs and can exceed getLists().size. Positions past the
         * end fall to the fallback branch below.
         */
        override fun getItemCount() = pageData.getCount()

        override fun createFragment(position: Int): Fragment {
            // This runs before the branch checks, for every position, including the fallback ones.
            pageData.putListExtra(position, intent)

            // For example, with 3 lists and a count of 4, position 3 yields
            // FavoriteCustomListsFragment. The ecommerce check comes before posts, so a list
            // flagged as both opens FavoriteCustomListFragment.
            return if (position < 0 || position >= pageData.getLists().size) {
                FavoriteCustomListsFragment.newInstance()
            } else if (pageData.getLists()[position].isEcommerce) {
                FavoriteCustomListFragment.create()
            } else if (pageData.getLists()[position].isPosts) {
                FavoritePostsFragment.newInstance()
            } else {
                // getExtras() returns a copy, so the same bundle is filled and passed on
                val extras = intent.extras ?: Bundle()
                extras?.putParcelable("sections_data_source", SectionSource.Listing)
                SectionsFragment.newInstance(extras)
            }
        }
    }
}
