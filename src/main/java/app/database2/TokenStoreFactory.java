package app.database2;

import app.api.Base64Encoder;
import app.api.SdkConfig;
import app.api.SessionValidator;

import inject.ComponentProvider;
import dagger.internal.Preconditions;

public final class TokenStoreFactory implements ComponentProvider<SessionValidator> {

    /**
     * Builds the validator from the config's client id and secret and the encoder, failing through
     * Preconditions on null.
     */
    public static SessionValidator provideTokenStore(NetworkModule networkModule, SdkConfig sdkConfig, Base64Encoder base64Encoder) {
        return Preconditions.checkNotNull(networkModule.createTokenStore(sdkConfig, base64Encoder));
    }
}
