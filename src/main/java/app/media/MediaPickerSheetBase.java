/*
 * Adds Hilt field injection to the media picker sheet. On attach it wraps the fragment's context
 * and has the fragment's component inject the sheet through MediaPickerSheetInjector.
 * componentManager builds that component lazily. getContext and the layout inflater hand out the
 * wrapped context, so views and view models reach the same bindings. Injection runs at most once
 * per instance, whichever onAttach overload fires first.
 */
package app.media;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
/**
 * Hilt base of the media picker sheet (MediaPickerSheet has @Inject fields on BottomSheetDialogFragment: nothing
 * injected them), in the generated form of its neighbours (ui.briretor.BaseHiltBottomSheet).
 */
public abstract class MediaPickerSheetBase extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {

    private ContextWrapper baseContext;
    /**
     * True when the getContext fix flag is disabled; getContext then keeps returning the wrapper
     * after detach instead of null.
     */
    private boolean contextChecked = false;
    /**
     * Volatile with the lock, for double-checked locking: only one component manager is ever
     * created, even across threads.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object lock = new Object();
    /**
     * Both onAttach overloads may run, and this flag keeps the second one from injecting again.
     */
    private boolean injected = false;

    MediaPickerSheetBase() {
    }

    private void initializeContext() {
        // The context is wrapped once; later attaches reuse the first wrapper, which
        // onAttach(Activity) checks still belongs to the same activity.
        if (baseContext == null) {
            baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (lock) {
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
    protected void injectFragment() {
        if (!injected) {
            injected = true;
            ((MediaPickerSheetInjector) generatedComponent())
                    .inject(UnsafeCasts.<MediaPickerSheet>unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !contextChecked) {
            return null;
        }

        initializeContext();
        return this.baseContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets Hilt-provided view models be created for this fragment, with the default factory as
        // fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        initializeContext();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a fragment-bound context, so they can reach the fragment's component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A retained fragment reattached to a new activity would keep a wrapper of the old one, so
        // this throws instead.
        Preconditions.checkState(baseContext == null || FragmentComponentManager.findActivity(baseContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");

        initializeContext();
        injectFragment();
    }
}
