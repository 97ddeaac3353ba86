/*
 * Shows a bottom sheet with a header and, when the ShowGaldeDor action has more than one entry, a
 * row of tabs, with a SectionsFragment below loading the selected entry's url. The sheet reads its
 * action from arguments set by create, then keeps the selected tab and the open signal in the
 * shared ListingTabsState `cache`. When `cache.tabs` emits, the child fragment is replaced; when
 * `cache.sheetOpen` emits true, the sheet dismisses itself. `cache` must be assigned before
 * onViewCreated runs.
 */
package pelrefen

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import app.fragment.viewBinding
import app.listing.sections.ListingTabsState
import app.ui.binding.TabbedSectionsBottomSheetBinding as FragmentTabbedSectionsBottomSheetBinding
import views.setBackgroundDrawableResource as setBackgroundDrawableRes
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.listing.NoListingHeader
import gr.vallarel.ui.sections.SectionsFragment
import gr.vallarel.ui.sections.source.SectionSource
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import vallarel.sdk.action.ShowGaldeDor
import theme.AppTheme
import pelrefen.HiltBottomSheetDialogFragment as PelreFenBaseFragment
import pelrefen.GaldeDorHeader as HeaderCloseButton
import pelrefen.GaldeDorTabs as SectionTabs
import theme.setThemedContent

class TabbedSectionsBottomSheetFragment : PelreFenBaseFragment() {

    companion object Factory {

        /**
         * Only way shown to pass the action in: it is stored under "action", which `modal` reads
         * back lazily.
         */
        fun create(action: ShowGaldeDor): TabbedSectionsBottomSheetFragment {
            return TabbedSectionsBottomSheetFragment().apply {
                arguments = bundleOf("action" to action)
            }
        }

        /**
         * If the dialog is not a BottomSheetDialog or has no design_bottom_sheet view, nothing is
         * styled and Unit is returned.
         */
        private fun styleBottomSheet(dialogInterface: DialogInterface): Any =
            (dialogInterface as? BottomSheetDialog)?.let { dialog ->

                dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.apply {
                    setBackgroundDrawableRes(R.drawable.bottom_sheet_header_with_drag_background)
                    // Together with the state set below, a downward drag hides the sheet instead
                    // of stopping at the collapsed height.
                    dialog.behavior.skipCollapsed = true
                    dialog.behavior.state = 3
                }
            } ?: Unit
    }

    private val binding by viewBinding(FragmentTabbedSectionsBottomSheetBinding::bind)

    override fun getTheme(): Int = R.style.SkzThemeOverlay_BottomSheetDialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply { setOnShowListener { styleBottomSheet(it) } }

    /**
     * Read on first use, so a fragment built without create fails at that point with
     * IllegalStateException.
     */
    private val modal by lazy {
        BundleCompat.getParcelable(requireArguments(), "action", ShowGaldeDor::class.java)
            ?: throw IllegalStateException("ShowGaldeDor is required")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return FragmentTabbedSectionsBottomSheetBinding.inflate(inflater).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A restored tab wins over the action's default: with 2 saved and selectedTab 0, tab 2 is
        // selected. The tab is set before the collectors start, so their first collected value is
        // the chosen tab.
        cache.selectTab(savedInstanceState?.getInt("selected_tab") ?: modal.selectedTab)
        setupHeader()
        setupSectionsFragment()
        setupListeners()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Calls open and then close on the shared state when the dialog goes away.
        cache.open()
        cache.close()
    }

    private fun setupHeader() {
        binding.header.setThemedContent {
            val tab by cache.tabs.collectAsState()
            // Keyed on actionList, so the list is read again only when that value changes.
            val list = remember(modal.actionList) { modal.actionList }

            Column {
                HeaderCloseButton(
                    headerTitle = modal.title?.value,
                    backIconResourceId = R.drawable.ic_close_icon,
                    onDismissClick = { cache.open() },
                    modifier = Modifier.fillMaxWidth().padding(AppTheme.spacing.medium),
                )

                // With one action there is nothing to switch, so the tab row is left out.
                if (list.size > 1) {
                    SectionTabs(
                        actions = list,
                        selectedSection = tab,
                        onTabSelect = cache::selectTab,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            }
        }
    }

    private fun setupListeners() {
        lifecycleScope.launch {
            cache.sheetOpen.collectLatest { isOpen ->
                if (isOpen) {
                    // Allowing state loss lets this run even after the state has been saved.
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    private fun setupSectionsFragment() {
        lifecycleScope.launch {
            // collectLatest drops unfinished work when a newer tab arrives, and each tab builds a
            // fresh SectionsFragment.
            cache.tabs.collectLatest { tab ->
                childFragmentManager.commit {
                    val wrapContent = modal.isWrapContent
                    // The tab index must lie within actionList; otherwise this throws.
                    val url = modal.actionList[tab].url
                    val sections = SectionsFragment.newInstance(
                        bundleOf(
                            "sections_data_source" to SectionSource.Agnostic(url),
                            "listing_header_configuration" to NoListingHeader,
                            "key_sections_should_wrap_content" to wrapContent,
                        ),
                    )

                    // Replacing under one tag keeps only one SectionsFragment in the container at
                    // a time.
                    replace(binding.fragmentContainer.id, sections, SectionsFragment::class.java.name)
                }
            }
        }
    }

    lateinit var cache: ListingTabsState

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back under the same key in onViewCreated to restore the tab.
        outState.putInt("selected_tab", cache.tabs.value)
    }
}
