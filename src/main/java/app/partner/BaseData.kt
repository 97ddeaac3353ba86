/*
 * Base holder for account metadata, which every partner data subtype inherits.
 */
package app.partner

open class BaseData(val accountMeta: AccountMeta) {
    override fun toString(): String = "BaseData(accountMeta=$accountMeta)"
}
