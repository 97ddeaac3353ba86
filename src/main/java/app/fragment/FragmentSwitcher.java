/*
 * Swaps fragments in one container by tag. Providers are registered per tag; each show begins a
 * transaction on the fragment manager, lets the TransactionFactory fill it, adds an optional
 * shared element and back-stack entry, then commits. The factory receives the switcher itself so
 * it can read the container id and fragment manager.
 */
package app.fragment;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.HashMap;
import java.util.Map;

public class FragmentSwitcher {

    private final FragmentManager fragmentManager;
    private final TransactionFactory transactionFactory;
    private final int containerId;

    /**
     * Registering a tag again replaces its provider.
     */
    private final Map<String, FragmentProvider> fragments;


    public FragmentSwitcher(FragmentManager fragmentManager, int containerId) {
        this(fragmentManager, containerId, new FragmentShower());
    }

    public FragmentSwitcher(FragmentManager fragmentManager,
                            int containerId,
                            TransactionFactory transactionFactory) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        this.transactionFactory = transactionFactory;

        this.fragments = new HashMap<>();
    }

    public void register(String tag, FragmentProvider fragmentProvider) {
        fragments.put(tag, fragmentProvider);
    }

    public FragmentTransaction createTransaction(String tag,
                                FragmentProvider fragmentProvider,
                                FragmentTransaction transaction,
                                BundleProvider bundleProvider) {
        return transactionFactory.createTransaction(this, tag, fragmentProvider, transaction, bundleProvider);
    }

    public int getContainerId() {
        return containerId;
    }

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    public void show(String tag, View sharedElement, boolean addToBackStack) {
        // An unregistered tag is ignored silently, with no transaction begun.
        if (!fragments.containsKey(tag)) {
            return;
        }

        showInternal(tag, sharedElement, addToBackStack, fragments.get(tag), null);
    }

    public void showWithListener(String tag,
                                 View sharedElement,
                                 boolean addToBackStack,
                                 BundleProvider bundleProvider) {
        // Unlike show, this skips the registration check, so an unknown tag reaches the factory
        // with a null provider.
        showInternal(tag, sharedElement, addToBackStack, fragments.get(tag), bundleProvider);
    }

    public void showFragment(String tag,
                             View sharedElement,
                             boolean addToBackStack,
                             FragmentProvider freshFragmentProvider) {
        // The given provider is used even if the tag is registered; the tag still names the
        // back-stack entry and goes to the factory.
        showInternal(tag, sharedElement, addToBackStack, freshFragmentProvider, null);
    }

    public void showInternal(String tag,
                             View sharedElement,
                             boolean addToBackStack,
                             FragmentProvider fragmentProvider,
                             BundleProvider bundleProvider)
    {
        FragmentTransaction transaction = createTransaction(tag, fragmentProvider, fragmentManager.beginTransaction(), bundleProvider);

        if (sharedElement != null) {
            // The view's own transition name is used as the name to match in the incoming
            // fragment.
            transaction.addSharedElement(sharedElement, sharedElement.getTransitionName());
        }

        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }

        // commit runs the transaction later on the main thread, not immediately, and throws
        // IllegalStateException once the manager has saved its state.
        transaction
            .commit();
    }

}
