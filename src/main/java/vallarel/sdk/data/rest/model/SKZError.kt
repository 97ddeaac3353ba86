/*
 * Models an error reply from the REST layer and answers questions about it. The JSON fields
 * (description, message, error string and per-field errors) are filled by the companion mapper.
 * errorCode, type, exception and statusCode are set in code, for example by create for a caught
 * exception. The status checks compare error strings ignoring case, so statusCode must be set
 * before they can return true. Parcelling carries no field values.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonIgnore
import com.bluelinelabs.logansquare.annotation.JsonObject
import remote.datasource.UserIdHandler
import java.net.UnknownHostException

@JsonObject
open class SKZError : RootObject(), UserIdHandler {
    /**
     * Reads back the single int that writeToParcel writes, which keeps the parcel position
     * aligned, then returns a new SKZError with default values.
     */
    class ParcelCreator : Parcelable.Creator<SKZError> {
        override fun createFromParcel(parcel: Parcel): SKZError {
            parcel.readInt()
            return SKZError()
        }
        override fun newArray(size: Int): Array<SKZError?> = arrayOfNulls(size)
    }

    @JsonField(name = ["error_description"])
    var errorDescription: String? = null
        private set
    @JsonField(name = ["message"])
    var message: String? = null
    @JsonIgnore
    var errorCode: Byte = 0
    @JsonIgnore
    var type: Byte = 0
    @JsonIgnore
    var exception: Exception? = null
    @JsonField(name = ["errors"])
    @JvmField
    var errors: Array<SKZApiError>? = null
    @JsonField
    @JvmField
    var error: String? = null
    @JsonIgnore
    @JvmField
    var statusCode = 200
    override fun handle(xUserId: String) {
        source = xUserId
    }

    private var source = ""
    /**
     * Returns the first entry whose code matches field ignoring case, or null when errors is null
     * or nothing matches.
     */
    fun findErrorByField(field: String?): SKZApiError? {
        errors?.let {
            for (error in it) {
                if (error.code.equals(field, ignoreCase = true)) {
                    return error
                }
            }
        }
        return null
    }

    /**
     * Keeps the order of errors and adds each entry at most once. For example, codes [Email, name,
     * email] with fields [EMAIL] give [Email, email]. A null errors gives an empty list.
     */
    fun filterErrors(fields: List<String>): List<SKZApiError> {
        errors?.let {
            val filteredErrors = ArrayList<SKZApiError>()
            for (error in it) {
                if (fields.any { it.equals(error.code, ignoreCase = true) }) {
                    filteredErrors.add(error)
                }
            }
            return filteredErrors
        }
        return emptyList()
    }

    /**
     * Looks only at the first entry, so if it has no messages the result is null even when later
     * entries have some.
     */
    fun getFirstErrorMessage(): String? {
        return errors?.firstOrNull()?.messages?.firstOrNull()
    }

    /**
     * Checks whether the error has an errors field with values in it.
     *
     * @return true if there are any errors, false otherwise
     */
    fun hasErrors(): Boolean {
        return errors?.isNotEmpty() == true
    }

    /**
     * Checks whether the error has an error field for the specific field
     *
     * @return true if there is an error for the provided field, false otherwise
     */
    fun hasErrorForField(field: String): Boolean {
        errors?.let {
            for (error in it) {
                if (error.code.equals(field, ignoreCase = true)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Checks whether the error has any text stored in the error field
     * @return true if there is error text, false otherwise
     */
    fun hasErrorText(): Boolean {
        return !error.isNullOrEmpty()
    }

    /**
     * Also true for invalid_grant, so every case that isInvalidGrant accepts is accepted here too.
     */
    fun isInvalidRequest(): Boolean {
        return statusCode == 400 && ("invalid_request".equals(error, ignoreCase = true)
                || "invalid_grant".equals(error, ignoreCase = true))
    }

    fun isAuthenticationError(): Boolean {
        return statusCode == 401 && "authentication_error".equals(error, ignoreCase = true)
    }

    fun isInvalidGrant(): Boolean {
        return statusCode == 400 && "invalid_grant".equals(error, ignoreCase = true)
    }

    /**
     * Only UnknownHostException and its subclasses count; other failures such as timeouts give
     * false.
     */
    fun isNetworkError(): Boolean {
        return exception is UnknownHostException
    }

    /**
     * Must stay in step with ParcelCreator, which reads exactly this one int.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    /**
     * The only way to set errorDescription from outside, since its setter is private; message is
     * overwritten with the same text.
     */
    fun setDescription(description: String?) {
        errorDescription = description
        message = description
    }

    companion object {
        @JvmStatic
        fun create(code: Byte, exception: Exception): SKZError {
            return SKZError()
                    .apply {
                        this.type = 5
                        this.errorCode = code
                        this.message = exception.message
                        this.exception = exception
                    }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<SKZError> = ParcelCreator()
    }
}
