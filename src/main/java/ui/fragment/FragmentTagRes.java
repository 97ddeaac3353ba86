/*
 * Integer resource identifiers for three fragment-related view tags, held as compile-time
 * constants.
 */
package ui.fragment;

public final class FragmentTagRes {
    public static final int fragment_container_view_tag = 2131362771;

    public static final int special_effects_controller_view_tag = 2131363923;

    public static final int visible_removing_fragment_view_tag = 2131364226;
}
