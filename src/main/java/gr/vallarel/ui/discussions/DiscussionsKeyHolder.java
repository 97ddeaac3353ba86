/*
 * Holds a discussions key string, equal to DiscussionsKeyNames.discussionsFactoryKey.
 */
package gr.vallarel.ui.discussions;

public final class DiscussionsKeyHolder {
    public static String discussionsKey = "gr.vallarel.ui.discussions.k";
}
