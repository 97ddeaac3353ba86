/*
 * Shows a full-height bottom sheet dialog whose Compose content renders gift wrap data read from
 * the fragment arguments. The companion show() packs the data into the arguments bundle, and
 * giftWrapData reads it back under the same key. onCreate builds the dispatcher before
 * onCreateView runs, so the screen's action callback can use it. The sheet's behavior is adjusted
 * only once the dialog is shown.
 */
package giftwrap

import app.navigation.dispatch as handleAction
import sdk.router.ActionDispatcher as Agent
import sdk.router.ActionDispatcherFactory as AgentFactory
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.niobiumlabs.android.apps.vallarel.R
import javax.inject.Inject
import vallarel.sdk.domain.entities.common.GiftWrapBottomSheetData
import theme.setThemedContent

/**
 * Bottom sheet that displays gift wrap info.
 * Data is passed via fragment arguments.
 */
internal class GiftWrapBottomSheet : HomeDataSource() {

    @Inject
    lateinit var agentFactory: AgentFactory

    private lateinit var agent: Agent

    // Evaluated on first access, so the fragment arguments are already set by then.
    private val giftWrapData: GiftWrapBottomSheetData by lazy {
        // Throws if the arguments lack this entry, so the sheet must be created through show()
        // rather than a bare constructor.
        BundleCompat.getParcelable(requireArguments(), ARG_GIFT_WRAP_DATA, GiftWrapBottomSheetData::class.java)!!
    }

    override fun getTheme(): Int = R.style.SkzTheme_BottomSheetDialog_Transparent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        agent = agentFactory.createDispatcher()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            // Runs configureBehavior each time the dialog is shown.
            setOnShowListener { configureBehavior() }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setThemedContent {
            val data = giftWrapData
            // The nested scroll interop connection lets scrolling in the Compose column cooperate
            // with the sheet's View-based drag handling, so the sheet can be dragged once the
            // content is scrolled to its top.
            GiftWrapBottomSheetScreen(
                uiItem = data.toUiItem(),
                onAction = { action -> this@GiftWrapBottomSheet.handleAction(agent, action) },
                onClose = { dismiss() },
                modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection()),
            )
        }
    }

    /**
     * Expects the superclass dialog to be a BottomSheetDialog. Skipping the collapsed state makes
     * a downward drag go straight to hidden instead of stopping halfway.
     */
    private fun Dialog.configureBehavior() {
        (this as BottomSheetDialog).behavior.apply {
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    companion object {
        private const val TAG = "info_bottom_sheet"
        private const val ARG_GIFT_WRAP_DATA = "arg_gift_wrap_data"

        fun show(fragmentManager: FragmentManager, data: GiftWrapBottomSheetData) {
            GiftWrapBottomSheet().apply {
                arguments = bundleOf(ARG_GIFT_WRAP_DATA to data)
            }.show(fragmentManager, TAG)
        }
    }
}
