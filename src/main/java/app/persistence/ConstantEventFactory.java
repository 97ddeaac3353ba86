/*
 * Singleton factory for the Event from PersistenceModule.provideConstantEvent. Holder defers
 * building the instance until the first create(), and each get() asks the module again.
 */
package app.persistence;

public final class ConstantEventFactory implements kc.b_2<Event> {
    private static final class Holder {
        private static final ConstantEventFactory INSTANCE = new ConstantEventFactory();
    }

    public static ConstantEventFactory create() {
        return Holder.INSTANCE;
    }

    public static Event constantValue() {
        return kc.d_2.d(PersistenceModule.provideConstantEvent());
    }

    @Override
    public Event get() {
        return constantValue();
    }
}
