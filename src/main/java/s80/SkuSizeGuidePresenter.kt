package s80

import api.SkuApi
import app.request.BaseRequest
import app.api.ApiException
import app.sku.sizeguide.toTableData
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.sku.sizeguide.presentation.SizeGuideFooterItem
import gr.vallarel.ui.sku.sizeguide.presentation.SizeGuideImageItem
import gr.vallarel.ui.sku.sizeguide.presentation.SizeGuideItem
import gr.vallarel.ui.sku.sizeguide.presentation.SizeGuideTableItem
import gr.vallarel.ui.sku.sizeguide.presentation.SizeGuideTitleItem
import presenter.BasePresenter
import result.Failure
import result.Success
import vallarel.sdk.domain.entities.sizeguide.SizeGuide
import vallarel.sdk.domain.entities.sizeguide.SizeGuideMeasurementSystem

internal class SkuSizeGuidePresenter(
    private val skuDataSource: SkuApi,
    private val resolveString: (stringId: Int, formatArgs: Array<String>) -> String,
    private val applyTitleFormatting: (title: String, startSpanIndex: Int) -> CharSequence,
) : BasePresenter<SkuSizeGuideView>() {

    /**
     * Returns a [SizeGuideItem] to be used as a footer item in the list of size guide items.
     */
    private fun createFooterItem(sizeGuide: SizeGuide): SizeGuideItem {
        return SizeGuideFooterItem(sizeGuide.footerLabel)
    }

    /**
     * Returns a [SizeGuideItem] to be used as an image item in the list of size guide items.
     */
    private fun createImageItem(sizeGuide: SizeGuide): SizeGuideItem? {
        // Null when the guide has no measure image, so the list then starts with the title.
        return sizeGuide.measureImage?.let { measureImage ->
            SizeGuideImageItem(measureImage)
        }
    }

    /**
     * Returns a [SizeGuideItem] to be used as a table item in the list of size guide items.
     */
    private fun createTableItem(measurementSystem: SizeGuideMeasurementSystem): SizeGuideItem {
        return SizeGuideTableItem(measurementSystem.toTableData())
    }

    /**
     * Returns a [SizeGuideItem] to be used as a title item in the list of size guide items.
     */
    private fun createTitleItem(sizeGuide: SizeGuide): SizeGuideItem {
        val title = resolveString(
            R.string.sku_size_guide_title,
            arrayOf(sizeGuide.manufacturerName),
        )

        // The span starts where the manufacturer name begins, which holds only if the resolved
        // title ends with that name. For example, a 19-character title ending in a 4-character
        // name gives index 15.
        return SizeGuideTitleItem(
            title = applyTitleFormatting(
                title,
                title.length - sizeGuide.manufacturerName.length,
            ),
        )
    }

    private fun showGuide(
        success: Success<SizeGuide>,
        presenter: SkuSizeGuidePresenter,
        view: SkuSizeGuideView,
    ) {
        val sizeGuide = success.value

        // Add a type corresponding to the list items,
        // so that we can add different types of items to the list.
        val items = mutableListOf<SizeGuideItem>()

        // Items go in this order: the optional image, the title, one table per measurement system,
        // then the footer. With no measurement systems there are no table items.
        presenter.createImageItem(sizeGuide)?.let {
            items.add(it)
        }

        items.add(presenter.createTitleItem(sizeGuide))

        val tableItems = sizeGuide.measurementSystems.map { presenter.createTableItem(it) }
        items.addAll(tableItems)

        items.add(presenter.createFooterItem(sizeGuide))

        view.setData(items)
        view.showContent()
    }

    private fun showError(
        result: Failure<ApiException>,
        view: SkuSizeGuideView,
    ) {
        view.showError(result.error)
    }

    /**
     * Load data about size guide image, title and table content
     */
    suspend fun loadData(skuId: Long) {
        // A call made while isBusy() reports true returns without fetching, so overlapping loads
        // do not start a second request.
        if (isLoading()) return

        setLoading(true)
        clearError()

        val request = BaseRequest.BaseBuilder.newBuilder()
            .entityId(skuId)
            .build()

        val result = skuDataSource.fetchSizeGuide(request)
        // Loading is cleared before either outcome reaches the view, so success and failure both
        // leave the loading state off.
        setLoading(false)
        when (result) {
            is Success -> withView { view ->
                showGuide(
                    result,
                    this,
                    view,
                )
            }
            is Failure -> withView { view -> showError(result, view) }
        }
    }
}
