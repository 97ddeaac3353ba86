/*
 * Extracts the action from a sponsorship location response, or null when either part is missing.
 */
package app.mapper

import vallarel.sdk.action.Action
import vallarel.sdk.data.rest.response.ResponseSponsorshipLocationAction

object SponsorshipActionMapper {
    @JvmStatic
    fun toAction(response: ResponseSponsorshipLocationAction): Action? {
        return response.location?.action?.toAction()
    }
}
