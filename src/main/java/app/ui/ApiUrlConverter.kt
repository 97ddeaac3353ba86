/*
 * Turns an API base URL into the matching website URL.
 */
package app.ui

object ApiUrlConverter {
    @JvmStatic
    fun toWebUrl(apiUrl: String): String {
        return if (apiUrl == "https://api.shop.example/") {
            "https://www.shop.example"
        } else {
            apiUrl
                .replace("app.", "www.")
                .replace("/api/", "")
        }
    }
}

fun String.toWebUrl(): String = ApiUrlConverter.toWebUrl(this)
