/*
 * Connects a marketplace fragment to its Hilt component. A component manager is built lazily on
 * first use, and the fragment's context and layout inflater are wrapped so lookups resolve through
 * that component. On attach, initContextWrapper runs before injectIfNecessary, which injects the
 * fragment once through MarketplaceFragmentComponent. View models are created through Hilt's
 * fragment factory, which falls back to the superclass factory.
 */
package gr.vallarel.ui.marketplace;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.screen.base.BaseFragment;
import app.screen.base.DataView;

import presenter.BasePresenter;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class MarketplaceFragmentBase<V extends DataView, P extends BasePresenter<V>>
    extends BaseFragment<V, P>
    implements GeneratedComponentManagerHolder
{
  /**
   * Wraps the attached context; it is created once, by the first attach or the first getContext
   * call that gets past the null check, and is then reused.
   */
  private ContextWrapper contextWrapper;
  private volatile FragmentComponentManager componentManager;
  /**
   * Holds the FragmentGetContextFix flag read when the wrapper is built; getContext checks it when
   * the base context is null.
   */
  private boolean injected = false;
  private final Object componentLock = new Object();
  /**
   * Lets only the first of the two onAttach overloads inject; later calls see true and skip
   * injection.
   */
  private boolean injectionDone = false;

  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper =  FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // The flag is read from the same base context that the wrapper was just built around.
      injected =  dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Double-checked locking: the volatile field lets the unlocked read see a fully built manager,
   * and the lock stops two racing threads from each creating one.
   */
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates a new component manager to handle Hilt-generated components.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectIfNecessary() {
    if (!injectionDone) {
      // Set before injecting, so a reentrant call returns at once and a failed injection is not
      // retried.
      injectionDone = true;
      ((MarketplaceFragmentComponent) generatedComponent()).injectFragment((MarketplaceFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Once the fragment is detached, super.getContext() is null; with the flag false this returns
    // null rather than a wrapper built on the old context.
    if (super.getContext() == null && !injected) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return  dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    injectIfNecessary();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a wrapper that refers to this fragment, so views it inflates see
    // the fragment's component.
    return inflater.cloneInContext( FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A fragment reattached to a different activity fails here with IllegalStateException; a first
    // attach passes because no wrapper exists yet.
    Preconditions.checkState(
        contextWrapper == null ||  FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");

    initContextWrapper();
    injectIfNecessary();
  }
}
