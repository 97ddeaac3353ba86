package gr.vallarel.ui.sku.review;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import pl.e_2;

import pt.g_2;

import st.c_2;
import st.d_2;

/**
 * Question-fragment base that wraps its context and injects itself once into
 * ReviewMediaUploadFragment.
 */
public abstract class InjectableReviewFragment<V extends e_2, P extends pl.b_2<V>> extends ReviewQuestionFragment<V, P>
  implements c_2 {

  private ContextWrapper wrapperContext;
  private boolean disableGetContextFix = false;
  private volatile g_2 componentManager;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;

  /**
   * Built on first use and never cleared, so it stays tied to the first attached context.
   */
  private void ensureContextWrapper() {
    if (this.wrapperContext == null) {
      this.wrapperContext = g_2.b(super.getContext(), this);
      this.disableGetContextFix = lt.a_2.a(super.getContext());
    }
  }

  @Override
  public final Object R3() {
    return getComponentManager().R3();
  }

  /**
   * Double-checked locking; the volatile field makes the created manager visible to other threads.
   */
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
   * Runs once per instance; the cast requires the runtime class to be ReviewMediaUploadFragment.
   */
  protected void injectFragment() {
    if (!this.injected) {
      this.injected = true;
      ((ReviewEditorFragmentComponent)this.R3())
              .injectReviewEditorFragment((ReviewMediaUploadFragment)st.e_2.a(this));
    }
  }

  /**
   * Returns null when detached unless lt.a_2 turned the check off.
   */
  public Context getContext() {
    if (super.getContext() == null && !this.disableGetContextFix) {
      return null;
    } else {
      this.ensureContextWrapper();
      return this.wrapperContext;
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ot.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  public void onAttach(Context context) {
    super.onAttach(context);
    this.ensureContextWrapper();
    this.injectFragment();
  }

  /**
   * Inflated views receive the wrapped context, not the raw one.
   */
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(g_2.c(inflater, this));
  }

  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = this.wrapperContext;
    // Fails when a second attach brings a different activity than the one wrapped first.
    d_2.d(wrapper == null || g_2.d(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    this.ensureContextWrapper();
    this.injectFragment();
  }
}
