package navigation;

/**
 * A route key that names one entity by its id, read through getId() (a shop, a sku).
 */
public interface Identifiable {
    long getId();
}
