/*
 * Plus-bundle explanations effect wrapping an ApiException; equality is by identity, not by error.
 */
package cart.mvi

import app.api.ApiException

class ErrorEvent(val error: ApiException) : PlusBundleExplanationsEffect()
