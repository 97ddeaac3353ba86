/*
 * Retrofit endpoint that posts one multipart file part to a caller-supplied absolute URL and
 * returns nothing.
 */
package vallarel.sdk

import okhttp3.MultipartBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

interface CloudflareService {

    @Multipart
    @POST
    suspend fun uploadVideoFile(
        @Url url: String,
        @Part file: MultipartBody.Part
    )
}
