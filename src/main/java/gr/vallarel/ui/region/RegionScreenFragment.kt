/*
 * Drives a region-selection screen whose loading and submission live in a presenter built from the
 * injected data sources, while this fragment implements the view callbacks that presenter invokes.
 * Loading starts once the view exists. The presenter then calls showLoading, showContent, setData,
 * showRegionNotFound or showError. setData fills the screen from one RegionInfo and wires the
 * shipping row to an address picker and the submit button to the presenter. Leaving the screen is
 * signalled as a refresh event on the activity-scoped view model rather than by popping the
 * fragment.
 */
package gr.vallarel.ui.region

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.addresspicker.AddressPickerBottomSheet
import app.addresspicker.AddressPickerListener
import api.ConfigApi
import api.ConfigurationStore
import api.PersonalizationApi
import com.google.android.material.chip.Chip
import com.niobiumlabs.android.apps.vallarel.R
import app.ui.binding.ShippingOptionsBinding as FragmentRegionScreenBinding
import app.ui.ActivityHandler
import app.ui.EventLogger
import app.fragment.viewBinding
import app.api.ApiException
import app.view.ktx.loadUrlWithBuilder
import app.view.ktx.setTextWithUrls
import gr.vallarel.utils.AppUtils
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.launch
import app.screen.base.BottomNavigationViewModel
import app.screen.base.TriggerRefreshAction
import region.RegionScreenPresenter
import region.RegionScreenView
import app.region2.RegionManager
import vallarel.sdk.action.ShowAddressPickerAction
import vallarel.sdk.data.rest.model.Meta
import vallarel.sdk.domain.entities.region.RegionInfo

class RegionScreenFragment : HiltRegionFragment<RegionScreenView, RegionScreenPresenter>(), RegionScreenView {

    @Inject
    lateinit var applicationConfigurationLocalDataSource: ConfigurationStore

    @Inject
    lateinit var applicationConfigurationRemoteDataSource: ConfigApi

    @Inject
    lateinit var applicationLogger: EventLogger

    @Inject
    lateinit var personalizationDataSourceProvider: Provider<PersonalizationApi>

    @Inject
    lateinit var regionManager: RegionManager

    @Inject
    lateinit var appErrorHandler: ActivityHandler

    /**
     * Binds against the view inflated in onCreateView, so it is only usable while that view
     * exists.
     */
    private val binding by viewBinding(FragmentRegionScreenBinding::bind)

    /**
     * Scoped to the host activity, so events posted here reach any observer of the same activity's
     * view model.
     */
    private val viewModel: BottomNavigationViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_region_screen, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadData()
    }

    /**
     * Left empty, so meta counts reported by the presenter have no effect on this screen.
     */
    override fun reportMetaCount(meta: Meta) { }

    override fun navigateBack() {
        // Posts a refresh request instead of navigating, leaving the actual navigation to whoever
        // handles that event.
        viewModel.postEvent(TriggerRefreshAction)
    }

    override fun loadData() {
        // Uses the view lifecycle scope so the suspended load is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch { presenter.loadData() }
    }

    override fun showLoading() {
        super.showLoading()
        // Content stays hidden until showContent or setData makes it visible again.
        binding.regionContentContainer.isVisible = false
    }

    override fun showContent() {
        super.showContent()
        binding.regionContentContainer.isVisible = true
    }

    override fun showError(error: ApiException) {
        appErrorHandler.handle(requireActivity(), error)
    }

    /**
     * Hides both progress and content so that only the empty-state text is visible.
     */
    override fun showRegionNotFound() {
        progressIndicator.hide()
        binding.regionContentContainer.isVisible = false
        binding.emptyStateText.isVisible = true
    }

    /**
     * The provider is asked for a PersonalizationApi each time a presenter is created.
     */
    override fun createPresenter() = RegionScreenPresenter(
        applicationConfigurationLocalDataSource,
        applicationConfigurationRemoteDataSource,
        applicationLogger,
        personalizationDataSourceProvider.get(),
        regionManager
    )

    override fun setData(data: RegionInfo) {
        // Makes the content visible before it is filled in.
        this.showContent()

        val isDarkMode = AppUtils.isDarkMode(this.requireContext())
        binding.apply {
            headerImage.loadUrlWithBuilder(data.headerImage.forTheme(isDarkMode).url)
            // Each pill inflates one chip, using the container only for layout params, and appends
            // it with addView.
            data.pills.forEach { chipTitle ->
                val chip = layoutInflater.inflate(
                    R.layout.cell_welcome_screen_chip,
                    chips,
                    false
                ) as Chip

                chip.setTextWithUrls(chipTitle.value)
                chips.addView(chip)
            }
            title.text = data.title.value

            shippingOptionImage.loadUrlWithBuilder(data.countryOption.image.url)
            shippingOptionTitle.text = data.countryOption.title.value
            shippingOptionText.text = data.countryOption.label.value
            shippingOptionText.setOnClickListener {
                // routeKey is cast to ShowAddressPickerAction only when the row is tapped, and its
                // terms are then passed to the picker.
                val addressPickerTerms = (data.countryOption.routeKey as ShowAddressPickerAction).terms
                AddressPickerBottomSheet.show(
                    parentFragmentManager,
                    object : AddressPickerListener {
                        // The message and the warning flag are ignored, so any completed pick
                        // confirms the region.
                        override fun onAddressPicked(message: String?, hasWarnings: Boolean) {
                            presenter.confirmRegion()
                        }
                    },
                    addressPickerTerms
                )
            }

            submitButton.text = data.submitButtonText.value
            // Submits the country option's inner value as captured from this RegionInfo.
            submitButton.setOnClickListener { proceed(data.countryOption.value.value) }

            footerImage.loadUrlWithBuilder(data.footerImage.forTheme(isDarkMode).url)
        }
    }

    private fun proceed(region: String) {
        // Runs in the view lifecycle scope, so leaving the screen cancels a pending submission.
        viewLifecycleOwner.lifecycleScope.launch { presenter.submitRegionAndPersonalization(region) }
    }

    companion object {
        fun newInstance(): RegionScreenFragment = RegionScreenFragment()
    }
}
