/*
 * Serializable two-value enum that reads and writes as any_of and all_of in JSON.
 */
package jaldato

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ArrayFilterType {
    @SerialName("any_of")
    ANY_OF,
    @SerialName("all_of")
    ALL_OF
}
