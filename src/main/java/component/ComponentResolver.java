/*
 * Resolves a component of the requested class by unwrapping holders: a marker object is cast
 * directly, a holder is replaced by its component and resolved again, and anything else throws
 * IllegalStateException.
 */
package component;

import components.ComponentHolder;
import components.ComponentMarker;

public final class ComponentResolver {

    public static <T> T resolve(Object componentHolder, Class<T> componentClass) {
        if (componentHolder instanceof ComponentMarker) {
            return componentClass.cast(componentHolder);
        } else if (componentHolder instanceof ComponentHolder) {
            return resolve(((ComponentHolder) componentHolder).getComponent(), componentClass);
        } else {
            throw new IllegalStateException(String.format("Given component holder %s does not implement %s or %s",
                    componentHolder.getClass(), ComponentMarker.class, ComponentHolder.class));
        }
    }
}
