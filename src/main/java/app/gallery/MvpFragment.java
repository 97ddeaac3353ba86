/*
 * Connects MediaBrowserFragment to its Hilt component: the component manager is created lazily,
 * and the component it yields is cast to MediaBrowserFragmentInjector to fill the fragment's
 * members. Both onAttach overloads build the context wrapper first and then inject, and the
 * injected flag stops a second attach from injecting again. getContext and the layout inflater
 * both hand out wrappers over the fragment's real context.
 */
package app.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base of MediaBrowserFragment: injects its members on first attach and hands out a wrapped
 * context, like the tree's other fragment bases (app.obvania.BaseHiltFragment).
 */
public abstract class MvpFragment extends Fragment implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;
  private boolean contextRetained = false;
  /**
   * The volatile field and the lock below form a double-checked creation, so only one manager is
   * ever built, even when several threads ask at once.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read together with the wrapper; getContext uses it to decide whether a detached fragment
      // still returns the wrapper.
      contextRetained = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  protected void injectIfNeeded() {
    if (!injected) {
      // Set before the injector call, so injection runs once per instance when both onAttach
      // overloads fire on the same attach.
      injected = true;
      ((MediaBrowserFragmentInjector) generatedComponent()).inject((MediaBrowserFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // With no host context, null is returned unless the fix flag was disabled; in that case the
    // wrapper built on the first attach is kept and returned.
    if (super.getContext() == null && !contextRetained) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned over a wrapper, so views inflated by this fragment get a context that
    // reaches its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A second attach to a different activity would leave the wrapper holding the old one, so that
    // case fails here instead of being wrapped again.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectIfNeeded();
  }
}
