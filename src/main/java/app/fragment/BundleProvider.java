/*
 * Supplies a Bundle on demand; FragmentSwitcher hands it to its transaction factory.
 */
package app.fragment;

import android.os.Bundle;

@FunctionalInterface
public interface BundleProvider {

    public Bundle get();

}
