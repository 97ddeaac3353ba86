/*
 * Base fragment that connects MultipleQuestionsFragment to Hilt and extends
 * ReviewQuestionFragment. It keeps one context wrapper, built from the host context on first
 * attach, together with a lazily created FragmentComponentManager. When the fragment attaches it
 * injects its members through the ReviewPageComponent. Because the cast in inject requires it, the
 * running object must be a MultipleQuestionsFragment.
 */
package gr.vallarel.ui.sku.review;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;


import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * A class extending {@link ReviewQuestionFragment} which implements
 * {@link GeneratedComponentManager}.
 */
public abstract class HiltSkuReviewFragment<V, P extends presenter.BasePresenter<V>> extends ReviewQuestionFragment<V, P> implements GeneratedComponentManager<Object> {
  /** Context wrapper returned by {@link #getContext()}. */
  private ContextWrapper componentContext;

  /** When set, {@link #getContext()} still returns the wrapper after the fragment lost its own context. */
  private boolean contextSupported = false;

  private final Object componentLock = new Object();

  /**
   * Volatile, so that the double-checked read in getComponentManager never sees a partly built
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  private boolean injected = false;

  /**
   * The wrapper is built once. Later calls leave both the wrapper and the flag as they are, even
   * if the host context changes.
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
   * The unlocked check keeps the common path lock-free; the locked recheck makes sure two threads
   * racing on the first call still create only one manager.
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

  @Override
  public Context getContext() {
    // If the fragment has no host context and the flag is false, this returns null rather than a
    // stale wrapper. The wrapper is never built from null here, because the flag only becomes true
    // when a wrapper is made.
    if (super.getContext() == null && !contextSupported) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The inherited factory is passed in as the fallback that the library's fragment factory
    // delegates to.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  // Injects this fragment's members once.
  protected void inject() {
    // Setting the flag before the call makes the second entry from the other onAttach overload a
    // no-op.
    if (!injected) {
      injected = true;
      ((ReviewPageComponent) generatedComponent()).injectReviewPage(UnsafeCasts.<MultipleQuestionsFragment>unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Both attach overloads run this pair of steps; the null check and the injected flag keep a
    // second run for the same attach from doing anything.
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned around a fragment-bound wrapper, so views it inflates can reach this
    // fragment through their context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Rejects a reattach to a different activity. For example, if the wrapper was built under
    // activity A and onAttach now receives activity B, the check throws IllegalStateException.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
