/*
 * Shows a bottom sheet with the variations of one Sku, built through newInstance with the Sku, a
 * selected variation id and selected sizes as arguments. When the view is created, the fragment
 * sets up the close button and reads those arguments. It then sends a load request to
 * SkuVariationModalStore and collects the store's screen states and side effects. Each screen
 * state is copied into a Compose state that the list's themed content reads to show a spinner or
 * the first variation. Picking a variant goes back to the store, and the store's navigation event
 * opens the Sku screen and closes the sheet.
 */
package variations

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels

import app.ui.AnalyticsLogger
import api.ConfigurationStore
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.niobiumlabs.android.apps.vallarel.R
import com.niobiumlabs.android.apps.vallarel.databinding.SkuVariantsBottomSheetBinding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.fillMaxWidth
import gr.vallarel.utils.AppUtils
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import vallarel.sdk.domain.entities.sizes.Size
import vallarel.sdk.domain.entities.sku.Sku
import theme.VallarelThemeTokens
import theme.setThemedContent
import app.fragment.buildBundle
import app.fragment.viewBinding
import app.settings.SkuVariationModalAction
import app.settings.SkuVariationModalEvent
import app.settings.SkuVariationModalState
import app.settings.SkuVariationModalStore
import composables2.ModalSkuVariations

class SkuVariationModalFragment : BaseBottomSheetFragment() {

    @Inject
    lateinit var applicationConfigLocalDataSource: ConfigurationStore

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    private val binding by viewBinding(SkuVariantsBottomSheetBinding::bind)
    /**
     * Kept as Compose snapshot state so the content set in setupUi recomposes whenever setState
     * writes a new value. It starts at Loading, so a progress indicator shows before the store
     * emits anything.
     */
    private val state = mutableStateOf<SkuVariationModalState>(SkuVariationModalState.Loading)
    private val viewModel: SkuVariationModalStore by viewModels()

    companion object {
        fun newInstance(
            sku: Sku,
            selectedVariationId: Long,
            selectedSizes: List<Size>
        ) = SkuVariationModalFragment().apply {
            // These keys must match the ones read back in readArguments, or the sheet throws when
            // its view is created.
            arguments = bundleOf(
                "abstract_sku" to sku,
                "selected_variation_id" to selectedVariationId,
                "selected_sizes" to ArrayList(selectedSizes)
            )
        }
    }

    override fun getTheme(): Int {
        return R.style.Base_SkzTheme_BottomSheetDialog_Transparent
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener {
            // The behavior is fetched once the dialog is showing. skipCollapsed together with
            // STATE_EXPANDED opens the sheet at full height and lets a drag down hide it rather
            // than stop at a peek height.
            val bottomSheetBehavior = (this.dialog as BottomSheetDialog).behavior
            bottomSheetBehavior.skipCollapsed = true
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.sku_variants_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The load request is sent in readArguments before observeViewModel starts collecting.
        // setupUi runs last and only reads the Compose state, so it renders whatever state has
        // arrived by then.
        setupClickListeners()
        readArguments()
        observeViewModel()
        setupUi()
    }

    private fun observeViewModel() {
        viewModel.collectScreenStates(
            lifecycle,
            FlowCollector { state ->
                // The title is cleared while variations are not loaded
                binding.title.text =
                    (state as? SkuVariationModalState.Data)?.title
                // This write is what switches the Compose content between the spinner and the
                // variation list.
                setState(state)
            }
        )
        viewModel.collectSideEffects(
            lifecycle,
            FlowCollector { event ->
                when (event) {
                    is SkuVariationModalEvent.NavigateToSkuDetails -> {
                        // The fragment's own arguments are passed along with the chosen variant.
                        // The sheet is dismissed once the Sku screen has been asked to open.
                        AppUtils.openSkuActivity(
                            event.skuVariant,
                            event.skuVariationTitle,
                            activity,
                            arguments,
                            analyticsLogger
                        )
                        dismiss()
                    }

                    is SkuVariationModalEvent.ShowError -> Toast.makeText(
                        requireContext(),
                        event.message,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        )
    }

    private fun readArguments() {
        val sku = BundleCompat.getParcelable(requireArguments(), "abstract_sku", Sku::class.java)
            ?: throw IllegalStateException("Sku is required")

        // -1 serves as the missing marker, so a caller that passes -1 as a real variation id is
        // rejected as well.
        val variationId = requireArguments().getLong("selected_variation_id", -1L)
        if (variationId == -1L) {
            throw IllegalStateException("Variation ID is required")
        }

        // Sizes are optional. If the key is absent, an empty list is sent to the store.
        val selectedSizes =
            BundleCompat.getParcelableArrayList(requireArguments(), "selected_sizes", Size::class.java)
                ?: emptyList<Size>()

        viewModel.handle(
            SkuVariationModalAction.LoadSkuVariationsRequested(
                skuVariationIdToShow = variationId,
                skuId = sku.baseObjectId,
                skuContext = sku.skuContext,
                sizes = selectedSizes
            )
        )
    }

    private fun setState(newState: SkuVariationModalState) {
        state.value = newState
    }

    private fun setupClickListeners() {
        binding.closeButton.setOnClickListener {
            dismiss()
            // The title is read inside logCloseClick, after dismiss has been called.
            logCloseClick()
        }
    }

    /**
     * The logged label is whatever the title view holds: the title of the last Data state, or null
     * while variations are still loading.
     */
    private fun logCloseClick() {
        analyticsLogger.logEvent(
            "sku_variation_modal_close_click",
            buildBundle { b ->
                b.put(
                    "sku_variation_label",
                    binding.title.text
                )
            }
        )
    }

    private fun setupUi() {
        binding.list.setThemedContent {
            when (val currentState = state.value) {
                is SkuVariationModalState.Loading -> CircularProgressIndicator()
                is SkuVariationModalState.Data -> {
                    // If a Data state has an empty variations list, the content returns early and
                    // shows nothing. Otherwise only the first variation is passed on, for example
                    // the first of three.
                    val variation = currentState.variations.firstOrNull() ?: return@setThemedContent
                    // The currency is read from the configuration store on every recomposition,
                    // not once per sheet.
                    val currency =
                        applicationConfigLocalDataSource.applicationConfiguration.currency
                    // A selected variant id goes back to the store as SkuVariantSelected.
                    // Navigation then arrives as a side effect handled in observeViewModel, not
                    // directly from this callback.
                    ModalSkuVariations(
                        variation,
                        { variationId ->
                            viewModel.handle(SkuVariationModalAction.SkuVariantSelected(variationId))
                        },
                        currency,
                        modifier = Modifier
                            .background(VallarelThemeTokens.colors.surface.containerBg.bgPrimary)
                            .padding(VallarelThemeTokens.spacing.px12)
                            .navigationBarsPadding()
                            .fillMaxWidth()
                    )
                }
            }
        }
    }
}
