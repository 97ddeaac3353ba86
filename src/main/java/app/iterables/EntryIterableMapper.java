/*
 * Adapts a Load into an iterable of its entries through one shared instance, delegating to
 * CartDeliveryInfoMapper.getEntries; any non-null input that is not a Load fails the cast.
 */
package app.iterables;

import app.model.Load;
import app.util.AgentFactory;

class EntryIterableMapper implements AgentFactory.DismissModalEffect {

    public static final EntryIterableMapper instance;

    static {
        instance = new EntryIterableMapper();
    }

    public EntryIterableMapper() {

    }

    @Override
    public Iterable apply(Object input) {
        return CartDeliveryInfoMapper.getEntries((Load) input);
    }
}
