/*
 * Holds a factory key string, equal to DiscussionsKeyHolder.discussionsKey.
 */
package gr.vallarel.ui.discussions;

public final class DiscussionsKeyNames {
    public static String discussionsFactoryKey = "gr.vallarel.ui.discussions.k";
}
