package gr.vallarel.ui.settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import gr.vallarel.ui.account.BaseAccountListFragment;

import app.favorites.presenter.BaseSessionPresenter;
import app.favorites.presenter.ListCallback;

import vallarel.sdk.domain.entities.RootObject;

/**
 * List fragment base that wraps its context and injects UserNotificationsSettingsFragment once.
 */
public abstract class BaseNotificationSettingsFragment<V extends ListCallback<Z>, P extends BaseSessionPresenter<V>, Z extends RootObject> extends BaseAccountListFragment<V, P, Z> implements st.c_2 {
  private ContextWrapper contextWrapper;

  private boolean contextFixDisabled = false;

  private volatile pt.g_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private void attachContextOnce() {
    // The wrapper and flag are taken from the first attached context only.
    if (contextWrapper == null) {
      contextWrapper = pt.g_2.b(super.getContext(), this);
      contextFixDisabled = lt.a_2.a(super.getContext());
    }
  }

  @Override
  public final Object R3() {
    return componentManager().R3();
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
    return superLayoutInflater.cloneInContext(pt.g_2.c(superLayoutInflater, this));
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
      injected = true;
      ((NotificationSettingsInjector) R3()).injectNotificationSettings((UserNotificationsSettingsFragment) st.e_2.a(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails when the fragment is attached to a different activity than before.
    st.d_2.d(contextWrapper == null || pt.g_2.d(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    attachContextOnce();
    injectOnce();
  }
}
