/*
 * Hosts the return request line items screen: it builds a fragment injector, runs the base
 * activity setup, shows a titled toolbar and adds the line items fragment on a fresh start. Every
 * fragment that the base class reports as attached is then passed to the injector, so fragments
 * get their dependencies through this activity rather than creating them.
 */
package gr.vallarel.ui.returnrequests.lineitemslisting

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.common.BaseActivity
import gr.vallarel.ui.common.presenter.ActivityPresenter
import gr.vallarel.ui.returnrequests.lineitemslisting.di.RrLineItemsFragmentInjector
import gr.vallarel.widgets.topbar.ToolbarHelper

class RrLineItemsActivity : BaseActivity() {
    private lateinit var fragmentInjector: RrLineItemsFragmentInjector

    override fun createToolbarOptions() = ActivityPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The lateinit injector is set before super.onCreate because fragments restored during
        // that call can attach at once, and injecting with an unset injector would throw.
        fragmentInjector = RrLineItemsFragmentInjector(applicationContext) { appComponent ->
            appComponent.rrLineItemsComponentBuilder().build()
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_return_request_lineitems)

        setTopBar(
            ToolbarHelper.withTitle(
                this,
                getResources().getString(R.string.ecommerce_return_request_line_items_toolbar_title)
            )
        )
        // After recreation the fragment manager restores the existing fragment itself, so adding
        // here only on a fresh start keeps a single copy in the container.
        if (savedInstanceState == null) {
            supportFragmentManager.commit(allowStateLoss = true, body = {
                add(
                    R.id.return_request_lineitems_fragment,
                    RrLineItemsFragment.newInstance(),
                    "rr_line_items_fragment_tag"
                )
            })
        }
    }

    override fun onFragmentAttached(fragment: Fragment) {
        super.onFragmentAttached(fragment)
        fragmentInjector.inject(fragment)
    }
}
