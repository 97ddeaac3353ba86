/*
 * Gives the comment alert dialog a Hilt fragment component and injects its fields once, on attach.
 * The component manager is created lazily under componentLock. The context wrapper is built on the
 * first attach or getContext call and then kept for the fragment's life. Both onAttach overloads
 * build the wrapper and then inject; the Activity overload first checks that the fragment is not
 * joining a different activity from the one its wrapper holds.
 */
package gr.vallarel.ui.sku.comments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class CommentDialogBaseFragment extends DialogFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    private ContextWrapper contextWrapper;
    /**
     * Holds whether the get-context fix is disabled. When it is true, getContext keeps returning
     * the wrapper after the host context is gone.
     */
    private boolean contextDisabled = false;

    private final Object componentLock = new Object();
    /**
     * Set before injecting, so later attaches skip injection, even if the first call threw.
     */
    private boolean injected = false;

    CommentDialogBaseFragment() {
        super();
    }

    private void initContextWrapper() {
        if (contextWrapper == null) {
            this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read once, from the same host context the wrapper is built on.
            contextDisabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        // Double-checked locking
        dagger.hilt.android.internal.managers.FragmentComponentManager component = this.componentManager;
        if (component == null) {
            synchronized (componentLock) {
                component = this.componentManager;
                if (component == null) {
                    // Both the field and the local get the new manager, so the caller receives the
                    // one that was stored.
                    this.componentManager = component = createComponentManager();
                }
            }
        }
        return component;
    }

    /**
     * Creates the component manager.
     */
    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    protected void injectIfNeeded() {
        if (!injected) {
            injected = true;
            // Injects the members of this dialog only once
            ((CommentDialogInjector) generatedComponent())
                    .injectCommentDialog((CommentAlertDialogFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !contextDisabled) {
            // With no host context and the fix not disabled, null is returned instead of wrapping
            // a null context.
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries a wrapper of this fragment, so views inflated through it get
        // a context tied to the fragment rather than only the activity.
        return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Throws IllegalStateException when a wrapper from an earlier attach belongs to another
        // activity. The wrapper is never rebuilt, so a reattached fragment would otherwise keep
        // the old activity.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // If the other overload already injected on this attach, the injected flag makes this a
        // no-op.
        injectIfNeeded();
    }
}
