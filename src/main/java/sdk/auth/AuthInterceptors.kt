/*
 * Builds interceptor lists for authenticated calls. Two helpers append a token or auth interceptor
 * backed by the instance's AuthManager provider, and a third decides whether authentication
 * applies.
 */
package sdk.auth

import android.content.Context
import app.model3.SdkInstance
import core.auth.AuthManager
import core.rest.interceptor.AuthInterceptor
import core.rest.interceptor.Interceptor
import core.rest.interceptor.TokenInterceptor
import core.utils.SdkUtils

internal fun addTokenInterceptor(
    sdkInstance: SdkInstance,
    shouldAuthenticate: Boolean,
    interceptors: MutableList<Interceptor>
): MutableList<Interceptor> {
    // Adds nothing when false, and the same list is returned so calls can be chained.
    if (shouldAuthenticate) {
        interceptors.add(TokenInterceptor(AuthManager.provider(sdkInstance)))
    }
    return interceptors
}

internal fun addAuthInterceptor(
    sdkInstance: SdkInstance,
    shouldAuthenticate: Boolean,
    interceptors: MutableList<Interceptor>
): MutableList<Interceptor> {
    if (shouldAuthenticate) {
        interceptors.add(AuthInterceptor(AuthManager.provider(sdkInstance)))
    }
    return interceptors
}

internal fun canAuthenticate(
    context: Context,
    sdkInstance: SdkInstance,
    shouldAuthenticate: Boolean
): Boolean {
    // True only when auth is enabled in the network config and was requested; a mandatory config
    // skips the canAuthenticateUser check.
    return sdkInstance.initConfig.networkConfig.authConfig.let { authConfig ->
        authConfig.isEnabled && shouldAuthenticate && (authConfig.isMandatory || SdkUtils.canAuthenticateUser(
            context,
            sdkInstance
        ))
    }
}
