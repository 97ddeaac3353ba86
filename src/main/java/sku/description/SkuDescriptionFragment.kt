/*
 * Shows a product's description as an HTML text block above a grid of description components,
 * where media entries can open a video browser. On a fresh start it asks the presenter to load
 * data for the current sku, and the presenter reports back through the view callbacks
 * (showFullDescription, showNoDescription, setData, showAction). On recreation, the text comes
 * back from the saved Bundle, while the list items and presenter state come from an
 * activity-scoped view model. onViewCreated must run before onActivityCreated, because restoring
 * and loading use the views and dispatcher that onViewCreated sets up.
 */
package sku.description

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.ItemListAdapter
import app.adapter.SectionedItemAdapter
import app.fragment.bundleOf
import navigation.dispatch
import app.ui.adapters.MediaComponentAdapter
import app.ui.adapters.SpacerComponentAdapter
import app.view.ktx.makeTextSelectable
import com.niobiumlabs.android.apps.vallarel.R
import dagger.hilt.android.AndroidEntryPoint
import api.ActionFetchApi
import api.SkuApi
import gr.vallarel.common.ui.ktx.widgets.setHtmlWithUrlStyles
import gr.vallarel.ui.mediabrowser.MediaBrowserActivity
import gr.vallarel.ui.sku.adapters.GetAction
import gr.vallarel.ui.sku.vertical.ScrollStateViewModel
import gr.vallarel.utils.ViewUtils
import javax.inject.Inject
import app.ui.EventLogger
import javax.inject.Provider
import kotlinx.coroutines.launch
import sdk.router.ActionDispatcher
import sdk.router.ActionDispatcherFactory
import sku.specifications.BaseListFragment
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.media.Video
import vallarel.sdk.domain.entities.sku.Sku
import vallarel.sdk.domain.entities.sku.description.SkuComponent
import vallarel.sdk.router.GoToUrl
import vallarel.sdk.router.RouteKey

/**
 * Implements SkuDescriptionView, so the presenter built in createPresenter drives what this screen
 * shows.
 */
@AndroidEntryPoint
class SkuDescriptionFragment : BaseListFragment<SkuComponent, SkuDescriptionView, SkuDescriptionPresenter>(),
    SkuDescriptionView {

    /**
     * Both data sources are injected as Providers, and an instance is only obtained when
     * createPresenter calls get().
     */
    @Inject
    lateinit var skuDataSourceProvider: Provider<SkuApi>

    @Inject
    lateinit var urlToActionDataSource: Provider<ActionFetchApi>

    @Inject
    lateinit var agentFactory: ActionDispatcherFactory

    @Inject
    lateinit var errorLogger: EventLogger

    /**
     * Scoped to the activity, so it outlives this fragment's recreation and carries the presenter
     * arguments and list items from onSaveInstanceState to onActivityCreated.
     */
    private val viewModel: SkuDescriptionAdapter by activityViewModels()

    private val verticalViewModel: ScrollStateViewModel by activityViewModels()

    /**
     * Assigned in onViewCreated; showAction and openUrl depend on it being set by then.
     */
    private lateinit var agent: ActionDispatcher

    private lateinit var fullDescriptionTextView: TextView

    private lateinit var emptyStateText: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_sku_description, container, false)

    override fun getTitle(): String = getString(R.string.sku_tab_title_description)

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Emptied before the presenter writes its state, so restoreState later reads only what
        // this save produced.
        viewModel.clearArguments()
        presenter!!.saveInstanceState(viewModel.arguments)
        // List items are kept in the view model, while the description text goes into the Bundle
        // below.
        viewModel.items = adapter.items

        outState.putCharSequence(DESCRIPTION_KEY_ARG, fullDescriptionTextView.text)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        agent = agentFactory.createDispatcher()

        fullDescriptionTextView = view.findViewById<TextView>(R.id.full_description_text)!!
        emptyStateText = view.findViewById<TextView>(R.id.empty_description_state_text)!!

        val scrollView = view.findViewById<NestedScrollView>(R.id.nested_scrollview_container)!!
        ScrollStateViewModel.attachNestedScrollListener(verticalViewModel, scrollView)

        // make the text view selectable
        fullDescriptionTextView.makeTextSelectable()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Restoration only happens when a saved Bundle exists. A missing text entry falls back to
        // "", which hides the text view.
        val savedItems = if (savedInstanceState != null) {
            setDescriptionText(savedInstanceState.getCharSequence(DESCRIPTION_KEY_ARG, ""))
            presenter.restoreState(viewModel.arguments)
            viewModel.items
        } else {
            null
        }

        // A null or empty item list leads to a new load. For example, a recreation that happens
        // before any items arrived still fetches data.
        if (!savedItems.isNullOrEmpty()) {
            setData(savedItems)
        } else {
            loadData()
        }
    }

    override fun onClick(view: View) {
        // The view's tag picks the branch: a GetAction tag means a link click; otherwise the id
        // must match the media component view.
        if (view.tag is GetAction) {
            // Runs in the view lifecycle scope, so the work is cancelled when the fragment's view
            // is destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                val getAction = view.tag as GetAction
                presenter.doOnUrlClick(getAction.url)
            }
        } else if (view.id == R.id.sku_component_media) {
            val component = view.tag as SkuComponent

            // Null media is logged with the sku id and ignored. Videos flagged as outdated are
            // also silently ignored.
            if (component.media == null) {
                errorLogger.logException(java.lang.Exception("Null component media part clicked for sku:  ${skuViewModel.requireSku().baseObjectId}"))
                return
            }

            component.media?.video?.let { video ->
                if (!video.videoIsOutdated) {
                    openVideo(video)
                }
            }
        }
    }

    override fun createAdapter(): ItemListAdapter<SkuComponent> {
        // View type 1 renders through MediaComponentAdapter; every other type falls back to
        // SpacerComponentAdapter.
        return SectionedItemAdapter
            .SectionedAdapterBuilder
            .createWithClass(context, this, SkuComponent::class.java)
            .addFactoryDelegate(1, ::MediaComponentAdapter)
            .setDefaultFactoryDelegate(::SpacerComponentAdapter)
            .build()
    }

    override fun createPresenter(): SkuDescriptionPresenter {
        val skuDataSource = skuDataSourceProvider.get()
        val urlToActionMdo = urlToActionDataSource.get()

        return SkuDescriptionPresenter(skuDataSource, urlToActionMdo)
    }

    override fun createLayoutManager(): GridLayoutManager {
        return ViewUtils.createGridLayoutManager(context, true, 6, 1)
    }

    override fun showFullDescription(fullDescription: String) {
        // A blank description returns early and leaves the view's visibility as it was. Links
        // inside the HTML route through openUrl.
        if (fullDescription.isBlank()) {
            return
        }
        fullDescriptionTextView.visibility = View.VISIBLE
        fullDescriptionTextView.setHtmlWithUrlStyles(fullDescription) { openUrl(it) }
    }

    override fun showNoDescription() {
        emptyStateText.visibility = View.VISIBLE
    }

    override fun trackScreenViewed() {
        analyticsLogger.trackEvent("sku_description_loaded")
    }

    override fun showAction(action: Action) {
        // Only RouteKey actions are dispatched; any other Action type is dropped.
        if (action is RouteKey) {
            dispatch(this, agent, action)
        }
    }

    override fun onSkuLoaded(sku: Sku) {}

    override fun setData(data: List<SkuComponent>) {
        // New items are appended after the existing ones. For example, with 3 items present and 4
        // added, the notified range starts at 3 and covers 4 items.
        val oldSize = adapter.itemCount
        adapter.addItems(data)
        adapter.notifyItemRangeInserted(oldSize, data.size)
        showContent()
    }

    override fun loadData() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Loads by the baseObjectId of the sku held by skuViewModel.
            presenter.loadData(skuViewModel.requireSku().baseObjectId)
        }
    }

    private fun openVideo(video: Video) {
        analyticsLogger.trackEvent("component_video_click")
        startActivity(MediaBrowserActivity.createVideosIntent(requireContext(), listOf(video)))
    }

    private fun setDescriptionText(text: CharSequence) {
        // Unlike showFullDescription, blank text here actively hides the view with GONE.
        if (text.isBlank()) {
            fullDescriptionTextView.visibility = View.GONE
        } else {
            fullDescriptionTextView.visibility = View.VISIBLE
            fullDescriptionTextView.text = text
        }
    }

    /**
     * Every link tapped in the description becomes a GoToUrl action, sent through the same
     * dispatcher as presenter actions.
     */
    private fun openUrl(urlString: String) {
        dispatch(
                this,
                agent,
                GoToUrl(urlString)
        )
    }

    companion object {

        private const val DESCRIPTION_KEY_ARG = "vallarel.description"

        fun newInstance(setTitle: Boolean = false): SkuDescriptionFragment {
            val fragment = SkuDescriptionFragment()
            // Stores the setTitle flag under the "set_title_argument" key. It defaults to false.
            fragment.arguments = bundleOf { b ->
                b.put("set_title_argument", setTitle)
            }

            return fragment
        }
    }
}
