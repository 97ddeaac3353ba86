/*
 * Provides the Hilt setup for a RecyclerListFragment, injecting UserPreferencesFragment through
 * UserSettingsFragmentInjector. On first attach it builds the context wrapper and reads the
 * context-fix flag, then performs the single injection; both onAttach overloads follow that order.
 * The component manager is created lazily once and serves both generatedComponent and injection.
 * hideEmptyState ties the list to subclasses by clearing the empty view and then calling the
 * abstract loadData. Only a UserPreferencesFragment subclass passes the casts in
 * injectIfNecessary.
 */
package gr.vallarel.ui.settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import vallarel.sdk.domain.entities.RootObject;

import app.screen.base.PagedDataView;
import app.screen.base.RecyclerListFragment;

import presenter.BasePresenter;

/**
 * Hilt base class that wraps the fragment context and injects {@link UserPreferencesFragment} on attach.
 */
public abstract class InjectedSettingsFragment<V extends PagedDataView, P extends BasePresenter<V>,
  Z extends RootObject> extends RecyclerListFragment<V, P, Z> implements GeneratedComponentManager<Object> {

  private ContextWrapper contextWrapper;
  private boolean contextFlag = false;
  /**
   * Volatile so that the unlocked check in componentManager sees a complete instance.
   */
  private volatile FragmentComponentManager componentManagerInstance;
  private final Object componentLock = new Object();
  /**
   * Flipped before inject runs, so the single injection holds even when both onAttach overloads
   * fire.
   */
  private boolean injectionDone = false;

  private void initializeContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Captured once, when the wrapper is first built.
      contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Loads the list's items; runs whenever the list is shown again from empty.
   */
  public abstract void loadData();

  @Override
  public void hideEmptyState() {
    // The empty view is hidden before loading starts, so the list area shows while loadData runs.
    setEmptyVisible(false);
    loadData();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // While detached, returns null unless the flag is set; then the wrapper from the earlier
    // attach is reused.
    if (super.getContext() == null && !contextFlag) {
      return null;
    }
    initializeContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Lazily creates the component manager, guarded by {@code componentLock}.
   */
  public final FragmentComponentManager componentManager() {
    if (componentManagerInstance == null) {
      synchronized (componentLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectIfNecessary() {
    if (!injectionDone) {
      injectionDone = true;
      ((UserSettingsFragmentInjector) generatedComponent()).inject(
        (UserPreferencesFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    injectIfNecessary();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated for the list receive a context wrapper bound to this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A first attach always passes; a reattach must resolve to the same activity as the existing
    // wrapper.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
      "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    injectIfNecessary();
  }
}
