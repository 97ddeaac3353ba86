/*
 * Logout data that adds only its own toString label to BaseData.
 */
package app.partner

class LogoutData(accountMeta: AccountMeta) : BaseData(accountMeta) {
    override fun toString(): String {
        return "LogoutData(accountMeta=$accountMeta)"
    }
}
