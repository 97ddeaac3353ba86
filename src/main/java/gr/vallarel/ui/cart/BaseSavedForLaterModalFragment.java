/*
 * Injects a CartSavedForLaterModalFragment, a Material bottom sheet dialog, through Dagger Hilt at
 * attach time. A fragment-bound context wrapper is built first; then the component of a lazily
 * created FragmentComponentManager, cast to SavedForLaterModalInjectable, injects this instance.
 * Wrapped contexts from getContext and onGetLayoutInflater let lookups reach the fragment's
 * component. ViewModels are built by a Hilt factory wrapping the default.
 */
package gr.vallarel.ui.cart;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseSavedForLaterModalFragment extends BottomSheetDialogFragment
    implements GeneratedComponentManager<Object> {
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  /**
   * Read from FragmentGetContextFix when the wrapper is first made. A true value makes getContext
   * return the stored wrapper after detach.
   */
  private boolean contextInjected = false;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * The constructor is package-private, which limits subclassing to this package.
   */
  BaseSavedForLaterModalFragment() {
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Reaching the else branch with no host context requires the flag to be true, which
    // initContext sets only after building the wrapper.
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
    initContext();
    inject();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  private void initContext() {
    // Runs its body only once per instance, whichever onAttach overload arrives first.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    // Setting the flag before the call ensures a single injection per instance. The unchecked cast
    // needs a CartSavedForLaterModalFragment.
    if (!injected) {
      injected = true;
      ((SavedForLaterModalInjectable) generatedComponent()).inject(
          (CartSavedForLaterModalFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
    return superInflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(superInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Stops, with IllegalStateException, a second attach to a different activity, since the first
    // wrapper is never replaced. The first attach always passes.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt"
                + " Fragments should not be retained.");
    initContext();
    inject();
  }
}
