/*
 * Holds a post id, its count as a String, and whether to show that count.
 */
package favorites

data class FavoritePost(
        val id: Int,
        val count: String,
        val shouldShowCount: Boolean
)
