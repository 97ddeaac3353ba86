/*
 * Provider that fetches a Context on each get, takes its Resources through ProvidersModule and
 * passes the result through di.Preconditions.checkNotNull before returning it.
 */
package chat.messaging;

import android.content.Context;
import android.content.res.Resources;

public final class ResourcesFactory implements inject.ComponentProvider<Resources> {
    private final javax.inject.Provider<Context> context;

    public ResourcesFactory(final javax.inject.Provider<Context> context) {
        this.context = context;
    }


    /**
     * The argument is a Context provider, stored and queried on every get.
     */
    public static ResourcesFactory create(final javax.inject.Provider<Context> resources) {
        return new ResourcesFactory(resources);
    }


    public static Resources provideResources(final Context context) {
        return di.Preconditions.checkNotNull(ProvidersModule.provideResources(context));
    }


    @Override
    public Resources get() {
        // Asks the Context provider on every call, so the Resources always come from the Context
        // it currently supplies.
        return provideResources(context.get());
    }
}
