/*
 * Abstract base list fragment that wires Hilt field injection into PublicListFragment. Both
 * onAttach overloads build a context wrapper once through FragmentComponentManager and then call
 * inject(). inject() casts the lazily created component to PublicListFragmentInjector and injects
 * this fragment at most once. getContext and the layout inflater hand out that wrapper in place of
 * the framework context.
 */
package gr.vallarel.ui.publiclists.listing;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.screen.base.PagedDataView;
import app.screen.base.RecyclerListFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import vallarel.sdk.domain.entities.RootObject;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import presenter.BasePresenter;

/**
 * Base fragment that injects {@link PublicListFragment} when it is attached.
 */
public abstract  class HiltPublicListFragment<V extends PagedDataView, P extends BasePresenter<V>, Z extends RootObject> extends RecyclerListFragment<V, P, Z>
    implements GeneratedComponentManagerHolder {

  private ContextWrapper contextWrapper;

  /**
   * True when the FragmentGetContextFix flag is disabled; getContext then keeps returning the
   * wrapper even after the framework context is gone.
   */
  private boolean contextInjected = false;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Builds the wrapper only on the first call. Later calls, including after a detach, keep the
   * first wrapper and the first flag value.
   */
  private void attachContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Example: after detach, super.getContext() is null. With contextInjected false this returns
    // null. With it true, it returns the wrapper built earlier, because attachContext does nothing
    // once the wrapper exists.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    attachContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this,
        super.getDefaultViewModelProviderFactory());
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager of this fragment.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // Set before injecting, so the second onAttach overload and any reattach skip injection.
      injected = true;
      ((PublicListFragmentInjector) generatedComponent()).inject(
          (PublicListFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    attachContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with a wrapper makes views inflated for this fragment receive the
    // fragment-bound context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapperContext = contextWrapper;
    // An existing wrapper must belong to the same activity; attaching to a different activity
    // fails this check with an IllegalStateException, since the fragment would otherwise keep its
    // first wrapper and injection.
    Preconditions.checkState(
        wrapperContext == null
            || FragmentComponentManager.findActivity(wrapperContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not "
            + "be retained.");
    attachContext();
    inject();
  }
}
