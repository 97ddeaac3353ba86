/*
 * Holds a shared tag string; like the field in ComponentTags it is public, static and
 * reassignable.
 */
package app.flags2;

public final class FragmentTags {
    public static String tag = "yy.c";
}
