/*
 * Injects a CartLoggedOutFragment through Dagger Hilt at attach time. Attaching builds a wrapper
 * context tied to this fragment, then inject casts the lazily created FragmentComponentManager's
 * component to CartLoggedOutInjectable and injects this instance. Contexts returned by getContext
 * and onGetLayoutInflater carry the fragment's component, and ViewModel creation goes through a
 * Hilt factory that wraps the default one.
 */
package gr.vallarel.ui.cart;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import presenter.BasePresenter;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.screen.base.BaseFragment;
import app.screen.base.DataView;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseCartLoggedOutFragment<V extends DataView,
    P extends BasePresenter<V>> extends BaseFragment<V, P> implements GeneratedComponentManager<Object> {
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  /**
   * Taken from FragmentGetContextFix when the wrapper is first built. If true, a detached fragment
   * still returns its old wrapper from getContext rather than null.
   */
  private boolean contextInjected = false;

  private final Object componentLock = new Object();

  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Null is returned only while no wrapper can exist: the flag can be true only after
    // initContext has run, so the else branch always has a wrapper to return.
    if (super.getContext() == null && !contextInjected) {
      return null;
    } else {
      initContext();
      return componentContext;
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    inject();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  private void initContext() {
    // The null check makes this a one-time step; both onAttach overloads call it, and only the
    // first builds the wrapper.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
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

  protected void inject() {
    // The flag is raised before the component call, so injection happens once per instance. The
    // cast assumes this object is a CartLoggedOutFragment.
    if (!injected) {
      injected = true;
      ((CartLoggedOutInjectable) generatedComponent()).inject(
          (CartLoggedOutFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
    // A new wrapper is made on every call, and only the cloned inflater is bound to it.
    return superInflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(superInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws IllegalStateException if the fragment was attached before to a different activity,
    // since componentContext is kept across attaches. A first attach always passes.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt"
                + " Fragments should not be retained.");
    initContext();
    inject();
  }
}
