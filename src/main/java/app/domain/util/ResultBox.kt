package app.domain.util

import result.Result as c_2

/**
 * Holds a c_2 outcome carrying either a T or an E.
 */
class ResultBox<T, E>(
    val result: c_2<T, E>
)
