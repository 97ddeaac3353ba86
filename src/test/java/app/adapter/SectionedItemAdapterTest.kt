/*
 * Checks that a SectionedItemAdapter built with two chained default factory delegates gives sku
 * cards and plus signs different view types. It runs under Robolectric, which supplies the
 * application context the builder needs.
 */
package app.adapter

import android.view.View
import app.sku.adapter.BoughtTogetherAdapterDelegate
import gr.vallarel.ui.sku.vertical.adapter.presentation.BoughtTogetherSkuListItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.fbt.BoughtTogetherSkuItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.fbt.PlusItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sku.ui.BoughtTogetherAdapter

@RunWith(RobolectricTestRunner::class)
class SectionedItemAdapterTest {

    /**
     * Only the id and the name derived from it vary between sku items; every other argument is
     * fixed.
     */
    private fun sku(id: Long) = BoughtTogetherSkuItem(id, "sku $id", null, null, null, null, false, null, null, false, true)

    /** The collapsed bought-together row of the sku page: sku cards joined by plus signs. */
    @Test
    fun eachChainedFactoryDelegateDrawsItsOwnRows() {
        val context = RuntimeEnvironment.getApplication()
        val adapter = SectionedItemAdapter.SectionedAdapterBuilder
            .createDefault<BoughtTogetherSkuListItem>(context, null)
            .setDefaultFactoryDelegate { ctx, inflater, _ -> BoughtTogetherAdapterDelegate(ctx, inflater, View.OnClickListener {}) }
            .setDefaultFactoryDelegate { ctx, inflater, _ -> BoughtTogetherAdapter(ctx, inflater) }
            .build()
        // The items alternate sku, plus, sku, mirroring the collapsed row.
        adapter.setItems(listOf(sku(1), PlusItem(), sku(2)))

        val types = (0 until adapter.itemCount).map(adapter::getItemViewType)

        // Both sku cards share one view type and the plus sign gets another, which holds only when
        // each chained delegate draws its own item kind.
        assertEquals(types[0], types[2])
        assertNotEquals(types[0], types[1])
    }
}
