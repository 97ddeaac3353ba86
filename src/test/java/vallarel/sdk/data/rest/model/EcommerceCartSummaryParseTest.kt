package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.LoganSquare
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The cart's summary parses with its Plus shipping section: LoganSquare finds every nested model's mapper by
 * the model's name, and the summary's mapper asks for them all when it is first used.
 */
class EcommerceCartSummaryParseTest {

    @Test
    fun summaryWithPlusShippingSectionParses() {
        val summary = LoganSquare.parse(
            """{"formatted_total_cost": "12,50 €", "shop_count": 2,
               "shipping_section": {"selections": [{"main_cost_label": null}, {}]}}""",
            EcommerceCartSummary::class.java
        )

        assertEquals("12,50 €", summary.formattedTotalCost)
        assertEquals(2, summary.shippingSection!!.selections!!.size)
    }

    @Test
    fun jsonNullStringsKeepTheirEmptyDefaults() {
        val item = LoganSquare.parse("""{"data": null, "piece_id": null, "ts": null}""", LockerUpdatePlainDataItem::class.java)
        assertEquals(listOf("", "", ""), listOf(item.data, item.pieceId, item.ts))
        assertEquals("", LoganSquare.parse("""{"shop_name": null}""", PriceHistoryItem::class.java).shopName)
        assertEquals("", LoganSquare.parse("""{"name": null}""", ReturnedLineItem::class.java).name)
        assertEquals("", LoganSquare.parse("""{"keyphrase": null}""", SearchResponseParams::class.java).keyphrase)
    }
}
