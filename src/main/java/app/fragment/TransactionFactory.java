/*
 * Fills a begun FragmentTransaction for a tag from a fragment provider and an optional bundle
 * provider, and returns the transaction that FragmentSwitcher then finishes and commits.
 */
package app.fragment;

import androidx.fragment.app.FragmentTransaction;

@FunctionalInterface
public interface TransactionFactory {

    FragmentTransaction createTransaction(FragmentSwitcher switcher,
                                         String tag,
                                         FragmentProvider fragmentProvider,
                                         FragmentTransaction transaction,
                                         BundleProvider bundleProvider);

}
