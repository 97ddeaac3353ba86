/*
 * Application base that builds the Dagger app component on demand and injects fields into itself
 * before the platform's onCreate logic runs.
 */
package app.di4;

import android.app.Application;

import gr.vallarel.AppMain;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

/** Application base that holds the app component and injects {@link AppMain} once in onCreate. */
public abstract class BaseApplication extends Application implements GeneratedComponentManager<Object> {

    /**
     * Guards initComponent so injection happens at most once, even if it is called again.
     */
    private boolean componentInitialized = false;
    private final ApplicationComponentManager component = new ApplicationComponentManager(new dagger.hilt.android.internal.managers.ComponentSupplier() {
        @Override
        public Object get() {
            // The supplier runs when the component manager first needs the component, and it
            // passes this application as the context.
            return DaggerAppComponent.builder().contextModule(new dagger.hilt.android.internal.modules.ApplicationContextModule(BaseApplication.this)).build();
        }
    });

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ApplicationComponentManager componentManager() {
        return component;
    }

    protected void initComponent() {
        if (!componentInitialized) {
            // The cast to AppMain throws ClassCastException unless the running application is an
            // AppMain.
            componentInitialized = true;
            ((MainInjector) generatedComponent()).inject((AppMain) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onCreate() {
        // Injection comes before super.onCreate so the fields are ready by then.
        initComponent();
        super.onCreate();
    }
}
