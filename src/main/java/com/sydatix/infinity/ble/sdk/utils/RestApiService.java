/*
 * Holds the HTTP side of the SDK. ApiService declares the server endpoints for Retrofit.
 * getRetrofit lazily builds one shared client with a Gson converter for the current base URL, and
 * setBaseUrl drops that client so the next getRetrofit call rebuilds it. syncServicePoint and
 * syncServicePointBasic enqueue a sp_sync request and report exactly one result per call through
 * ResultCallback, passing the first array element as JSON text. isNetworkAvailable is a standalone
 * connectivity check.
 */
package com.sydatix.infinity.ble.sdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.Query;

public class RestApiService {
    /**
     * Used only to convert response bodies in the two sync helpers; Retrofit's own converter gets
     * a separate Gson from GsonConverterFactory.create().
     */
    private static final Gson gson = new Gson();
    /**
     * Cached client; null means the next getRetrofit call builds a new one.
     */
    private static Retrofit retrofit = null;

    private static String baseUrl = "https://uat-api.example/";

    /**
     * Retrofit rejects a base URL without a trailing slash, so getRetrofit passes the stored URL
     * through here. "api" becomes "api/", "api/" is returned unchanged, and a null url throws
     * NullPointerException.
     */
    public static String ensureTrailingSlash(String url) {
        if (url.endsWith("/")) return url;
        return url + "/";
    }

    /**
     * Each method is a relative path resolved against the base URL; Retrofit creates the
     * implementation, and each returned Call must be enqueued or executed to send the request.
     */
    public interface ApiService {

        /**
         * Same path as the overload below but without the primary and secondary query parameters;
         * syncServicePointBasic uses this form.
         */
        @GET("v1.3/sp_sync")
        Call<JsonArray> servicePointSync(
                @Header("x-sync-sdk-log-uid") String x_sync_sdk_log_uid,
                @Header("x-parcel-id") String x_parcel_id,
                @Header("content-type") String contentType,
                @Query("sp_id") String spId,
                @Query("hardware_uid") String hardwareUid
        );

        /**
         * The int parameters are always sent, as "primary" and "secondary" query values;
         * syncServicePoint uses this form.
         */
        @GET("v1.3/sp_sync")
        Call<JsonArray> servicePointSync(
                @Header("x-sync-sdk-log-uid") String x_sync_sdk_log_uid,
                @Header("x-parcel-id") String x_parcel_id,
                @Header("content-type") String contentType,
                @Query("sp_id") String spId,
                @Query("hardware_uid") String hardwareUid,
                @Query("primary") int primary,
                @Query("secondary") int secondary
        );

        @Headers({"content-type: application/json", "Cache-Control: no-cache"})
        @GET("v1.3/sync_pinpad")
        Call<JsonObject> get103TokensFromServer(
                @Header("x-sync-sdk-log-uid") String x_sync_sdk_log_uid,
                @Header("x-parcel-id") String x_parcel_id,
                @Query("sp_id") String spId,
                @Query("uid") String hardwareUid
        );

        @Headers({"content-type: application/json", "Cache-Control: no-cache"})
        @PATCH("v1.7/sdk_auth")
        Call<JsonObject> exchangeSdkKeysWithServer(
                @Header("x-sync-sdk-log-uid") String x_sync_sdk_log_uid,
                @Header("x-parcel-id") String x_parcel_id,
                @Body JsonObject jsonElements
        );

        /**
         * Same method, path and parameters as exchangeHardwareKeys below, so both send identical
         * requests for identical arguments.
         */
        @Headers({"content-type: application/json", "Cache-Control: no-cache"})
        @PATCH("v1.6/inspect_keys")
        Call<JsonArray> inspectKeys(
                @Header("x-sync-sdk-log-uid") String x_sync_sdk_log_uid,
                @Header("x-parcel-id") String x_parcel_id,
                @Body JsonObject jsonElements
        );

        @Headers({"content-type: application/json", "Cache-Control: no-cache"})
        @PATCH("v1.6/inspect_keys")
        Call<JsonArray> exchangeHardwareKeys(
                @Header("x-sync-sdk-log-uid") String x_sync_sdk_log_uid,
                @Header("x-parcel-id") String x_parcel_id,
                @Body JsonObject jsonElements
        );

        /**
         * Identifies the caller with x-sdk-id instead of the log uid and parcel id headers;
         * patchUnsyncData does the same.
         */
        @Headers({"content-type: application/json", "Cache-Control: no-cache"})
        @PATCH("v1.7/hardware_commands")
        Call<JsonObject> getHardwareCommandsFromServer(
                @Header("x-sdk-id") String x_sdk_id,
                @Body JsonObject jsonElements
        );

        /**
         * This and patchPINPad127EncryptedData send identical PATCH requests to the same path.
         */
        @Headers({"content-type: application/json", "Cache-Control: no-cache"})
        @PATCH("v1.3/shipments")
        Call<JsonArray> patchPINPadEncryptedData(
                @Header("x-sync-sdk-log-uid") String x_sync_sdk_log_uid,
                @Header("x-parcel-id") String x_parcel_id,
                @Body JsonArray jsonElements
        );

        @Headers({"content-type: application/json", "Cache-Control: no-cache"})
        @PATCH("v1.3/shipments")
        Call<JsonArray> patchPINPad127EncryptedData(
                @Header("x-sync-sdk-log-uid") String x_sync_sdk_log_uid,
                @Header("x-parcel-id") String x_parcel_id,
                @Body JsonArray jsonElements
        );

        @Headers({"content-type: application/json", "Cache-Control: no-cache"})
        @PATCH("v1.7/shipments")
        Call<JsonArray> patchUnsyncData(
                @Header("x-sdk-id") String x_sdk_id,
                @Body JsonObject jsonElements
        );

        /**
         * LogDatabase.uploadLogs calls this with the grouped log array as the body and reads only
         * the status code.
         */
        @Headers({"content-type: application/json", "Cache-Control: no-cache"})
        @PATCH("v2.0/sdk_logs")
        Call<JsonObject> postLogs(
                @Header("x-sync-sdk-log-uid") String x_sync_sdk_log_uid,
                @Header("x-parcel-id") String x_parcel_id,
                @Body JsonArray jsonElements
        );
    }

    /**
     * Each sync helper here calls exactly one of these methods per request, from inside the
     * Retrofit callback.
     */
    public interface ResultCallback
    {
        void onSuccess(String value);
        void onError(String value);
    }

    /**
     * Built once and reused until setBaseUrl clears it. ensureTrailingSlash runs at build time, so
     * a URL set without a slash still works.
     */
    public static Retrofit getRetrofit() {
        if(retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(ensureTrailingSlash(baseUrl))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }

        return retrofit;
    }

    /**
     * Returns true only when a ConnectivityManager exists and its active network reports
     * connected; no manager or no active network gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            return activeNetwork != null && activeNetwork.isConnected();
        }
        return false;
    }

    /**
     * Fetches service point sync data and passes the first element of the response array to the callback
     * @param sp_id Service Point ID
     * @param hardwareId Hardware ID
     * @param syncSdkLogUid SDK Log UUID
     * @param parcelId Parcel ID
     */
    public static void syncServicePoint(String sp_id, String hardwareId, String syncSdkLogUid, String parcelId, int primary, int secondary, ResultCallback callback) {

        // getRetrofit is called per request, so a URL set by setBaseUrl takes effect on the next
        // call.
        ApiService service = getRetrofit().create(ApiService.class);

        Call<JsonArray> call = null;

        call = service.servicePointSync(syncSdkLogUid, parcelId, "application/json", sp_id, hardwareId, primary, secondary);

        call.enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                // Only status 200 counts as success; any other status, including other 2xx codes,
                // goes to onError.
                if(response.code() == 200) {
                    JsonArray jsonElements = gson.fromJson(response.body(), JsonArray.class);
                    // An empty array or a null body (jsonElements null) is reported through onError.
                    if (jsonElements == null || jsonElements.size() == 0) {
                        callback.onError("Response body is empty");
                        return;
                    }
                    // toString serializes the element as JSON text: for a body [{"a":1},{"b":2}]
                    // the callback receives {"a":1}, and later elements are dropped.
                    String jsonString = jsonElements.get(0).toString();

                    callback.onSuccess(jsonString);
                }
                else {
                    callback.onError("Response code is not 200");
                }
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                // A Throwable with no message is reported as "Unknown error", so onError never
                // receives null.
                callback.onError(t.getMessage() != null ? t.getMessage() : "Unknown error");
            }
        });
    }

    /**
     * Fetches service point sync data and passes the first element of the response array to the callback
     * @param sp_id Service Point ID
     * @param hardwareId Hardware ID
     * @param syncSdkLogUid SDK Log UUID
     * @param parcelId Parcel ID
     */
    public static void syncServicePointBasic(String sp_id, String hardwareId, String syncSdkLogUid, String parcelId, ResultCallback callback) {

        ApiService service = getRetrofit().create(ApiService.class);

        Call<JsonArray> call = null;

        // Same response handling as syncServicePoint, but without primary and secondary in the
        // query.
        call = service.servicePointSync(syncSdkLogUid, parcelId, "application/json", sp_id, hardwareId);

        call.enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                if(response.code() == 200) {
                    JsonArray jsonElements = gson.fromJson(response.body(), JsonArray.class);
                    // Same empty-array and null-body handling as syncServicePoint.
                    if (jsonElements == null || jsonElements.size() == 0) {
                        callback.onError("Response body is empty");
                        return;
                    }
                    String jsonString = jsonElements.get(0).toString();

                    callback.onSuccess(jsonString);
                }
                else {
                    callback.onError("Response code is not 200");
                }
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                callback.onError(t.getMessage() != null ? t.getMessage() : "Unknown error");
            }
        });
    }

    /**
     * No trailing slash is added here; getRetrofit adds it when the client is rebuilt.
     */
    public static void setBaseUrl(String url) {
        baseUrl = url;
        retrofit = null; // reset so it rebuilds
    }
}
