/*
 * Tests SaveForLaterActionsHandler against proxy endpoints. fetchItems returns two saved items,
 * the second marked SENSITIVE; deleteItem records the request's entity id and answers "Removed".
 * `run` takes events as functions of the list currently shown, so an event can name an item as the
 * screen holds it. Each event is dispatched in turn with a yield after it, while undispatched
 * collectors gather states and effects.
 */
package cart.mvi

import api.CartLineItemApi
import api.ConfigurationStore
import app.config.ApplicationConfiguration
import app.domain.util.DataSensitivity
import app.request.BaseRequest
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test
import result.Success
import vallarel.sdk.domain.entities.cart.Available
import vallarel.sdk.domain.entities.cart.SavedLineItem
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.config.Currency
import vallarel.sdk.domain.entities.sizes.Size

class SaveForLaterActionsHandlerTest {

    /**
     * Entity ids of the delete calls, in call order.
     */
    private val deleted = mutableListOf<Long>()

    /**
     * Builds a saved item whose SKU id is ten times its id (id 2 gives 20), NORMAL unless a
     * content type is given.
     */
    private fun saved(id: Long, contentType: DataSensitivity = DataSensitivity.NORMAL) = SavedLineItem(
        id, skuId = id * 10, name = "Item $id", productId = 0, sizeSelectLabel = "", size = Size.NA, skuImage = null,
        isMarketplaceProduct = false, availability = Available, assortmentsGroup = null, contentType = contentType,
        unitPrice = null,
    )

    /** The saved-items endpoints: two saved items; a deletion is recorded and answered with the server's text. */
    private val api = Proxy.newProxyInstance(CartLineItemApi::class.java.classLoader, arrayOf(CartLineItemApi::class.java)) { _, method, args ->
        when (method.name) {
            "fetchItems" -> Success(listOf(saved(1), saved(2, DataSensitivity.SENSITIVE)))
            "deleteItem" -> {
                // The first argument's entityId is what identifies the deleted item.
                deleted += (args[0] as BaseRequest).entityId
                Success(NonBlankString("Removed"))
            }
            else -> throw UnsupportedOperationException(method.name)
        }
    } as CartLineItemApi

    /**
     * Every ConfigurationStore method answers with the same euro configuration, whatever it is
     * asked.
     */
    private val configuration = Proxy.newProxyInstance(ConfigurationStore::class.java.classLoader, arrayOf(ConfigurationStore::class.java)) { _, _, _ ->
        ApplicationConfiguration(Currency.euro, null)
    } as ConfigurationStore

    private fun run(vararg events: (ShowingItemsList?) -> SaveForLaterEvent): Pair<List<SaveForLaterScreenState>, List<SaveForLaterAction>> = runBlocking {
        val handler = SaveForLaterActionsHandler(api, configuration)
        val states = mutableListOf<SaveForLaterScreenState>()
        val effects = mutableListOf<SaveForLaterAction>()
        val collectors = listOf(
            launch(start = CoroutineStart.UNDISPATCHED) { handler.screenStates.collect { states += it } },
            launch(start = CoroutineStart.UNDISPATCHED) { handler.sideEffects.collect { effects += it } },
        )
        // The event sees the last collected state only if it is a ShowingItemsList, and null
        // before that or after any other state. It is read after the previous yield, so it
        // includes what earlier events produced.
        events.forEach { handler.dispatch(it(states.lastOrNull() as? ShowingItemsList)); yield() }
        collectors.forEach { it.cancel() }
        states to effects
    }

    @Test
    fun deletingASavedItemRemovesItAndClosingTheSheetRefreshesTheCart() {
        // ModalOpened loads items 1 and 2, the delete targets the first item shown (id 1), and
        // CheckRefresh follows.
        val (states, effects) = run({ ModalOpened }, { DeleteClicked(it!!.data.first()) }, { CheckRefresh })
        assertEquals(listOf(1L, 2L), (states.first() as ShowingItemsList).data.map { it.id })
        // The endpoint deletes by the saved item's id, sent as the request's entity id.
        assertEquals(listOf(1L), deleted)
        assertEquals(listOf(2L), (states.last() as ShowingItemsList).data.map { it.id })
        // The server's text comes back in the success effect; RefreshCart follows because an item
        // was deleted.
        assertEquals(listOf(ShowSuccessDeleted(NonBlankString("Removed")), RefreshCart), effects)
    }

    @Test
    fun closingAnUnchangedSheetKeepsTheCartAndSensitiveItemsOpenTheWarning() {
        // data[1] is item 2, which is SENSITIVE; data[0] is item 1, which is NORMAL.
        val (_, effects) = run({ ModalOpened }, { CardClicked(it!!.data[1]) }, { CardClicked(it!!.data[0]) }, { CheckRefresh })
        // Only two effects: CheckRefresh after no deletion adds no RefreshCart.
        assertEquals(2, effects.size)
        assertEquals(HandleSensitiveCategorySku, effects[0])
        assertEquals(1L, (effects[1] as OpenSavedLineItem).item.id)
    }
}
