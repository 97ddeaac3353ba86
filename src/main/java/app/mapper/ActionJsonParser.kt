package app.mapper

import com.bluelinelabs.logansquare.LoganSquare
import vallarel.sdk.action.Action
import vallarel.sdk.data.rest.model.actions.RestAction

/** Parses a JSON-string (escaped) into a [Action] using [vallarel.sdk.data.rest.model.actions.RestAction] */
fun String.parseAction(): Action? {
    // Unescaping runs first because the parser expects raw JSON, not an escaped string literal.
    val jsonString = this.unescapeJsonString()

    // Any parse failure is turned into null, so malformed or empty input yields a null Action
    // instead of an exception.
    val restAction = try {
        LoganSquare.parse(jsonString, RestAction::class.java)
    } catch (e: Exception) {
        null
    }
    return restAction?.toAction()
}

/** Unescapes a JSON-string and strips its surrounding quotes */
fun String.unescapeJsonString() = this.replace("\\\"", "\"")
    .replace("\\\\", "\\")
    .removeSurrounding("\"")
