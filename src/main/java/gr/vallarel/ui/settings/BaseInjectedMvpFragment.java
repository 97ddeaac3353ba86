/*
 * Provides the Hilt setup for AccountSettingsFragment: a context wrapper built on first attach, a
 * component manager created once on demand, and a single member injection. Both onAttach overloads
 * call initializeContext and then injectIfNecessary, so the wrapper exists before injection and
 * the fields are set before onCreate. Injection casts the generated component to
 * AccountSettingsFragmentComponent and this to AccountSettingsFragment, so any other subclass
 * would throw ClassCastException there. getContext, onGetLayoutInflater and the ViewModel factory
 * go through Hilt helpers, so views and ViewModels see the wrapped context.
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

import app.screen.base.BaseFragment;
import app.screen.base.DataView;

import presenter.BasePresenter;

/**
 * Hilt base class that wraps the fragment context and injects {@link AccountSettingsFragment} on attach.
 */
abstract class BaseInjectedMvpFragment<V extends DataView, P extends BasePresenter<V>> extends BaseFragment<V, P>
  implements GeneratedComponentManager<Object> {
  private ContextWrapper contextWrapper;
  private boolean contextFlag = false;
  /**
   * Volatile so that the unlocked first null check in componentManager sees a fully assigned
   * instance.
   */
  private volatile FragmentComponentManager componentManagerInstance;
  private final Object componentLock = new Object();
  /**
   * Set before inject runs, so a second onAttach call does not inject again; both overloads can
   * fire for one attach.
   */
  private boolean injectionDone = false;

  private void initializeContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Computed only once, with the wrapper, from the context present on first attach.
      contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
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
      ((AccountSettingsFragmentComponent) generatedComponent()).inject((AccountSettingsFragment)
        UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // After detach this returns null, unless the flag was set; in that case the wrapper from the
    // earlier attach is returned again.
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

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    injectIfNecessary();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned onto a Hilt wrapper, so views this fragment inflates receive a
    // context tied to the fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // The first attach passes because no wrapper exists yet; any later attach must resolve to the
    // activity the wrapper was built from.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
      "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    injectIfNecessary();
  }
}
