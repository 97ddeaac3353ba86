/*
 * Shows a shop's reviews in a paged grid and handles taps on its map, phone, storefront and pro
 * badge controls. loadData asks the presenter for the shop's reviews, and setData and setMeta take
 * in a page of reviews with its metadata; the pagination in meta decides whether the list is
 * replaced or extended. The shop, meta and loaded reviews are saved in onSaveInstanceState and
 * restored in onActivityCreated, while onShopLoaded binds a newly delivered shop and starts
 * loading. The map, phone and pro badge taps log an analytics event first, and onStop reports the
 * deepest scroll as a percentage of the total review count.
 */
package gr.vallarel.ui.shop

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import intents.wrap
import javax.inject.Inject
import javax.inject.Provider
import analytics.AnalyticsEvent
import app.ui.AnalyticsLogger
import analytics.AppErrorHandler
import gr.vallarel.common.router.Router
import gr.vallarel.ui.common.bottomsheet.BottomDetails
import gr.vallarel.ui.common.bottomsheet.BottomSheets
import gr.vallarel.ui.shop.adapters.ShopReviewsAdapter
import gr.vallarel.utils.DeviceUtils
import gr.vallarel.utils.LayoutUtils
import kotlinx.coroutines.launch
import datasource.ShopDataSource
import recycler.RecyclerAdapter
import vallarel.sdk.data.rest.model.Meta
import vallarel.sdk.domain.entities.shop.ProSellerInfo
import vallarel.sdk.domain.entities.shop.Shop
import vallarel.sdk.domain.entities.shop.ShopReview
import vallarel.sdk.domain.entities.shop.ShopStorefront
import presentation.ShopPresenter
import presentation.ShopView
import text.UiText
import com.niobiumlabs.android.apps.vallarel.R

class ShopFragment :
    BaseListFragment<ShopView, ShopPresenter, ShopReview>(),
    ShopView {

    @Inject lateinit var analyticsLogger: AnalyticsLogger
    @Inject lateinit var router: Router
    /**
     * Checked by openShopLocations before it opens the locations screen; when false, an error is
     * shown instead.
     */
    @JvmField @Inject var hasPlayServices: Boolean = false
    @Inject lateinit var appErrorHandler: AppErrorHandler
    @Inject lateinit var shopDataSourceProvider: Provider<ShopDataSource>

    private lateinit var shop: Shop
    private lateinit var meta: Meta
    /**
     * Stays false until onActivityCreated finishes, and while false, hasMorePages reports true.
     */
    private var reviewsLoaded = false
    /**
     * Null until setProSellerInfo supplies a value; while null, a pro badge tap only logs its
     * event.
     */
    private var proSellerInfo: ProSellerInfo? = null

    private val phoneClickEvent = AnalyticsEvent("phone_click", "shop", "phone/click", "")
    private val mapClickEvent = AnalyticsEvent("map_click", "shop", "map/click", "")
    private val proBadgeClickEvent = AnalyticsEvent("pro_badge_click", "shop", "pro/click", "")

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_shop_reviews, container, false)
    }

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        var data: ArrayList<ShopReview>? = null
        if (bundle != null) {
            presenter.restoreState(bundle)
            data = bundle.getParcelableArrayList(EXTRA_DATA)
            // onSaveInstanceState always writes EXTRA_META, falling back to an empty Meta, so the
            // !! holds for bundles it produced.
            meta = bundle.getParcelable<Meta>(EXTRA_META)!!
            if (bundle.containsKey(EXTRA_SHOP)) {
                shop = bundle.getParcelable<Shop>(EXTRA_SHOP)!!
            }
        }

        // The list is refilled only when saved reviews exist; meta was assigned above, which
        // setData needs because it reads meta's pagination.
        if (data != null) {
            if (::shop.isInitialized) {
                bindShop(shop)
            }

            setData(data)
            setMeta(meta)
        }
        // Set even on a first creation with no bundle, which makes hasMorePages depend on meta
        // from here on.
        reviewsLoaded = true
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.shop_show_map_button -> openShopLocations()
            R.id.shop_phone_container -> callShopPhone(v)
            R.id.shop_storefront_button -> openStorefront(v)
            R.id.cell_shop_pro_badge -> showProBadgeDetails()
        }
    }

    private fun showProBadgeDetails() {
        analyticsLogger.logEvent(proBadgeClickEvent)
        proSellerInfo?.let { info ->
            BottomDetails.Builder()
                .setTitle(info.title())
                .setSubtitle(info.subtitle())
                .setDescription(info.description())
                .setDismissable()
                .build().also { details ->
                    BottomSheets.DETAILS.show(childFragmentManager, details)
                }
        }
    }

    private fun openStorefront(view: View) {
        // The storefront button must carry a ShopStorefront as its tag, or this cast throws.
        val storefront = view.tag as ShopStorefront
        startActivity(router.storefrontIntent(storefront.url()))
    }

    private fun bindShop(shop: Shop) {
        this.shop = shop
        (listAdapter as ShopReviewsAdapter).setShop(shop)
    }

    private val hasMorePages: Boolean
        get() {
            // Before onActivityCreated has run, this returns true so that onShopLoaded does
            // nothing.
            if (!reviewsLoaded) return true

            // Example: once loaded, with no meta yet this gives false; with a meta whose
            // pagination has a next page it gives true.
            return if (!::meta.isInitialized) {
                false
            } else {
                val pagination = meta.pagination()
                pagination != null && pagination.hasNext()
            }
        }

    fun onShopLoaded(shop: Shop?) {
        shop ?: return
        // The shop is bound and reviews are loaded only when hasMorePages is false.
        if (hasMorePages) return
        bindShop(shop)
        loadData()
    }

    override fun loadData() {
        // Launched in the view's lifecycle scope, so it is cancelled when the view is destroyed;
        // shop must already be set or the lateinit access throws.
        viewLifecycleOwner.lifecycleScope.launch {
            (presenter as ShopPresenter).loadReviews(shop.id())
        }
    }

    override fun setData(data: List<ShopReview>) {
        val adapter = listAdapter
        // The count is taken before appending, so the insertion starts at the old end; for
        // example, 20 existing items plus 10 new ones notify positions 20 to 29.
        val itemCount = adapter.itemCount

        // A first page replaces the whole list, and any later page is appended; this requires meta
        // to be initialized.
        if (meta.pagination()?.isFirstPage() == true) {
            adapter.setItems(data)
            adapter.notifyDataSetChanged()
        } else {
            adapter.addItems(data)
            adapter.notifyItemRangeInserted(itemCount, data.size)
        }

        showContent()
    }

    override fun setMeta(meta: Meta?) {
        // A null meta is stored as an empty Meta, but the adapter still receives the value as
        // passed.
        this.meta = meta ?: Meta()
        (listAdapter as ShopReviewsAdapter).setMeta(meta)
    }

    private fun openShopLocations() {
        analyticsLogger.logEvent(mapClickEvent)
        // The map tap is logged before this check, so taps are counted even when the error is
        // shown.
        if (!hasPlayServices) {
            showError(UiText.fromString(getString(R.string.error_no_google_play_services_found)))
            return
        }

        startActivity(
            Intent(context, ShopLocationsActivity::class.java)
                .putExtra("shop", shop)
                .wrap(),
        )
    }

    private fun callShopPhone(view: View) {
        analyticsLogger.logEvent(phoneClickEvent)
        if (!DeviceUtils.hasTelephony(activity)) {
            appErrorHandler.showError(activity, UiText.fromString(getString(R.string.error_phone_functionality_unavailable)))
            return
        }

        // ACTION_DIAL opens the dialer with the number from the view's tag formatted into the
        // telephone string; the catch covers devices with no activity to handle it.
        try {
            startActivity(
                Intent(Intent.ACTION_DIAL, Uri.parse(getString(R.string.telephone, view.getTag(R.integer.shop_phone_adapter_phone_number_tag)))),
            )
        } catch (e: ActivityNotFoundException) {
            appErrorHandler.showError(activity, UiText.fromString(getString(R.string.error_phone_functionality_unavailable)))
        }
    }

    override fun createLayoutManager(): GridLayoutManager {
        return LayoutUtils.getGridLayoutManager(context, true, SPAN_COUNT, COUNT_OF_REVIEWS_SPLIT)
    }

    override fun createAdapter(): RecyclerAdapter<ShopReview> {
        return ShopReviewsAdapter(requireContext(), requireActivity().layoutInflater, this, analyticsLogger)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val data = listAdapter.getItems()
        // This cast requires the adapter's items to be an ArrayList.
        outState.putParcelableArrayList(EXTRA_DATA, data as ArrayList<ShopReview>)
        outState.putParcelable(EXTRA_META, if (::meta.isInitialized) meta else Meta())
        // The shop is saved only when set, which matches the containsKey check in
        // onActivityCreated.
        if (::shop.isInitialized) {
            outState.putParcelable(EXTRA_SHOP, shop)
        }
    }

    override fun onStart() {
        super.onStart()
        analyticsLogger.logScreen("shop_loaded")
    }

    override fun onStop() {
        super.onStop()
        if (presenter == null || listAdapter == null) return

        val meta = (presenter as ShopPresenter).meta()
        // Returning early on a zero total avoids dividing by zero below.
        if (meta.totalCount() == 0) return

        // The value is truncated toward zero; for example, a deepest position of 15 with 60
        // reviews in total reports 25.
        val eventValue: Long = (listAdapter.maxScrollPosition().toDouble() / meta.totalCount().toDouble() * 100).toLong()
        analyticsLogger.logScroll("shop", "max_scroll_percentage", "", eventValue)
    }

    override fun createPresenter(): ShopPresenter {
        return ShopPresenter(shopDataSourceProvider.get())
    }

    companion object {

        /**
         * Passed with COUNT_OF_REVIEWS_SPLIT to LayoutUtils to build the grid.
         */
        private val SPAN_COUNT = 6
        private const val COUNT_OF_REVIEWS_SPLIT = 1

        private const val EXTRA_DATA = "vallarel.shop.reviews.data"
        private const val EXTRA_META = "vallarel.shop.reviews.meta"
        private const val EXTRA_SHOP = "vallarel.shop.reviews.shop"
    }

    /**
     * Stores the info that showProBadgeDetails later displays; passing null turns a badge tap into
     * a logged event only.
     */
    fun setProSellerInfo(proSellerInfo: ProSellerInfo?) {
        this.proSellerInfo = proSellerInfo
    }
}
