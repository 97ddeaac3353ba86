/*
 * Creates a Fragment on demand; FragmentSwitcher keeps one per tag for show.
 */
package app.fragment;

import androidx.fragment.app.Fragment;

@FunctionalInterface
public interface FragmentProvider {

    Fragment create();

}
