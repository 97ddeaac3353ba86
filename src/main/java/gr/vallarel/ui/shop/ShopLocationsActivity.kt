package gr.vallarel.ui.shop

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import api.ResellerApi
import app.request.AddressRequest
import app.ui.ActivityHandler
import com.niobiumlabs.android.apps.vallarel.R
import javax.inject.Inject
import kotlinx.coroutines.launch
import result.Failure
import result.Success
import vallarel.sdk.domain.entities.shop.Shop

/**
 * The shop's locations, opened by ShopActivity and ShopFragment with the shop under the "shop"
 * extra: loads them through ResellerApi.getResellers and lists each location's address.
 */
class ShopLocationsActivity : ShopLocationsBaseActivity() {

    @Inject
    lateinit var resellerApi: ResellerApi

    @Inject
    lateinit var appErrorHandler: ActivityHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shop_locations)
        val shop = intent.getParcelableExtra<Shop>("shop") ?: return finish()
        title = shop.name.value
        val list = requireViewById<ListView>(R.id.shop_locations_list)
        val request = AddressRequest.AddressBuilder().entityId(shop.shopId).build()
        lifecycleScope.launch {
            when (val result = resellerApi.getResellers(request)) {
                is Success -> list.adapter = ArrayAdapter(
                    this@ShopLocationsActivity,
                    android.R.layout.simple_list_item_1,
                    result.value.shopLocations.map { it.address.name.value },
                )
                is Failure -> appErrorHandler.handle(this@ShopLocationsActivity, result.error)
            }
            requireViewById<View>(R.id.shop_locations_progress).visibility = View.GONE
            // Set once the answer is in, so "no results" never shows while loading.
            list.emptyView = requireViewById<TextView>(R.id.shop_locations_empty)
        }
    }
}
