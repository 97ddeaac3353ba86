/*
 * Adds a second round of Hilt injection on top of MultipleQuestionsFragment, for a running object
 * that must be a SingleChoiceReviewFragment. Its context wrapper, flag and injected marker carry
 * the suffix 2 and are separate from any fields the superclass holds. It reaches the component by
 * casting itself to GeneratedComponentManager, so its inherited chain must implement that
 * interface. Both onAttach overloads build the wrapper and then inject.
 */
package gr.vallarel.ui.sku.review;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * A class extending {@link MultipleQuestionsFragment} that injects
 * {@link SingleChoiceReviewFragment}.
 */
public abstract class HiltSkuReviewDialogFragment extends MultipleQuestionsFragment {
  /** Context wrapper returned by {@link #getContext()}. */
  private ContextWrapper componentContext2;

  /** When set, {@link #getContext()} still returns the wrapper after the fragment lost its own context. */
  private boolean contextSupported2 = false;

  private boolean injected2 = false;

  private void initializeComponentContext() {
    if (componentContext2 == null) {
      componentContext2 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextSupported2 = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before the first attach, the host context is null and the flag is still false, so null is
    // returned. Once the flag is true, the wrapper already exists, so the next step never builds a
    // wrapper from a null context.
    if (super.getContext() == null && !contextSupported2) {
      return null;
    }
    initializeComponentContext();
    return componentContext2;
  }

  // Injects this fragment's members once.
  @Override
  protected void inject() {
    // This overrides the inherited inject, so every call of inject() on this object dispatches
    // here. The marker is set first, so a repeat call returns at once.
    if (!injected2) {
      injected2 = true;
      ((ReviewDialogComponent) ((GeneratedComponentManager<?>) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectReviewDialog(UnsafeCasts.<SingleChoiceReviewFragment>unsafeCast(this));
    }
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
    // Clones the inflater with a wrapper bound to this fragment, so views inflated for it can
    // reach the fragment through their context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws IllegalStateException when a wrapper from an earlier attach belongs to a different
    // activity. For example, a fragment attached to activity A and then reattached to activity B
    // fails here.
    Preconditions.checkState(componentContext2 == null || FragmentComponentManager.findActivity(componentContext2) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
