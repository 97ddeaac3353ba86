/*
 * Builds an OrderReturnRequest from an eligibility flag and the count of earlier requests.
 */
package order.returns

import vallarel.sdk.domain.entities.marketplace.OrderReturnRequest

fun create(eligibleForNewReturnRequest: Boolean, returnRequestsCount: Int) =
    OrderReturnRequest(
        when {
            // For example, an ineligible order with 2 requests gives REACHED_MAXIMUM, and with 0
            // requests gives NOT_ELIGIBLE.
            eligibleForNewReturnRequest && returnRequestsCount >= 0 -> ReturnEligibilityState.ELIGIBLE
            returnRequestsCount > 0 -> ReturnEligibilityState.REACHED_MAXIMUM
            else -> ReturnEligibilityState.NOT_ELIGIBLE
        },
        returnRequestsCount
    )
