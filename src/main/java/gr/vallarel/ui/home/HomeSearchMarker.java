/*
 * Declares an empty final class with no fields or methods.
 */
package gr.vallarel.ui.home;

public final class HomeSearchMarker {
}
