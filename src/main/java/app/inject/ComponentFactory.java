/*
 * Provider whose static create returns a new UploadHeadersProvider on each call.
 */
package app.inject;

import inject.ComponentProvider;

public final class ComponentFactory implements ComponentProvider<UploadHeadersProvider> {
    public static UploadHeadersProvider create() {
        return new UploadHeadersProvider();
    }
}
