/*
 * Gives a PreferenceFragmentCompat a Hilt component and one-time field injection. On attach it
 * builds one component-aware context wrapper, then injects the fragment as an
 * AppLanguagePreferenceFragment through PreferenceFragmentInjector. The injected flag keeps this
 * to once, although both onAttach overloads call it. getContext, the inflater and the default
 * ViewModel factory use that wrapper or the component, and the component manager is created lazily
 * under a lock.
 */
package gr.vallarel.ui.account;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceFragmentCompat;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class BasePreferenceFragment extends PreferenceFragmentCompat implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  private boolean injectedContext;

  private final Object lock = new Object();

  private volatile FragmentComponentManager componentManager;

  private boolean injected = false;

  private void initContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Taken once, together with the wrapper. It controls whether getContext still returns the
      // wrapper when the host context is gone.
      injectedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Example: once detached, super.getContext() is null. If the flag is false the result is null;
    // if true, the earlier wrapper is returned.
    if (super.getContext() == null && !injectedContext) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final FragmentComponentManager componentManager() {
    // The unlocked volatile read is the fast path; the locked recheck makes sure only one manager
    // is ever assigned.
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectFragment() {
    // Setting the flag first makes the second overload's call a no-op. A subclass that is not an
    // AppLanguagePreferenceFragment fails the cast here.
    if (!injected) {
      injected = true;
      ((PreferenceFragmentInjector) generatedComponent()).injectPreferenceFragment((AppLanguagePreferenceFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    // super.onAttach(Context) calls onAttach(Activity) if the host has an activity, so these steps
    // have usually already run by this point.
    super.onAttach(context);
    initContext();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The first attach passes with no wrapper. Any later attach must be to the same activity as
    // the wrapper, or IllegalStateException is thrown.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    injectFragment();
  }
}
