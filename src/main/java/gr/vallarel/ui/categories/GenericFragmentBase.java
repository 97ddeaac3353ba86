package gr.vallarel.ui.categories;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import lt.a_2;

import presenter.BasePresenter2;

import pt.g_2;

import app.screen.base.PagedDataView;
import app.screen.base.RecyclerListFragment;

import vallarel.sdk.domain.entities.RootObject;

import st.c_2;
import st.d_2;
import st.e_2;

import androidx.lifecycle.ViewModelProvider;

/**
 * Hilt base for {@link CategoriesFragment2}; wraps the fragment context and injects on attach.
 */

  public abstract class GenericFragmentBase<V extends PagedDataView, P extends BasePresenter2<V>, Z extends RootObject> extends RecyclerListFragment<V,P,Z> implements c_2 {
  /**
   * Created once on first attach and reused afterwards.
   */
  private ContextWrapper contextWrapper;
  /**
   * Read from the base context, when it is first wrapped, to decide whether getContext may return
   * the wrapper while detached.
   */
  private boolean disableGetContextFix;
  private volatile g_2 componentManager;
  private final Object componentManagerLock = new Object();
  private boolean injected;

  public GenericFragmentBase(){
    super();
    this.disableGetContextFix = false;
    this.injected = false;
  }

  private void initContext() {
    // Only the first call wraps; later attaches keep the original wrapper, which
    // onAttach(Activity) checks.
    if (this.contextWrapper == null) {
      this.contextWrapper = g_2.b(super.getContext(), this);
      this.disableGetContextFix = a_2.a(super.getContext());
    }

  }

  @Override
  public final Object R3() {
    return this.getComponentManager().R3();
  }

  // Returns null while detached unless the context fix is disabled.
  @Override
  public Context getContext() {
    // Calling initContext while detached would wrap a null base context, so return null first.
    if (super.getContext() == null && !this.disableGetContextFix) {
      return null;
    } else {
      this.initContext();
      return this.contextWrapper;
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ot.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  // Lazily created with double-checked locking.
  public final g_2 getComponentManager() {
    if (this.componentManager == null) {
      synchronized(this.componentManagerLock) {
        if (this.componentManager == null) {
          this.componentManager = this.createComponentManager();
        }
      }
    }

    return this.componentManager;
  }

  protected g_2 createComponentManager() {
    return new g_2(this);
  }

  /**
   * The flag stops the second of the two onAttach overloads from injecting again.
   */
  protected void inject() {
    if (!this.injected) {
      this.injected = true;
      ((GenericFragmentComponent) this.R3()).inject((CategoriesFragment2) e_2.a(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.initContext();
    this.inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned onto a wrapped context so views inflated here see the fragment's
    // component.
    return baseLayoutInflater.cloneInContext(g_2.c(baseLayoutInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = this.contextWrapper;
    // A retained fragment reattached to a different activity would keep a wrapper around the old
    // one, so this fails fast.
    d_2.d(wrappedContext == null || g_2.d(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    this.initContext();
    this.inject();
  }

}
