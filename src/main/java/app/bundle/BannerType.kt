/*
 * Enumerates two banner kinds: a default banner and a relevant-deals banner.
 */
package app.bundle

enum class BannerType {
    DEFAULT_BANNER,
    RELEVANT_DEALS_BANNER
}
