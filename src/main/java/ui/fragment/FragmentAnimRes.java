/*
 * Integer resource identifiers for six fragment transition animations, held as compile-time
 * constants that Java inlines into each class that reads them.
 */
package ui.fragment;

public final class FragmentAnimRes {
    public static final int fragment_close_enter = 2130837510;

    public static final int fragment_close_exit = 2130837511;

    public static final int fragment_fade_enter = 2130837512;

    public static final int fragment_fade_exit = 2130837513;

    public static final int fragment_open_enter = 2130837514;

    public static final int fragment_open_exit = 2130837515;
}
