/*
 * Singleton loading state for the thank-you step, with a fixed toString label.
 */
package app.cart.ui

data object ThankYouLoadingState : CartState() {
	override fun toString(): String = "ThankYouIsLoading"
}
