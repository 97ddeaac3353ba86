/*
 * Shows the region screen by placing a new region fragment in the container, and opens the home
 * screen when the bottom navigation view model emits a refresh action.
 */
package gr.vallarel.ui.region

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.niobiumlabs.android.apps.vallarel.R
import dagger.hilt.android.AndroidEntryPoint
import gr.vallarel.ui.home.HomeActivity
import app.screen.base.BottomNavigationViewModel
import app.screen.base.TriggerRefreshAction

@AndroidEntryPoint class RegionActivity : HiltRegionActivity() {

    private val viewModel: BottomNavigationViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_region)

        // Runs on every onCreate, so a recreated activity also gets a new fragment.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, RegionScreenFragment.newInstance(), "").commit()
        viewModel.observeEvents(this) { action ->
            if (action is TriggerRefreshAction) {
                startActivity(Intent(this, HomeActivity::class.java))
            }
        }
    }
}
