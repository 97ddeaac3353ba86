package gr.vallarel.ui.map

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.screen.base.BasePresenterActivity
import com.niobiumlabs.android.apps.vallarel.R
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import mvp.MvpView
import viewmodel.MarketplaceProductViewModel
import vallarel.sdk.domain.entities.map.Location

/**
 * The map screen: hosts [LocationMapFragment] on the location it is opened with ("map_location"),
 * which hands the picked location back under the same key with RESULT_OK (back: RESULT_CANCELED).
 * The answer of the location settings that the fragment's location helper asks for (request 117)
 * reaches the fragment through [MapViewModel.resultOk]. Its component injects it before onCreate.
 */
class MapActivity : BasePresenterActivity<MvpView, MarketplaceProductViewModel>(), MvpView, GeneratedComponentManagerHolder {

    private val componentManager by lazy { ActivityComponentManager(this) }

    init {
        addOnContextAvailableListener { (generatedComponent() as MapActivityInjector).injectMapActivity(this) }
    }

    override fun componentManager(): ActivityComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun createPresenter() = MarketplaceProductViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_map)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, LocationMapFragment.newInstance(intent.getParcelableExtra<Location>("map_location")))
                .commit()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 117) {
            ViewModelProvider(this)[MapViewModel::class.java].resultOk.value = resultCode == RESULT_OK
        }
    }
}
