package createlist;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import st.c_2;

/** Hilt base class that injects {@link CreateListBottomSheetFragment} when it is attached. */
abstract class HiltDialogFragmentBase extends BottomSheetDialogFragment implements c_2 {

  private ContextWrapper wrappedContext;
  /**
   * Volatile so the double-checked lock in componentManager() never lets another thread see a
   * partly built value.
   */
  private volatile pt.g_2 componentManager;
  private boolean contextAttached = false;
  private final Object componentLock = new Object();
  private boolean injected = false;

  HiltDialogFragmentBase() {
    super();
  }

  private void ensureContext() {
    if (wrappedContext == null) {
      wrappedContext = pt.g_2.b(super.getContext(), this);
      // Computed once, with the first wrap; getContext() reads it to decide whether a null base
      // context still yields the wrapper.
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

  protected pt.g_2 createComponentManager() {
    return new pt.g_2(this);
  }

  protected void injectIfNecessary() {
    if (!injected) {
      // Set before injecting, so a second onAttach overload or a re-entrant call never injects
      // twice, even if inject throws.
      injected = true;
      ((FragmentInjector) R3()).inject((CreateListBottomSheetFragment) st.e_2.a(this));
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextAttached) {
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
    // This condition holds only when nothing is wrapped yet or pt.g_2.d of the existing wrapper is
    // this same activity.
    st.d_2.d(
        wrapper == null || pt.g_2.d(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    ensureContext();
    injectIfNecessary();
  }
}
