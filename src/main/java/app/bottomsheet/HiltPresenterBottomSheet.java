package app.bottomsheet;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import gr.vallarel.ui.common.bottomsheet.BottomDetailsBottomSheet;

import st.c_2;

import app.screen.base.DataView;
import app.screen.base.PresentedBottomSheet;

import presenter.BasePresenter2;

/**
 * Injection targets BottomDetailsBottomSheet, so R3() must return a DialogInjector or the cast in
 * injectIfNecessary throws.
 */
public abstract class HiltPresenterBottomSheet<V extends DataView, P extends BasePresenter2<V>, T> extends PresentedBottomSheet<V, P, T> implements c_2 {

  private ContextWrapper wrappedContext;
  /**
   * Volatile so the double-checked lock in componentManager() never hands another thread a partly
   * built value.
   */
  private volatile pt.g_2 componentManager;
  private boolean contextAttached = false;
  private final Object componentLock = new Object();
  private boolean injected = false;

  private void ensureContext() {
    if (wrappedContext == null) {
      wrappedContext = pt.g_2.b(super.getContext(), this);
      contextAttached = lt.a_2.a(super.getContext());
    }
  }

  @Override
  public final Object R3() {
    return componentManager().R3();
  }

  public final pt.g_2 componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /** Creates the component manager; subclasses may override it. */
  protected pt.g_2 createComponentManager() {
    return new pt.g_2(this);
  }

  protected void injectIfNecessary() {
    if (!injected) {
      // Flag goes up before the call, so the two onAttach overloads and re-entrant calls inject at
      // most once.
      injected = true;
      ((DialogInjector) R3()).inject((BottomDetailsBottomSheet) st.e_2.a(this));
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextAttached) {
      // Before attach, with no context ever attached, returns null rather than wrapping a null
      // context.
      return null;
    }
    ensureContext();
    return wrappedContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ot.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    injectIfNecessary();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(pt.g_2.c(inflater, this));
  }

  @SuppressWarnings("deprecation")
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = wrappedContext;
    // Holds only if no wrapper exists yet or the existing one maps back to this activity.
    st.d_2.d(
        wrapper == null || pt.g_2.d(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    ensureContext();
    injectIfNecessary();
  }
}
