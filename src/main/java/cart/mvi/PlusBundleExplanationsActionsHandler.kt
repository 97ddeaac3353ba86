/*
 * Turns Plus bundle explanation actions into screen states or side effects by registering one
 * reducer per action type. Opening the modal builds ShowingPlusExplanations from the modal data.
 * Selecting a subscription re-emits that state with new selection flags. Apply sends the selected
 * subscription to the cart API for totals and reports the outcome only as an effect. Tapping
 * benefits switches to ShowingPlusBenefits. Selecting and applying cast the current state to
 * ShowingPlusExplanations, so the modal must have been opened first.
 */
package cart.mvi

import api.CartApi
import app.request.AddToCartRequest.AddToCartRequestBuilder
import mvi.ActionsHandler
import mvi.Emitter
import mvi.ReducerRegistry
import vallarel.sdk.domain.entities.cart.PlusExplanationsModal
import vallarel.sdk.domain.entities.cart.PlusSubscription
import result.Failure
import result.Success

internal class PlusBundleExplanationsActionsHandler(
    private val cartDataSource: CartApi,
) :
    ActionsHandler<PlusBundleExplanationsAction, PlusBundleExplanationsScreenState, PlusBundleExplanationsEffect>() {
    /**
     * The registry hands each reducer the sealed base type, so every reducer casts the action back
     * to the concrete class it was registered for.
     */
    override fun ReducerRegistry<PlusBundleExplanationsAction, PlusBundleExplanationsScreenState, PlusBundleExplanationsEffect>.configure() {
        on<PlusExplanationsModalOpened>(::renderPlusExplanations)
        on<SubscriptionSelected>(::toggleSelectedSubscriptions)
        on<UserClickedOnApply>(::attachSubscriptionAndCloseModal)
        on<UserClickedOnBenefits>(::showPlusBenefits)
    }

    private suspend fun renderPlusExplanations(
        action: PlusBundleExplanationsAction,
        currentScreenState: PlusBundleExplanationsScreenState,
        emitter: Emitter<PlusBundleExplanationsScreenState, PlusBundleExplanationsEffect>,
    ) {
        action as PlusExplanationsModalOpened
        emitter.emitScreenState(action.modal.createScreenState())
    }

    private suspend fun attachSubscriptionAndCloseModal(
        action: PlusBundleExplanationsAction,
        currentScreenState: PlusBundleExplanationsScreenState,
        emitter: Emitter<PlusBundleExplanationsScreenState, PlusBundleExplanationsEffect>,
    ) {
        action as UserClickedOnApply
        val screenStateAsShowingPlusExplanations =
            currentScreenState as ShowingPlusExplanations
        // first throws NoSuchElementException when nothing is selected, so Apply needs a prior
        // selection or a modal that arrives with one already selected.
        val subscription =
            screenStateAsShowingPlusExplanations
                .subscriptions.first { it.selected }
        // Builds an add-to-cart request from the selected subscription, the optional shop id and
        // the promo params kept in the state, then asks the API for cart totals.
        val resultOfCheckingPlusTrialEligibility =
            cartDataSource.getCartTotals(
                AddToCartRequestBuilder()
                    .withSubscription(subscription)
                    .withShopId(action.shopId)
                    .withBundlePromoParams(screenStateAsShowingPlusExplanations.promoParams)
                    .build(),
            )

        // No new screen state is emitted here: a success forwards its value's message and a
        // failure forwards its error unchanged.
        when (resultOfCheckingPlusTrialEligibility) {
            is Success -> emitter.emitSideEffect(SubscriptionAttachedEvent(resultOfCheckingPlusTrialEligibility.value.message))
            is Failure ->
                emitter.emitSideEffect(
                    ErrorEvent(
                        resultOfCheckingPlusTrialEligibility.error,
                    ),
                )
        }
    }

    /**
     * Positional arguments must follow the ShowingPlusExplanations constructor order. Missing
     * nested parts such as subscriptionsExtra or additionalDescription become null fields.
     */
    private fun PlusExplanationsModal.createScreenState(): ShowingPlusExplanations {
        return ShowingPlusExplanations(
            title,
            image,
            description.body,
            subscriptions,
            subscriptionsExtra?.terms,
            description.additionalDescription?.moreCTA,
            subscriptionsExtra?.title,
            promoParams,
            modalFooter,
        )
    }

    /**
     * Ignores the current state and builds the benefits view only from the action, whose header
     * may be null.
     */
    private suspend fun showPlusBenefits(
        action: PlusBundleExplanationsAction,
        currentScreenState: PlusBundleExplanationsScreenState,
        emitter: Emitter<PlusBundleExplanationsScreenState, PlusBundleExplanationsEffect>,
    ) {
        action as UserClickedOnBenefits
        emitter.emitScreenState(
            ShowingPlusBenefits(
                action.header,
                action.benefits,
            ),
        )
    }

    // Marks only the subscription whose type matches the chosen one as selected.
    private suspend fun toggleSelectedSubscriptions(
        action: PlusBundleExplanationsAction,
        currentScreenState: PlusBundleExplanationsScreenState,
        emitter: Emitter<PlusBundleExplanationsScreenState, PlusBundleExplanationsEffect>,
    ) {
        action as SubscriptionSelected
        val screenStateAsShowingPlusExplanations = currentScreenState as ShowingPlusExplanations
        emitter.emitScreenState(
            screenStateAsShowingPlusExplanations.copy(
                subscriptions =
                    screenStateAsShowingPlusExplanations.subscriptions.map {
                        // Copies every field except selected, which becomes true only where the
                        // type matches. With types A, B, C and B selected, choosing C gives false,
                        // false, true.
                        PlusSubscription(
                            it.type,
                            it.description,
                            it.type == action.subscription.type,
                            it.selectionPrompt,
                            it.text,
                            it.value,
                            it.tag,
                        )
                    },
            ),
        )
    }
}
