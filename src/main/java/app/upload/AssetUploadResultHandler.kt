package app.upload

import android.content.res.Resources
import app.api.ApiException
import app.inputresult.InputError
import app.inputresult.InputErrorResult
import app.inputresult.InputProcessResult
import app.inputresult.InputProcessResultInvalid
import app.inputresult.InputProcessResultSuccessfulWithError

/**
 * Reports the error of a picked file's processing result to [onError], with the error's own
 * message; a result without an error reports nothing.
 */
class AssetUploadResultHandler(
    private val resources: Resources,
    private val onError: (ApiException) -> Unit,
) {
    fun handleResult(result: InputProcessResult) {
        val error = when (result) {
            is InputErrorResult -> result.error
            is InputProcessResultSuccessfulWithError -> result.error
            is InputProcessResultInvalid -> result.error
            else -> null
        } ?: return
        onError(ApiException.serverValidationFailed(resources.getString(error.messageResId())))
    }

    private fun InputError.messageResId(): Int = when (this) {
        is InputError.ImageInputError -> message.messageResId
        is InputError.FileInputError -> message.messageResId
        is InputError.GenericInputError -> message.messageResId
    }
}
