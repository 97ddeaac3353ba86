/*
 * Shows a full-width dialog that asks for a password and passes it to a callback when confirm is
 * pressed. Callers open it with showPasswordDialog, which stores the callback and then shows the
 * dialog. onViewCreated binds the field and two buttons, wires their clicks, and adds a watcher
 * that enables confirm only while the field holds text. Every dismissal clears the callback.
 */
package gr.vallarel.ui.settings

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.button.MaterialButton
import com.niobiumlabs.android.apps.vallarel.R

class AccountDeletionPasswordDialog : DialogFragment() {
    /**
     * Null before showPasswordDialog and after onDismiss, and while it is null, confirm just
     * closes the dialog.
     */
    private var submitPasswordListener: SubmitPasswordListener? = null

    lateinit var passwordField: EditText

    lateinit var submitPassword: MaterialButton

    lateinit var cancel: MaterialButton

    companion object {
        fun newInstance(): AccountDeletionPasswordDialog =
            AccountDeletionPasswordDialog()
    }

    fun interface SubmitPasswordListener {
        fun onPasswordSubmitted(password: String)
    }

    fun showPasswordDialog(
        fragmentManager: FragmentManager,
        submitPasswordListener: SubmitPasswordListener,
    ) {
        this.submitPasswordListener = submitPasswordListener
        // showNow runs the fragment transaction at once, so the dialog is attached before this
        // method returns.
        showNow(fragmentManager, null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.dialog_vallarel_account_deletion, container)

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        submitPasswordListener = null
    }

    override fun onStart() {
        super.onStart()
        // Stretches the window to full width with a height that fits its content; the safe calls
        // skip this when there is no dialog or window.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The !! fails here at once if the layout lacks an id, rather than at a later lateinit
        // access.
        passwordField = view.findViewById<EditText>(R.id.account_deletion_password)!!
        submitPassword = view.findViewById<MaterialButton>(R.id.account_deletion_confirm)!!
        cancel = view.findViewById<MaterialButton>(R.id.account_deletion_cancel)!!

        submitPassword.setOnClickListener {
            // The text is read at click time, and the callback runs before dismiss() triggers
            // onDismiss, which clears it.
            submitPasswordListener?.onPasswordSubmitted(passwordField.text.toString())
            dismiss()
        }

        passwordField.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    // Submitting is only possible once some password text is entered
                    s?.let {
                        // Before the first edit, the button keeps whatever enabled state the
                        // layout gives it.
                        submitPassword.isEnabled = it.isNotEmpty()
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }
            },
        )

        cancel.setOnClickListener {
            dismiss()
        }
    }
}
