/*
 * Holds the same class-name string as RouterConstants, which is also public and reassignable.
 */
package gr.vallarel.common.router;

public final class RouterConstantsAlt {

    public static String targetClassName = "gr.vallarel.common.router.d";
}
