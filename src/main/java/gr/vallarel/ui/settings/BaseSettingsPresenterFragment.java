package gr.vallarel.ui.settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import presenter.BasePresenter2;

import app.screen.base.BaseFragment;
import app.screen.base.DataView;

/**
 * Fragment base that wraps its context and injects UserAccountDeactivationFragment once.
 */
public abstract class BaseSettingsPresenterFragment<V extends DataView, P extends BasePresenter2<V>> extends BaseFragment<V, P> implements st.c_2 {
  private ContextWrapper contextWrapper;

  private boolean contextFixDisabled = false;

  private volatile pt.g_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private void attachContextOnce() {
    // Wrapper and flag come from the first attached context and are then kept.
    if (contextWrapper == null) {
      contextWrapper = pt.g_2.b(super.getContext(), this);
      contextFixDisabled = lt.a_2.a(super.getContext());
    }
  }

  @Override
  public final Object R3() {
    return componentManager().R3();
  }

  public final pt.g_2 componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected pt.g_2 createComponentManager() {
    return new pt.g_2(this);
  }

  protected void injectOnce() {
    if (!injected) {
      // Uses SettingsFragmentInjector2 and casts this to UserAccountDeactivationFragment, so only
      // that subclass fits.
      injected = true;
      ((SettingsFragmentInjector2) R3()).injectSettingsFragment((UserAccountDeactivationFragment) st.e_2.a(this));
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
    return ot.a_2.b(this, super.getDefaultViewModelProviderFactory());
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
    // Inflated views get the wrapped context.
    return superLayoutInflater.cloneInContext(pt.g_2.c(superLayoutInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails if the instance is attached again to a different activity.
    st.d_2.d(contextWrapper == null || pt.g_2.d(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    attachContextOnce();
    injectOnce();
  }
}
