/*
 * Bottom sheet base that hooks Hilt injection into attachment for CreateListBottomSheetFragment.
 * The first attach wraps the base context, creates the component manager on demand, and injects
 * via the FragmentInjector component exactly once. getContext and onGetLayoutInflater return
 * wrapped contexts so inflation and lookups go through the component's context. The wrapper,
 * manager and injected flag are instance state that the methods share.
 */
package createlist;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

/** Hilt base class that injects {@link CreateListBottomSheetFragment} when it is attached. */
public abstract class HiltDialogFragmentBase extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {

  /**
   * Set once by ensureContext; never rebuilt while non-null.
   */
  private ContextWrapper wrappedContext;
  /**
   * Volatile so the first read in componentManager can safely skip the lock.
   */
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
  private boolean contextAttached = false;
  private final Object componentLock = new Object();
  private boolean injected = false;

  /**
   * Package-private: only subclasses in this package can call it.
   */
  HiltDialogFragmentBase() {
    super();
  }

  private void ensureContext() {
    if (wrappedContext == null) {
      wrappedContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // If this flag is true, getContext keeps returning the wrapper once the base context is
      // null.
      contextAttached = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
    // Double-checked creation: lock only while the manager is missing, recheck inside so just one
    // is built.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Subclasses may override this to supply a different component manager; componentManager calls
   * it at most once.
   */
  protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  protected void injectIfNecessary() {
    if (!injected) {
      // Marked first so a second attach or reentrant call skips injection.
      injected = true;
      ((FragmentInjector) generatedComponent()).inject((CreateListBottomSheetFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Null only when the base context is missing and the flag is false; otherwise the wrapper is
    // created if absent.
    if (super.getContext() == null && !contextAttached) {
      return null;
    }
    ensureContext();
    return wrappedContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Returns Hilt's fragment factory built around the base default factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    // The injected flag makes only the first of the two onAttach overloads inject.
    injectIfNecessary();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a wrapped context so inflated views see the component's context.
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @SuppressWarnings("deprecation")
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Read before ensureContext, so the check compares against a wrapper from an earlier attach
    // only.
    ContextWrapper wrapper = wrappedContext;
    // This condition holds only when nothing is wrapped yet or dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity of the existing wrapper is
    // this same activity.
    dagger.hilt.internal.Preconditions.checkState(
        wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    ensureContext();
    injectIfNecessary();
  }
}
