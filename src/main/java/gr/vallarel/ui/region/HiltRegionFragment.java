/*
 * Abstract base fragment that wires Hilt field injection into RegionScreenFragment. On attach,
 * either onAttach overload builds a FragmentComponentManager context wrapper once and calls
 * inject(). inject() casts the lazily created component to RegionFragmentInjector and injects the
 * fragment at most once. getContext and onGetLayoutInflater expose that wrapper instead of the
 * framework context.
 */
package gr.vallarel.ui.region;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.screen.base.BaseFragment;
import app.screen.base.DataView;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import presenter.BasePresenter;

/**
 * Base fragment that injects {@link RegionScreenFragment} when it is attached.
 */
public abstract  class HiltRegionFragment<V extends DataView, P extends BasePresenter<V>> extends BaseFragment<V, P>
    implements GeneratedComponentManagerHolder {

  private ContextWrapper contextWrapper;

  /**
   * Records whether the FragmentGetContextFix flag is disabled; getContext reads it once the
   * framework context is null.
   */
  private boolean contextInjected = false;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Only the first call creates the wrapper and sets the flag; a second attach reuses both.
   */
  private void attachContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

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

  /**
   * Creates the component manager of this fragment.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    // Set before the cast and call, so whichever onAttach overload runs second finds it true and
    // skips injection.
    if (!injected) {
      injected = true;
      ((RegionFragmentInjector) generatedComponent()).inject(
          (RegionScreenFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Example: once detached, super.getContext() is null. With the flag false this returns null.
    // With it true, the earlier wrapper is returned unchanged.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    attachContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    attachContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater see the fragment wrapper as their context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapperContext = contextWrapper;
    // Rejects an attach to a different activity than the one the existing wrapper was built for,
    // by throwing IllegalStateException.
    Preconditions.checkState(
        wrapperContext == null
            || FragmentComponentManager.findActivity(wrapperContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not "
            + "be retained.");
    attachContext();
    inject();
  }
}
