package gr.vallarel.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.niobiumlabs.android.apps.vallarel.R;

import app.fragment.BundleProvider;
import app.fragment.FragmentProvider;
import app.fragment.FragmentSwitcher;
import app.fragment.TransactionFactory;

/**
 * Implementation of a {@link TransactionFactory} that creates or reuses the fragment specified by the {@code key}.
 * The fragment is created when the {@link #createTransaction(FragmentSwitcher, String, FragmentProvider, FragmentTransaction, BundleProvider)}
 * method is invoked and calls the {@link FragmentProvider#create()}.
 *
 * The first fragment is added without animation; later ones replace it using the sku sizes push and pop animations.
 */
public final class SkuSizesFragmentSwitcher implements TransactionFactory {
    @Override
    public FragmentTransaction createTransaction(
        FragmentSwitcher switcher,
        String key,
        FragmentProvider provider,
        FragmentTransaction into,
        BundleProvider bundleProvider
    ) {
        Fragment fragment = switcher.getFragmentManager().findFragmentByTag(key);
        // A fragment already found by key or a non-empty back stack means this is not the first
        // screen, so it replaces with animations.
        if (fragment != null || switcher.getFragmentManager().getBackStackEntryCount() > 0) {
            if (fragment == null) {
                fragment = provider.create();
            }
            if (bundleProvider != null) {
                // Fresh arguments overwrite any a reused fragment already carries.
                fragment.setArguments(bundleProvider.get());
            }
            into.setCustomAnimations(
                R.anim.sku_sizes_fragments_push_enter,
                R.anim.sku_sizes_fragments_push_exit,
                R.anim.sku_sizes_fragments_pop_enter,
                R.anim.sku_sizes_fragments_pop_exit
            );

            return into.replace(
                switcher.getContainerId(),
                fragment,
                key
            );
        } else {
            // The first fragment is added without animation.
            fragment = provider.create();
            if (bundleProvider != null) {
                fragment.setArguments(bundleProvider.get());
            }
            return into.add(switcher.getContainerId(), fragment, key);
        }
    }
}
