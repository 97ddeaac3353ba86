/*
 * Holds one compile-time int constant, which Java inlines wherever it is referenced.
 */
package app.graphics;

/** View-inspector tag ids. */
public final class InspectorTags {
    public static final int hide_graphics_layer_in_inspector_tag = 2131362820;
}
