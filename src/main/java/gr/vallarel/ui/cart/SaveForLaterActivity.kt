/*
 * Shows the save-for-later screen. onCreate builds a FragmentInjector from the application context
 * and a provider that asks the AppComponent for a save-for-later injector, then sets the layout
 * and puts a SaveForLaterFragment into its container. Each fragment given to injectFragment is
 * injected first by the base class and then by this injector.
 */
package gr.vallarel.ui.cart

import android.os.Bundle
import androidx.fragment.app.Fragment
import viewmodel.ActivityViewModel
import com.niobiumlabs.android.apps.vallarel.R
import injection.FragmentInjector
import injection.SaveForLaterInjector
import di.AppComponent
import base.BaseInjectedActivity

class SaveForLaterActivity : BaseInjectedActivity<Any, ActivityViewModel>() {

  private lateinit var fragmentInjector: FragmentInjector

  override fun injectFragment(fragment: Fragment) {
    super.injectFragment(fragment)
    fragmentInjector.inject(fragment)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // The lateinit field is assigned before super.onCreate, so it is already set if injectFragment
    // is reached from there.
    fragmentInjector = FragmentInjector(applicationContext, FragmentInjectorProvider)

    super.onCreate(savedInstanceState)

    setContentView(R.layout.activity_safe_for_later)

    supportFragmentManager.beginTransaction()
      .replace(R.id.fragment_container, SaveForLaterFragment())
      .commit()
  }

  override fun createViewModel() = ActivityViewModel()

  private object FragmentInjectorProvider : (AppComponent) -> SaveForLaterInjector {
    override fun invoke(appComponent: AppComponent) =
      appComponent.saveForLaterInjectorFactory().create()
  }
}
