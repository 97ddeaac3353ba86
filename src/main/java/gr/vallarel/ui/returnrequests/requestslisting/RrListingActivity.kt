/*
 * Hosts the return request listing screen by placing a listing fragment in its container and
 * injecting each attached fragment through a component that also receives this activity.
 */
package gr.vallarel.ui.returnrequests.requestslisting

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.common.BaseActivity
import gr.vallarel.ui.common.presenter.ActivityPresenter
import gr.vallarel.ui.returnrequests.requestslisting.di.RrListingFragmentInjector

class RrListingActivity : BaseActivity() {
    private lateinit var fragmentInjector: RrListingFragmentInjector

    override fun createToolbarOptions() = ActivityPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Built before super.onCreate so that fragments attaching during the base setup find the
        // injector already initialised.
        fragmentInjector = RrListingFragmentInjector(applicationContext) { appComponent ->
            appComponent.rrListingComponentBuilder().activity(this).build()
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_return_requests_listing)

        // Replace runs on every onCreate and removes whatever the container holds, including a
        // fragment restored after recreation, leaving one new RrListingFragment.
        supportFragmentManager.commit(allowStateLoss = true, body = {
            replace(R.id.fragment_container, RrListingFragment())
        })
    }

    override fun onFragmentAttached(fragment: Fragment) {
        super.onFragmentAttached(fragment)
        fragmentInjector.inject(fragment)
    }
}
