/*
 * Five kinds a favorite list can take, including UNKNOWN and POSTS.
 */
package favorites

enum class FavoriteListKind {
    DEFAULT,
    CUSTOM,
    ECOMMERCE,
    UNKNOWN,
    POSTS
}
