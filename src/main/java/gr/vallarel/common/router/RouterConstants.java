/*
 * Holds one public, non-final static class-name string that any code may reassign.
 */
package gr.vallarel.common.router;

public final class RouterConstants {

    public static String targetClassName = "gr.vallarel.common.router.d";
}
