/*
 * Holds a shared tag string; the field is public, static and not final, so any code may reassign
 * it.
 */
package app.flags2;

public final class ComponentTags {
    public static String tag = "yy.c";
}
