/*
 * Hosts the manufacturer screen. It builds a ManufacturerFragmentInjector from the application
 * context and AppComponentToInjector, and injects each fragment the base class hands to
 * injectFragment with it as well.
 */
package gr.vallarel.ui.manufacturer

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.common.BaseActivity
import gr.vallarel.ui.common.mvp.ActivityPresenter
import gr.vallarel.ui.manufacturer.di.ManufacturerFragmentInjector

class ManufacturerActivity : BaseActivity() {
  private lateinit var fragmentInjector: ManufacturerFragmentInjector

  override fun createPresenter(): ActivityPresenter {
    return ActivityPresenter()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Assigned before super.onCreate, so the lateinit field is already set if injectFragment runs
    // during the base class's creation.
    fragmentInjector = ManufacturerFragmentInjector(
      applicationContext,
      AppComponentToInjector
    )
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_manufacturers)
  }

  override fun injectFragment(fragment: Fragment) {
    super.injectFragment(fragment)
    // Runs after the base injection, so the manufacturer injector acts on the fragment second.
    fragmentInjector.inject(fragment)
  }
}
