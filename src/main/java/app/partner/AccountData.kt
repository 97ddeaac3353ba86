/*
 * Gives account metadata its own BaseData subtype, with no extra fields.
 */
package app.partner

class AccountData(accountMeta: AccountMeta) : BaseData(accountMeta)
