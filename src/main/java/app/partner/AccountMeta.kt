package app.partner

/**
 * Identifies the account (app id) that a piece of data belongs to.
 */
data class AccountMeta(val appId: String)
