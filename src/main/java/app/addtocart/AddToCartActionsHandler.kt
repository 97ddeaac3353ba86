package app.addtocart

import gr.vallarel.addtocart.mvi.AddToCartAction
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import mvi.Emitter

/**
 * Specialized handler for add to cart actions with explicit subscribe and handle functions
 */
internal class AddToCartActionsHandler {

    @FlowPreview
    @ExperimentalCoroutinesApi
    fun subscribe(flow: Flow<AddToCartAction>): Flow<Mutation<AddToCartScreenState, AddToCartSideEffect>> {
        // Bound references adapt each private handler to the handler type that mapMutation expects
        // for its parameter.
        val clickedOnButtonHandler: ClickedOnButtonHandler = this::handleClickedOnButton
        val attachedOriginHandler: AttachOriginHandler = this::handleAttachOriginToSource
        val reRenderButtonHandler: ReRenderButtonHandler = this::reRenderButton
        val renderButtonHandler: RenderButtonHandler = this::renderButton
        val clickedOnIncreaseHandler: ClickedOnIncreaseHandler = this::handleClickedOnIncrease
        val clickedOnDecreaseHandler: ClickedOnDecreaseHandler = this::handleClickedOnDecrease
        val sizeSelectedHandler: SizeSelectedHandler = this::handleSizeSelected
        val contactLensesHandler: ContactLensesFilledHandler = this::handleContactLensesFilled
        val giftCardHandler: GiftCardValidatedHandler = this::handleGiftCardValidated
        val skuCartFetchedHandler: SkuCartDetailsFetchedHandler = this::handleSkuCartDetailsFetched
        // This unqualified reference is bound to this implicitly, just like the ones above.
        val clearedButtonHandler: ClearedButtonHandler = ::handleClearedButton

        // mapMutation receives one handler per action kind. Each handler gets the action typed
        // only as AddToCartAction and must narrow it itself.
        return flow
            .mapMutation(
                transformAttachOriginToSource = attachedOriginHandler,
                transformReRenderButton = reRenderButtonHandler,
                transformRenderButton = renderButtonHandler,
                transformClickedOnButton = clickedOnButtonHandler,
                transformClickedOnIncrease = clickedOnIncreaseHandler,
                transformClickedOnDecrease = clickedOnDecreaseHandler,
                transformSizeSelected = sizeSelectedHandler,
                transformSkuCartDetailsFetched = skuCartFetchedHandler,
                transformGiftCardValidated = giftCardHandler,
                transformClearedButton = clearedButtonHandler,
                transformContactLensesFilled = contactLensesHandler
            )
    }

    /**
     * This is the only handler that is not suspend. Its emitter is rendered straight away.
     */
    @FlowPreview
    @ExperimentalCoroutinesApi
    private fun handleAttachOriginToSource(
        action: AddToCartAction,
        state: AddToCartScreenState,
        emitter: Emitter<AddToCartScreenState, AddToCartSideEffect>
    ) {
        // requireNotNull throws IllegalArgumentException when the action has another type. A
        // handler wired to the wrong transform therefore fails at once instead of doing nothing.
        val attackOriginAction = requireNotNull(action as? AddToCartAction.AttackOriginToSource)
        val attachedOriginEmitter = emitter.handleAttackedOriginToSourceAction(state, attackOriginAction)
        attachedOriginEmitter.render()
    }

    @FlowPreview
    @ExperimentalCoroutinesApi
    private suspend fun reRenderButton(
        action: AddToCartAction,
        state: AddToCartScreenState,
        emitter: Emitter<AddToCartScreenState, AddToCartSideEffect>
    ) {
        // ReRenderButton has its own emitter path, separate from the standard actions.
        val reRenderAction = requireNotNull(action as? AddToCartAction.ReRenderButton)
        val reRenderButtonEmitter = emitter.handleReRenderButtonAction(state, reRenderAction)
        reRenderButtonEmitter.render()
    }

    @FlowPreview
    @ExperimentalCoroutinesApi
    private suspend fun renderButton(
        action: AddToCartAction,
        state: AddToCartScreenState,
        emitter: Emitter<AddToCartScreenState, AddToCartSideEffect>
    ) {
        // ButtonRendered belongs to OnboardingAction and goes through handleOnboardingAction, not
        // handleStandardAction.
        val renderAction = requireNotNull(action as? AddToCartAction.OnboardingAction.ButtonRendered)
        val onboardingEmitter = emitter.handleOnboardingAction(state, renderAction)
        onboardingEmitter.render()
    }

    @FlowPreview
    @ExperimentalCoroutinesApi
    private suspend fun handleClickedOnButton(
        action: AddToCartAction,
        state: AddToCartScreenState,
        emitter: Emitter<AddToCartScreenState, AddToCartSideEffect>
    ) {
        // All StandardAction clicks share handleStandardAction. The narrowed type picks the
        // behaviour, and state is passed through unchanged.
        val clickedOnButtonAction = requireNotNull(action as? AddToCartAction.StandardAction.ClickedOnButton)
        val clickedOnButtonEmitter = emitter.handleStandardAction(state, clickedOnButtonAction)
        clickedOnButtonEmitter.render()
    }

    @FlowPreview
    @ExperimentalCoroutinesApi
    private suspend fun handleClickedOnIncrease(
        action: AddToCartAction,
        state: AddToCartScreenState,
        emitter: Emitter<AddToCartScreenState, AddToCartSideEffect>
    ) {
        val clickedOnIncreaseAction = requireNotNull(action as? AddToCartAction.StandardAction.ClickedOnIncrease)
        val clickedOnIncreaseEmitter = emitter.handleStandardAction(state, clickedOnIncreaseAction)
        clickedOnIncreaseEmitter.render()
    }

    @FlowPreview
    @ExperimentalCoroutinesApi
    private suspend fun handleClickedOnDecrease(
        action: AddToCartAction,
        state: AddToCartScreenState,
        emitter: Emitter<AddToCartScreenState, AddToCartSideEffect>
    ) {
        val clickedOnDecreaseAction = requireNotNull(action as? AddToCartAction.StandardAction.ClickedOnDecrease)
        val clickedOnDecreaseEmitter = emitter.handleStandardAction(state, clickedOnDecreaseAction)
        clickedOnDecreaseEmitter.render()
    }

    @FlowPreview
    @ExperimentalCoroutinesApi
    private suspend fun handleSizeSelected(
        action: AddToCartAction,
        state: AddToCartScreenState,
        emitter: Emitter<AddToCartScreenState, AddToCartSideEffect>
    ) {
        val sizeSelectedAction = requireNotNull(action as? AddToCartAction.StandardAction.SizeSelected)
        val sizeSelectedEmitter = emitter.handleStandardAction(state, sizeSelectedAction)
        sizeSelectedEmitter.render()
    }

    @FlowPreview
    @ExperimentalCoroutinesApi
    private suspend fun handleContactLensesFilled(
        action: AddToCartAction,
        state: AddToCartScreenState,
        emitter: Emitter<AddToCartScreenState, AddToCartSideEffect>
    ) {
        // ContactLensesFilled is not nested under StandardAction, yet it still goes through
        // handleStandardAction.
        val attachedInformedButton = requireNotNull(action as? AddToCartAction.ContactLensesFilled)
        val informedButtonEmitter = emitter.handleStandardAction(state, attachedInformedButton)
        informedButtonEmitter.render()
    }

    @FlowPreview
    @ExperimentalCoroutinesApi
    private suspend fun handleGiftCardValidated(
        action: AddToCartAction,
        state: AddToCartScreenState,
        emitter: Emitter<AddToCartScreenState, AddToCartSideEffect>
    ) {
        // GiftCardValidated sits outside StandardAction but uses the same handleStandardAction
        // path.
        val attachedGiftCard = requireNotNull(action as? AddToCartAction.GiftCardValidated)
        val giftCardEmitter = emitter.handleStandardAction(state, attachedGiftCard)
        giftCardEmitter.render()
    }

    @FlowPreview
    @ExperimentalCoroutinesApi
    private suspend fun handleSkuCartDetailsFetched(
        action: AddToCartAction,
        state: AddToCartScreenState,
        emitter: Emitter<AddToCartScreenState, AddToCartSideEffect>
    ) {
        // SkuCartDetailsFetched also goes through handleStandardAction, whatever its variable name
        // suggests.
        val giftCardFetched = requireNotNull(action as? AddToCartAction.SkuCartDetailsFetched)
        val giftCardEmitter = emitter.handleStandardAction(state, giftCardFetched)
        giftCardEmitter.render()
    }

    @FlowPreview
    @ExperimentalCoroutinesApi
    private suspend fun handleClearedButton(
        action: AddToCartAction,
        state: AddToCartScreenState,
        emitter: Emitter<AddToCartScreenState, AddToCartSideEffect>
    ) {
        // ClearedButton is a StandardAction, so it shares the click path.
        val clearedButtonAction = requireNotNull(action as? AddToCartAction.StandardAction.ClearedButton)
        val giftCardEmitter = emitter.handleStandardAction(state, clearedButtonAction)
        giftCardEmitter.render()
    }
}
