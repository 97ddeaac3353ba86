/*
 * Shows the user's saved-for-later line items in a one-column list and turns taps on them into
 * removals, moves to cart or navigation to the product page. Items reach the list either from the
 * saved instance state bundle or through UserSessionStore.loadSavedItems, and arrive through
 * setData, which fills the adapter and signals the insertion. The SaveForLaterView overrides then
 * adjust the toolbar title, the list rows, the empty state and the snackbar. The adapter's item
 * list is also read by onSaveInstanceState, which writes it under savedItemsKey so
 * onActivityCreated can rebuild the screen without fetching again.
 */
package gr.vallarel.ui.cart

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import butterknife.BindView
import butterknife.ButterKnife
import androidx.core.text.HtmlCompat
import com.niobiumlabs.android.apps.vallarel.R
import app.ui.AnalyticsLogger
import gr.vallarel.analytics.params.AnalyticsParams
import gr.vallarel.core.routing.IntentRouter
import gr.vallarel.core.snackbar.SnackbarFactory
import gr.vallarel.ui.cart.adapters.SaveForLaterAdapter
import gr.vallarel.ui.cart.mvp.SaveForLaterPresenter
import gr.vallarel.ui.cart.mvp.SaveForLaterView
import gr.vallarel.ui.common.BaseMvpFragment
import gr.vallarel.ui.common.SensitiveCategorySkuHandler
import gr.vallarel.ui.common.adapters.AbstractRecyclerViewAdapter
import gr.vallarel.ui.common.decoration.ItemSpacingDecoration
import gr.vallarel.widgets.topbar.TopBarHelper
import javax.inject.Provider
import javax.inject.Inject
import vallarel.sdk.data.source.SaveForLaterDataSource
import vallarel.sdk.domain.entities.cart.SavedLineItem
import vallarel.sdk.domain.entities.common.Sensitivity
import vallarel.sdk.model.Meta
import vallarel.sdk.router.GoToMarketplaceProduct
import vallarel.sdk.router.GoToSku

class SaveForLaterFragment : BaseMvpFragment<SaveForLaterView, SaveForLaterPresenter, SavedLineItem>(), SaveForLaterView, View.OnClickListener {
  /**
   * Bundle key that onSaveInstanceState writes the items under and onActivityCreated reads them
   * back from, so both must use this same key.
   */
  private val savedItemsKey = "vallarel.cart.saved.items"
  @Inject lateinit var router: IntentRouter
  @Inject lateinit var analyticsLogger: AnalyticsLogger
  @BindView(R.id.empty_state_text) lateinit var emptyState: TextView
  @Inject lateinit var saveForLaterDataSourceProvider: Provider<SaveForLaterDataSource>
  @Inject lateinit var sensitiveCategorySkuHandler: SensitiveCategorySkuHandler

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_save_for_later, container, false)
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    // With a bundle, restored items are shown directly, and the list is fetched again only when no
    // items were written, for example when the list was empty at save time.
    if (savedInstanceState != null) {
      UserSessionStore.restoreState(savedInstanceState)
      val savedItems = savedInstanceState.getParcelableArrayList<SavedLineItem>(savedItemsKey)
      if (savedItems != null) {
        setData(savedItems)
      } else {
        loadData()
      }
    } else {
      loadData()
    }
  }

  override fun loadData() {
    UserSessionStore.loadSavedItems()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Binding must come first, because emptyState is a lateinit @BindView field and reading it
    // before this call throws.
    ButterKnife.bind(this, view)

    setTopBar(TopBarHelper.create(this))

    emptyState.text = HtmlCompat.fromHtml(resources.getString(R.string.save_for_later_title_empty_state), 0)

    // Starts with the plain title, because updateTitle(0) picks the string without a count.
    updateTitle(0)

    recyclerView.addItemDecoration(
        ItemSpacingDecoration(
            requireContext(),
            R.dimen.default_large_margin,
            R.dimen
                .default_large_margin))
  }

  override fun onResume() {
    super.onResume()
    analyticsLogger.logScreenView("cart/saved_for_later", requireActivity())
  }

  override fun onStart() {
    super.onStart()
    analyticsLogger.logEvent("cart_saved_items_loaded")
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)

    // An empty list writes no key, so a later restore takes the loadData path instead of restoring
    // an empty list from the bundle.
    if (adapter.data.isNotEmpty()) {
      outState.putParcelableArrayList(savedItemsKey, adapter.data as ArrayList<SavedLineItem>)
    }
  }

  override fun createLayoutManager(): GridLayoutManager {
    return GridLayoutManager(context, 1)
  }

  override fun createAdapter(): AbstractRecyclerViewAdapter<SavedLineItem> {
    return SaveForLaterAdapter(requireContext(), requireActivity().layoutInflater, this)
  }

  override fun createPresenter(): SaveForLaterPresenter {
    return SaveForLaterPresenter(saveForLaterDataSourceProvider.get())
  }

  override fun setData(data: List<SavedLineItem>) {
    // Example: with 3 new items and 5 items in the adapter afterwards, the next line reports
    // positions 2 through 4 as inserted.
    adapter.setData(data)
    // The insert range starts at the first position of the new items, read after setData.
    adapter.notifyItemRangeInserted(adapter.getItemCount() - data.size, data.size)
    onDataLoaded()
  }

  override fun updateTitle(itemsCount: Int) {
    // A count of zero gives the plain title, and any other count, for example 3, is formatted into
    // save_for_later_title_format.
    val title =
        if (itemsCount == 0) resources.getString(R.string.save_for_later_title)
        else getString(R.string.save_for_later_title_format, itemsCount)

    toolbar.title = title
  }

  override fun setMeta(meta: Meta?) {
    super.setMeta(meta)
  }

  override fun removeItem(position: Int) {
    // The entry is removed before notifyItemRemoved so the RecyclerView sees the new size, and
    // position must be within the adapter's current list.
    adapter.data!!.removeAt(position)
    adapter.notifyItemRemoved(position)
  }

  override fun showEmptyState() {
    recyclerView.visibility = View.GONE
    emptyStateContainer.visibility = View.VISIBLE
  }

  override fun showMessage(message: String?) {
    // A null or empty message shows no snackbar.
    if (TextUtils.isEmpty(message)) {
      return
    }
    SnackbarFactory
        .make(requireActivity().findViewById(android.R.id.content), message)
        .longDuration()
        .backgroundColor(R.color.green_secondary)
        .build()
        .show()
  }

  override fun onClick(v: View) {
    // Every view routed here must carry a SavedLineItem tag, as SaveForLaterAdapterDelegate sets
    // on the row, remove and add-to-cart views, or this cast throws.
    val item = v.tag as SavedLineItem

    // The remove and add-to-cart buttons are matched by id, and any other view, such as the row
    // itself, opens the item.
    when (v.id) {
      R.id.saved_item_remove -> {
        analyticsLogger.logEventWithParams("sku_save_for_later_delete", AnalyticsParams.build { params ->
          params.put("item_id", item.skuId())
          params.put("item_name", item.skuId())
        })
        UserSessionStore.removeSavedItem(item.lineItemId(), positionOf(v))
      }
      R.id.saved_item_save_for_later_add_to_cart -> {
        analyticsLogger.logEventWithParams("sku_save_for_later_add_to_cart", AnalyticsParams.build { params ->
          params.put("item_id", item.skuId())
          params.put("item_name", item.skuId())
        })

        UserSessionStore.moveToCart(item, positionOf(v))
      }
      else -> {
        openItem(item)
      }
    }
  }

  private fun openItem(item: SavedLineItem) {
    // Sensitive items go to the sensitive-category handler and return early, which skips both the
    // sku_click event and the navigation.
    if (item.sensitivity() == Sensitivity.SENSITIVE) {
      sensitiveCategorySkuHandler.handle(requireContext())
      return
    }

    analyticsLogger.logEventWithParams("sku_click", AnalyticsParams.build { params ->
      params.put("item_id", item.skuId())
      params.put("item_name", item.skuId())
    })

    // Marketplace items route by marketplace product id, and all others route by SKU id.
    startActivity(
        router.intentFor(
            if (item.isMarketplace()) GoToMarketplaceProduct(item.marketplaceProductId()) else GoToSku(item.skuId())))
  }
}
