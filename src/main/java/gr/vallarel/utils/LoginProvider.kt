/*
 * Shows a login screen and, only after it returns a successful result, fetches the application
 * configuration from the remote source and saves it to the local one before signalling success.
 */
package gr.vallarel.utils

import androidx.activity.ComponentActivity
import api.ConfigApi
import api.ConfigurationStore
import app.api.ApiException
import gr.vallarel.login.LoginActivity
import app.request.ApplicationConfigurationFetcher

class LoginProvider(
    private val applicationConfigurationLocalDataSource: ConfigurationStore,
    private val applicationConfigurationRemoteDataSource: ConfigApi
) {

    private suspend fun fetchApplicationConfiguration(
        doOnFetchError: (ApiException) -> Unit
    ) {
        ApplicationConfigurationFetcher(
            applicationConfigurationLocalDataSource,
            applicationConfigurationRemoteDataSource,
        ) { error -> doOnFetchError(error) }.fetchAndSave()
    }

    suspend fun loginAndFetchApplicationConfiguration(
        host: ComponentActivity,
        doOnFetchError: (ApiException) -> Unit = { /* no-op */ },
        doOnLoginSuccess: () -> Unit = { /* no-op */ },
    ) {
        val result = LoginActivity.awaitLoginResult(host)
        // Any result code other than -1 returns here, so neither the configuration fetch nor
        // doOnLoginSuccess runs.
        result.takeIf { it.resultCode == -1 } ?: return
        fetchApplicationConfiguration(doOnFetchError)
        // Runs only after fetchAndSave has returned; fetch errors go to doOnFetchError through the
        // fetcher's error lambda.
        doOnLoginSuccess()
    }
}
