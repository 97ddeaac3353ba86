/*
 * Dagger factory that produces the app component from a stored application context. get delegates
 * to the static create, so instance and static callers follow the same path.
 */
package injection.factory;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ComponentFactory implements Factory<AppComponent> {
    private final Context applicationContext;

    public ComponentFactory(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    @Override
    public AppComponent get() {
        // Nothing is cached in this class; every call goes through create with the stored context.
        return create(applicationContext);
    }

    /**
     * Builds the component from the application context, passes it through Preconditions.checkNotNullFromProvides, and returns that
     * result.
     */
    public static AppComponent create(Context applicationContext) {
        AppComponent component = ComponentModule.provider.create(applicationContext);
        return Preconditions.checkNotNullFromProvides(component);
    }
}
