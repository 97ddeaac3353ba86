/*
 * Hosts a recommendations list for an SKU: it reads a title and a recommendations type from the
 * launching intent, shows the title in a toolbar-style top bar, and adds
 * SkuRecommendationsFragment into the fragment container.
 */
package gr.vallarel.ui.sku.vertical

import android.os.Bundle
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.utils.ViewUtils
import gr.vallarel.widgets.topbar.TopBarComponent
import gr.vallarel.widgets.topbar.TopBarConfig
import mvp.MvpView
import viewmodel.MarketplaceProductViewModel
import vallarel.sdk.domain.entities.sku.recommendations.RecommendationsTitle
import vallarel.sdk.domain.entities.sku.recommendations.RecommendationsType

class SkuRecommendationsActivity :
    HiltSkuRecommendationsActivity<MvpView, MarketplaceProductViewModel>(), MvpView {
    override fun createPresenter(): MarketplaceProductViewModel = MarketplaceProductViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_sku_recommendation)

        // Both extras are read below and dereferenced with !!, so if either is missing the
        // activity closes itself before touching the top bar.
        if (!intent.hasExtra("recommendations_title") ||
            !intent.hasExtra("recommendations_type")
        ) {
            finish()
            return
        }

        findViewById<TopBarComponent>(R.id.topbar)!!.setLifecycleOwner(this)

        val title = intent.getParcelableExtra<RecommendationsTitle>("recommendations_title")!!.value
        applyTopBarConfig(
            TopBarConfig.TopBarConfigBuilder(this)
                .setBehavior(TopBarConfig.TopBarBehavior.TOOLBAR)
                .setBackgroundColor(ViewUtils.resolveColorAttr(this, R.attr.backgroundNeutral0))
                .setTitleText(title)
                .build(),
        )

        // Runs only on first creation; after recreation the fragment manager restores the fragment
        // already added, so adding it again would stack a second one. A missing SKU id falls back
        // to -1.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .add(
                    R.id.fragment_container,
                    SkuRecommendationsFragment.create(
                        intent.getLongExtra("abstract_sku_id", -1L),
                        intent.getParcelableExtra<RecommendationsType>("recommendations_type")!!,
                    ),
                ).commit()
        }
    }
}
