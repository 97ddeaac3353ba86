/*
 * Base list fragment that connects SkuRecommendationsFragment to Hilt, extending
 * RecyclerListFragment. On attach it builds a context wrapper once from the host context and
 * injects its members through SkuVerticalScreenInjector. The component behind that injector comes
 * from a FragmentComponentManager created lazily under a lock. getContext, onGetLayoutInflater and
 * the default ViewModel factory are overridden so that each returns something tied to this
 * fragment. The running object must be a SkuRecommendationsFragment, because inject casts this to
 * that type.
 */
package gr.vallarel.ui.sku.vertical;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.screen.base.PagedDataView;
import app.screen.base.RecyclerListFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import vallarel.sdk.domain.entities.RootObject;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import presenter.BasePresenter;

/**
 * A class extending {@link RecyclerListFragment} which implements
 * {@link GeneratedComponentManager}.
 */
public abstract class HiltSkuVerticalGenericFragment<V extends PagedDataView, P extends BasePresenter<V>, Z extends RootObject> extends RecyclerListFragment<V, P, Z> implements GeneratedComponentManager<Object> {
  /** Context wrapper returned by {@link #getContext()}. */
  private ContextWrapper componentContext;

  /** When set, {@link #getContext()} still returns the wrapper after the fragment lost its own context. */
  private boolean contextSupported = false;

  private final Object componentLock = new Object();

  /**
   * Volatile, so a manager assigned inside the lock is fully visible to threads that read it
   * without locking.
   */
  private volatile FragmentComponentManager componentManager;

  private boolean injected = false;

  /**
   * The wrapper is made once, from super.getContext(), and the library flag is read against that
   * same context; later calls change neither.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextSupported = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With no host context and the flag false, this returns null; that covers a fragment that was
    // never attached. If the flag is true, the wrapper already exists, so the next step cannot
    // build one from null.
    if (super.getContext() == null && !contextSupported) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The inherited default factory becomes the delegate of the library's fragment factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Double-checked locking: a single lock-free read on later calls, and a locked recheck so that
   * only one manager is ever created per fragment.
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
    // The flag is set before the call, so the two onAttach overloads inject only once between
    // them.
    if (!injected) {
      injected = true;
      ((SkuVerticalScreenInjector) generatedComponent()).inject(UnsafeCasts.<SkuRecommendationsFragment>unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Runs after super.onAttach, by which time super.getContext() gives the host context the
    // wrapper needs.
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this clone get a context wrapper bound to the fragment, not just to
    // the activity.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws IllegalStateException if a wrapper from an earlier attach belongs to another
    // activity. For example, a wrapper built under A followed by an attach to B fails here.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
