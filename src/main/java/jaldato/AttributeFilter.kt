/*
 * Serializable attribute filter whose properties map to snake_case JSON keys; name, negate and
 * operator must be non-null, and every other property may be null.
 */
package jaldato

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * value and value1 stay raw JsonElement, so strings, numbers, arrays or objects all decode here
 * without a fixed type.
 */
@Serializable
data class AttributeFilter(
    @SerialName("name")
    val name: String,
    @SerialName("negate")
    val negate: Boolean,
    @SerialName("case_sensitive")
    val caseSensitive: Boolean?,
    @SerialName("value")
    val value: JsonElement?,
    @SerialName("value1")
    val value1: JsonElement?,
    @SerialName("value_type")
    val valueType: ValueType?,
    @SerialName("operator")
    val operator: Operator,
    @SerialName("data_type")
    val dataType: DataType?,
    @SerialName("array_filter_type")
    val arrayFilterType: ArrayFilterType?
)
