/*
 * Builds the networking and auth objects: config, session storage and validator, auth session,
 * interceptors, two OkHttp clients, Retrofit with its endpoints and error converter, the native
 * auth client, token callback and Warden. Each create method only builds from its arguments and
 * keeps no state. Call order therefore follows the dependencies between outputs; for example,
 * createRetrofit needs a client and the SdkConfig from createSettings. Most factory classes in
 * this package wrap one of these methods each and reject a null result.
 */
package app.database2;

import android.content.Context;

import java.lang.annotation.Annotation;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.api.AuthSession;
import app.api.Base64Encoder;
import app.api.Identifiable;
import app.api.SdkConfig;
import app.api.SessionStorage;
import app.api.SessionValidator;
import app.api.StringTransformer;

import app.storage.JsonConverterProvider;

import app.network.json.LoganSquareConverterFactory;

import auth2.NativeAuthClient;
import auth2.OkHttpNativeAuthClient;
import auth2.TokenCallback;
import auth2.Warden;

import interceptors.RetryInterceptor;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import remote.datasource.HybridZenvaTixDataSource;
import remote.datasource.StagingServerRepository;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.kotlinx.serialization.KotlinSerializationConverterFactory;

import vallarel.sdk.VallarelEndpoints;
import vallarel.sdk.data.rest.model.SKZError;

public class NetworkModule {

    public NativeAuthClient createCallFactory(OkHttpClient httpClient, SdkConfig config, Identifiable applicationIdProvider) {
        return new OkHttpNativeAuthClient(httpClient, config, applicationIdProvider);
    }

    public Warden createRepository(AuthSession authSession, Cache cache, TokenCallback callback, SdkConfig config, NativeAuthClient call) {
        return new Warden(authSession, cache, callback, config, call);
    }

    /**
     * Passes the context's main looper, not the caller's thread looper, into the TokenCallback.
     */
    public TokenCallback createMainExecutor(Context context, SdkConfig config, OkHttpClient httpClient, Identifiable applicationIdProvider) {
        return new TokenCallback(config, httpClient, context.getMainLooper(), applicationIdProvider);
    }

    public Cache createHttpCache(Context context) {
        // 1048576 bytes is 1024 × 1024, i.e. 1 MiB, stored under the app's cache directory.
        return new Cache(context.getCacheDir(), 1048576);
    }

    public SdkConfig createSettings(Context context, StringTransformer transformer, HybridZenvaTixDataSource.ConfigBuilderOptions configBuilderOptions) {
        // A new StagingServerRepository is built from the options on each call, so separate calls
        // do not share one.
        return new SdkConfig(context, transformer, new StagingServerRepository(configBuilderOptions));
    }

    public Interceptor createInterceptor() {
        return new RetryInterceptor();
    }

    public Converter<ResponseBody, SKZError> createErrorConverter(Retrofit retrofit) {
        // The empty annotation array asks for an unqualified converter. Retrofit picks the first
        // registered factory that handles SKZError, so the factory order in createRetrofit decides
        // which one parses error bodies.
        return retrofit.responseBodyConverter(SKZError.class, new Annotation[0]);
    }

    public Interceptor createAuthInterceptor(AuthSession authSession, SdkConfig config) {
        // The header values are read inside the lambda on every request, so a changed access token
        // is used from the next call on. addHeader appends, so a header already on the request
        // stays alongside the new one.
        return chain -> {
            Request request = chain.request()
                    .newBuilder()
                    .addHeader("Accept", config.getAcceptHeaderFull())
                    .addHeader("Authorization", "Bearer " + authSession.getAccessToken())
                    .addHeader("User-Agent", config.getUserAgentFull())
                    .build();

            return chain.proceed(request);
        };
    }

    public Set<Interceptor> createInterceptorSet(InterceptorProvider interceptorProvider) {
        // Copying into a HashSet drops interceptors that are equal to one another and discards the
        // provider's order, so later iteration order is unspecified.
        return new HashSet<>(interceptorProvider.invoke());
    }

    public Interceptor createLoggingInterceptor() {
        HttpLoggingInterceptor l = new HttpLoggingInterceptor();
        l.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Keep the bearer token out of the logs
        l.redactHeader("Authorization");
        return l;
    }

    public OkHttpClient createOkHttpClient(Interceptor defaultInterceptor, Interceptor daoCursorProvider, Interceptor moshi, InterceptorProvider authInterceptor) {
        // defaultInterceptor is the first application interceptor, followed by the provider's list
        // in its own order. The 15-second call timeout bounds the whole call, including any
        // retries made inside the chain.
        OkHttpClient.Builder builder = new OkHttpClient.Builder().addInterceptor(defaultInterceptor)
                .callTimeout(15, TimeUnit.SECONDS);

        for (Interceptor interceptor : authInterceptor.invoke()) {
            builder.addInterceptor(interceptor);
        }

        return builder.build();
    }

    public Retrofit createRetrofit(OkHttpClient client, SdkConfig settings) {
        // Converter factories are tried in registration order, so LoganSquare is asked first, and
        // kotlinx serialization handles only the types it declines.
        return new Retrofit.Builder()
                .baseUrl(settings.getBaseUrl())
                .addConverterFactory(LoganSquareConverterFactory.create())
                .addConverterFactory(KotlinSerializationConverterFactory.create(JsonConverterProvider.INSTANCE.getJson(), MediaType.get("application/json; charset=UTF8")))
                .client(client)
                .build();
    }

    public AuthSession createAuthManager(SessionStorage session, SessionValidator tokenStore) {
        return new AuthSession(session, tokenStore);
    }

    public SessionStorage createSessionStore(Context context, SdkConfig settings) {
        // The file name is the configured preferences name plus ".session"; for example, "sdk"
        // becomes "sdk.session".
        return new SessionStorage(context.getSharedPreferences(settings.getPreferencesName() + ".session", Context.MODE_PRIVATE));
    }

    public SessionValidator createTokenStore(SdkConfig settings, Base64Encoder encoder) {
        return new SessionValidator(settings.getClientId(), settings.getClientSecret(), encoder);
    }

    public VallarelEndpoints createEndpoints(Retrofit retrofit) {
        // Retrofit returns a dynamic proxy implementing the VallarelEndpoints interface against
        // the base URL set in createRetrofit.
        return retrofit.create(VallarelEndpoints.class);
    }

    public OkHttpClient createCachedOkHttpClient(Cache cache, Interceptor interceptor, Interceptor interceptor2, Set<Interceptor> interceptorSet, Interceptor interceptor3, Interceptor interceptor4) {
        // The cache and the first interceptor apply at application level. interceptor2 is a
        // network interceptor, so it sees real network requests and not responses served from the
        // cache.
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();

        builder.cache(cache)
                .addInterceptor(interceptor)
                .addNetworkInterceptor(interceptor2);
        // The set entries follow the first interceptor in the application chain, in HashSet order
        // when the set comes from createInterceptorSet.
        for (Interceptor Interceptor : interceptorSet) {
            builder.addInterceptor(Interceptor);
        }

        // Connect is allowed 15 s and reads and writes 30 s each. The whole call is capped at 60
        // s, so several slow stages can still be cut off by the call limit.
        builder.connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .callTimeout(60, TimeUnit.SECONDS);

        return builder.build();
    }
}
