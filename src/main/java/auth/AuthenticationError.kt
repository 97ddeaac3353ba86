/*
 * Bundles account metadata, the scheme type and scheme-specific failure details.
 */
package auth

import app.partner.AccountMeta

data class AuthenticationError(val accountMeta: AccountMeta, val type: AuthType, val data: AuthError)
