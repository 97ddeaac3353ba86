/*
 * Injects the dependencies of SkuMapFragment through Hilt and gives the fragment a context wrapper
 * tied to its component. Both onAttach overloads create the wrapper once and call inject(), and
 * the injected flag keeps injection to a single run even when both are called. getContext() and
 * onGetLayoutInflater() hand out wrapped contexts, so callers and inflated views see the
 * component's context. The component manager is created lazily under componentLock and is shared
 * by inject() and generatedComponent().
 */
package gr.vallarel.ui.sku.map;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.screen.base.BaseFragment;
import app.screen.base.DataView;

import dagger.hilt.android.internal.managers.FragmentComponentManager;


import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import presenter.BasePresenter;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/** Base fragment that injects the dependencies of {@link SkuMapFragment}. */
abstract class MapFragmentBase<V extends DataView, P extends BasePresenter<V>>
    extends BaseFragment<V, P>
    implements GeneratedComponentManager<Object> {
  /**
   * Created once by initContext and kept afterwards; onAttach(Activity) also uses it to find the
   * host activity on re-attach.
   */
  private ContextWrapper baseContext;
  private volatile FragmentComponentManager componentManager;
  /**
   * When true, getContext returns the wrapper even while the superclass context is null.
   */
  private boolean contextAttached = false;
  private boolean injected = false;
  private final Object componentLock = new Object();

  private void initContext() {
    if (baseContext == null) {
      baseContext =
          FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // The flag is read only when the wrapper is first created.
      contextAttached = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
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

  /** Creates the manager that holds the component of this fragment. */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /** Injects the fragment's dependencies once. */
  protected void inject() {
    if (!injected) {
      // Set before the call, so a second onAttach overload returns at the check above.
      injected = true;
      ((SkuMapFragmentInjector) generatedComponent()).inject((SkuMapFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // With no host context and the flag off, this returns null, just as a plain Fragment would.
    if (super.getContext() == null && !contextAttached) {
      return null;
    }
    initContext();
    return baseContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    final LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // cloneInContext makes views inflated by this fragment receive the wrapped context.
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }

  /**
   * Called when the fragment is attached to its parent Activity. Attaching the same instance to a
   * different Activity fails, since these fragments should not be retained.
   */
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // baseContext is still null on the first attach, so the check passes then.
    Preconditions.checkState(
        baseContext == null
            || FragmentComponentManager.findActivity(baseContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }
}
