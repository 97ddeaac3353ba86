/*
 * Converts filter-type string keys from REST data to FilterType values and back, using one fixed
 * table.
 */
package vallarel.sdk.data.rest.model

import app.filters2.FilterType

object FilterTypeMapper {

    private val typesByKey = mapOf(
        "image" to FilterType.IMAGE,
        "checkbox" to FilterType.CHECKBOX,
        "radio" to FilterType.RADIO,
        "custom_range" to FilterType.CUSTOM_RANGE,
        "price" to FilterType.PRICE,
        "size" to FilterType.SIZE,
        "availability" to FilterType.AVAILABILITY,
        "link" to FilterType.LINK,
        "chip" to FilterType.CHIP
    )

    fun typeForKey(key: String?): FilterType? = typesByKey[key]

    /**
     * Scans the table for the first entry holding the type, so a type missing from the table
     * yields null.
     */
    fun keyForType(type: FilterType): String? = typesByKey.entries.firstOrNull { it.value == type }?.key

}
