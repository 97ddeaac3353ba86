package api

import app.api.ApiException
import app.request.BaseRequest
import app.request.FloatingPromoRequest
import result.Result
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.option.OptionData

/**
 * Suspending calls for option data and a floating promo Action, failing with ApiException.
 */
interface OptionActionGateway {
    suspend fun fetchOptionData(useCase: BaseRequest): Result<OptionData, ApiException>
    suspend fun fetchAction(useCase: FloatingPromoRequest): Result<Action, ApiException>
}
