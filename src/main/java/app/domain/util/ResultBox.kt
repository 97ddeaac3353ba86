package app.domain.util

import result.Result

/**
 * Holds a Result outcome carrying either a T or an E.
 */
class ResultBox<T, E>(
    val result: Result<T, E>
)
