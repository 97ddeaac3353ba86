/*
 * Singleton factory returning PersistenceModule.provideConstantInteger. The nested Holder builds
 * the single instance on the first create(), and get() boxes the int on every call.
 */
package app.persistence;

public final class ConstantIntegerFactory implements com.google.android.datatransport.runtime.dagger.internal.Factory<Integer> {
    private static final class Holder {
        private static final ConstantIntegerFactory INSTANCE = new ConstantIntegerFactory();
    }

    public static ConstantIntegerFactory create() {
        return Holder.INSTANCE;
    }

    public static int constantValue() {
        return PersistenceModule.provideConstantInteger();
    }

    @Override
    public Integer get() {
        return constantValue();
    }
}
