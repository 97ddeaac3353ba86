package gr.vallarel.ui.sku.vertical

import app.addtocart.AddToCartSideEffect
import addtocart2.AddToCartProxy
import addtocart2.CartSyncMode
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import api.CartApi
import app.cartrepo.CartRepositoryImpl
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import livedata.LiveEvent as EventLiveData
import vallarel.sdk.domain.entities.media.Media
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.shop.ProSellerInfo
import vallarel.sdk.domain.entities.sku.AbstractSku
import vallarel.sdk.domain.entities.sku.Sku
import vallarel.sdk.domain.entities.sku.SkuComments
import vallarel.sdk.domain.entities.sku.SkuPreviews
import vallarel.sdk.domain.entities.sku.SkuRecommendations
import vallarel.sdk.domain.entities.sku.SkuReviews

/**
 * Shared [ViewModel] across sku detail pages that holds the sku data of type [M]
 * and forwards one-off events to the UI.
 */
class SkuViewModel<M : AbstractSku>(
    cartDataSource: CartApi,
) : ViewModel() {
    private val skuState = MutableLiveData<M>()
    private val contentSections = MutableLiveData<List<ContentSection>>()
    private val previews = MutableLiveData<SkuPreviews>()
    @Volatile
    private var latestPreviews: SkuPreviews? = null
    private val comparisonFlag = EventLiveData<Boolean>()
    private val media = MutableLiveData<List<Media>>()
    private val recommendations = MutableLiveData<List<SkuRecommendations>>()
    /**
     * A plain field rather than LiveData, so nothing is notified when it changes.
     */
    private var ready = false
    private var sellerInfo: ProSellerInfo? = null

    /**
     * Add-to-cart state holder, created lazily.
     *
     * Syncs with the cart when the sku has a size chart or assortments, otherwise with the source.
     */
    val cartState: AddToCartProxy by lazy { createCartState(cartDataSource) }

    /**
     * Like the other flows here, this has no replay or buffer, so an event emitted while nobody
     * collects is dropped and never reaches a late collector.
     */
    private val effectChannel = MutableSharedFlow<AddToCartSideEffect>()

    /** Add-to-cart side effects emitted through [onAddToCartSideEffect]. */
    val effects: SharedFlow<AddToCartSideEffect> = effectChannel.asSharedFlow()

    private fun createCartState(cartDataSource: CartApi) =
        AddToCartProxy(
            scope = viewModelScope,
            addToCartDataSource = CartRepositoryImpl(cartDataSource = cartDataSource),
            onCartChanged =
                (requireSku() as? Sku)?.let {
                    // Only a concrete Sku can carry a size chart or assortments group. Any other
                    // AbstractSku, or a Sku with neither, falls back to SYNC_WITH_SOURCE.
                    when (it.sizeChart != null || it.assortmentsGroup != null) {
                        true -> CartSyncMode.SYNC_WITH_CART
                        false -> CartSyncMode.SYNC_WITH_SOURCE
                    }
                } ?: CartSyncMode.SYNC_WITH_SOURCE,
        )

    private val imageChannel = MutableSharedFlow<UrlImage?>()

    /** Images emitted through [setImage]. */
    val imageEvents = imageChannel.asSharedFlow()

    private val snackbarChannel = MutableSharedFlow<ComparisonSnackbarEvent>()

    /** Comparison snackbar events emitted through [onComparisonSnackbarEvent]. */
    val snackbarEvents = snackbarChannel.asSharedFlow()

    /** True once [markReady] has been called. */
    fun isReady(): Boolean = ready

    /** Marks the screen as ready. */
    fun markReady() {
        ready = true
    }

    /** True if a SKU is set. */
    fun hasSku(): Boolean = skuState.value != null

    /** True if a previews is set. */
    fun hasPreviews(): Boolean {
        return previews.value != null
    }

    /** True if content sections are set. */
    fun hasContent(): Boolean {
        // An empty list counts as no content, the same as unset.
        return contentSections.value?.isNotEmpty() ?: false
    }

    /**
     * Returns the latest value of the [LiveData] holding the given [M].
     *
     * @return the [M] instance or null if not yet set.
     */
    fun getSku(): M? = skuState.value

    /**
     * Returns the latest value of the [LiveData] holding the content sections.
     *
     * @return the content section list or null if not yet set.
     */
    fun getContentSectionsOrNull(): List<ContentSection>? = contentSections.value

    /**
     * Returns the latest value of the [LiveData] holding the content sections.
     *
     * @return the content section list or empty list if not yet set.
     */
    fun getContentSections(): List<ContentSection> = getContentSectionsOrNull() ?: emptyList()

    /**
     * Returns the latest value of the [LiveData] holding the [SkuPreviews].
     *
     * @return the [SkuPreviews] instance or null if not yet set.
     */
    fun getPreviews(): SkuPreviews? = previews.value

    /**
     * Returns the latest value of the [Media] list.
     *
     * @return the [Media] list or null if not yet set.
     */
    fun getMedia(): List<Media>? = media.value

    /**
     * Returns the latest value of the [SkuRecommendations] list.
     *
     * @return the [SkuRecommendations] list or null if not yet set.
     */
    fun getRecommendations(): List<SkuRecommendations>? = recommendations.value

    /**
     * Observes the [M] and provides the result through the provided [observer].
     *
     * @param lifecycleOwner Lifecycle owner
     * @param observer [Observer] to observe the given [M]
     */
    fun observeSku(
        lifecycleOwner: LifecycleOwner,
        observer: Observer<M>,
    ): Unit = skuState.observe(lifecycleOwner, observer)

    fun observeComparison(
        lifecycleOwner: LifecycleOwner,
        observer: Observer<Boolean>,
    ): Unit = comparisonFlag.observe(lifecycleOwner, observer)

    fun observeMedia(
        lifecycleOwner: LifecycleOwner,
        observer: Observer<List<Media>>,
    ): Unit = media.observe(lifecycleOwner, observer)

    fun observePreviews(
        lifecycleOwner: LifecycleOwner,
        observer: Observer<SkuPreviews>,
    ): Unit = previews.observe(lifecycleOwner, observer)

    fun observeRecommendations(
        lifecycleOwner: LifecycleOwner,
        observer: Observer<List<SkuRecommendations>>,
    ): Unit = recommendations.observe(lifecycleOwner, observer)

    fun onAddToCartSideEffect(effect: AddToCartSideEffect) {
        // Emitting on a SharedFlow suspends, so the call is launched in viewModelScope to let
        // non-suspending callers use it. Emission stops once the ViewModel is cleared.
        viewModelScope.launch {
            effectChannel.emit(effect)
        }
    }

    fun onComparisonSnackbarEvent(event: ComparisonSnackbarEvent) {
        viewModelScope.launch {
            snackbarChannel.emit(event)
        }
    }

    /**
     * Requires the [M], throwing if it has not been set.
     *
     * @return the [M] instance.
     */
    fun requireSku(): M = getSku()!!

    /** Sets the provided [M] value for the respective [LiveData]. */
    fun setSku(value: M) {
        // Set at once (its callers run on the main thread): the page reads it back through requireSku right after.
        skuState.value = value
    }

    fun setContentSections(value: List<ContentSection>?) {
        contentSections.postValue(value)
    }

    fun setSellerInfo(sellerInfo: ProSellerInfo?) {
        this.sellerInfo = sellerInfo
    }

    fun setComparisonFlag(value: Boolean?) {
        comparisonFlag.postValue(value)
    }

    /** Sets the provided [SkuComments] value for the respective [LiveData]. */
    fun setComments(skuComments: SkuComments?) {
        // This reads the most recently set previews, including one whose post is still pending.
        // The new previews carry the summary, specifications, reviews, the new comments, the
        // recommendations and the bought-together items.
        val current = latestPreviews
        setPreviews(
            SkuPreviews(
                summary = current?.summary,
                specifications = current?.specifications,
                reviews = current?.reviews,
                comments = skuComments,
                recommendations = current?.recommendations ?: emptyList(),
                boughtTogether = current?.boughtTogether,
            ),
        )
    }

    /** Sets the provided [Media] list for the respective [LiveData]. */
    fun setMedia(value: List<Media>?) = media.postValue(value)

    /** Sets the provided [SkuPreviews] value for the respective [LiveData]. */
    fun setPreviews(value: SkuPreviews?) {
        latestPreviews = value
        previews.postValue(value)
    }

    /** Sets the provided [SkuRecommendations] list. */
    fun setRecommendations(value: List<SkuRecommendations>?) = recommendations.postValue(value)

    /** Sets the provided [SkuReviews] value for the respective [LiveData]. */
    fun setReviews(skuReviews: SkuReviews?) {
        // Same read-then-post pattern as setComments. Here the new previews carry the new reviews
        // and the comments.
        val current = latestPreviews
        setPreviews(
            SkuPreviews(
                summary = current?.summary,
                specifications = current?.specifications,
                reviews = skuReviews,
                comments = current?.comments,
                recommendations = current?.recommendations ?: emptyList(),
                boughtTogether = current?.boughtTogether,
            ),
        )
    }

    /** Sets the provided [UrlImage] value for the respective [SharedFlow]. */
    suspend fun setImage(image: UrlImage?) {
        // Suspends the caller while subscribers receive the image. With no collector the image is
        // dropped.
        imageChannel.emit(image)
    }

    /**
     * Replaces the sku with the given [skuId] inside the recommendations of the current previews
     * with a copy that is passed to [updateBlock].
     */
    fun updateSkuInRecommendations(
        skuId: Long,
        updateBlock: (AbstractSku) -> Unit,
    ) {
        val currentPreviews = getPreviews()

        // With no previews set, nothing is rebuilt and null is posted back.
        val updatedPreviews =
            currentPreviews?.let {
                val currentList = currentPreviews.recommendations
                val newList = mutableListOf<SkuRecommendations>()

                // A null recommendations list yields an empty list, so the posted previews end up
                // with no recommendations rather than null.
                currentList?.forEach { obj ->
                    val bucket = mutableListOf<Sku>()
                    val skus = obj.values
                    skus.forEach { item ->
                        var updated = item
                        if (item.baseObjectId == skuId) {
                            // The block receives the copy, not the instance held in the current
                            // previews. All entries with a matching baseObjectId are updated, and
                            // every other item is reused as is.
                            updated = item.copy()
                            updateBlock(updated)
                        }
                        bucket.add(updated)
                    }
                    // Each bucket is rebuilt field by field, keeping its original order and
                    // metadata and swapping in only the sku list.
                    newList.add(
                        SkuRecommendations(
                            title = obj.title,
                            superTitle = obj.superTitle,
                            orientation = obj.orientation,
                            values = bucket,
                            showMoreAction = obj.showMoreAction,
                            screenLayout = obj.screenLayout,
                            campaignTracking = obj.campaignTracking,
                            advertisingBadge = obj.advertisingBadge,
                        ),
                    )
                }

                // Every other preview field is carried over, so only recommendations change.
                withRecommendations(currentPreviews, newList)
            }

        setPreviews(updatedPreviews)
    }

    private fun withRecommendations(
        previews: SkuPreviews,
        recommendations: List<SkuRecommendations>,
    ): SkuPreviews {
        return SkuPreviews(
            summary = previews.summary,
            specifications = previews.specifications,
            reviews = previews.reviews,
            comments = previews.comments,
            recommendations = recommendations,
            boughtTogether = previews.boughtTogether,
        )
    }

    class SkuViewModelFactory(
        private val cartDataSource: CartApi,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The type argument is erased at runtime, so every instance is built as
            // SkuViewModel<AbstractSku> whatever M the caller expects. The cast to T is unchecked.
            return SkuViewModel<AbstractSku>(cartDataSource) as T
        }
    }
}
