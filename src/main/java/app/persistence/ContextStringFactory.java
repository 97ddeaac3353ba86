/*
 * Factory deriving a string from a Context through PersistenceModule.provideContextString. Unlike
 * the constant factories, create() makes a new instance that holds a Context provider. Each get()
 * fetches a Context from it and recomputes the value, throwing NullPointerException if the module
 * returns null.
 */
package app.persistence;

import android.content.Context;

public final class ContextStringFactory implements com.google.android.datatransport.runtime.dagger.internal.Factory<String> {
    private final javax.inject.Provider<Context> contextProvider;

    public ContextStringFactory(javax.inject.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextStringFactory create(javax.inject.Provider<Context> contextProvider) {
        return new ContextStringFactory(contextProvider);
    }

    public static String packageName(Context context) {
        return com.google.android.datatransport.runtime.dagger.internal.Preconditions.checkNotNull(PersistenceModule.provideContextString(context));
    }

    @Override
    public String get() {
        return packageName(this.contextProvider.get());
    }
}
