/*
 * Shows an InfoBottomSheetData as a Compose-drawn bottom sheet dialog. The companion show() stores
 * the data in the fragment arguments under a key that readInfoData reads back. onCreate builds the
 * dispatcher that the composed screen uses to handle actions. The dialog's show listener then
 * adjusts the sheet's behavior each time it appears.
 */
package info.bottomsheet

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.niobiumlabs.android.apps.vallarel.R
import app.navigation.actionHandler
import javax.inject.Inject
import sdk.router.ActionDispatcher
import sdk.router.ActionDispatcherFactory
import vallarel.sdk.domain.entities.common.InfoBottomSheetData
import theme.setThemedContent

class InfoBottomSheet : BaseBottomSheet() {

    /**
     * Must be set before onCreate runs, because onCreate reads it to build agent.
     */
    @Inject
    lateinit var agentFactory: ActionDispatcherFactory

    /**
     * Assigned in onCreate and read during composition, which works because onCreateView runs
     * after onCreate in the fragment lifecycle.
     */
    private lateinit var agent: ActionDispatcher
    /**
     * Parsed once, on first read during composition, after show has put the data into the
     * arguments.
     */
    private val infoData by lazy { readInfoData() }

    override fun getTheme(): Int = R.style.SkzTheme_BottomSheetDialog_Transparent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        agent = agentFactory.createDispatcher()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The behavior is adjusted each time the dialog is shown, not once when it is created.
        dialog.setOnShowListener { expandBottomSheet(dialog, it) }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setThemedContent {
                ComposeContent()
            }
        }
    }

    @Composable
    private fun ComposeContent() {
        InfoBottomSheetScreen(
            content = infoData.content,
            title = infoData.title,
            onAction = actionHandler(agent),
            onClose = { dismissSheet() },
        )
    }

    private fun dismissSheet() {
        dismiss()
    }

    /**
     * requireArguments throws if no arguments were set, and the !! throws if the key is missing or
     * holds no InfoBottomSheetData; the key must match the one used in show.
     */
    private fun readInfoData(): InfoBottomSheetData {
        return BundleCompat.getParcelable(
            requireArguments(),
            "arg_info_bottom_sheet",
            InfoBottomSheetData::class.java,
        )!!
    }

    private fun expandBottomSheet(dialog: DialogInterface, it: DialogInterface?) {
        // The cast assumes super.onCreateDialog returns a BottomSheetDialog; any other dialog type
        // throws ClassCastException here.
        val d = dialog as BottomSheetDialog
        d.behavior.apply {
            // With skipCollapsed set, dragging the sheet down hides it directly instead of
            // stopping at the collapsed state.
            skipCollapsed = true
            state = 3
        }
    }

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            info: InfoBottomSheetData,
        ) {
            // Each call adds a new sheet under the same tag, so calling show twice stacks two
            // sheets.
            InfoBottomSheet().apply {
                arguments = bundleOf("arg_info_bottom_sheet" to info)
            }.show(fragmentManager, "info_bottom_sheet")
        }
    }
}
