/*
 * Adds Hilt injection to a settings list fragment built on BaseAccountListFragment. The first
 * attach wraps the host context with FragmentComponentManager and records the getContext-fix flag.
 * injectOnce then casts the fragment component to UserAddressesFragmentInjector and injects this
 * object as a UserAddressesFragment. A lazily created, lock-guarded component manager backs both
 * generatedComponent and injection. getContext returns the stored wrapper, layout inflation uses a
 * fragment-bound wrapper, and view models come from a Hilt-wrapped factory.
 */
package gr.vallarel.ui.settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import gr.vallarel.ui.account.BaseAccountListFragment;

import app.favorites.presenter.BaseSessionPresenter;
import app.favorites.presenter.ListCallback;

import vallarel.sdk.domain.entities.RootObject;

public abstract class BaseSettingsFormFragment<V extends ListCallback<Z>, P extends BaseSessionPresenter<V>, Z extends RootObject> extends BaseAccountListFragment<V, P, Z> implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * Created on first attach and then reused; getContext returns it in place of the raw host
   * context.
   */
  private ContextWrapper contextWrapper;

  /**
   * False until attachContextOnce has run, so an unattached fragment with no host context gets
   * null from getContext.
   */
  private boolean contextFixDisabled = false;

  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Makes injectOnce a no-op after its first call, even though both onAttach overloads call it.
   */
  private boolean injected = false;

  /**
   * Only the first call builds the wrapper and reads the flag; later calls find contextWrapper set
   * and return at once.
   */
  private void attachContextOnce() {
    if (contextWrapper == null) {
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * With no host context this returns null unless the fix is disabled; with the fix disabled it
   * returns the wrapper kept from the first attach.
   */
  @Override
  public Context getContext() {
    // Keeps returning the wrapped context after detach when the context fix is disabled.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    attachContextOnce();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    attachContextOnce();
    // Injection follows wrapper creation, so the wrapper is already in place when dependencies are
    // set.
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    final LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater onto a wrapper bound to this fragment, so inflated views get this
    // fragment's context, not the bare activity's.
    return superLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
  }

  public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
    // The outer check avoids the lock once the manager exists; the inner check keeps two racing
    // threads from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Called at most once, from componentManager(); a subclass may override it to supply another
   * manager.
   */
  protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  protected void injectOnce() {
    if (!injected) {
      // Set before the cast; the cast requires the component to implement
      // UserAddressesFragmentInjector and this object to be a UserAddressesFragment, or it throws
      // ClassCastException.
      injected = true;
      ((UserAddressesFragmentInjector) generatedComponent()).injectUserAddressesFragment((UserAddressesFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Attaching again to a different activity fails this check, since the stored wrapper is bound
    // to the first activity.
    dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    attachContextOnce();
    injectOnce();
  }
}
