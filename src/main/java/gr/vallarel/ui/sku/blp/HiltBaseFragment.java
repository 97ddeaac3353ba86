/*
 * Dagger Hilt base for a fragment. It builds a FragmentComponentManager on demand, wraps the
 * fragment's context and layout inflater so lookups go through the fragment component, and injects
 * the fragment once on attach. inject casts this to BlpFiltersFragment, so only an instance of
 * that class can be injected through it.
 */
package gr.vallarel.ui.sku.blp;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.screen.base.BaseFragment;
import app.screen.base.DataView;

import presenter.BasePresenter;

abstract class HiltBaseFragment<V extends DataView, P extends BasePresenter<V>> extends BaseFragment<V, P> implements dagger.hilt.internal.GeneratedComponentManager<Object> {

  private ContextWrapper baseContext;

  private boolean contextInjected = false;

  @Override
  public Context getContext() {
    // Returns null while detached, unless the get-context fix flag is disabled. In that case
    // contextInjected is true, and the wrapper cached at the first attach keeps being returned.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    ensureContext();
    return baseContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // super.onAttach(context) may also run the onAttach(Activity) overload. ensureContext and the
    // injected flag make the repeated steps harmless.
    ensureContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {

    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = baseContext;
    // If a wrapper already exists, its activity must be the one now attaching. Otherwise the check
    // fails with the message below.
    dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
    // Double-checked locking. The volatile field lets later calls skip the lock, and the second
    // null test stops two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((BlpFragmentInjector) generatedComponent()).injectBlpFiltersFragment((BlpFiltersFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  private void ensureContext() {
    // The wrapper is built only once. contextInjected is read from the flag at that same moment,
    // and getContext consults it afterwards.
    if (baseContext == null) {
      baseContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  private final Object componentLock = new Object();

  private boolean injected = false;
}
