/*
 * The two request kinds stored in Load.loadRequestType, which defaults to DEFAULT.
 */
package app.content

enum class LoadRequestType {

    DEFAULT,
    PAGINATION,
}
