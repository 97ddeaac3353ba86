/*
 * Shows a sku's description and specifications as pages of a ViewPager, with tabs only when both
 * are present. Each sku emission passes the sku and the requested screen to the presenter, which
 * answers through showScreenState. That call builds a new pager adapter, selects a page, logs the
 * page to analytics and publishes the top bar title. Scroll changes go to the presenter as
 * elevation updates, and the lift callbacks apply them either to the tab strip or to the
 * activity-scoped scroll flag.
 */
package gr.vallarel.ui.sku.vertical

import app.ui.AnalyticsLogger
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.viewpager.widget.ViewPager
import app.sku.adapter.SkuTabsPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.niobiumlabs.android.apps.vallarel.R
import javax.inject.Inject
import app.screen.base.ScrollStateTracker
import sku.vertical.presentation.SkuDescAndSpecPresenter
import sku.vertical.presentation.SkuDescAndSpecPresenter.ScreenState
import sku.vertical.presentation.SkuDescAndSpecView
import vallarel.sdk.data.rest.model.Meta
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.sku.Sku
import androidx.transition.Slide as SlideTransition

internal class SkuDescAndSpecFragment : HiltSkuVerticalPresenterFragment<SkuDescAndSpecView, SkuDescAndSpecPresenter>(), SkuDescAndSpecView {

    companion object {
        /**
         * The screen is stored under "selected_screen", which selectScreen reads back, so both
         * keys must match.
         */
        fun newInstance(selectedScreen: SkuVerticalScreen): SkuDescAndSpecFragment {
            return SkuDescAndSpecFragment().apply {
                arguments = Bundle(1).apply {
                    putParcelable("selected_screen", selectedScreen)
                }
            }
        }
    }

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    /**
     * Activity-scoped, so these instances are shared with other fragments of the same activity.
     */
    private val skuViewModel by activityViewModels<SkuViewModel<Sku>>()
    private val scrollStateViewModel by activityViewModels<ScrollStateViewModel>()
    private val skuVerticalViewModel by activityViewModels<SkuVerticalViewModel>()
    private val screenEventViewModel by activityViewModels<ScreenEventViewModel>()

    private lateinit var pagerTabs: TabLayout
    private lateinit var pager: ViewPager
    /**
     * Assigned only in showScreenState, so getScreenTitle and onPageChanged throw
     * UninitializedPropertyAccessException if they run before the first state arrives.
     */
    private lateinit var screensState: ScreenState

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = SlideTransition(Gravity.RIGHT)
        exitTransition = SlideTransition(Gravity.LEFT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_sku_desc_and_spec, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Logs the container screen, while onPageChanged logs the individual pages.
        analyticsLogger.trackScreen("sku/infosContainer", requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each sku emission re-selects the screens, rebuilding the pager adapter through
        // showScreenState.
        skuViewModel.observeSku(viewLifecycleOwner) { selectScreen() }
        // A null flag is treated as false, meaning it cannot scroll up.
        scrollStateViewModel.observeCanScrollUp(viewLifecycleOwner) { scrollUp ->
            presenter.updateElevation(skuViewModel.requireSku(), scrollUp == true)
        }

        initViews()
    }

    override fun createPresenter(): SkuDescAndSpecPresenter {
        return SkuDescAndSpecPresenter()
    }

    /**
     * Passes the current sku and the requested screen to the presenter.
     */
    private fun selectScreen() {
        presenter.updateForSku(skuViewModel.requireSku(), arguments?.getParcelable<SkuVerticalScreen>("selected_screen"))
    }

    override fun getScreenTitle(): String {
        // ALL maps to the info title and ONLY_SPECIFICATIONS to the specifications title; every
        // other state uses the description title.
        val titleRes = when (screensState) {
            ScreenState.ALL -> R.string.info
            ScreenState.ONLY_SPECIFICATIONS -> R.string.sku_tab_title_specifications
            else -> R.string.sku_tab_title_description
        }

        return getString(titleRes)
    }

    private fun initViews() {
        // The layout must contain both ids, or the non-null assertion throws.
        pagerTabs = requireView().findViewById<TabLayout>(R.id.sku_desc_and_spec_tabs)!!
        pager = requireView().findViewById<ViewPager>(R.id.sku_desc_and_spec_pager)!!
        pager.addOnPageChangeListener(object : ScrollStateTracker() {
            override fun onPageSelected(position: Int) {
                // The super call keeps ScrollStateTracker's own handling before the analytics
                // logging.
                super.onPageSelected(position)
                onPageChanged(position)
            }
        })

        // Resets the shared scroll flag each time the view is created.
        skuVerticalViewModel.setCanScrollUp(false)
    }

    private fun onPageChanged(position: Int) {
        // Page 0 is the description unless only specifications are shown. For example, ALL at
        // position 1 gives "sku/specs", and ONLY_SPECIFICATIONS at position 0 also gives
        // "sku/specs".
        val screen = if (position == 0 && screensState != ScreenState.ONLY_SPECIFICATIONS) {
            "sku/description"
        } else {
            "sku/specs"
        }

        analyticsLogger.trackScreen(screen, requireActivity())
    }

    override fun showScreenState(screenState: ScreenState, selectedPagerPosition: Int) {
        // Must be set before onPageChanged and getScreenTitle below read it.
        screensState = screenState
        pager.adapter = SkuTabsPagerAdapter(childFragmentManager, screenState, requireContext())
        pager.currentItem = selectedPagerPosition
        // Logs the first page directly, so it is tracked even if setting currentItem raises no
        // page-selected callback.
        onPageChanged(pager.currentItem)
        // Only ALL links the tabs and makes them visible, and no branch here hides them again.
        if (screenState == ScreenState.ALL) {
            pagerTabs.setupWithViewPager(pager)
            pagerTabs.visibility = View.VISIBLE
        }

        val screenTitle = NonBlankString(getScreenTitle())
        screenEventViewModel.publishEvent(ScreenEvent.ShowTitleTopBar(title = screenTitle))
    }

    /** The pages load their own content; this screen only receives its screen state. */
    override fun setData(data: RootObject) {}

    override fun reportMetaCount(meta: Meta?) {
        // The qualified super selects the base fragment's implementation among the supertypes that
        // declare this member.
        super<HiltSkuVerticalPresenterFragment>.reportMetaCount(meta)
    }

    override fun setAllLifted(shouldElevate: Boolean) {
        if (shouldElevate) {
            // Lifted tabs take the app bar elevation dimension; otherwise they are flat at 0.
            pagerTabs.elevation = resources.getDimension(R.dimen.default_appbar_elevation)
        } else {
            pagerTabs.elevation = 0f
        }
    }

    override fun setDescriptionLifted(shouldElevate: Boolean) {
        // Unlike setAllLifted, this touches no view and only forwards the value to the shared
        // flag.
        skuVerticalViewModel.setCanScrollUp(shouldElevate)
    }
}
