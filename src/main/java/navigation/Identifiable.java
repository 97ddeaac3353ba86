package navigation;

/**
 * A route key that names one entity by its id, read through getId() (a shop, a sku), the same
 * member as routing.Identifiable's id, so that a cast to either holds for every such key.
 */
public interface Identifiable extends routing.Identifiable {
    long getId();
}
