package cart.mvi

/**
 * The Plus subscription was attached to the cart; [message] is the server's confirmation text.
 */
class SubscriptionAttachedEvent(val message: String) : PlusBundleExplanationsEffect()
