package gr.vallarel.payment;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import pt.h_2;

import activity.BaseActivity;

public abstract class BasePaymentActivity extends BaseActivity implements st.c_2 {

    /**
     * Volatile for the double-checked lazy creation in componentManager().
     */
    private volatile pt.a_2 componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    /**
     * The listener must be registered in the constructor so injection happens before onCreate
     * runs.
     */
    BasePaymentActivity() {
        super();
        addContextListener();
    }

    private void addContextListener() {
        addOnContextAvailableListener(
            new e.b_2() {
                @Override
                public void a(Context context) {
                    injectActivityOnce();
                }
            });
    }

    private h_2 savedStateHandleHolder;

    /**
     * Extras are passed only when the holder's b() reports true.
     */
    private void initSavedStateHandle() {
        savedStateHandleHolder = componentManager().b();
        if (savedStateHandleHolder.b()) {
            savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final Object R3() {
        return componentManager().R3();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so the view models this activity creates can receive injected
        // dependencies.
        return ot.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    public final pt.a_2 componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected pt.a_2 createComponentManager() {
        return new pt.a_2(this);
    }

    // Injects the activity's dependencies once, when its context becomes available.
    protected void injectActivityOnce() {
        if (!injected) {
            // Marked first so a second context callback does not inject twice.
            injected = true;
            PaymentActivityInjector injector =
                    ((PaymentActivityInjector) R3());
            Object activity = st.e_2.a(this);

            injector.injectActivity((PaymentActivity) activity);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate(), when injection has already happened in the context
        // listener.
        initSavedStateHandle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate did not reach initSavedStateHandle.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a();
        }
    }
}
