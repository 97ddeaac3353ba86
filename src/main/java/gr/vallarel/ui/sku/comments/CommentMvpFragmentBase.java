/*
 * Injects the comment add fragment, an MVP fragment typed by view V and presenter P, from its Hilt
 * fragment component, once per instance. inject casts the component to CommentEditInjector and
 * casts this to CommentAddFragment. The component manager is built lazily behind componentLock.
 * The context wrapper is made from the host context on first need and reused afterwards.
 * getContext, onGetLayoutInflater and the view model factory each hand out versions tied to this
 * fragment.
 */
package gr.vallarel.ui.sku.comments;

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
 * {@link GeneratedComponentManager}.
 */
public abstract class CommentMvpFragmentBase<V extends DataView, P extends BasePresenter<V>> extends BaseFragment<V, P> implements GeneratedComponentManager<Object> {
  /** Context wrapper returned by {@link #getContext()}. */
  private ContextWrapper componentContext;

  /** When set, {@link #getContext()} still returns the wrapper after the fragment lost its own context. */
  private boolean contextSupported = false;

  private final Object componentLock = new Object();

  private volatile FragmentComponentManager componentManager;

  /**
   * Set before the component is called, so no later attach injects again, even if the first call
   * threw.
   */
  private boolean injected = false;

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read only once, from the same host context the wrapper is created from.
      contextSupported = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final FragmentComponentManager getComponentManager() {
    // The unlocked check skips synchronization once the manager exists; the second check stops two
    // threads from each creating one.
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
    if (!injected) {
      injected = true;
      ((CommentEditInjector) generatedComponent()).injectCommentEdit(UnsafeCasts.<CommentAddFragment>unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextSupported) {
      // Without a host context, and unless the fix is disabled, nothing is wrapped and null is
      // returned.
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory receives the default one as the fallback for view models it does not create.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // A new wrapper around the inflater is made on each call, so views inflated through it see
    // this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails if a wrapper kept from an earlier attach points to a different activity.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    // The injected flag skips a second injection when both onAttach overloads run.
    inject();
  }
}
