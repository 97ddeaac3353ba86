package gr.vallarel.login;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import activity.BaseActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of {@link LoginActivity} that injects its dependencies once a context is available.
 */
public abstract class InjectableLoginActivity extends BaseActivity
        implements GeneratedComponentManager<Object> {

    /**
     * Specific object used as mutex lock.
     */
    private final Object componentLock = new Object();
    /**
     * Set before injection runs and never reset, so injection happens at most once per instance,
     * even if the listener fires again.
     */
    private boolean injected = false;
    /**
     * Stays null until onCreate, so onDestroy must check for null before clearing it.
     */
    private SavedStateHandleHolder viewModelHolder;

    /**
     * Lazily created component manager; access it through {@link #getComponentManager()}.
     */
    private volatile ActivityComponentManager componentManager;


    /**
     * Package-private, so only classes in this package can extend it. The listener is registered
     * here because it has to be in place before a context becomes available.
     */
    InjectableLoginActivity() {
        super();
        addInjectionListener();
    }

    /**
     * Injection hangs off the context-available callback so fields are filled before subclass code
     * in onCreate reads them.
     */
    private void addInjectionListener() {

        // Injects the activity as soon as a context is available.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context ignored) {
                // The context argument is unused; only the moment of the callback matters.
                injectIfNeeded();
            }
        });
    }

    /**
     * Sets up the saved state holder, handing it the default creation extras when it is invalid.
     */
    private void initViewModelComponent() {
        // Needs the component manager, so it creates the manager if no earlier call has.
        viewModelHolder = getComponentManager().getSavedStateHandleHolder();
        // The default creation extras are handed over only while the holder reports itself
        // invalid; a valid holder keeps what it already has.
        if (viewModelHolder.isInvalid()) {
            viewModelHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    /**
     * @return the Dagger generated component
     */
    @Override
    public final Object generatedComponent() {
        // Each call goes through the same lazily created manager, so all callers see one component
        // per activity.
        return getComponentManager().generatedComponent();
    }

    /**
     * Wraps the default factory so that injected view models can be created.
     *
     * @return wrapped ViewModelProvider.Factory instance
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as the fallback for view models the wrapper does not
        // create itself.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Getter for the ActivityComponentManager. Thread safe. The manager is created lazily on the first call.
     *
     * @return the manager where the Dagger generated component is stored.
     */
    public final ActivityComponentManager getComponentManager() {
        // Reads the volatile field once into a local, so the common path needs no lock and only
        // one volatile read.
        ActivityComponentManager componentManager = this.componentManager;
        if (componentManager == null) {
            synchronized (componentLock) {
                // Reads again under the lock, because another thread may have created the manager
                // between the first check and taking the lock.
                componentManager = this.componentManager;
                if (componentManager == null) {
                    // The field is volatile, so other threads see a fully built manager. Only one
                    // manager is ever created per instance.
                    this.componentManager = componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creation of ComponentManager
     *
     * @return new instance that holds the Dagger generated component
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * Can be overridden. The flag is set before the call, so if injection throws it is not tried
     * again.
     */
    protected void injectIfNeeded() {
        if (!injected) {
            // Not volatile and not locked, so this guard assumes calls come on a single thread.
            injected = true;
            // Runs only once per activity instance.
            ((LoginActivityInjector) generatedComponent()).injectActivity(UnsafeCasts.<LoginActivity>unsafeCast(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass runs first; by then the context callback has already done injection.
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, once the component manager can be used.
        initViewModelComponent();
    }

    @Override
    protected void onDestroy() {
        // The holder is cleared only after the superclass has finished its own teardown.
        super.onDestroy();
        // Null when onCreate never reached initViewModelComponent.
        if (viewModelHolder != null) {
            viewModelHolder.clear();
        }
    }
}
