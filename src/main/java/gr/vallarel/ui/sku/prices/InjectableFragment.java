/*
 * Base fragment that injects a SkuProductCardsFragment from its fragment component when attached,
 * and wraps its context around this fragment. Both onAttach overloads build the wrapper first and
 * then inject. The injected flag keeps injection to one run per instance. getContext and
 * onGetLayoutInflater hand out wrapped contexts, and all of them go through the one lazily built
 * FragmentComponentManager.
 */
package gr.vallarel.ui.sku.prices;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class InjectableFragment extends AbstractProductCardsBaseFragment implements GeneratedComponentManager<Object> {

  private ContextWrapper baseContext;
  /**
   * Read once, from the context at first attach; while true, getContext keeps returning the cached
   * wrapper after detach.
   */
  private boolean disableGetContextFix = false;
  private volatile FragmentComponentManager fragmentComponentManager;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;

  private void ensureContextWrapper() {
    // The wrapper and the flag are computed together only once; later attaches and getContext
    // calls reuse them.
    if (this.baseContext == null) {
      this.baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getFragmentComponentManager().generatedComponent();
  }

  public final FragmentComponentManager getFragmentComponentManager() {
    if (this.fragmentComponentManager == null) {
      // Double-checked locking on the volatile field, so concurrent callers all get the same
      // manager.
      synchronized(this.componentManagerLock) {
        if (this.fragmentComponentManager == null) {
          this.fragmentComponentManager = this.createFragmentComponentManager();
        }
      }
    }

    return this.fragmentComponentManager;
  }

  protected FragmentComponentManager createFragmentComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectFragment() {
    if (!this.injected) {
      // Set before injecting, so a second onAttach overload or a nested call skips injection. The
      // casts throw ClassCastException unless this is a SkuProductCardsFragment and the component
      // implements PricesFragmentComponent.
      this.injected = true;
      ((PricesFragmentComponent)this.generatedComponent())
              .injectPricesFragment((SkuProductCardsFragment)dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Returns null while detached, unless dagger.hilt.android.flags.FragmentGetContextFix disabled that behaviour; otherwise it returns the
   * wrapper, never the raw context.
   */
  public Context getContext() {
    // Example: after detach super.getContext() is null. With the flag false this returns null;
    // with it true, ensureContextWrapper does nothing and the wrapper cached at attach is
    // returned.
    if (super.getContext() == null && !this.disableGetContextFix) {
      return null;
    } else {
      this.ensureContextWrapper();
      return this.baseContext;
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory through DefaultViewModelFactories, passing it in as the
    // delegate for view models this fragment creates.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void onAttach(Context context) {
    super.onAttach(context);
    this.ensureContextWrapper();
    this.injectFragment();
  }

  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater see a context wrapped around the inflater and this
    // fragment, not the host's plain context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = this.baseContext;
    // Throws IllegalStateException when a wrapper from an earlier attach belongs to a different
    // activity than the one now attaching; the first attach passes because the wrapper is still
    // null.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    this.ensureContextWrapper();
    this.injectFragment();
  }
}
