/*
 * The shop id defaults to null and goes to the request builder as given.
 */
package cart.mvi

internal class UserClickedOnApply(val shopId: Long? = null) : PlusBundleExplanationsAction()
