/*
 * Hosts the shop-the-look screen by inflating the base activity layout and, only when there is no
 * saved state, creating a ShopTheLookFragment from the intent's "shop_the_look_id" extra (-1 when
 * absent), tagged with the fragment's class name.
 */
package gr.vallarel.ui.shopthelook

import android.os.Bundle
import com.niobiumlabs.android.apps.vallarel.R
import presenters.ShopTheLookPresenter

class ShopTheLookActivity : ShopTheLookBaseActivity<Any, ShopTheLookPresenter>() {

    override fun createPresenter() = ShopTheLookPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)

        if (savedInstanceState == null) {
            val transaction = supportFragmentManager.s()
            transaction.c(
                R.id.fragment_container,
                ShopTheLookFragment.Factory.newInstance(intent.getLongExtra("shop_the_look_id", -1)),
                ShopTheLookFragment::class.java.name
            )
            transaction.i()
        }
    }

}
