/*
 * Shows, in a bottom sheet dialog, the variants of one variation of an abstract SKU as a grid, and
 * dismisses itself once a variant is picked or the close icon is tapped. The SKU id and variation
 * position come from the arguments set in newInstance and are read back in onAttach. Variations
 * live in an activity-scoped ViewModel, so they outlive the sheet and survive recreation.
 * reloadVariations either asks the presenter to load them or feeds the adapter straight from the
 * ViewModel. Each setData call goes through onViewStateChanged, which rebuilds the grid layout.
 */
package gr.vallarel.ui.sku.variations

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.niobiumlabs.android.apps.vallarel.R

import app.ui.AnalyticsLogger
import app.ui.EventLogger
import app.constants.FeatureFlags
import gr.vallarel.analytics.params.AnalyticsParams
import gr.vallarel.ui.common.BaseRecyclerBottomSheetFragment
import gr.vallarel.ui.common.adapters.AbstractRecyclerViewAdapter
import gr.vallarel.ui.common.decorations.GridSpacingItemDecoration
import gr.vallarel.ui.sku.variations.adapters.SkuVariantsAdapter
import gr.vallarel.ui.sku.variations.mvp.SkuVariantsPresenter
import gr.vallarel.ui.sku.variations.mvp.SkuVariantsView
import gr.vallarel.ui.sku.vertical.SkuVariationsViewModel
import gr.vallarel.utils.AdapterCellDataProvider
import gr.vallarel.utils.ScreenUtils
import gr.vallarel.utils.ThemeUtils

import javax.inject.Inject

import vallarel.sdk.SdkError
import vallarel.sdk.data.source.LocationsRepository
import vallarel.sdk.domain.entities.sku.variations.SkuVariant
import vallarel.sdk.domain.entities.sku.variations.SkuVariation

class SkuVariantsModalFragment :
    BaseRecyclerBottomSheetFragment<SkuVariantsView, SkuVariantsPresenter, SkuVariant>(),
    SkuVariantsView {
    /**
     * Handed to the presenter in createPresenter as its data source.
     */
    @Inject
    lateinit var skuDataSource: LocationsRepository

    @Inject
    lateinit var applicationLogger: EventLogger

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    @Inject
    lateinit var featureFlags: FeatureFlags

    @BindView(R.id.sku_variants_close_action)
    lateinit var closeAction: ImageView

    @BindView(R.id.sku_variants_header_container)
    lateinit var skuVariantsHeader: AppBarLayout

    @BindView(R.id.sku_variants_title)
    lateinit var skuVariantsTitle: TextView

    private lateinit var adapterCellDataProvider: AdapterCellDataProvider

    /**
     * Activity-scoped, so the variations list is shared with the activity and kept across
     * recreation of this sheet.
     */
    private val viewModel: SkuVariationsViewModel by activityViewModels()

    /**
     * Both stay 0 when no arguments are set, since onAttach only overwrites them from a non-null
     * bundle.
     */
    private var abstractSkuId = 0L
    private var variationPosition = 0
    private var selectedLabel: String = ""

    companion object {
        /**
         * The argument keys written here must match the ones read in onAttach and onClick.
         */
        fun newInstance(
            abstractSkuId: Long,
            variationPosition: Int,
            extrasBundle: Bundle,
        ): SkuVariantsModalFragment {
            val sheet = SkuVariantsModalFragment()
            val bundle =
                Bundle(3).apply {
                    putLong("abstract_sku_id", abstractSkuId)
                    putInt("variation_position", variationPosition)
                    putBundle("key_extras_bundle", extrasBundle)
                }
            sheet.arguments = bundle
            return sheet
        }
    }

    /**
     * Empty when no variations are loaded, which makes setupGridLayout skip its work.
     */
    private val currentVariants: List<SkuVariant>
        get() = currentVariation()?.variants ?: emptyList()

    /**
     * Runs from the dialog's show listener, so the sheet's view is already laid out and its height
     * is known. Setting the peek height to that height lets the sheet settle at its full content
     * height. The !! throws if the dialog has no design_bottom_sheet view.
     */
    private fun expandBottomSheet(
        dialog: Dialog,
        fragment: SkuVariantsModalFragment,
    ) {
        val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
        val behaviour = BottomSheetBehavior.from(bottomSheet)
        behaviour.state = BottomSheetBehavior.STATE_EXPANDED
        val behavior = BottomSheetBehavior.from(bottomSheet)
        val height = behavior.peekHeight
        if (height != fragment.requireView().height) {
            behavior.peekHeight = fragment.requireView().height
        }
    }

    private fun attachScrollListener() {
        recyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(
                    recyclerView: RecyclerView,
                    dx: Int,
                    dy: Int,
                ) {
                    // canScrollVertically(-1) is true while there is content above, so the header
                    // stays selected whenever the list is scrolled away from its top.
                    skuVariantsHeader.isSelected =
                        this@SkuVariantsModalFragment.recyclerView.canScrollVertically(-1)
                }
            },
        )
    }

    /**
     * The span count is derived from the activity, cell width and margins, so wider screens fit
     * more columns. An empty variant list returns before any layout manager or decoration is set.
     */
    private fun setupGridLayout() {
        val variants = currentVariants
        if (variants.isEmpty()) {
            return
        }

        val resources = resources
        val variantCellWidth =
            resources.getDimensionPixelSize(R.dimen.sku_variant_cell_width)
        val cellMargin = resources.getDimension(R.dimen.default_small_margin)
        val rowMargins = resources.getDimension(R.dimen.default_large_margin)

        val spanCount =
            ThemeUtils.calculateSpanCount(
                requireActivity(),
                variantCellWidth,
                cellMargin,
                rowMargins,
            )
        val layoutManager = GridLayoutManager(activity, spanCount)
        recyclerView.setLayoutManager(layoutManager)
        val baseVertical = resources.getDimensionPixelSize(R.dimen.default_medium_margin)
        val vertical = baseVertical
        recyclerView.addItemDecoration(GridSpacingItemDecoration(spanCount, vertical, false))
    }

    /**
     * Replaces all items and refreshes the whole list, then rebuilds the grid through
     * onViewStateChanged.
     */
    override fun setData(data: List<SkuVariant>) {
        adapter.setItems(data)
        adapter.notifyDataSetChanged()
        onViewStateChanged()
    }

    override fun onViewStateChanged() {
        super.onViewStateChanged()
        setupGridLayout()
    }

    /**
     * Storing the list in the shared ViewModel lets a later reloadVariations skip the presenter.
     * The title falls back to an empty string when no variation is found.
     */
    override fun updateVariations(variations: List<SkuVariation>) {
        viewModel.variations = variations
        selectedLabel = currentVariation()?.label ?: ""
        skuVariantsTitle.text = selectedLabel
    }

    /**
     * With no cached variations this only asks the presenter to load them. Otherwise it sets the
     * title and data straight from the ViewModel.
     */
    override fun reloadVariations() {
        if (viewModel.variations.isNullOrEmpty()) {
            presenter.loadSkuVariations(abstractSkuId)
        } else {
            selectedLabel = currentVariation()?.label ?: ""
            skuVariantsTitle.text = selectedLabel
            setData(currentVariants)
        }
    }

    /**
     * Returns null when the list is null or empty. A variationPosition outside the list's range
     * throws IndexOutOfBoundsException. For example, a position of 2 against two variations
     * throws.
     */
    private fun currentVariation(): SkuVariation? {
        if (viewModel.variations.isNullOrEmpty()) return null

        return viewModel.variations!![variationPosition]
    }

    /**
     * Passes this fragment to the adapter, and onClick below handles the cell taps.
     */
    override fun createAdapter(): AbstractRecyclerViewAdapter<SkuVariant> {
        val skuInteractionsListener =
            AdapterCellDataProvider(
                applicationLogger,
                analyticsLogger,
                requireContext(),
            ).skuVariationsUiCoordinator

        return SkuVariantsAdapter(
            requireActivity(),
            layoutInflater,
            -1,
            skuInteractionsListener,
            this,
        )
    }

    /**
     * The presenter gets the variation position read from the arguments.
     */
    override fun createPresenter(): SkuVariantsPresenter = SkuVariantsPresenter(skuDataSource, variationPosition)

    /**
     * Expansion waits for the show listener because before the dialog is shown the bottom sheet
     * view has no height to use as peek height.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val fragment = this

        dialog.setOnShowListener {
            expandBottomSheet(dialog, fragment)
        }

        return dialog
    }

    /**
     * Runs after onViewCreated, so the ButterKnife-bound title and header are available here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        attachScrollListener()
        // A fresh start loads the variations or reuses the ones the shared activity ViewModel
        // already holds. On recreation the title comes from the saved label and the grid is
        // rebuilt from the ViewModel, or loaded again when the ViewModel is empty.
        if (savedInstanceState == null) {
            reloadVariations()
        } else {
            selectedLabel = savedInstanceState.getString("sku_variation_label") ?: ""
            skuVariantsTitle.text = selectedLabel
            reloadVariations()
        }
    }

    override fun showError(error: SdkError?) { }
    override fun showLoading() { }

    /**
     * Missing keys read as 0, the same as the defaults.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        arguments?.let {
            abstractSkuId = it.getLong("abstract_sku_id")
            variationPosition = it.getInt("variation_position")
        }
    }

    override fun getTheme(): Int = R.style.SkzTheme_BottomSheetDialog_Transparent

    /**
     * A tap on a variant cell goes to ScreenUtils with the extras from newInstance, or an empty
     * bundle if none were given. The sheet stays open only when that variant is already selected.
     * A close tap, or a tap from any other view, falls through to dismiss.
     */
    override fun onClick(view: View) {
        if (view.id == R.id.sku_variant_container) {
            val extras = arguments?.getBundle("key_extras_bundle") ?: Bundle()
            ScreenUtils.handleSkuVariantClick(
                view,
                adapterCellDataProvider,
                activity,
                extras,
                analyticsLogger,
            )

            // The cast throws if the cell carries no SkuVariant under this tag.
            val sku = view.getTag(R.integer.sku_variant_tag) as SkuVariant

            // Do not try to dismiss if the user clicked on the already chosen variant
            if (sku.isSelected) return
        } else if (view.id == R.id.sku_variants_close_action) {
            // The label is null when no variation is loaded.
            analyticsLogger.logEventWithParams(
                "sku_variation_modal_close_click",
                AnalyticsParams.build { b ->
                    b.put("sku_variation_label", currentVariation()?.label)
                },
            )
        }

        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built here so it exists before any click reaches onClick. It is created separately from
        // the one made in createAdapter.
        adapterCellDataProvider = AdapterCellDataProvider(applicationLogger, analyticsLogger, activity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.sku_variants_bottom_sheet, container, false)

    override fun onResume() {
        super.onResume()
        analyticsLogger.logScreenView("sku/variations", requireActivity())
    }

    /**
     * The saved label restores the title in onActivityCreated before reloadVariations runs.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("sku_variation_label", selectedLabel)
    }

    override fun onStart() {
        super.onStart()
        analyticsLogger.logEvent("sku_variations_loaded")
    }

    override fun onViewCreated(view: View,
                               savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Binding has to happen before closeAction and the other bound views are first used.
        ButterKnife.bind(this, view)
        closeAction.setOnClickListener(this)
    }
}
