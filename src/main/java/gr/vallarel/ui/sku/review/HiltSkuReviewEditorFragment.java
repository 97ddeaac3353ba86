/*
 * Base fragment that connects ReviewMediaThumbsFragment to Hilt. On attach it builds a context
 * wrapper once, from the host context, and injects its members through the fragment component.
 * That component comes from a FragmentComponentManager created lazily under a lock. getContext,
 * onGetLayoutInflater and the default ViewModel factory each hand out objects tied to this
 * fragment. The running object must be a ReviewMediaThumbsFragment, because inject casts this to
 * that type.
 */
package gr.vallarel.ui.sku.review;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.screen.base.BaseFragment;
import app.screen.base.DataView;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import presenter.BasePresenter;

/**
 * A class extending {@link BaseFragment} which implements
 * {@link GeneratedComponentManager} and injects {@link ReviewMediaThumbsFragment}.
 */
public abstract class HiltSkuReviewEditorFragment<V extends DataView, P extends BasePresenter<V>> extends BaseFragment<V, P> implements GeneratedComponentManager<Object> {
  /** Context wrapper returned by {@link #getContext()}. */
  private ContextWrapper componentContext;

  /** When set, {@link #getContext()} still returns the wrapper after the fragment lost its own context. */
  private boolean contextSupported = false;

  private final Object componentLock = new Object();

  /**
   * Volatile, so a manager assigned inside the lock is seen fully constructed by callers that skip
   * the lock.
   */
  private volatile FragmentComponentManager componentManager;

  private boolean injected = false;

  /**
   * Runs only while the wrapper is null. It reads super.getContext(), which is the host context
   * once the fragment is attached, and records the library flag against that same context.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextSupported = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * The first null test avoids locking once the manager exists; the test repeated inside the lock
   * makes sure that only one manager is ever created per fragment.
   */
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

  // Injects this fragment's members once.
  protected void inject() {
    // Marked done before injecting, so both onAttach overloads can call this and the members are
    // injected once.
    if (!injected) {
      injected = true;
      ((ReviewEditorComponent) generatedComponent()).injectReviewEditor(UnsafeCasts.<ReviewMediaThumbsFragment>unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Returns null before any attach, because both the host context and the flag are then unset.
    // After detach it returns null again unless the flag was set.
    if (super.getContext() == null && !contextSupported) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The library's fragment factory receives the inherited default factory as its delegate.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Comes after super.onAttach so that super.getContext() already returns the host context the
    // wrapper is built from.
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this clone get a context that carries this fragment, not only the
    // activity.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A wrapper that is left over from an attach to another activity makes this check throw
    // IllegalStateException. A first attach, where the wrapper is still null, always passes.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
