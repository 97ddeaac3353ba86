/*
 * Enumerates the three HTTP verbs GET, POST and DELETE as constants.
 */
package app.facebook

enum class HttpMethod {
    GET, POST, DELETE
}
