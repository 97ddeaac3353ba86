package pelrefen;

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

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

/** Bottom sheet fragment whose context and injection are provided by a {@link FragmentComponentManager}. */
public abstract class HiltBottomSheetDialogFragment extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Created once, from the first base context seen; null until onAttach or getContext runs with
     * a live host.
     */
    private ContextWrapper contextWrapper;

    /**
     * volatile so the unlocked first check in getComponentManager never sees a half-built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private boolean contextAvailable = false;

    /** This only locks when getComponentManager is first called. */
    private final Object componentManagerLock = new Object();

    /**
     * Both onAttach overloads call inject, so this flag keeps members from being set twice.
     */
    private boolean injected = false;

    private void initializeContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /** Lazily creates the component manager of this fragment. */
    public final FragmentComponentManager componentManager() {
        // Double-checked: the lock is only taken while no manager exists yet.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /** Creates a new {@link FragmentComponentManager}. */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /** Injects this fragment once through the generated component. */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent())
                    .inject(UnsafeCasts.<TabbedSectionsBottomSheetFragment>unsafeCast(this));
        }
    }

    /**
     * Returns the wrapped context, initializing it on first use.
     *
     * @see #initializeContext()
     */
    @Override
    public Context getContext() {
        // Before attach, with no available context recorded, report no context instead of wrapping
        // a null one.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        initializeContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    /** Initializes the context and injects the fragment. */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        inject();
    }

    /** Clones the inflater with a context wrapped by the component manager. */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get the wrapped context, not the host's own.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /** Checks for valid context and injects fragment. */
    @Override
    @SuppressWarnings("deprecation")
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // A retained fragment attached to a new activity would keep a wrapper around the old one;
        // fail fast instead.
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        inject();
    }
}
