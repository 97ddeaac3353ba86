/*
 * Shows a list of sizes for one sku, lets the user toggle them and hands back the chosen ones. The
 * sku and any earlier selections come from the fragment arguments and are passed to the presenter
 * built in createPresenter. The fragment acts as that presenter's view: the presenter calls back
 * setData, showSizeGuideAction, updateWizardCaption, openWizard, applySelections and
 * showSizeChartSheet. Button clicks reach the presenter through onClick, and item clicks through
 * SizeClickListener. Results go out through an activity-scoped SizeSelectionsResultViewModel, and
 * navigation and dismissal go through the activity-scoped SkuSizesSelectionsViewModel.
 */
package gr.vallarel.ui.sku.sizes.selections

import app.ui.AnalyticsLogger
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.LinearLayoutManager
import brands.BrandResolver
import brawizard.BraWizardArgs
import com.niobiumlabs.android.apps.vallarel.R
import com.niobiumlabs.android.apps.vallarel.databinding.SkuSizesBottomSheetSizeSelectionsBinding
import gr.vallarel.ui.common.sizes.presentation.UnitDisplayItem
import gr.vallarel.widgets.ButtonAnimatable
import javax.inject.Inject
import javax.inject.Provider
import lists.BaseListAdapter
import mvp.MvpFragment
import repository.WizardRepository
import results.SizeSelectionsResultViewModel
import shoewizard.BrandSizesWizardArgs
import sizeadapter.SizeSelectionsAdapter
import sizechart.SizeChartBottomSheet
import sizes.SizeKind
import sizes.Wizard
import sizeselection.SkuSizesSelectionsPresenter
import sizeselection.SkuSizesSelectionsView
import vallarel.sdk.data.rest.model.Meta
import vallarel.sdk.domain.entities.sizes.BraWizard
import vallarel.sdk.domain.entities.sizes.BrandSizesWizard
import vallarel.sdk.domain.entities.sizes.Size
import vallarel.sdk.domain.entities.sku.Sku
import gr.vallarel.analytics.params.AnalyticsParams
import utils.viewBinding
import viewmodels.SkuSizesSelectionsViewModel

class SkuSizesSelectionsFragment : MvpFragment<SkuSizesSelectionsView, SkuSizesSelectionsPresenter>(),
    SkuSizesSelectionsView, View.OnClickListener, LifecycleObserver {

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    /** The sku the size picker is related to */
    private val sku by lazy { requireArguments().getParcelable<Sku>(ARG_SKU)!! }

    /**
     * A missing argument gives an empty list, so the presenter then starts with nothing selected.
     */
    private val selectedSizes by lazy { requireArguments().getParcelableArrayList<Size>(ARG_SELECTED_SIZES) ?: listOf() }

    @Inject
    lateinit var wizardRepositoryProvider: Provider<WizardRepository>

    /**
     * Scoped to the hosting activity, so navigate and dismiss requests made here reach any other
     * code holding the same activity-scoped instance.
     */
    private val viewModel by activityViewModels<SkuSizesSelectionsViewModel>()

    private val binding: SkuSizesBottomSheetSizeSelectionsBinding by viewBinding(SkuSizesBottomSheetSizeSelectionsBinding::bind)

    /**
     * SIZE_NUMBER and AGE charts get their own prompts, and every other kind falls back to the
     * generic size prompt.
     */
    private fun getPromptLabelRes(kind: SizeKind): Int {
        return when (kind) {
            SizeKind.SIZE_NUMBER -> R.string.sku_sizes_prompt_label__size_number
            SizeKind.AGE -> R.string.sku_sizes_prompt_label__age
            else -> R.string.sku_sizes_prompt_label__size
        }
    }

    /**
     * Keeps the order of the sizes, so the analytics array lines up with the selection list; an
     * empty list gives an empty array.
     */
    private fun getSizeValues(sizes: List<Size>): Array<String> {
        return sizes.map {
            it.value
        }.toTypedArray()
    }

    /**
     * Returns early when the list has no adapter yet. With 5 old items, 3 new ones and a clear
     * requested, it reports removal of positions 0 to 4 and then insertion of 0 to 2. Without a
     * clear, only the insertion of the new range is reported.
     */
    override fun setData(data: List<UnitDisplayItem>) {
        val adapter = binding.skuSizesSelectionsList.adapter as SizeSelectionsAdapter? ?: return
        val oldCount = adapter.itemCount
        adapter.setData(data)

        // Force the whole list to be re-drawn for this specific occasion
        if (adapter.shouldClearBeforeRefresh()) {
            // The range uses the adapter's count from before setData replaced the data, so
            // the whole previous range is cleared before the insert below.
            adapter.notifyItemRangeRemoved(0, oldCount)
        }

        // Insert new items in list's content
        adapter.notifyItemRangeInserted(0, data.size)
    }

    override fun loadSizes() {
        presenter.loadSizes()
    }

    override fun setMeta(meta: Meta?) {
        super.setMeta(meta)
    }

    override fun showSizeGuideAction() {
        binding.skuSizesSizeGuideAction.visibility = View.VISIBLE
    }

    /**
     * Does nothing when the sku has no size chart, so the wizard action then stays hidden. Only
     * SIZE_NUMBER charts name the brand, and a brand that cannot be resolved puts an empty name
     * into that caption.
     */
    override fun updateWizardCaption() {
        val sizeChart = sku.sizeChart ?: return
        val manufacturer = BrandResolver.resolve(sku)?.name.orEmpty()

        binding.skuSizesShowWizardActionCaption.text =
            if (sizeChart.kind == SizeKind.SIZE_NUMBER) {
                getString(R.string.sku_sizes_wizard_caption_with_manufacturer, manufacturer)
            } else {
                getString(R.string.sku_sizes_wizard_caption_without_manufacturer)
            }
        binding.skuSizesShowWizardAction.visibility = View.VISIBLE
    }

    /**
     * The click is always logged, with an empty wizard type when the chart or its configuration is
     * missing. A wizard that is neither a BrandSizesWizard nor a BraWizard is logged but opens
     * nothing.
     */
    override fun openWizard(wizard: Wizard) {
        val wizardType =
            sku.sizeChart?.configuration?.wizardType?.value
                ?: ""

        logShowWizardClickAnalytics(wizardType)

        // Open wizard based on its type...
        when (wizard) {
            is BrandSizesWizard -> {
                viewModel.navigate(
                    "sku.sizes.shoes.wizard",
                    BrandSizesWizardArgs(
                        sku,
                        wizard
                    )
                )
            }
            is BraWizard -> {
                // The bra wizard receives an analytics modifier that adds this sku's id.
                val analytics =
                    arrayOf(AnalyticsParams.Modifier { it.putLong("sku_id", sku.id) })
                viewModel.navigate(
                    "sku.sizes.bra.wizard",
                    BraWizardArgs(
                        sku.sizeChart!!,
                        wizard,
                        analytics
                    )
                )
            }
        }
    }

    /**
     * The apply click is logged with the sku id and the selected values in order. The selections
     * are then published tagged as coming from SKU, and the sheet is dismissed last.
     */
    override fun applySelections(selections: List<Size>) {
        // log analytics click
        val skuId = sku.id
        analyticsLogger.logClick(
            "sku_sizes_apply_click",

            AnalyticsParams.build(
                AnalyticsParams.Modifier { it.putLong("sku_id", skuId) },
                AnalyticsParams.Modifier { it.putStringArray("size_values", getSizeValues(selections)) }
            ))

        // With the activity as owner, every caller in this activity gets the same instance, so
        // code reading it elsewhere sees these selections.
        val resultViewModel = ViewModelProvider(
            requireActivity(),
            ViewModelProvider.NewInstanceFactory()
        )[SizeSelectionsResultViewModel::class.java]
        resultViewModel.setSelections(
            selections,
            SizeSelectionsResultViewModel.Source.SKU
        )
        viewModel.dismiss()
    }

    /**
     * The sku argument must be present, because the lazy read throws without it. A fresh
     * repository is taken from the provider for each presenter.
     */
    override fun createPresenter() =
        SkuSizesSelectionsPresenter(sku, selectedSizes, wizardRepositoryProvider.get())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.sku_sizes_bottom_sheet__size_selections, container, false)

    /**
     * A screen view is logged every time the fragment resumes, not only the first time it is
     * shown.
     */
    override fun onResume() {
        super.onResume()
        analyticsLogger.log("sku/sizes", requireActivity())
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            skuSizesSelectionsHeader.skuSizesSelectionsHeaderLabel.also {
                // Without a size chart, the header keeps the label text set by the layout.
                if (sku.sizeChart != null) {
                    it.setText(getPromptLabelRes(sku.sizeChart!!.kind))
                }
            }
            skuSizesSelectionsHeader.skuSizesHeaderBackAction.visibility = View.GONE

            // The adapter is set before loadSizes below, because setData drops data when the list
            // has no adapter.
            skuSizesSelectionsList.adapter = createAdapter()
            skuSizesSelectionsList.layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.VERTICAL,
                false
            )
            // Stays hidden until the presenter calls updateWizardCaption.
            skuSizesShowWizardAction.visibility = View.GONE
            skuSizesSelectionsHeader.skuSizesHeaderCloseAction.setOnClickListener(this@SkuSizesSelectionsFragment)
            skuSizesApplyButton.setOnClickListener(this@SkuSizesSelectionsFragment)
            skuSizesShowWizardActionCaption.setOnClickListener(this@SkuSizesSelectionsFragment)
            skuSizesSizeGuideAction.setOnClickListener(this@SkuSizesSelectionsFragment)

            // Load sizes
            loadSizes()
        }
    }

    /**
     * The adapter receives this fragment and a listener that forwards each size toggle to the
     * presenter.
     */
    private fun createAdapter(): SizeSelectionsAdapter {
        val clickListener = SizeClickListener(presenter, analyticsLogger, sku)
        return SizeSelectionsAdapter(
            requireContext(),
            layoutInflater,
            this,
            clickListener,
            R.style.SkzTheme_SizeSelection_Default
        )
    }

    override fun showSizeChartSheet() {
        val fm = requireActivity().supportFragmentManager
        SizeChartBottomSheet.show(fm)
    }

    /**
     * Holds the presenter, logger and sku itself, so it needs no reference back to the fragment.
     */
    private class SizeClickListener(
        private val presenter: SkuSizesSelectionsPresenter,
        private val analyticsLogger: AnalyticsLogger,
        private val sku: Sku
    ) : BaseListAdapter.ClickListener<ButtonAnimatable> {

        override fun onItemClick(
            position: Int,
            view: ButtonAnimatable
        ) {
            // Every position is acted on, so each click changes the selection and the analytics.
            when (position) {
                else -> {
                    // Each button must be tagged with its Size by the adapter; any other tag makes
                    // this cast throw.
                    val size = view.tag as Size
                    presenter.selectSize(size)
                    // The logged "selected" value is read after this flip, so a button that was
                    // off before the click logs selected as true.
                    view.isSelected = !view.isSelected

                    analyticsLogger.logClick(
                        "sku_size_click",
                        AnalyticsParams.build(
                            AnalyticsParams.Modifier {
                                it.putLong("sku_id", sku.id)
                                    .putString("size_value", view.text.toString())
                                    .putBoolean("selected", view.isSelected)
                            }
                        )
                    )
                }
            }
        }
    }

    /**
     * Clicks from any other view are ignored. Closing dismisses the sheet without publishing any
     * selections.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.sku_sizes_show_wizard_action_caption ->
                presenter.createWizard()

            R.id.sku_sizes_header_close_action ->
                viewModel.dismiss()

            R.id.sku_sizes_apply_button ->
                presenter.onApplyButtonClick()

            R.id.sku_sizes_size_guide_action ->
                presenter.showSizesChart()
        }
    }

    /**
     * The wizard type may be an empty string when the sku's chart carries no configuration.
     */
    private fun logShowWizardClickAnalytics(wizardType: String) {
        val skuId = sku.id
        analyticsLogger.logClick(
            "sku_show_wizard_click",
            AnalyticsParams.build(
                AnalyticsParams.Modifier {
                    it.putString("wizard_type", wizardType)
                        .putLong("sku_id", skuId)
                }
            )
        )
    }

    companion object {

        /**
         * The same keys are written by newInstance and read by the lazy sku and selectedSizes
         * properties.
         */
        private const val ARG_SKU = "argument.sku"
        private const val ARG_SELECTED_SIZES = "argument.selected_sizes"

        /**
         * The sizes are copied into an ArrayList because the bundle stores parcelable array lists.
         * The bundle built by AnalyticsParams.build becomes the fragment's arguments.
         */
        fun newInstance(
            sku: Sku,
            selectedSizes: List<Size>
        ): SkuSizesSelectionsFragment {
            val fragment = SkuSizesSelectionsFragment()
            fragment.arguments = AnalyticsParams.build(
                AnalyticsParams.Modifier {
                    it.putParcelable(ARG_SKU, sku)
                        .putParcelableArrayList(ARG_SELECTED_SIZES, ArrayList(selectedSizes))
                }
            )
            return fragment
        }
    }
}
