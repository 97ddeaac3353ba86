package app.fragment

import androidx.fragment.app.FragmentTransaction

/**
 * Factory for creating child fragment transactions that display a fragment
 * 
 * - If a fragment with the given tag already exists, it is put into the container again via replace
 * - If no fragment with the given tag exists, a new one from fragmentProvider is added to the container
 * - Optional arguments are applied to the fragment instance before creating the transaction
 * - If the helper, the provider or the transaction is missing, the transaction is returned unchanged
 */
class FragmentShower : TransactionFactory {
    
    override fun createTransaction(
        fragmentManagerHelper: FragmentSwitcher?,
        tag: String?,
        fragmentProvider: FragmentProvider?,
        fragmentTransaction: FragmentTransaction?,
        argsProvider: BundleProvider?,
    ): FragmentTransaction? {
        // All three inputs are nullable, so each is copied to a local before the null check
        // narrows it.
        val fragment = fragmentTransaction
        val helper = fragmentManagerHelper
        val provider = fragmentProvider
        
        // Without a helper, provider or transaction nothing can be built, so the input transaction
        // is returned as is.
        if (helper == null || provider == null || fragment == null) {
            return fragment
        }
        
        val manager = helper.getFragmentManager()
        // A null manager counts as "not found", so a new fragment is created.
        val oldFragment = manager?.findFragmentByTag(tag)
        
        return if (oldFragment != null) {
            val fragmentToReplace = oldFragment
            if (argsProvider != null) {
                // New arguments replace the existing fragment's arguments before it goes back into
                // the container.
                fragmentToReplace.setArguments(argsProvider.get())
            }
            val replaceTransaction = fragment.replace(helper.getContainerId(), fragmentToReplace, tag)
            replaceTransaction
        } else {
            // The provider is called only when no fragment with this tag exists.
            val fragmentToAdd = provider.create()
            if (argsProvider != null) {
                fragmentToAdd.setArguments(argsProvider.get())
            }
            val addTransaction = fragment.add(helper.getContainerId(), fragmentToAdd, tag)
            addTransaction
        }
    }
}
