/*
 * Base fragment that connects SkuDescAndSpecFragment to Hilt through SkuVerticalComponentInjector,
 * building on BaseFragment. Its first attach builds a context wrapper from the host context and
 * injects its members. The component is supplied by a FragmentComponentManager created lazily
 * under a lock. getContext, onGetLayoutInflater and the default ViewModel factory are overridden
 * to work with this fragment. Because inject casts this to that type, the running object must be a
 * SkuDescAndSpecFragment.
 */
package gr.vallarel.ui.sku.vertical;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.screen.base.BaseFragment;
import app.screen.base.DataView;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import presenter.BasePresenter;

/**
 * A class extending {@link BaseFragment} which implements
 * {@link GeneratedComponentManager}.
 */
public abstract class HiltSkuVerticalPresenterFragment<V extends DataView, P extends BasePresenter<V>> extends BaseFragment<V, P> implements GeneratedComponentManager<Object> {
  /** Context wrapper returned by {@link #getContext()}. */
  private ContextWrapper componentContext;

  /** When set, {@link #getContext()} still returns the wrapper after the fragment lost its own context. */
  private boolean contextSupported = false;

  private final Object componentLock = new Object();

  /**
   * Volatile, so a manager published inside the lock is seen complete by threads that read it
   * without the lock.
   */
  private volatile FragmentComponentManager componentManager;

  private boolean injected = false;

  /**
   * Builds the wrapper and reads the flag only while the wrapper is null, always using the current
   * super.getContext().
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextSupported = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Uses double-checked locking: there is no lock once the manager exists, and racing first
   * callers still share a single manager.
   */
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

  // Injects this fragment's members once.
  protected void inject() {
    // The flag is set before injecting, so whichever onAttach overload runs second finds injection
    // already done.
    if (!injected) {
      injected = true;
      ((SkuVerticalComponentInjector) generatedComponent()).inject(UnsafeCasts.<SkuDescAndSpecFragment>unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // When the fragment is detached and the flag is false, callers get null instead of the old
    // wrapper. A wrapper always exists once the flag is true, so the next line never builds one
    // from a null context.
    if (super.getContext() == null && !contextSupported) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the inherited default factory, which the library's fragment factory falls back to.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Must follow super.onAttach, because the wrapper is built from the host context that is set
    // by then.
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with a fragment-bound context lets views inflated here reach this
    // fragment through their context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A wrapper from an earlier attach to another activity makes this throw IllegalStateException.
    // A first attach, with the wrapper still null, passes.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
