package app.database2;

import android.content.Context;

import remote.datasource.HybridZenvaTixDataSource;

import app.api.SdkConfig;
import app.api.StringTransformer;

import inject.ComponentProvider;
import dagger.internal.Preconditions;

public final class SettingsFactory implements ComponentProvider<SdkConfig> {

    /**
     * Builds the SdkConfig with staging servers taken from the options, failing through
     * Preconditions on a null result.
     */
    public static SdkConfig provideSettings(NetworkModule networkModule, Context context, StringTransformer stringTransformer, HybridZenvaTixDataSource.ConfigBuilderOptions configBuilderOptions) {
        return Preconditions.checkNotNull(networkModule.createSettings(context, stringTransformer, configBuilderOptions));
    }
}
