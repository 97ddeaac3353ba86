/*
 * Names the tapped subscription; the handler reads only its type.
 */
package cart.mvi

import vallarel.sdk.domain.entities.cart.PlusSubscription

internal class SubscriptionSelected(val subscription: PlusSubscription) : PlusBundleExplanationsAction()
