/*
 * Supplies the string transformer that the device info module builds from a context; a null result
 * is rejected.
 */
package app.di3;

import android.content.Context;

public final class ProvideStringTransformerFactory implements inject.ComponentProvider<app.api.StringTransformer> {
  public static app.api.StringTransformer provide(DeviceInfoModule instance, Context context) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideStringTransformer(context));
  }
}
