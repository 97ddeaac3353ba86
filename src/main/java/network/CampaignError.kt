/*
 * Error result that holds a code, a message and whether parsing failed.
 */
package network

data class CampaignError(
    val code: Int,
    val message: String,
    val hasParsingException: Boolean
)
