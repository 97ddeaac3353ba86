/*
 * Drives the size-guide presenter with a SkuApi built by java.lang.reflect.Proxy that answers only
 * fetchSizeGuide, and with a view that records what it is given. load attaches the view before it
 * calls loadData. The assertions then read whatever setData or showError left on that view. One
 * test checks how a guide becomes a flat list of items, and the other checks that a failed load
 * reaches the view as the same error object.
 */
package s80

import api.SkuApi
import app.api.ApiException
import gr.vallarel.ui.sku.sizeguide.presentation.SizeGuideFooterItem
import gr.vallarel.ui.sku.sizeguide.presentation.SizeGuideImageItem
import gr.vallarel.ui.sku.sizeguide.presentation.SizeGuideItem
import gr.vallarel.ui.sku.sizeguide.presentation.SizeGuideTableDataWithTitle
import gr.vallarel.ui.sku.sizeguide.presentation.SizeGuideTableItem
import gr.vallarel.ui.sku.sizeguide.presentation.SizeGuideTitleItem
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import result.Failure
import result.Result
import result.Success
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.sizeguide.SizeGuide
import vallarel.sdk.domain.entities.sizeguide.SizeGuideMeasurement
import vallarel.sdk.domain.entities.sizeguide.SizeGuideMeasurementArea
import vallarel.sdk.domain.entities.sizeguide.SizeGuideMeasurementSystem

class SkuSizeGuidePresenterTest {

    /**
     * Any other SkuApi method throws UnsupportedOperationException, so a presenter that called
     * more than fetchSizeGuide fails the test instead of getting null; the answer ignores the
     * requested id.
     */
    private fun api(answer: Result<SizeGuide, ApiException>) =
        Proxy.newProxyInstance(SkuApi::class.java.classLoader, arrayOf(SkuApi::class.java)) { _, method, _ ->
            if (method.name == "fetchSizeGuide") answer else throw UnsupportedOperationException(method.name)
        } as SkuApi

    /**
     * Keeps only the last list passed to setData and the last error; loading, content and
     * empty-state calls do nothing.
     */
    private class View : SkuSizeGuideView {
        var items: List<SizeGuideItem> = emptyList()
        var error: ApiException? = null
        override fun setData(data: List<SizeGuideItem>) { items = data }
        override fun showContent() = Unit
        override fun showLoading() = Unit
        override fun showError(error: ApiException) { this.error = error }
        override fun hideEmptyState() = Unit
    }

    /**
     * resolveString always yields "Size guide for " plus its first argument, and
     * applyTitleFormatting brackets the title from index start on, so "Size guide for [Acme]"
     * shows that the presenter passed start 15, the length of that prefix.
     */
    private fun load(answer: Result<SizeGuide, ApiException>): View = View().also { view ->
        val presenter = SkuSizeGuidePresenter(
            api(answer),
            resolveString = { _, args -> "Size guide for ${args[0]}" },
            applyTitleFormatting = { title, start -> "${title.substring(0, start)}[${title.substring(start)}]" },
        )
        presenter.attach(view)
        // runBlocking returns only after loadData finishes, so the view already holds its final
        // state when load returns.
        runBlocking { presenter.loadData(7) }
    }

    @Test
    fun guideShowsImageTitleOneTablePerSystemAndFooter() {
        val image = UrlImage("https://img/measure.png")
        val eu = SizeGuideMeasurementSystem(
            "EU",
            listOf(
                SizeGuideMeasurementArea("Chest", listOf(SizeGuideMeasurement("S", "90"), SizeGuideMeasurement("M", "96"))),
                SizeGuideMeasurementArea("Waist", listOf(SizeGuideMeasurement("S", "76"))),
            ),
        )
        // "Acme" is the name that goes into the title, and the last string is what the footer is
        // expected to show.
        val guide = SizeGuide(7, "Acme", listOf(eu), "body", image, "Measured on the body")

        val items = load(Success(guide)).items

        // Four items in this order: image, title, one table for the single EU system, and the
        // footer.
        assertEquals(4, items.size)
        assertSame(image, (items[0] as SizeGuideImageItem).image)
        assertEquals("Size guide for [Acme]", (items[1] as SizeGuideTitleItem).title.toString())
        val table = (items[2] as SizeGuideTableItem).tableData as SizeGuideTableDataWithTitle
        assertEquals(listOf("Chest", "Waist"), table.columnHeaders)
        assertEquals(listOf("S", "M"), table.rowHeaders)
        // Sizes become rows and areas become columns: row S holds Chest 90 and Waist 76, and row M
        // holds Chest 96 and an empty string, because Waist has no M measurement.
        assertEquals(listOf(listOf("90", "76"), listOf("96", "")), table.rows)
        assertEquals("Measured on the body", (items[3] as SizeGuideFooterItem).footer.toString())
    }

    @Test
    fun failedLoadShowsTheError() {
        val error = ApiException.resourceNotFound()

        val view = load(Failure(error))

        assertSame(error, view.error)
        // The item list stays empty on failure: either setData is not called or it is called with
        // no items.
        assertEquals(emptyList<SizeGuideItem>(), view.items)
    }
}
