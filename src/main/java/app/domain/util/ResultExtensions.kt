package app.domain.util

import result.Failure
import result.Result
import result.Success

/** Runs [action] with the value of a success; the result is handed on unchanged. */
inline fun <T, E> Result<T, E>.onSuccess(action: (T) -> Unit): Result<T, E> {
    if (this is Success) action(value)
    return this
}

/** Runs [action] with the error of a failure; the result is handed on unchanged. */
inline fun <T, E> Result<T, E>.onFailure(action: (E) -> Unit): Result<T, E> {
    if (this is Failure) action(error)
    return this
}

/** [onSuccess] under the name some callers use. */
inline fun <T, E> Result<T, E>.ifSuccess(action: (T) -> Unit): Result<T, E> = onSuccess(action)

/** [onFailure] under the name some callers use. */
inline fun <T, E> Result<T, E>.handleError(action: (E) -> Unit): Result<T, E> = onFailure(action)

/** Runs [onSuccess] with the value of a success, or [onFailure] with the error of a failure. */
inline fun <T, E> Result<T, E>.process(onSuccess: (T) -> Unit, onFailure: (E) -> Unit) {
    when (this) {
        is Success -> onSuccess(value)
        is Failure -> onFailure(error)
    }
}

/** [process] under the name and parameter names some callers use. */
inline fun <T, E> Result<T, E>.on(success: (T) -> Unit, failure: (E) -> Unit) = process(success, failure)
