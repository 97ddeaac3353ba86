/*
 * Holds a tag name string, equal to DiscussionsTagKeys.tagKey.
 */
package gr.vallarel.ui.discussions;

public final class DiscussionsTagNames {
    public static String tagName = "gr.vallarel.ui.discussions.u";
}
