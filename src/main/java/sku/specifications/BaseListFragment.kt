package sku.specifications

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import app.screen.base.PagedDataView
import app.screen.base.RecyclerListFragment
import app.ui.AnalyticsLogger
import dagger.hilt.android.internal.managers.FragmentComponentManager
import gr.vallarel.ui.sku.vertical.SkuViewModel
import javax.inject.Inject
import presenter.BasePresenter
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.sku.Sku

/**
 * A list tab of the SKU screen: a [RecyclerListFragment] of [Z] items over the SKU that the
 * screen's activity-scoped [SkuViewModel] holds. A tab tells its title, logs its view each time it
 * shows, and hears of each SKU the screen loads.
 */
abstract class BaseListFragment<Z : RootObject, V : PagedDataView<List<Z>>, P : BasePresenter<V>> :
    RecyclerListFragment<V, P, Z>() {

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    /** The SKU screen's model; the activity creates it before its tabs. */
    protected val skuViewModel: SkuViewModel<Sku> by activityViewModels()

    protected val mRecyclerView: RecyclerView
        get() = recyclerView

    abstract fun getTitle(): String

    /** Logs that the tab was viewed; called each time it resumes. */
    abstract fun trackScreenViewed()

    abstract fun onSkuLoaded(sku: Sku)

    /** Shows the empty message in place of the list, or the list again. */
    fun showEmptyState(show: Boolean) {
        setEmptyVisible(show)
        recyclerView.isVisible = !show
    }

    /** Injects the tab through the fragment component of the SKU page's activity, as a Hilt fragment base does. */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val injector = FragmentComponentManager(this).generatedComponent() as SkuTabInjector
        when (this) {
            is sku.description.SkuDescriptionFragment -> injector.inject(this)
            is ObraLixFragment -> injector.inject(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        skuViewModel.observeSku(viewLifecycleOwner) { sku -> onSkuLoaded(sku) }
    }

    override fun onResume() {
        super.onResume()
        trackScreenViewed()
    }
}
