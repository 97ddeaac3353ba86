/*
 * Wires Hilt injection into a plain androidx Fragment for the sections screen. The first onAttach
 * builds a FragmentComponentManager wrapper around the host context and records the getContext-fix
 * flag. injectOnce then casts the lazily created fragment component to SearchHeaderBinding and
 * passes this fragment in as a SectionsFragment. getContext returns that same wrapper, the layout
 * inflater is cloned onto a wrapper bound to this fragment, and view models come from a
 * Hilt-wrapped factory.
 */
package gr.vallarel.ui.sections;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import listing.SearchHeaderBinding;

public abstract class BaseSectionsFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * Null until the first attach; once set it is kept for the life of the fragment and returned by
   * getContext.
   */
  private ContextWrapper contextWrapper;

  private boolean contextFixDisabled = false;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards injectOnce so that the two onAttach paths together inject only once per instance.
   */
  private boolean injected = false;

  /**
   * Does nothing; injection waits for onAttach, when a host context exists.
   */
  BaseSectionsFragment() {
  }

  /**
   * Called from getContext and both onAttach overloads; the null check means only the first call
   * creates the wrapper and reads the flag.
   */
  private void attachContextOnce() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * The unlocked check avoids locking after creation, and the locked re-check keeps racing threads
   * from building two managers.
   */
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

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectOnce() {
    if (!injected) {
      // The flag is set first, so an exception from the cast or the injector is not retried on the
      // next attach; the cast needs the component to implement SearchHeaderBinding and this object
      // to be a SectionsFragment.
      injected = true;
      ((SearchHeaderBinding) generatedComponent()).injectSectionsFragment((SectionsFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Keeps returning the wrapped context after detach when the context fix is disabled.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    attachContextOnce();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    attachContextOnce();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    final LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Wrapping the inflater's own context lets views inflated here resolve dependencies through
    // this fragment.
    return superLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails if the fragment is attached to a second, different activity, because the wrapper stays
    // bound to the activity it was first built on.
    dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    attachContextOnce();
    injectOnce();
  }
}
