package parser

import json.ParsedJson

/**
 * Converts raw JSON text into a ParsedJson, hiding the parsing library used.
 */
interface JsonParser {
    fun parse(jsonString: String): ParsedJson
}
