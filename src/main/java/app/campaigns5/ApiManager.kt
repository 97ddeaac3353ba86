/*
 * Sends one click-tracking request as a JSON POST to the v1/sdk/track/click path, appended to the
 * base URI from a1_2.e. It returns whatever m_2(...).d() produces from the built request.
 */
package app.campaigns5

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.encodeToJsonElement
import np.a1_2
import np.y0_2
import app.model3.w_2
import brilebex.g_2
import yo.f_2
import yo.i_2
import yo.j_2
import yo.m_2

internal class ApiManager(
    private val sdkInstance: w_2,
    private val interceptorRequestHandlers: Map<String, Any>
) {

    private val tag = "CAMPAIGNS_CORE_1.3.1_ApiManager"

    fun trackBrileBexClick(request: g_2): f_2 {
        return try {
            sdkInstance.d.e { "$tag syncBrileBexClicks(): " }
            val uri =
                a1_2.e(sdkInstance).appendEncodedPath("v1/sdk/track/click").build()
            // The body is request.i() encoded through y0_2.e(). The cast to JsonObject throws when
            // the encoded element is not an object, and the catch below handles that.
            val apiRequest = a1_2.c(
                uri,
                i_2.POST,
                sdkInstance,
                request.c(),
                interceptorRequestHandlers,
                false
            ).a(y0_2.e().encodeToJsonElement(request.i()) as JsonObject)
                .d(request.h())

            m_2(apiRequest.g(), sdkInstance).d()
        } catch (t: Throwable) {
            sdkInstance.d.e(1, t) { "$tag syncBrileBexClicks(): " }
            // No failure is rethrown; each one is logged and returned as j_2 with -100.
            j_2(-100, "")
        }
    }
}
