/*
 * Singleton factory for the string from PersistenceModule.provideConstantString, created lazily
 * through Holder. packageName returns that module value and throws NullPointerException via
 * checkNotNull when it is null.
 */
package app.persistence;

public final class ConstantStringFactory implements com.google.android.datatransport.runtime.dagger.internal.Factory<String> {
    private static final class Holder {
        private static final ConstantStringFactory INSTANCE = new ConstantStringFactory();
    }

    public static ConstantStringFactory create() {
        return Holder.INSTANCE;
    }

    public static String packageName() {
        return com.google.android.datatransport.runtime.dagger.internal.Preconditions.checkNotNull(PersistenceModule.provideConstantString());
    }

    @Override
    public String get() {
        return packageName();
    }
}
