/*
 * Shows a bottom sheet that offers to mute one notification and sends the choice back through the
 * fragment result API. The companion's show stores the MuteNotificationAction in the arguments
 * under "mute_action". onCreateView reads it back with that same key and hands it to the Compose
 * screen. Tapping mute publishes the notification id under "mute.notification.request" and then
 * dismisses the sheet. The key strings in show and onCreateView must match.
 */
package gr.vallarel.ui.notifications

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import app.fragment.BundleBuilder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.niobiumlabs.android.apps.vallarel.R
import notifications.screens.NotificationActionBottomSheet
import vallarel.sdk.domain.entities.notifications.MuteNotificationAction
import theme.VallarelTheme

/*
 * A Fragment implementation using BottomSheetDialogFragment.
 */
class NotificationActionBottomSheetFragment : BottomSheetDialogFragment() {

    override fun getTheme(): Int = R.style.Base_SkzTheme_BottomSheetDialog_Transparent

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setOnShowListener {
                (this as BottomSheetDialog).behavior.apply {
                    // Collapsed is skipped, so the sheet opens expanded and closes from there.
                    skipCollapsed = true
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }

    /**
     * The arguments must hold a MuteNotificationAction under "mute_action", or the !! throws; show
     * always puts it there.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val muteNotificationAction = arguments?.let { bundle ->
            BundleCompat.getParcelable(bundle, "mute_action", MuteNotificationAction::class.java)
        }!!

        // Listeners for "mute.notification.request" read the id from the "notification_id" key of
        // this bundle.
        val onMuteClick: () -> Unit = {
            setFragmentResult(
                "mute.notification.request",
                bundleOf("notification_id" to muteNotificationAction.notificationId)
            )
            dismiss()
        }

        return ComposeView(requireContext()).apply {
            setContent {
                VallarelTheme {
                    NotificationActionBottomSheet(
                        action = muteNotificationAction,
                        onMuteListener = onMuteClick,
                        onDismissListener = ::dismiss
                    )
                }
            }
        }
    }

    companion object {
        fun show(muteNotificationAction: MuteNotificationAction, fragmentManager: FragmentManager) {
            NotificationActionBottomSheetFragment()
                .apply {
                    // The fragment tag lets the manager find this sheet while it is shown.
                    arguments = BundleBuilder.build({ it.putParcelable("mute_action", muteNotificationAction) })
                }
                .show(fragmentManager, "mute_notification_fragment_tag")
        }
    }
}
