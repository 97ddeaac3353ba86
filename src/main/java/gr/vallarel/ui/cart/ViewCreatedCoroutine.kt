package gr.vallarel.ui.cart

// Coroutine started from onViewCreated.
internal suspend fun ViewCreatedCoroutine(fragment: CartFragment) {
    // Checkout begins once the view has been created.
    fragment.presenter.checkoutCart()
}
