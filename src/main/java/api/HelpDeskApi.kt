/*
 * Fetches help desk data without taking any input, suspending until a Result arrives.
 */
package api

import app.api.ApiException
import vallarel.sdk.domain.entities.helpdesk.HelpDesk
import result.Result

interface HelpDeskApi {
    suspend fun fetchHelpDesk2(): Result<HelpDesk, ApiException>
}
