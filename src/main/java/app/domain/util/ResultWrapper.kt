package app.domain.util

import result.Result

/**
 * Holds a Result outcome carrying either a T or an E.
 */
class ResultWrapper<T, E>(
    val result: Result<T, E>
)
