/*
 * Adds an X-Region header to each outgoing OkHttp request when the repository's current region has
 * text. The repository is taken from its provider lazily on the first intercepted call and reused
 * for later calls.
 */
package app.region2

import javax.inject.Provider
import app.domain.util.NonBlankChecks.hasText
import gr.vallarel.ui.region.RegionRepository
import okhttp3.Interceptor
import okhttp3.Response

/** Injects the current region in the X-Region header. */
class RegionHeaderInterceptor(private val regionRepositoryProvider: Provider<RegionRepository>) : Interceptor {
  private fun getRegion(): RegionRepository = regionRepository

  // Resolved on first use only.
  private val regionRepository by lazy { provideRegion() }

  private fun provideRegion(): RegionRepository = regionRepositoryProvider.get()

  override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
    // The region is read anew on every request, so a changed region applies to the next call.
    val region = getRegion().region
    val requestBuilder = chain.request().newBuilder()
    // When hasText rejects the region, the request is forwarded unchanged.
    if (hasText(region)) {
      requestBuilder.header("X-Region", region)
    }
    return chain.proceed(requestBuilder.build())
  }
}
