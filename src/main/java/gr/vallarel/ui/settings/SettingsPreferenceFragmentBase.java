/*
 * Provides the Hilt setup for a PreferenceFragmentCompat, injecting VideoPlaybackOptionsFragment
 * through SettingsInjector.injectSettingsScreen. On first attach it builds the context wrapper and
 * reads the context-fix flag, then injects once; both onAttach overloads do this in the same
 * order. generatedComponent and injection share one lazily created component manager. Because of
 * the casts in injectIfNecessary, any subclass other than VideoPlaybackOptionsFragment throws
 * ClassCastException on attach.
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

/**
 * Hilt base class that wraps the fragment context and injects {@link VideoPlaybackOptionsFragment} on attach.
 */
public abstract class SettingsPreferenceFragmentBase extends androidx.preference.PreferenceFragmentCompat
  implements GeneratedComponentManager<Object> {

  private ContextWrapper contextWrapper;
  private boolean contextFlag = false;
  /**
   * Volatile so that the double-checked creation in componentManager publishes safely.
   */
  private volatile FragmentComponentManager componentManagerInstance;
  private final Object componentLock = new Object();
  /**
   * Set before injection, so later attach callbacks do not inject again.
   */
  private boolean injectionDone = false;

  private void initializeContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Evaluated once, with the wrapper, from the first attached context.
      contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // After detach this returns null unless the flag is set; then the earlier wrapper is returned.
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
      ((SettingsInjector) generatedComponent()).injectSettingsScreen((VideoPlaybackOptionsFragment)
        UnsafeCasts.unsafeCast(this));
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
    // Preference views inflated here get a context wrapper bound to this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Passes on first attach; a reattach must find the same activity behind the existing wrapper.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
      "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    injectIfNecessary();
  }

}
