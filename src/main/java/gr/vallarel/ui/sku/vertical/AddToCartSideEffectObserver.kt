/*
 * Collects add-to-cart side effects and hands each one, with the view model, to
 * SkuVerticalFragment.onSkuEvent. Equality and hashing do not use emit's target but a function
 * delegate naming the view model's onAddToCartSideEffect.
 */
package gr.vallarel.ui.sku.vertical

import app.addtocart.AddToCartSideEffect
import kotlin.jvm.internal.AdaptedFunctionReference
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.flow.FlowCollector
import vallarel.sdk.domain.entities.sku.Sku

private class AddToCartSideEffectObserver(private val viewModel: SkuViewModel<Sku>) : FlowCollector<AddToCartSideEffect>, FunctionAdapter {
    override suspend fun emit(value: AddToCartSideEffect) {
        SkuVerticalFragment.onSkuEvent(viewModel, value)
    }

    override fun getFunctionDelegate(): Function<*> = AdaptedFunctionReference(2, viewModel, SkuViewModel::class.java, "onAddToCartSideEffect",
            "onAddToCartSideEffect(Lgr/vallarel/addtocart/mvi/AddToCartSideEffect;)V", 4)

    /**
     * Any other FlowCollector that is also a FunctionAdapter with an equal delegate counts as
     * equal, whatever its class.
     */
    override fun equals(other: Any?): Boolean {
        if (other is FlowCollector<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
