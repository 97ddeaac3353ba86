package favoriteposts

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemListAdapter
import app.screen.base.RecyclerListFragment
import dagger.hilt.android.internal.managers.FragmentComponentManager
import vallarel.sdk.domain.entities.section.ContentSection

/**
 * The liked posts' tab base: a [RecyclerListFragment] of the posts' sections that its
 * [FavoritePostsPresenter] pages in, with the sections' own adapter. Injected through the
 * fragment component of its activity, as a Hilt fragment base does.
 */
abstract class BaseListFragment :
    RecyclerListFragment<FavoritePostsView, FavoritePostsPresenter, ContentSection>(), FavoritePostsView {

    protected val mRecyclerView: RecyclerView
        get() = recyclerView

    abstract fun createSectionAdapter(): ItemListAdapter<ContentSection>

    override fun createAdapter(): ItemListAdapter<ContentSection> = createSectionAdapter()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (FragmentComponentManager(this).generatedComponent() as FavoritePostsInjector).inject(this as FavoritePostsFragment)
    }
}
