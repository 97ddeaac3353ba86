/*
 * Persists the session key and the token fields in SharedPreferences under fixed keys, and
 * rebuilds a Token from them. Reads trim stored strings and turn missing entries into empty
 * strings and a zero expiry, so the fields getToken fills are never null. Writes use apply, which
 * updates memory at once and writes to disk in the background.
 */
package app.api

import android.content.SharedPreferences
import vallarel.sdk.data.rest.model.Token

class SessionStorage(private val preferences: SharedPreferences) {

    private companion object {
        const val hmacKey = "hmac"
        const val accessTokenKey = "access_token"
        const val refreshTokenKey = "refresh_token"
        const val expiresInKey = "expires_in_new"
    }

    fun getHmac(): String {
        return preferences.getString(hmacKey, "").orEmpty().trim()
    }

    fun getToken(): Token {
        return Token().apply {
            accessToken = preferences.getString(accessTokenKey, "").orEmpty().trim()
            refreshToken = preferences.getString(refreshTokenKey, "").orEmpty().trim()
            expiresIn = preferences.getInt(expiresInKey, 0)
        }
    }

    fun saveHmac(sessionKey: String) {
        val editor = preferences.edit()
        editor.putString(hmacKey, sessionKey)
        editor.apply()
    }

    fun saveToken(token: Token) {
        val editor = preferences.edit()
        editor.putString(accessTokenKey, token.accessToken)
        editor.putString(refreshTokenKey, token.refreshToken)
        editor.putInt(expiresInKey, token.expiresIn)
        editor.apply()
    }
}
