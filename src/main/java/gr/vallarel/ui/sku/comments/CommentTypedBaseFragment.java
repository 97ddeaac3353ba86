/*
 * Injects the SKU comment actions bottom sheet, a presenter sheet typed by view V, presenter P and
 * item T, from a Hilt fragment component, once. injectIfNecessary casts the lazily created
 * component to CommentFragmentInjector and casts this to SkuCommentActionsBottomSheet. Both
 * onAttach overloads build the context wrapper first, then inject. The wrapper is created from the
 * host context once and returned by getContext, while the inflater and view model factory are also
 * tied to this fragment.
 */
package gr.vallarel.ui.sku.comments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import app.screen.base.DataView;
import app.screen.base.PresentedBottomSheet;

import presenter.BasePresenter;

/**
 * Presenter bottom sheet base that injects itself once as SkuCommentActionsBottomSheet.
 */
public abstract class CommentTypedBaseFragment<V extends DataView, P extends BasePresenter<V>, T> extends PresentedBottomSheet<V, P, T> implements GeneratedComponentManagerHolder {

  private ContextWrapper wrappedContext;
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
  /**
   * Holds whether the get-context fix is disabled. When true, getContext still returns the wrapper
   * after the host context is gone.
   */
  private boolean contextAttached = false;
  private final Object componentLock = new Object();
  /**
   * Set before the injector runs, so repeated attaches never inject again.
   */
  private boolean injected = false;

  private void ensureContext() {
    if (wrappedContext == null) {
      wrappedContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read with the same host context as the wrapper, only on its first creation.
      contextAttached = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
    // The unlocked check avoids taking the lock once the manager exists; the locked one keeps
    // creation to a single manager.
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
      injected = true;
      ((CommentFragmentInjector) generatedComponent()).injectCommentFragment((SkuCommentActionsBottomSheet) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Null is returned with no host context unless the fix is disabled, which avoids wrapping a
    // null context.
    if (super.getContext() == null && !contextAttached) {
      return null;
    }
    ensureContext();
    return wrappedContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the default factory to Hilt as the fallback for view models it does not build.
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
    // Each returned inflater is cloned around a new wrapper of this fragment, so inflated views
    // see it.
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @SuppressWarnings("deprecation")
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = wrappedContext;
    // The wrapper, once made, always keeps the first activity, so reattaching to a different
    // activity fails here with IllegalStateException.
    dagger.hilt.internal.Preconditions.checkState(
        wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    ensureContext();
    // When onAttach(Context) already injected during this attach, the injected flag makes this
    // call do nothing.
    injectIfNecessary();
  }
}
