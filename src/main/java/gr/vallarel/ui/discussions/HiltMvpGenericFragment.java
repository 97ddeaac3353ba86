package gr.vallarel.ui.discussions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.screen.base.DataView;
import app.screen.base.PresentedBottomSheet;

import pt.g_2;

import presenter.BasePresenter;

/**
 * Same once-only injection scheme as HiltMvpFragment, but on a bottom sheet and injecting
 * ListingDiscussionActionsSheet.
 */
public abstract class HiltMvpGenericFragment<V extends DataView, P extends BasePresenter<V>, T>
    extends PresentedBottomSheet<V, P, T> implements st.c_2 {
  private ContextWrapper injectionContext;
  private boolean contextReady;

  /**
   * Only the first call captures the context; a non-null wrapper is never rebuilt.
   */
  private void initContextWrapper() {
    if (injectionContext == null) {
      injectionContext = g_2.b(super.getContext(), this);
      contextReady = lt.a_2.a(super.getContext());
    }
  }

  @Override
  public final Object R3() {
    return getComponentManager().R3();
  }

  /**
   * Volatile so the lock-free first check in getComponentManager sees a fully constructed manager.
   */
  private volatile g_2 componentManager;

  private final Object componentLock = new Object();

  /**
   * Double-checked locking keeps this to a single manager per fragment even under concurrent first
   * calls.
   */
  public final g_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected g_2 createComponentManager() {
    return new g_2(this);
  }

  private boolean injected = false;

  /**
   * Guarded by a flag because both onAttach overloads call this on the same attach.
   */
  protected void injectMembers() {
    if (!injected) {
      injected = true;
      ((ViewModelInjector) R3()).inject((ListingDiscussionActionsSheet) st.e_2.a(this));
    }
  }

  @Override
  public Context getContext() {
    // Null only when the base has no context and the wrapper was never marked ready.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    initContextWrapper();
    return injectionContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ot.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    injectMembers();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get the wrapped context through the cloned inflater.
    return original.cloneInContext(g_2.c(original, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Rejects reattachment to a different activity once a wrapper exists.
    st.d_2.d(
        injectionContext == null
            || g_2.d(injectionContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initContextWrapper();
    injectMembers();
  }
}
