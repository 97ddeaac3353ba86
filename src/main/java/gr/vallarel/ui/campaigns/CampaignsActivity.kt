/*
 * Shows the campaigns screen: it inflates its view binding, sets it as content, and on a fresh
 * start places a CampaignsFragment into the fragment container, while telling its base class that
 * the campaigns navigation item is selected.
 */
package gr.vallarel.ui.campaigns

import android.os.Bundle
import androidx.fragment.app.Fragment
import viewmodel.ActivityViewModel
import databinding.ActivityCampaignsBinding
import com.niobiumlabs.android.apps.vallarel.R

class CampaignsActivity : BaseActivity<Any, ActivityViewModel>() {

  override fun createViewModel() = ActivityViewModel()

  override fun getNavigationItemId(): Int = R.id.navigation_campaigns

  private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityCampaignsBinding.inflate(layoutInflater) }

  override fun onCreate(savedInstanceState: Bundle?) {
    // The content view is set before super.onCreate, so the layout already exists when the base
    // class's onCreate runs.
    setContentView(binding.root)
    super.onCreate(savedInstanceState)
    // The fragment is added only on the first create; a recreated activity keeps the restored
    // fragment.
    if (savedInstanceState == null) {
      replaceFragment(CampaignsFragment.newInstance())
    }
  }

  private fun replaceFragment(fragment: Fragment) {
    with(supportFragmentManager.beginTransaction()) {
      replace(R.id.fragment_container, fragment)
      commit()
    }
  }
}
