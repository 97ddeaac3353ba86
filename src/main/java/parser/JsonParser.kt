package parser

import filters.CrmFilterConfig

/**
 * Converts raw JSON text into a CrmFilterConfig, or null when it yields none, hiding the parsing
 * library used.
 */
interface JsonParser {
    fun parse(jsonString: String): CrmFilterConfig?
}
