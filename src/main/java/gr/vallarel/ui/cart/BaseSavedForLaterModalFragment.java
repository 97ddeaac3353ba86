package gr.vallarel.ui.cart;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import lt.a_2;

import pt.g_2;

import st.c_2;
import st.d_2;
import st.e_2;

/**
 * The bottom-sheet base for CartSavedForLaterModalFragment. It injects once, when it attaches.
 */
public abstract class BaseSavedForLaterModalFragment extends BottomSheetDialogFragment
    implements c_2 {
  private ContextWrapper componentContext;

  private volatile g_2 componentManager;

  private boolean contextInjected = false;

  private final Object componentLock = new Object();

  private boolean injected = false;

  BaseSavedForLaterModalFragment() {
  }

  @Override
  public final Object R3() {
    return getComponentManager().R3();
  }

  @Override
  public Context getContext() {
    // Before attach, and when the context is not marked injected, this returns null instead of a
    // wrapper.
    if (super.getContext() == null && !contextInjected) {
      return null;
    } else {
      initContext();
      return componentContext;
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper must exist before inject() resolves the component.
    initContext();
    inject();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ot.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  private void initContext() {
    // The first context wins; later calls keep the existing wrapper.
    if (componentContext == null) {
      componentContext = g_2.b(super.getContext(), this);
      contextInjected = a_2.a(super.getContext());
    }
  }

  /**
   * Double-checked locking with a volatile field, so only one manager is created.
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

  protected void inject() {
    // The flag stops a second injection from the other onAttach overload.
    if (!injected) {
      injected = true;
      ((SavedForLaterModalInjectable) R3()).inject(
          (CartSavedForLaterModalFragment) e_2.a(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater uses the wrapped context for view inflation.
    return superInflater.cloneInContext(
        g_2.c(superInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // This asserts that any repeat attach is to the same activity that was first wrapped.
    d_2.d(
        componentContext == null || g_2.d(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt"
                + " Fragments should not be retained.");
    initContext();
    inject();
  }
}
