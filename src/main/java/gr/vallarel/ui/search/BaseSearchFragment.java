/*
 * Wires Hilt injection into a search fragment built on BaseFragment. The first onAttach wraps the
 * host context with FragmentComponentManager, records whether the getContext fix is disabled, and
 * then calls injectOnce. injectOnce casts the lazily built fragment component to
 * SearchFragmentInjector and injects this fragment. getContext returns that wrapper, and the
 * layout inflater is cloned onto a wrapper bound to this fragment. The Activity form of onAttach
 * also rejects a re-attach to a different activity.
 */
package gr.vallarel.ui.search;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import presenter.BasePresenter;

import app.screen.base.BaseFragment;
import app.screen.base.DataView;

public abstract class BaseSearchFragment<V extends DataView, P extends BasePresenter<V>> extends BaseFragment<V, P> implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * Built on the first attach and never replaced, so every later getContext call returns this same
   * wrapper.
   */
  private ContextWrapper contextWrapper;

  /**
   * Stays false until attachContextOnce runs, so before the first attach getContext returns null
   * whenever the host context is null.
   */
  private boolean contextFixDisabled = false;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * The null check lets both onAttach overloads and getContext call this freely; only the first
   * call builds the wrapper and reads the flag.
   */
  private void attachContextOnce() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Double-checked locking around the volatile field, so the manager is created once even if two
   * threads ask at the same time.
   */
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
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

  protected void injectOnce() {
    // Set before injecting, so when both onAttach overloads run for one attach the fragment is
    // injected only once.
    if (!injected) {
      injected = true;
      ((SearchFragmentInjector) generatedComponent()).injectSearchFragment((SearchFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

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
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    final LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater gives inflated views a context wrapper tied to this fragment, not only
    // to the host activity.
    return superLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A first attach passes because contextWrapper is still null; a later attach passes only if
    // the wrapper's activity is the same one, otherwise the check fails with the given message.
    dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    attachContextOnce();
    injectOnce();
  }
}
