/*
 * A bottom sheet that offers one action, deleting through the PublicProfileViewModel it shares
 * with its host activity. Both the delete label and the delete icon route to onClick, which starts
 * the delete request and closes the sheet. When the dialog appears, it is forced fully expanded.
 * Callers open it through the companion show method.
 */
package app.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.niobiumlabs.android.apps.vallarel.R
import app.fragment.viewBinding
import app.ui.binding.UserProfileActionsBinding
import gr.vallarel.ui.userprofile.PublicProfileViewModel
import kotlinx.coroutines.launch

class UserPublicProfileActionsModal : HiltBottomSheetFragment(), View.OnClickListener {

    private val binding by viewBinding(UserProfileActionsBinding::bind)

    /**
     * activityViewModels returns the activity-scoped instance, so the delete request reaches the
     * same view model the profile screen uses.
     */
    private val viewModel: PublicProfileViewModel by activityViewModels()

    override fun getTheme(): Int = R.style.Base_SkzTheme_BottomSheetDialog_Transparent

    override fun onClick(v: View?) {
        // A null view gives a null id, so nothing happens. Taps on either view trigger the same
        // delete.
        if (v?.id == R.id.user_profile_actions_delete_video_label || v?.id == R.id.user_profile_actions_delete_icon) {
            lifecycleScope.launch {
                viewModel.requestDelete()
            }
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The behavior is set once the dialog is shown, so the sheet opens fully expanded.
        // skipCollapsed makes a downward drag hide the sheet instead of stopping at a collapsed
        // height.
        dialog.setOnShowListener {
            val bottomSheetBehavior = (dialog as BottomSheetDialog).behavior
            bottomSheetBehavior.skipCollapsed = true
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.fragment_user_public_profile_actions, container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.userProfileActionsDeleteVideoLabel.setOnClickListener(this)
        binding.userProfileActionsDeleteIcon.setOnClickListener(this)
    }

    companion object {
        fun show(fragmentManager: FragmentManager) {
            val dialog = UserPublicProfileActionsModal()
            // The tag names this fragment in the FragmentManager, so it can be looked up later by
            // that string.
            dialog.show(fragmentManager, "profile.actions.modal")
        }
    }
}
