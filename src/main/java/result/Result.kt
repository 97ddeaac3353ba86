package result

/**
 * The outcome of an operation: either a [Success] carrying a value of type T, or a [Failure]
 * carrying an error of type E. Errors travel as values, never thrown.
 */
sealed class Result<out T, out E> {
    // Nested names for callers that write Result.Success, Result.Failure or Result.Error.
    typealias Success<T> = result.Success<T>
    typealias Failure<E> = result.Failure<E>
    typealias Error<E> = result.Failure<E>
}

data class Success<out T>(val value: T) : Result<T, Nothing>()

data class Failure<out E>(val error: E) : Result<Nothing, E>()

/**
 * Chains another operation on a success; a failure passes through unchanged and transform is not
 * called for it.
 */
inline fun <T, R, E> Result<T, E>.flatMap(transform: (T) -> Result<R, E>): Result<R, E> =
    when (this) {
        is Success -> transform(value)
        is Failure -> this
    }
