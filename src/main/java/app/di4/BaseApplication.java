package app.di4;

import android.app.Application;

import gr.vallarel.AppMain;

import pt.d_2;

import st.c_2;

/** Application base that holds the app component and injects {@link AppMain} once in onCreate. */
public abstract class BaseApplication extends Application implements c_2 {

    private boolean componentInitialized = false;
    /**
     * The component is built lazily on first request, using this application as context.
     */
    private final d_2 component = new d_2(new pt.f_2() {
        @Override
        public Object get() {
            return DaggerAppComponent.builder().contextModule(new qt.a_2(BaseApplication.this)).build();
        }
    });

    @Override
    public final Object R3() {
        return getComponent().R3();
    }

    public final d_2 getComponent() {
        return component;
    }

    protected void initComponent() {
        // The flag makes injection run once even if initComponent is called again.
        if (!componentInitialized) {
            componentInitialized = true;
            ((MainInjector) R3()).inject((AppMain) st.e_2.a(this));
        }
    }

    @Override
    public void onCreate() {
        // Injection happens before super.onCreate so fields are set before any startup code
        // relying on them.
        initComponent();
        super.onCreate();
    }
}
