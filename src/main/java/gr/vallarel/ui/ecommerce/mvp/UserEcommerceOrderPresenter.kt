package gr.vallarel.ui.ecommerce.mvp

import android.text.SpannableString
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import sdk.comparison.UserStore
import gr.vallarel.ui.ecommerce.adapters.presentation.Cancel
import gr.vallarel.ui.ecommerce.adapters.presentation.HelpCenter
import gr.vallarel.ui.ecommerce.adapters.presentation.OrderValue
import gr.vallarel.ui.ecommerce.adapters.presentation.ReturnRequest
import gr.vallarel.ui.ecommerce.adapters.presentation.ShippingAndInvoice
import gr.vallarel.ui.ecommerce.adapters.presentation.SubOrders
import gr.vallarel.ui.ecommerce.adapters.presentation.Summary
import gr.vallarel.utils.OrderRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import order.returns.OrderState2
import presenter.BasePresenter
import result.Failure
import result.Success
import vallarel.sdk.domain.entities.marketplace.Order
import vallarel.sdk.data.rest.model.User

/**
 * An order's page: loads the order from [orderRepository] in [loader] and shows its header and its
 * rows (its summary, each shipment with its lines, the shipping, the cancel and returns buttons
 * and the help entry); an order that cannot be had hides the header and shows the error.
 */
class UserEcommerceOrderPresenter(
    private val orderRepository: OrderRepository,
    userStore: UserStore, // the store that [userComponent] reads the user from
    private val userComponent: UserPresenterComponent,
    private val loader: CoroutineScope,
) : BasePresenter<UserEcommerceOrderView>() {

    val currentUser: User?
        get() = userComponent.currentUser

    fun loadOrder(orderId: Long) {
        withView { it.showLoading() }
        loader.launch {
            when (val result = orderRepository.getOrder(orderId.toString())) {
                is Success -> withView { view ->
                    view.showOrder(result.value)
                    view.setData(rows(result.value))
                }
                is Failure -> withView { view ->
                    view.hideHeader()
                    view.showError(result.error)
                }
            }
        }
    }

    fun clearCache() = orderRepository.clear()

    /** Cancels the order; the page then loads it again, as it is now. */
    fun cancelOrder(orderId: Long) {
        loader.launch {
            when (val result = orderRepository.cancelOrder(orderId)) {
                is Success -> {
                    clearCache()
                    withView { it.fetchData() }
                }
                is Failure -> withView { it.showError(result.error) }
            }
        }
    }

    /**
     * The label of an order that stands for another: a cancelled order names its initial order,
     * any other is the replacement for it; the initial order's number shows in [span]'s style.
     * Null without a number.
     */
    fun buildInitialOrderText(
        status: OrderState2,
        number: String,
        initialOrderText: String,
        replacementText: String,
        span: TextAppearanceSpan,
    ): SpannableString? {
        if (number.isBlank()) return null
        val text = SpannableString(if (status == OrderState2.CANCELLED) initialOrderText else replacementText)
        val start = text.indexOf(number)
        if (start >= 0) text.setSpan(span, start, start + number.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return text
    }

    // a list that the view may change (it drops the return requests that it does not show)
    private fun rows(order: Order): MutableList<OrderValue> = ArrayList<OrderValue>().apply {
        add(Summary(order, order.id))
        order.suborders.forEach { add(SubOrders(order, order.id, it)) }
        add(ShippingAndInvoice(order, order.id))
        if (order.getCancellation().isCancellable) add(Cancel(order, order.id))
        add(ReturnRequest(order, order.id))
        add(HelpCenter(order, order.id))
    }
}
