/*
 * Creates and uses passkeys through the Android Credential Manager, taking the request JSON as
 * payload and returning the response JSON. Both register and signIn first check a support flag
 * that is computed once per instance. They then build a request, await the credential and map the
 * outcome to Success, Failure or NotSupported. The credential manager is created lazily, on the
 * first call that gets past the support check.
 */
package injection.factory

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import androidx.credentials.CreatePublicKeyCredentialRequest
import androidx.credentials.CreatePublicKeyCredentialResponse
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetPublicKeyCredentialOption
import androidx.credentials.PublicKeyCredential
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import kotlin.coroutines.cancellation.CancellationException

class PassKeysManager(private val context: Context) {

    private val credentialManager: CredentialManager by lazy {
        buildCredentialManager(context)
    }

    private fun buildCredentialManager(context: Context): CredentialManager {
        return CredentialManager.create(context)
    }

    /**
     * Evaluated on first access and cached, so this instance never sees a later change in Play
     * services availability.
     */
    private val passkeySupported: Boolean by lazy {
        checkPasskeySupport(context)
    }

    // Passkeys work on Android 14+ or when Google Play services are available
    private fun checkPasskeySupport(context: Context): Boolean {
        val playServicesAvailable =
            GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
        // For example, API 33 without Play services gives false, while API 34 gives true whatever
        // Play services reports.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE || playServicesAvailable
    }

    @SuppressLint("PublicKeyCredential")
    suspend fun register(payload: String): PassKeyResult {
        if (!passkeySupported) {
            return PassKeyResult.NotSupported
        }

        // Every exception but coroutine cancellation, user cancellation included, becomes Failure. The cause is not passed
        // on.
        return try {
            val request = CreatePublicKeyCredentialRequest(
                requestJson = payload,
                preferImmediatelyAvailableCredentials = true,
                clientDataHash = null,
            )

            val response = credentialManager.createCredential(
                context = context,
                request = request,
            ) as CreatePublicKeyCredentialResponse

            PassKeyResult.Success(response.registrationResponseJson)
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            PassKeyResult.Failure
        }
    }

    @SuppressLint("PublicKeyCredential")
    suspend fun signIn(payload: String): PassKeyResult {
        if (!passkeySupported) {
            return PassKeyResult.NotSupported
        }

        return try {
            val request = GetCredentialRequest(
                credentialOptions = listOf(
                    GetPublicKeyCredentialOption(
                        requestJson = payload,
                        clientDataHash = null,
                    )
                ),
                origin = null,
                preferIdentityDocUi = false,
                preferImmediatelyAvailableCredentials = false,
                preferUiBrandingComponentName = null
            )
            val result = credentialManager.getCredential(
                context = context,
                request = request,
            )

            // As in register, a credential that is not a passkey fails the cast and ends as
            // Failure.
            val credential = result.credential as PublicKeyCredential
            PassKeyResult.Success(credential.authenticationResponseJson)
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            PassKeyResult.Failure
        }
    }
}
