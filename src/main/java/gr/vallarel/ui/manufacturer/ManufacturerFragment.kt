/*
 * Shows the categories of one manufacturer, read from the hosting activity's intent, and starts
 * child screens that carry that manufacturer along. On activity creation it restores presenter
 * state and any saved category list, and loads through the presenter only when no list was saved.
 * Loads run in a coroutine tied to the view lifecycle. The title falls back to the search
 * keyphrase when the manufacturer name is empty.
 */
package gr.vallarel.ui.manufacturer

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ui.AnalyticsLogger
import gr.vallarel.ui.categories.BaseCategoriesFragment
import gr.vallarel.ui.manufacturer.mvp.ManufacturerPresenter
import gr.vallarel.ui.manufacturer.mvp.ManufacturerView
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.launch
import vallarel.sdk.domain.datasource.CategoryDataSource
import vallarel.sdk.domain.entities.category.Manufacturer
import vallarel.sdk.model.Meta

class ManufacturerFragment : BaseCategoriesFragment<ManufacturerView, ManufacturerPresenter>(),
  ManufacturerView {
  private lateinit var manufacturer: Manufacturer

  @Inject
  lateinit var categoryDataSourceProvider: Provider<CategoryDataSource>
  @Inject
  lateinit var analyticsLogger: AnalyticsLogger

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // Throws if the activity was started without a "manufacturer" extra; onClick, getTitle and
    // loadData all read this field.
    manufacturer = requireActivity().intent.getParcelableExtra("manufacturer")!!
    if (searchKeyphrase.isNotEmpty()) {
      searchKeyphraseStore.save(searchKeyphrase)
    }
    var categoriesData: ArrayList<Parcelable>? = null
    if (savedInstanceState != null) {
      presenter.restoreState(savedInstanceState)
      categoriesData = savedInstanceState.getParcelableArrayList("vallarel.abstract.categories.data")
    }
    // A saved list is shown directly; only without one does loadData fetch by manufacturer id.
    if (categoriesData != null) {
      setData(categoriesData)
    } else {
      loadData()
    }
  }

  override fun onClick(v: View) {
    val target = createIntent(v)
    if (target != null) {
      // Forwards the same manufacturer so the next screen can read it.
      startActivity(target.putExtra("manufacturer", manufacturer.toIntentExtra()))
    }
  }

  override fun getTitle(): String {
    return if (manufacturer.name.isEmpty()) {
      searchKeyphrase
    } else manufacturer.name
  }

  override fun createPresenter(): ManufacturerPresenter {
    // A new CategoryDataSource is taken from the provider each time a presenter is created.
    return ManufacturerPresenter(
      categoryDataSourceProvider.get()
    )
  }

  override fun setMeta(meta: Meta) {
    super.setMeta(meta)
  }

  override fun loadData() {
    viewLifecycleOwner.lifecycleScope.launch {
      // The coroutine is cancelled when the view is destroyed, which stops the load with it.
      presenter.loadCategories(manufacturer.id)
    }
  }

  override fun onResume() {
    super.onResume()
    analyticsLogger.trackScreen("manufacturers", requireActivity())
  }
}
