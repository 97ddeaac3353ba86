/*
 * Payload-free singleton command; as a data object, every reference compares equal.
 */
package vallarel.sdk.action

import kotlinx.parcelize.Parcelize

@Parcelize
public data object AddToCart : Command()
