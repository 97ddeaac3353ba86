/*
 * Adds Dagger Hilt injection to BaseBlpListFragment. A lazily built FragmentComponentManager
 * supplies the component, and the context and layout inflater are wrapped so views and lookups
 * resolve through it. The fragment is injected once when it attaches: this is cast to
 * BlpPaymentMethodsFragment and passed to injectBlpPaymentMethodsFragment. A subclass must
 * therefore be that fragment for injection to succeed.
 */
package gr.vallarel.ui.sku.blp;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.filters.presenter.PersonalizationPresenter;
import app.filters.presenter.PersonalizationListener;

import vallarel.sdk.domain.entities.RootObject;

abstract class HiltBlpFilterListFragment<V extends PersonalizationListener<T>, P extends PersonalizationPresenter<V>, T extends RootObject> extends BaseBlpListFragment<V, P, T> implements dagger.hilt.internal.GeneratedComponentManager<Object> {

  private ContextWrapper baseContext;

  private boolean contextInjected = false;

  @Override
  public Context getContext() {
    // A detached fragment yields null. The exception is when ensureContext earlier found the
    // get-context fix disabled; then the wrapper from the first attach is still returned.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    ensureContext();
    return baseContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory wraps the default one, so ViewModels owned by this fragment can receive
    // injected dependencies.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {

    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this fragment get a context wrapper tied to it instead of the plain
    // activity context.
    return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = baseContext;
    // A fragment re-attached to a different activity than the one its wrapper was built for fails
    // this check.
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
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          // Created at most once, under componentLock; the volatile field makes the result visible
          // to other threads.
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
    // The flag limits injection to one run, even though both onAttach overloads can call this
    // during a single attach.
    if (!injected) {
      injected = true;
      ((BlpPaymentMethodsFragmentInjector) generatedComponent()).injectBlpPaymentMethodsFragment((BlpPaymentMethodsFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  private void ensureContext() {
    if (baseContext == null) {
      baseContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  private final Object componentLock = new Object();

  private boolean injected = false;
}
