/*
 * Shows a dialog with one switch, preset from the flag passed to newInstance, plus Save and Close
 * buttons. Save logs an analytics event, hands the switch state to the CommentAlertViewModel
 * shared with the host activity, then dismisses; Close just dismisses. Views are wired in
 * onViewCreated, after onCreateView has inflated the layout.
 */
package gr.vallarel.ui.sku.comments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.android.extensions.viewBinding
import app.ui.AnalyticsLogger
import com.niobiumlabs.android.apps.vallarel.R
import app.ui.binding.PriceAlertDialogBinding
import javax.inject.Inject

class CommentAlertDialogFragment :
    CommentDialogBaseFragment(),
    View.OnClickListener {
    companion object {

        private const val ARG_ENABLED = "arg_enabled"

        /**
         * Keeps the flag in the arguments bundle so it can still be read after the fragment is
         * recreated; creating the fragment any other way makes requireArguments in setupViews
         * throw.
         */
        fun newInstance(enabled: Boolean): DialogFragment {
            val args = Bundle()
            val fragment = CommentAlertDialogFragment()
            args.putBoolean(ARG_ENABLED, enabled)
            fragment.arguments = args
            return fragment
        }
    }

    private val viewModel by activityViewModels<CommentAlertViewModel>()
    private val binding by viewBinding(PriceAlertDialogBinding::bind)
    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    private fun setupViews() {
        binding.commentAlertSwitch.isChecked = requireArguments().getBoolean(ARG_ENABLED)

        binding.dialogSave.setOnClickListener(this)
        binding.dialogClose.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.dialog_save -> {
                analyticsLogger.logEvent("comments_save_notification_settings")
                // The view model ignores a value equal to its current one, so saving an unchanged
                // switch does not notify observers again.
                viewModel.setEnabled(binding.commentAlertSwitch.isChecked)
                dismiss()
            }
            R.id.dialog_close -> {
                dismiss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.dialog_comment_alert, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

}
