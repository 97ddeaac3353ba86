package gr.vallarel.ui.sku.vertical

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.sku.comments.CommentCreateContract
import gr.vallarel.ui.sku.comments.CommentCreateInput
import gr.vallarel.ui.sku.vertical.adapter.presentation.MediaItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.SectionLinkItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.ShareQuestionsSkuAction
import gr.vallarel.ui.sku.vertical.adapter.presentation.fbt.BoughtTogetherSkuContainerItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.fbt.BoughtTogetherSkuItem
import it.sephiroth.android.library.tooltip.e_2
import javax.inject.Inject
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.Badge
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.sku.Sku
import vallarel.sdk.domain.entities.sku.specifications.SkuSpecificationExplanation
import vallarel.sdk.router.LoopbackUrlParams
import vallarel.sdk.router.RouteKey
import kotlinx.coroutines.launch
import actions.ActionsController
import app.adapter.SectionedItemAdapter
import app.addresspicker.AddressPickerListener
import agents.Agent
import app.fragment.BundleBuilder
import app.api.AuthSession
import delegates.FragmentDelegate
import launchers.ResultLauncher
import sku.vertical.presentation.SectionUpdate
import sku.vertical.presentation.SkuVerticalFragmentPresenter
import sku.vertical.presentation.SkuVerticalView
import providers.Provider
import results.registerContract
import routing.dispatch
import sections.SectionsDataSource
import sku.specifications.SpecificationExplanationsSheet

class SkuVerticalFragment : HiltSkuVerticalListFragment<SkuVerticalView, SkuVerticalFragmentPresenter>(), SkuVerticalView, View.OnClickListener, AddressPickerListener {

    @Inject
    lateinit var sectionsDataSource: Provider<SectionsDataSource>

    @Inject
    lateinit var session: AuthSession

    @Inject
    lateinit var actionsController: ActionsController

    private lateinit var agent: Agent

    private lateinit var fragmentDelegate: FragmentDelegate

    private lateinit var cartLauncher: ResultLauncher<Intent, ActivityResult>
    private lateinit var loginLauncher: ResultLauncher<Intent, ActivityResult>
    private lateinit var mediaLauncher: ResultLauncher<Intent, ActivityResult>
    private lateinit var alertLauncher: ResultLauncher<Intent, ActivityResult>
    private lateinit var commentLauncher: ResultLauncher<Intent, ActivityResult>

    private lateinit var commentCreateLauncher: ActivityResultLauncher<CommentCreateInput>

    private val actionsViewModel by viewModels<SkuSizeSelectorViewModel>()

    /**
     * This is kept as a single instance so every holder that receives it shares the same listener
     * reference.
     */
    private val webUrlClickListener: (WebUrl) -> Unit = { webUrl ->
        openWebUrl(webUrl)
    }

    private var scrollListener: RecyclerView.v_2? = null

    override fun refreshMediaItem() {
        val sku = skuViewModel.requireSku()
        presenter.refreshMedia(sku)
        val adapter = binding.recyclerView.adapter
        if (adapter is SectionedItemAdapter) {
            val position = adapter.data.indexOfFirst { it is MediaItem }
            // indexOfFirst gives -1 when the list has no MediaItem, for example before media
            // loads. Notifying position -1 is skipped.
            if (position == -1) return
            adapter.notifyItemChanged(position)
        }
    }

    override fun applySkuUpdates(updates: List<SectionUpdate>) {
        val adapter = binding.recyclerView.adapter
        if (adapter is SectionedItemAdapter) {
            updates.forEach {
                // Each update's first value is an adapter position. The item is replaced before
                // the change is notified, so the rebind reads the new item. An empty list does
                // nothing.
                adapter.setItem(it.first, it.second)
                adapter.notifyItemChanged(it.first)
            }
        }
    }

    override fun reloadWithDelay(count: Int, withDelay: Long) {
        // This is tied to the view lifecycle, so the delayed reload is cancelled if the view is
        // destroyed before the delay ends.
        viewLifecycleOwner.lifecycleScope.launch {
            reloadWithDelayCoroutine(withDelay, count)
        }
    }

    override fun showSpecExplanation(specExplanation: SkuSpecificationExplanation) {
        SpecificationExplanationsSheet.show(specExplanation, childFragmentManager)
    }

    override fun handleLoopbackUrl(loopbackUrlParams: LoopbackUrlParams) {
        launchLoopback(loopbackUrlParams)
    }

    override fun refreshScreen() {
        // The screen reloads with true only through the callback passed to navigateToLogin.
        navigateToLogin {
            onScreenReload(true)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // These observers are bound to viewLifecycleOwner, so they are removed with the view and
        // registered again when it is recreated.
        skuViewModel.observe(viewLifecycleOwner, ::onAbstractSku)
        actionsViewModel.observe(viewLifecycleOwner) { action ->
            dispatchSkuAction(action)
        }
        headerViewModel.observe(viewLifecycleOwner, ::onPriceAlertUpdated)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // Only request code 102 is handled here. Every other code is left to the super call.
            102 -> {
                onReviewSubmitResult(resultCode)
            }
        }
    }

    override fun onClick(view: View) {
        when {
            // This branch acts only when the tag is both an Action and a RouteKey. A tag that is
            // only an Action is matched here, so it never reaches the advertising_badge case
            // below.
            view.tag is Action -> {
                (view.tag as? RouteKey)?.let {
                    presenter.onRouteKeyClicked(skuViewModel.requireSku(), it)
                }
            }
            view.tag is Sku -> {
                onRecommendationClicked(view.tag as Sku)
            }
            else -> {
                when (view.id) {
                    R.id.advertising_badge -> {
                        // A badge without an Action tag is ignored.
                        val action = view.tag as? Action ?: return
                        dispatch(agent, action)
                    }
                    R.id.cell_shop_service -> {
                        onShopServiceClicked(view)
                    }
                    R.id.compare_action -> {
                        dispatchCurrentSku()
                    }
                    R.id.fbt_cell_footer_container_preview -> {
                        val item = view.tag as? BoughtTogetherSkuContainerItem ?: return
                        presenter.onBoughtTogetherPreviewClicked(item)
                    }
                    R.id.listing_cell_check_box -> {
                        // A checkbox without a BoughtTogetherSkuItem tag is ignored. Otherwise the
                        // presenter gets the box's state after the click.
                        val item: BoughtTogetherSkuItem = (view.tag as? BoughtTogetherSkuItem)
                                ?: return
                        presenter.onBoughtTogetherItemChecked(item, (view as CheckBox).isChecked)
                    }
                    R.id.more_options_icon -> {
                        showTopActionsSheet()
                    }
                    R.id.share_action -> {
                        actionsViewModel.emit(ShareQuestionsSkuAction(R.string.sku_action_share, R.drawable.icn_share))
                    }
                    R.id.sku_media_preview_gallery,
                    R.id.sku_media_video_play_button -> {
                        // The gallery and play button may carry the start position as an Int tag.
                        // Any other tag opens the browser at the first item.
                        val selectedPosition = if (view.tag is Int) view.tag as Int
                        else 0

                        openMediaBrowser(selectedPosition)
                    }
                    R.id.sku_section_all -> {
                        onSectionHeaderClicked(view)
                    }
                    R.id.sku_section_badge_container -> {
                        val badge = view.tag as Badge
                        e_2.a(context, e_2.a_2(1035)
                                .b(view, e_2.d_2.BOTTOM)
                                .d(e_2.c_2().d(true, true).e(true, true), 0L)
                                .g(badge.tooltip)
                                .i(true)
                                .k(false)
                                .e(true)
                                .l(R.style.SkzWidget_TooltipLayout_Inverse)).a()
                    }
                    R.id.sku_section_more -> {
                        onShowMoreClicked(view)
                    }
                    R.id.sku_section_title -> {
                        (view.tag as? SectionLinkItem)?.let {
                            onSectionLinkClicked(it)
                        }
                    }

                    // Tracking is logged after the loopback launch, with the SKU's tracking
                    // parameters added to the event bundle.
                    R.id.sku_shops_action -> {
                        launchLoopback()
                        analyticsLogger.logEvent("sku_products_call_to_action", BundleBuilder.build {
                            addSkuTrackingParams(it)
                        })
                    }
                    R.id.sku_sizes_container,
                    R.id.sku_sizes_more_icon -> {
                        showSizePicker()
                    }
                }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        agent = agentFactory.create()
        registerScreens()
        fragmentDelegate = FragmentDelegate(this)

        // Activity result launchers must be registered before the fragment reaches STARTED, so
        // they are all created in onCreate. Each gets its own registration, so results are routed
        // to the matching launcher.
        cartLauncher = requireActivity().activityResultRegistry.registerContract(lifecycle, ActivityResultContracts.StartActivityForResult())
        loginLauncher = requireActivity().activityResultRegistry.registerContract(lifecycle, ActivityResultContracts.StartActivityForResult())
        mediaLauncher = requireActivity().activityResultRegistry.registerContract(lifecycle, ActivityResultContracts.StartActivityForResult())

        alertLauncher = requireActivity().activityResultRegistry.registerContract(lifecycle, ActivityResultContracts.StartActivityForResult())

        commentLauncher = requireActivity().activityResultRegistry.registerContract(lifecycle, ActivityResultContracts.StartActivityForResult())
        // This uses the fragment's own registry, unlike the launchers above, which register on the
        // activity's registry against this fragment's lifecycle.
        commentCreateLauncher =
                registerForActivityResult(CommentCreateContract()) {
                    onCommentCreated(it)
                }

        setupObservers(savedInstanceState)
        observeBackStack()

        // These observers use the fragment lifecycle, not the view lifecycle. They keep receiving
        // while the fragment exists, even when its view is gone.
        screenViewModel.observe(this, ::onScreenRequest)
        contextViewModel.observe(this, ::onCommentsScreenRequest)
        commentsViewModel.observe(this, ::reloadComments)
        skuViewModel.observeReload(this, ::onScreenReload)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_sku_vertical, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // actionsController is lateinit. Without this check, onDestroy would throw if injection
        // never completed.
        if (::actionsController.isInitialized) {
            actionsController.setListener(null)
        }
    }

    override fun onDestroyView() {
        // The listener is detached while the view still exists, before super tears it down, so the
        // RecyclerView holds no reference to this fragment afterwards.
        scrollListener?.let { listener ->
            view?.findViewById<RecyclerView>(R.id.sku_section_list)?.q1(listener)
        }
        scrollListener = null
        super.onDestroyView()
    }

    companion object {

        /**
         * The bundle is attached as given and may be null. The fragment reads it later through
         * arguments.
         */
        fun newInstance(arguments: Bundle?): Fragment {
            val fragment: Fragment = SkuVerticalFragment()
            fragment.arguments = arguments
            return fragment
        }
    }
}
