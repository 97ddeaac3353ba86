/*
 * Runs the return request wizard. It creates the fragment injector, sets a close-icon toolbar and
 * adds the first wizard fragment on a fresh start. Each attached fragment is injected through a
 * component that also gets this activity. Back presses are intercepted by a yes/no dialog, and
 * only the positive answer lets the default back handling run.
 */
package gr.vallarel.ui.returnrequests.wizard

import android.content.DialogInterface
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.common.BaseActivity
import gr.vallarel.ui.common.presenter.ActivityPresenter
import gr.vallarel.ui.returnrequests.wizard.injector.RrWizardFragmentInjector
import gr.vallarel.utils.ViewUtils
import gr.vallarel.widgets.topbar.ToolbarHelper

class RrWizardActivity : BaseActivity(), DialogInterface.OnClickListener {
    private lateinit var fragmentInjector: RrWizardFragmentInjector
    /**
     * Activity-scoped view model obtained lazily, so it survives configuration changes and is
     * shared with fragments that request the activity's view model.
     */
    private val viewModel: RrWizardViewModel by viewModels()

    override fun createToolbarOptions() = ActivityPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must exist before super.onCreate, since restored fragments may attach during that call
        // and be injected straight away.
        fragmentInjector = RrWizardFragmentInjector(applicationContext) { appComponent ->
            appComponent.rrWizardComponentBuilder().activity(this).build()
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rr_lineitem_wizard)

        setTopBar(
            ToolbarHelper.TopBarBuilder(this)
                .displayHomeAsUp(true)
                .backgroundColor(
                    ViewUtils.resolveColorAttr(
                        this,
                        R.attr.colorSurfacePrimary
                    )
                )
                .title(resources.getString(R.string.rr_line_items_wizard_actionbar_title))
                .navigationIcon(R.drawable.ic_action_close)
                .build()
        )

        addInitialFragment(savedInstanceState)
    }

    override fun onFragmentAttached(fragment: Fragment) {
        super.onFragmentAttached(fragment)
        fragmentInjector.inject(fragment)
    }

    /**
     * Back never leaves directly; it only opens the warning dialog, and leaving happens later in
     * onClick.
     */
    override fun onBackPressed() = showExitWarning()

    /**
     * This activity listens to both buttons; the negative button does nothing here, so the dialog
     * closes and the user stays in the wizard.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (which == DialogInterface.BUTTON_POSITIVE) super.onBackPressed()
    }

    private fun addInitialFragment(savedInstanceState: Bundle?) {
        // On recreation the fragment manager brings back the existing wizard fragment, so a second
        // one is not added.
        if (savedInstanceState != null) {
            return
        }

        // The fragment tag is the string form of the view model's current step value at the time
        // the wizard starts.
        supportFragmentManager.commit(allowStateLoss = true, body = {
            add(
                R.id.fragment_container,
                RrWizardFragment(),
                viewModel.currentStep().value.toString()
            )
        })
    }

    private fun showExitWarning() {
        val dialogBuilder = MaterialAlertDialogBuilder(this)

        dialogBuilder
            .setMessage(R.string.rr_line_items_wizard_exit_warning)
            .setPositiveButton(R.string.dialog_yes_label, this)
            .setNegativeButton(R.string.dialog_no_label, this)
            .create()
            .show()
    }
}
