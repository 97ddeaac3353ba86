/*
 * Holds a tag key string, equal to DiscussionsTagNames.tagName.
 */
package gr.vallarel.ui.discussions;

public final class DiscussionsTagKeys {
    public static String tagKey = "gr.vallarel.ui.discussions.u";
}
