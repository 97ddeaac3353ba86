/*
 * Base fragment that connects SkuVerticalFragment to Hilt through SkuVerticalViewInjector,
 * extending BaseFragment. Attaching the fragment builds a context wrapper once from the host
 * context and then injects its members. The component comes from a FragmentComponentManager that
 * is created under a lock on first use. The getContext, layout inflater and default ViewModel
 * factory overrides all return objects tied to this fragment.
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
public abstract class HiltSkuVerticalListFragment<V extends DataView, P extends BasePresenter<V>> extends BaseFragment<V, P> implements GeneratedComponentManager<Object> {
  /** Context wrapper returned by {@link #getContext()}. */
  private ContextWrapper componentContext;

  /** When set, {@link #getContext()} still returns the wrapper after the fragment lost its own context. */
  private boolean contextSupported = false;

  private final Object componentLock = new Object();

  /**
   * Volatile, so that the double-checked read sees either null or a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private boolean injected = false;

  /**
   * Only the first call does anything; it builds the wrapper from super.getContext() and records
   * the library flag for that context.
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
   * The lock is taken only while the manager is still null, and the recheck inside it stops a
   * second manager being created by a racing thread.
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
    // The flag is set first, so a second call from the other attach overload returns immediately.
    if (!injected) {
      injected = true;
      ((SkuVerticalViewInjector) generatedComponent()).inject(UnsafeCasts.<SkuVerticalFragment>unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Returns null before attach, or after detach when the flag is false. When the flag is true
    // the wrapper already exists, so the following line never builds one from null.
    if (super.getContext() == null && !contextSupported) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The library's fragment factory receives the inherited factory as its fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Ordered after super.onAttach so the host context is already available for building the
    // wrapper.
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a fragment-bound wrapper, so inflated views can reach this
    // fragment through their context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes on a first attach, when the wrapper is null, or on a reattach to the same activity; a
    // different activity makes it throw IllegalStateException.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
