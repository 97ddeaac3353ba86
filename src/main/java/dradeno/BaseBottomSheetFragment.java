/*
 * Gives a bottom sheet Hilt injection. On attach, both onAttach overloads wrap the base context
 * once, and then inject the fragment through its lazily built component manager. A flag keeps
 * injection to a single run. getContext and the layout inflater hand out the wrapped context, so
 * views and lookups resolve against it.
 */
package dradeno;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

/** Hilt base class that injects {@link PillBottomSheetFragment} when it is attached. */
public abstract class BaseBottomSheetFragment extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {


  /**
   * Built once from the first non-null base context and reused afterwards, which is why
   * onAttach(Activity) checks that the activity has not changed.
   */
  private ContextWrapper wrappedContext;
  /**
   * Volatile so that the unlocked first check in componentManager() sees a fully built manager.
   */
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
  /**
   * True when the get-context fix is disabled, so getContext returns the wrapper even after the
   * base context is gone.
   */
  private boolean contextAttached = false;
  private final Object componentLock = new Object();
  /**
   * Both onAttach overloads call injectIfNecessary, and this flag keeps injection to the first
   * call.
   */
  private boolean injected = false;

  /**
   * Package-private, so only classes in dradeno can subclass it even though the class is
   * public.
   */
  BaseBottomSheetFragment() {
    super();
  }

  /**
   * Must run after super.onAttach, because super.getContext() is null before the fragment is
   * attached.
   */
  private void ensureContext() {
    if (wrappedContext == null) {
      wrappedContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextAttached = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
    // Double-checked locking: the lock is taken only while no manager exists, and the second check
    // stops two threads from each creating one.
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
  protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  protected void injectIfNecessary() {
    if (!injected) {
      // Set before injecting, so a call that re-enters during injection does not inject twice.
      injected = true;
      ((PillBottomSheetFragmentInjector) generatedComponent()).inject((PillBottomSheetFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Before attach, or after detach, this returns null unless contextAttached holds.
    if (super.getContext() == null && !contextAttached) {
      return null;
    }
    ensureContext();
    return wrappedContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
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
    // Clones the inflater so views inflate against the context from dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper, not the base one.
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @SuppressWarnings("deprecation")
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = wrappedContext;
    dagger.hilt.internal.Preconditions.checkState(
        wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    ensureContext();
    injectIfNecessary();
  }
}
