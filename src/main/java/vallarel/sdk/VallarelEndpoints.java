/*
 * Declares the HTTP API as a Retrofit service interface: each abstract method describes one
 * request by its HTTP method, its path relative to the base URL, and how each argument becomes a
 * path segment, query parameter, header or body. Retrofit builds the implementation at runtime
 * from these annotations. Each method returns a Call that has not run yet; the caller runs it once
 * with execute or enqueue, and the declared response type is produced by whatever converter the
 * Retrofit instance was built with. The interface holds no state, so methods can be called in any
 * order and any sequencing between them is left to callers.
 */
package vallarel.sdk;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import vallarel.sdk.data.rest.model.BargainOfferRequest;
import vallarel.sdk.data.rest.model.CreateOrUpdateSkuReviewRequest;
import vallarel.sdk.data.rest.model.FilterGroupsState;
import vallarel.sdk.data.rest.model.LockerReportEvent;
import vallarel.sdk.data.rest.model.PersonalizationRequest;
import vallarel.sdk.data.rest.model.ResponseImageUpload;
import vallarel.sdk.data.rest.model.RestPlusBundlePromoParams;
import vallarel.sdk.data.rest.model.RestSocialComment;
import vallarel.sdk.data.rest.model.SavedSearchCreateRequest;
import vallarel.sdk.data.rest.model.SavedSearchUpdateRequest;
import vallarel.sdk.data.rest.model.LanveTiaRequest;
import vallarel.sdk.data.rest.request.AddRemoveFavoriteToListRequest;
import vallarel.sdk.data.rest.request.AdditionalServicesRequest;
import vallarel.sdk.data.rest.request.ApiDefinedRequestBody;
import vallarel.sdk.data.rest.request.CartConsentRequest;
import vallarel.sdk.data.rest.request.CreateFavoriteListRequest;
import vallarel.sdk.data.rest.request.DeleteAccountRequest;
import vallarel.sdk.data.rest.request.FavoritePostRequest;
import vallarel.sdk.data.rest.request.FlagShortVideoRequest;
import vallarel.sdk.data.rest.request.InteractionEventsBodyRequest;
import vallarel.sdk.data.rest.request.ListingCommentRequest;
import vallarel.sdk.data.rest.request.PasswordResetRequest;
import vallarel.sdk.data.rest.request.PrivacyPermissionsRequest;
import vallarel.sdk.data.rest.request.SectionsUpdateRequest;
import vallarel.sdk.data.rest.request.SkuBundleAddToCartRequest;
import vallarel.sdk.data.rest.request.SkuCommentRequest;
import vallarel.sdk.data.rest.request.TicsEventsBodyRequest;
import vallarel.sdk.data.rest.request.UpdateAssortmentsRequest;
import vallarel.sdk.data.rest.request.UpdateUserProfileRequest;
import vallarel.sdk.data.rest.request.UploadVideoBodyRequest;
import vallarel.sdk.data.rest.request.UserPreferenceRequest;
import vallarel.sdk.data.rest.request.UserPreferenceSettingsRequest;
import vallarel.sdk.data.rest.response.FavoritePostResponse;
import vallarel.sdk.data.rest.response.GarleTorResponse;
import vallarel.sdk.data.rest.response.GroceriesCategoriesResponse;
import vallarel.sdk.data.rest.response.HelpDeskResponse;
import vallarel.sdk.data.rest.response.LockerDetailsResponse;
import vallarel.sdk.data.rest.response.Response;
import vallarel.sdk.data.rest.response.ResponseAccountOverview;
import vallarel.sdk.data.rest.response.ResponseAction;
import vallarel.sdk.data.rest.response.ResponseAdditionalServices;
import vallarel.sdk.data.rest.response.ResponseAddressPicker;
import vallarel.sdk.data.rest.response.ResponseApplicableFlags;
import vallarel.sdk.data.rest.response.ResponseApplicableRegion;
import vallarel.sdk.data.rest.response.ResponseApplicationConfiguration;
import vallarel.sdk.data.rest.response.ResponseBargain;
import vallarel.sdk.data.rest.response.ResponseBlpAvailableCountries;
import vallarel.sdk.data.rest.response.ResponseBlpPaymentMethods;
import vallarel.sdk.data.rest.response.ResponseBlpPersonalization;
import vallarel.sdk.data.rest.response.ResponseBrandSizes;
import vallarel.sdk.data.rest.response.ResponseCartOverview;
import vallarel.sdk.data.rest.response.ResponseCartRecommendation;
import vallarel.sdk.data.rest.response.ResponseCartRecommendations;
import vallarel.sdk.data.rest.response.ResponseCartSkuSections;
import vallarel.sdk.data.rest.response.ResponseCartSkus;
import vallarel.sdk.data.rest.response.ResponseCategoryNavigation;
import vallarel.sdk.data.rest.response.ResponseCategorySections;
import vallarel.sdk.data.rest.response.ResponseCategoryVideo;
import vallarel.sdk.data.rest.response.ResponseCheckoutItem;
import vallarel.sdk.data.rest.response.ResponseContentSection;
import vallarel.sdk.data.rest.response.ResponseContentSections;
import vallarel.sdk.data.rest.response.ResponseCouponModal;
import vallarel.sdk.data.rest.response.ResponseDeleteAccount;
import vallarel.sdk.data.rest.response.ResponseDeleteShortVideo;
import vallarel.sdk.data.rest.response.ResponseValmeTia;
import vallarel.sdk.data.rest.response.ResponseDevice;
import vallarel.sdk.data.rest.response.ResponseEcommerceCancelOrder;
import vallarel.sdk.data.rest.response.ResponseEcommerceCart;
import vallarel.sdk.data.rest.response.ResponseEcommerceCartLineItem;
import vallarel.sdk.data.rest.response.ResponseEcommerceCartLineItems;
import vallarel.sdk.data.rest.response.ResponseEcommerceCoupon;
import vallarel.sdk.data.rest.response.ResponseEcommerceOrder;
import vallarel.sdk.data.rest.response.ResponseEcommerceSavedItems;
import vallarel.sdk.data.rest.response.ResponseFavorite;
import vallarel.sdk.data.rest.response.ResponseFavoriteList;
import vallarel.sdk.data.rest.response.ResponseFavoriteLists;
import vallarel.sdk.data.rest.response.ResponseFavoriteListsItems;
import vallarel.sdk.data.rest.response.ResponseFilterGroups;
import vallarel.sdk.data.rest.response.ResponseGlobalSearch;
import vallarel.sdk.data.rest.response.ResponseHeaderConfiguration;
import vallarel.sdk.data.rest.response.ResponseListingCommentDetail;
import vallarel.sdk.data.rest.response.ResponseListingComments;
import vallarel.sdk.data.rest.response.ResponseLockerShare;
import vallarel.sdk.data.rest.response.ResponseMarketplaceProduct;
import vallarel.sdk.data.rest.response.ResponseNotifications;
import vallarel.sdk.data.rest.response.ResponseOfficialReseller;
import vallarel.sdk.data.rest.response.ResponseOptions;
import vallarel.sdk.data.rest.response.ResponsePlusModalMessage;
import vallarel.sdk.data.rest.response.ResponsePrivacySegments;
import vallarel.sdk.data.rest.response.ResponseProductCards;
import vallarel.sdk.data.rest.response.ResponseProductLocations;
import vallarel.sdk.data.rest.response.ResponseRecentKeyphrases;
import vallarel.sdk.data.rest.response.ResponseRegion;
import vallarel.sdk.data.rest.response.ResponseSavedSearches;
import vallarel.sdk.data.rest.response.ResponseSections;
import vallarel.sdk.data.rest.response.ResponseShop;
import vallarel.sdk.data.rest.response.ResponseShopLocations;
import vallarel.sdk.data.rest.response.ResponseShopReviews;
import vallarel.sdk.data.rest.response.ResponseShortVideos;
import vallarel.sdk.data.rest.response.ResponseSku;
import vallarel.sdk.data.rest.response.ResponseSkuCartDetails;
import vallarel.sdk.data.rest.response.ResponseSkuCommentDetail;
import vallarel.sdk.data.rest.response.ResponseSkuComments;
import vallarel.sdk.data.rest.response.ResponseSkuComponents;
import vallarel.sdk.data.rest.response.ResponseSkuPriceHistory;
import vallarel.sdk.data.rest.response.ResponseSkuRecommendations;
import vallarel.sdk.data.rest.response.ResponseSkuReview;
import vallarel.sdk.data.rest.response.ResponseSkuReviewFlag;
import vallarel.sdk.data.rest.response.ResponseSkuReviewForm;
import vallarel.sdk.data.rest.response.ResponseSkuReviewVote;
import vallarel.sdk.data.rest.response.ResponseSkuReviews;
import vallarel.sdk.data.rest.response.ResponseSkuScreenRecommendations;
import vallarel.sdk.data.rest.response.ResponseSkuSizeGuide;
import vallarel.sdk.data.rest.response.ResponseObraLix;
import vallarel.sdk.data.rest.response.ResponseSkuVariations;
import vallarel.sdk.data.rest.response.ResponseSkus;
import vallarel.sdk.data.rest.response.ResponseSocialComment;
import vallarel.sdk.data.rest.response.ResponseBrireTorList;
import vallarel.sdk.data.rest.response.ResponseSocialConnections;
import vallarel.sdk.data.rest.response.ResponseSponsorshipLocationAction;
import vallarel.sdk.data.rest.response.ResponseZenvaTix;
import vallarel.sdk.data.rest.response.ResponseSuggestions;
import vallarel.sdk.data.rest.response.ResponseUserAccount;
import vallarel.sdk.data.rest.response.ResponseUserAddress;
import vallarel.sdk.data.rest.response.ResponseUserAddressForm;
import vallarel.sdk.data.rest.response.ResponseUserAddresses;
import vallarel.sdk.data.rest.response.ResponseUserCreatorConsent;
import vallarel.sdk.data.rest.response.ResponseUserNotificationSettings;
import vallarel.sdk.data.rest.response.ResponseUserNotificationSettingsOption;
import vallarel.sdk.data.rest.response.ResponseUserPreference;
import vallarel.sdk.data.rest.response.ResponseUserPreferencePatch;
import vallarel.sdk.data.rest.response.ResponseUserPreferenceSuccess;
import vallarel.sdk.data.rest.response.ResponseUserRegistrationConsent;
import vallarel.sdk.data.rest.response.ResponseUserReviews;
import vallarel.sdk.data.rest.response.ResponseVideoUploadUrl;
import vallarel.sdk.data.rest.response.handler.UnFavoritePostResponse;

public interface VallarelEndpoints {

  // NOT DEAD CODE - used for dynamicly called endpoints
  @POST()
  Call<ResponseEcommerceCoupon> sendCouponRedemption(
      @Url String endpoint, @QueryMap Map<String, Object> params);

  // NOT DEAD CODE - used for dynamicly called endpoints
  @GET()
  Call<ResponseCouponModal> fetchCouponRedemption(@Url String endpoint);

  // NOT DEAD CODE - used for dynamicly called endpoints
  @GET
  Call<ResponseCategoryNavigation> getCategoryNavigation(@Url String endpoint);

  // NOT DEAD CODE - used for dynamicly called endpoints
  @POST()
  Call<ResponseAction> sendPayload(@Url String endpoint, @Body Map<String, Object> body);

  // NOT DEAD CODE - used for dynamicly called endpoints
  @POST()
  Call<ResponseSponsorshipLocationAction> getSponsorshipAction(@Url String endpoint);

  // NOT DEAD CODE - used for dynamicly called endpoints
  @POST()
  Call<Response> sendSponsorshipEvent(@Url String endpoint);

  // NOT DEAD CODE - used for dynamicly called endpoints
  @POST()
  Call<ResponseBody> post(
      @Url String endpoint,
      @QueryMap Map<String, Object> sender,
      @Body ApiDefinedRequestBody body,
      @HeaderMap Map<String, String> headers);

  // NOT DEAD CODE - used for dynamicly called endpoints
  @POST()
  Call<Response> postFireAndForget(@Url String endpoint);

  // NOT DEAD CODE - used for dynamicly called endpoints
  @POST()
  Call<ResponseSections> postDynamicSections(
      @Url String endpoint, @Body SectionsUpdateRequest body);

  // NOT DEAD CODE - used for dynamicly called endpoints
  @GET()
  Call<ResponseBody> get(
      @Url String endpoint,
      @QueryMap Map<String, Object> sender,
      @HeaderMap Map<String, String> headers);

  // NOT DEAD CODE - used for dynamicly called endpoints
  @PATCH()
  Call<ResponseBody> patch(
      @Url String endpoint, @Body ApiDefinedRequestBody body, @HeaderMap Map<String, String> sender);

  // NOT DEAD CODE - used for dynamicly called endpoints
  @PUT
  Call<ResponseBody> put(
      @Url String endpoint, @Body ApiDefinedRequestBody body, @HeaderMap Map<String, String> sender);

  // NOT DEAD CODE - used for dynamicly called endpoints
  @DELETE
  Call<Response> deleteFireAndForget(@Url String endpoint);

  // NOT DEAD CODE - used for dynamicly called endpoints
  @DELETE
  Call<ResponseBody> delete(@Url String endpoint, @HeaderMap Map<String, String> sender);

  /**
   * Each id in filterIds becomes its own filter_ids[] parameter, so [3, 7] gives
   * filter_ids[]=3&filter_ids[]=7, and a null or empty list adds none. The sender map entries go
   * in the same query string, so a filter_ids[] key in the map would add to the list rather than
   * replace it.
   */
  @GET("categories/{id}/skus")
  Call<ResponseSkus> getCategorySkus(
      @Path("id") long categoryId, @QueryMap Map<String, Object> sender,
      @Query("filter_ids[]") List<Long> filterIds);

  @GET("skus/{id}/product_locations")
  Call<ResponseProductLocations> getSkuProductsLocations(
      @Path("id") long skuId, @QueryMap Map<String, Object> sender);

  /**
   * The no-cache request header makes an HTTP cache, such as OkHttp's, revalidate with the server
   * instead of returning a stored response. The three lists are each expanded into repeated
   * parameters in declaration order (sizes[], binary[], category_filters[]), and the sender map
   * entries come after them.
   */
  @GET("skus/{id}/product_cards")
  @Headers("Cache-control: no-cache")
  Call<ResponseProductCards> getSkuProductCards(
      @Path("id") long skuId,
      @Query("sizes[]") List<String> filterSizes,
      @Query("binary[]") List<String> binaryFilters,
      @Query("category_filters[]") List<Long> categoryFiltersIds,
      @QueryMap Map<String, Object> sender);

  /**
   * Fetches several skus in one request. Every id is repeated under ids[], so the query grows with
   * the list; an empty or null list sends no ids[] at all.
   */
  @GET("skus/mget")
  Call<ResponseSkus> getMutlipleSkus(
      @Query("ids[]") List<Long> skuIds,
      @QueryMap Map<String, Object> sender);

  /**
   * The sku and category specification lookups both decode into ResponseObraLix and differ only in
   * the path prefix.
   */
  @GET("skus/{id}/specifications")
  Call<ResponseObraLix> getSkuSpecs(
      @Path("id") long skuId, @QueryMap Map<String, Object> sender);

  @GET("categories/{id}/specifications")
  Call<ResponseObraLix> getCategorySpecs(
      @Path("id") long categoryId, @QueryMap Map<String, Object> sender);

  /**
   * Only sizes are filtered here, under sizes[]; there is no filter-id list as in getSku.
   */
  @GET("skus/{id}/variations")
  Call<ResponseSkuVariations> getSkuVariations(
      @Path("id") long skuId,
      @Query("sizes[]") List<String> filterSizes,
      @QueryMap Map<String, Object> sender);

  @GET("skus/{id}/price_history")
  Call<ResponseSkuPriceHistory> getSkuPriceHistory(
      @Path("id") long skuId, @QueryMap Map<String, Object> sender);

  /**
   * Creating a comment POSTs to the collection, while editing PUTs to the comment's own path; both
   * send the same SkuCommentRequest body type and return the single-comment detail.
   */
  @POST("skus/{id}/comments")
  Call<ResponseSkuCommentDetail> postSkuComment(
      @Path("id") long skuId, @Body SkuCommentRequest skuCommentRequest,
      @QueryMap Map<String, Object> sender);

  @PUT("skus/{id}/comments/{comment_id}")
  Call<ResponseSkuCommentDetail> editSkuComment(
      @Path("id") long skuId, @Path("comment_id") long commentId,
      @Body SkuCommentRequest skuCommentRequest, @QueryMap Map<String, Object> sender);

  /**
   * Watching sends a POST with an empty body. Unwatching goes to a separate unwatch path with
   * DELETE, not a DELETE on this same path.
   */
  @POST("skus/{id}/comments/watch")
  Call<Response> watchSkuComment(@Path("id") long skuId);

  @DELETE("skus/{id}/comments/unwatch")
  Call<Response> unwatchSkuComment(@Path("id") long skuId);

  @GET("skus/{id}/comments")
  Call<ResponseSkuComments> getSkuComments(
      @Path("id") long skuId, @QueryMap Map<String, Object> sender);

  /**
   * Both ids are primitive longs, so they can never be null; they are substituted into the path as
   * decimal text.
   */
  @GET("skus/{id}/comments/{comment_id}")
  Call<ResponseSkuCommentDetail> getSkuCommentsDetail(
      @Path("id") long skuId, @Path("comment_id") long commentId,
      @QueryMap Map<String, Object> sender);

  /**
   * Category comments use their own response types (ResponseListingComments and
   * ResponseListingCommentDetail), separate from the sku comment types, even though the path shape
   * matches.
   */
  @GET("categories/{id}/comments")
  Call<ResponseListingComments> getCategoryComments(
      @Path("id") long categoryId, @QueryMap Map<String, Object> sender);

  @GET("categories/{id}/comments/{comment_id}")
  Call<ResponseListingCommentDetail> getCategoryCommentsDetail(
      @Path("id") long categoryId, @Path("comment_id") long commentId,
      @QueryMap Map<String, Object> sender);

  /**
   * Mirrors postSkuComment for categories; the query map is required, so callers pass an empty map
   * rather than null when they have no extra parameters.
   */
  @POST("categories/{id}/comments")
  Call<ResponseListingCommentDetail> postCategoryComment(
      @Path("id") long categoryId, @Body ListingCommentRequest listingCommentRequest,
      @QueryMap Map<String, Object> sender
  );

  @PUT("categories/{id}/comments/{comment_id}")
  Call<ResponseListingCommentDetail> editCategoryComment(
      @Path("id") long categoryId, @Path("comment_id") long commentId,
      @Body ListingCommentRequest listingCommentRequest,
      @QueryMap Map<String, Object> sender
  );

  /**
   * The headers map lets callers add per-request headers; any null key or value in it throws.
   * Selections go under filters[] and sizes[]. Here the filter key is filters[], not the
   * filter_ids[] used by listing endpoints.
   */
  @GET("skus/{id}")
  Call<ResponseSku> getSku(
      @Path("id") long skuId, @HeaderMap Map<String, String> sender,
      @QueryMap Map<String, Object> sender1, @Query("filters[]") List<Long> filterSelected,
      @Query("sizes[]") List<String> sizeSelected);

  @GET("skus/{id}/size_guide")
  Call<ResponseSkuSizeGuide> getSkuSizeGuide(
      @Path("id") long skuId, @QueryMap Map<String, Object> sender1);

  @GET("skus/{id}/recommendations")
  Call<ResponseSkuRecommendations> getSkuRecommendations(
      @Path("id") long skuId, @QueryMap Map<String, Object> sender1);

  /**
   * Takes no query map, so the request carries only the sku id and whatever the shared client
   * adds.
   */
  @GET("skus/{id}/size_wizard_data")
  Call<ResponseBrandSizes> getSkuBrandSizes(@Path("id") long skuId);

  /**
   * The filter ids are sent as repeated filters[] pairs, not headers.
   */
  @GET("skus/{id}/cart_details")
  Call<ResponseSkuCartDetails> getSkuCartDetails(
      @Path("id") long skuId, @Query("filters[]") List<Long> filterIds,
      @QueryMap Map<String, Object> sender1);

  @GET("skus/{id}/components")
  Call<ResponseSkuComponents> getSkuComponents(@Path("id") long skuId);

  /**
   * getFavoritesList and getFavoritebleLists send the same GET favorite_lists and decode the same
   * type; the two differ only in what the caller puts in the query map.
   */
  @GET("favorite_lists")
  Call<ResponseFavoriteLists> getFavoritesList(@QueryMap Map<String, Object> sender);

  @GET("favorite_lists")
  Call<ResponseFavoriteLists> getFavoritebleLists(@QueryMap Map<String, Object> sender);

  /**
   * Lists favorites inside one list; getFavoriteListsSkus on the same list id returns the items as
   * ResponseSkus instead.
   */
  @GET("favorite_lists/{id}/favorites")
  Call<ResponseFavoriteListsItems> getFavoriteListItems(
      @Path("id") long listId, @QueryMap Map<String, Object> sender);

  @GET("skus/{id}/favorite")
  Call<ResponseFavoriteListsItems> getFavoriteForSku(
      @Path("id") long skuId, @QueryMap Map<String, Object> sender);

  @POST("favorite_lists")
  Call<ResponseFavoriteList> createFavoriteList(
      @Body CreateFavoriteListRequest createFavoriteListRequest);

  @GET("home")
  Call<ResponseContentSections> getContentSections(@QueryMap Map<String, Object> sender);

  @GET("offers")
  Call<ResponseSkus> getOffers(
      @QueryMap Map<String, Object> sender,
      @Query("filter_ids[]") List<Long> filterIds);

  /**
   * The list id is a String here, while other favorite_lists paths take a long. Retrofit
   * percent-encodes a path value by default, so a slash inside it stays within one segment as %2F.
   */
  @POST("favorite_lists/{id}/add")
  Call<ResponseFavoriteList> addToFavoriteList(
      @Path("id") String favListId,
      @Body AddRemoveFavoriteToListRequest addToFavoriteListRequest);


  /**
   * Same body type and path shape as adding; only the last path segment (remove vs add) decides
   * the effect.
   */
  @POST("favorite_lists/{id}/remove")
  Call<ResponseFavoriteList> removeFromFavoriteList(
      @Path("id") String favListId,
      @Body AddRemoveFavoriteToListRequest addToFavoriteListRequest);

  @GET("sections")
  Call<ResponseSections> getSections(@QueryMap Map<String, Object> sender);

  /**
   * Takes no parameters, so the navigation menu request is the same on every call.
   */
  @GET("categories/global_navigation_menu")
  Call<ResponseSections> loadNavigationMenu();

  @GET("favorite_lists/{id}/skus")
  Call<ResponseSkus> getFavoriteListsSkus(
      @Path("id") long listId, @QueryMap Map<String, Object> sender);

  @GET("staging_servers")
  Call<ResponseZenvaTix> getZenvaTix();

  @GET("user")
  Call<ResponseUserAccount> getUserAccount(@QueryMap Map<String, Object> sender);

  /**
   * The declared Content-type header sets the media type sent with the map body. The map is
   * serialized by the configured converter, so its keys are the field names sent.
   */
  @Headers("Content-type: application/json")
  @PATCH("user")
  Call<ResponseUserAccount> modifyUserSettings(@Body Map<String, Object> setting);

  @PATCH("user/public_profile")
  Call<Response> updatePublicProfile(@Body UpdateUserProfileRequest updateUserProfileRequest);

  @GET("account_overview")
  Call<ResponseAccountOverview> getAccountOverview(@QueryMap Map<String, Object> sender1);

  // NOT DEAD CODE - used for dynamicly called endpoints
  @GET()
  Call<ResponseAccountOverview> updateAccountOverview(@Url String endPoint);

  /**
   * Sends the sku id in the path, extra options in the query map, and the map as the body; both
   * maps are required, so an empty map is needed when there is nothing to send.
   */
  @POST("ecommerce/cart/add/{sku_id}")
  Call<ResponseEcommerceCartLineItems> postSkuToCart(
      @Path("sku_id") long sku_id, @QueryMap Map<String, Object> sender,
      @Body Map<String, Object> shopIdsToStores);

  @POST("ecommerce/buy")
  Call<ResponseCheckoutItem> checkoutItem(@QueryMap Map<String, Object> sender);

  @GET("ecommerce/cart")
  Call<ResponseEcommerceCart> getCartContents(@QueryMap Map<String, Object> sender);

  @GET("ecommerce/cart/overview")
  Call<ResponseCartOverview> fetchCartOverview(@QueryMap Map<String, Object> sender);

  /**
   * Looks up the cart line items for one sku without changing the cart; it returns the same type
   * that postSkuToCart returns.
   */
  @GET("ecommerce/cart/check_for_sku/{sku_id}")
  Call<ResponseEcommerceCartLineItems> getCartLineItemBySku(
      @Path("sku_id") long sku_id, @QueryMap Map<String, Object> sender);

  @GET("ecommerce/cart/skus")
  Call<ResponseCartSkus> getCartSkus(@QueryMap Map<String, Object> sender);

  /**
   * shopId is a boxed Long: null leaves out shop_id entirely, so the DELETE goes to line_items
   * with no query string.
   */
  @DELETE("ecommerce/cart/line_items")
  Call<Response> clearCart(@Query("shop_id") Long shopId);

  @GET("ecommerce/cart/additional_sku_sections")
  Call<ResponseCartSkuSections> getAdditionalSkuSections();

  /**
   * Two removal endpoints with identical signatures; the caller picks between remove_line_item and
   * remove_line_item_in_cart, and both return a single line item.
   */
  @DELETE("ecommerce/cart/remove_line_item/{line_item_id}")
  Call<ResponseEcommerceCartLineItem> deleteLineItem(
      @Path("line_item_id") long line_item_id,
      @QueryMap Map<String, Object> sender);


  @DELETE("ecommerce/cart/remove_line_item_in_cart/{line_item_id}")
  Call<ResponseEcommerceCartLineItem> deleteLineItemInCart(
      @Path("line_item_id") long line_item_id,
      @QueryMap Map<String, Object> sender);

  /**
   * Assortment changes travel in the PUT body, whereas the quantity changes below send only query
   * parameters.
   */
  @PUT("ecommerce/cart/change_line_item_assortments/{line_item_id}")
  Call<ResponseEcommerceCartLineItem> modifyLineItemAssortments(
      @Path("line_item_id") long line_item_id, @Body UpdateAssortmentsRequest updateAssortments);

  @POST("ecommerce/cart/change_line_item_additional_services/{line_item_id}")
  Call<Response> changeLineItemAdditionalServices(
      @Path("line_item_id") long line_item_id,
      @Body AdditionalServicesRequest additionalServicesRequest);

  @PUT("ecommerce/cart/change_line_item_quantity/{line_item_id}")
  Call<ResponseEcommerceCartLineItem> modifyLineItemQuantity(
      @Path("line_item_id") long line_item_id,
      @QueryMap Map<String, Object> sender);

  @PUT("ecommerce/cart/change_line_item_quantity_in_cart/{line_item_id}")
  Call<ResponseEcommerceCartLineItem> modifyLineItemQuantityInCart(
      @Path("line_item_id") long line_item_id,
      @QueryMap Map<String, Object> sender);

  @GET("ecommerce/locker_details")
  Call<LockerDetailsResponse> fetchLockerDetails();

  @GET("ecommerce/cart/delivery_slot_picker")
  Call<ResponseValmeTia> getValmeTia(@QueryMap Map<String, Object> sender);

  /**
   * POST with two path ids and an empty body; the order id fills {id} and shipment_id fills
   * {shipment_id}.
   */
  @POST("ecommerce/orders/{id}/locker_share/{shipment_id}")
  Call<ResponseLockerShare>
  shareLocker(@Path("id") long id, @Path("shipment_id") long shipment_id);

  /**
   * The placeholder is named shipmentId while the Java parameter is shipment_id. Retrofit matches
   * the annotation value to the placeholder, not the Java name, so the two must stay equal in
   * spelling.
   */
  @PATCH("ecommerce/orders/{id}/locker_sync/{shipmentId}")
  Call<Response>
  reportLockerEvent(
      @Path("id") long id, @Path("shipmentId") long shipment_id, @Body LockerReportEvent body);

  /**
   * Order summaries are looked up by a String code, while cancelling an order uses a numeric id.
   */
  @GET("ecommerce/orders/{code}/summary")
  Call<ResponseEcommerceOrder> getUserEcommerceOrderSummary(
      @Path("code") String code, @QueryMap Map<String, Object> sender);

  /**
   * Creating a saved line item sends no body; the item to save is identified only through the
   * query map.
   */
  @POST("ecommerce/cart/saved_line_items")
  Call<Response> createSavedLineItem(@QueryMap Map<String, Object> sender);

  @GET("ecommerce/cart/saved_line_items")
  Call<ResponseEcommerceSavedItems> getUserEcommerceSavedLineItems();

  @PUT("ecommerce/orders/{id}/cancel")
  Call<ResponseEcommerceCancelOrder> cancelUserEcommerceOrder(@Path("id") long id);

  @DELETE("ecommerce/cart/saved_line_items/{id}")
  Call<Response> deleteUserEcommerceSavedLineItem(@Path("id") long id);

  /**
   * Restoring moves a saved item back and returns the resulting cart line item; deleting returns
   * only the generic Response.
   */
  @POST("ecommerce/cart/saved_line_items/{id}/restore")
  Call<ResponseEcommerceCartLineItem> restoreUserEcommerceSavedLineItem(@Path("id") long id);

  @POST("skus/{skuId}/reviews/images")
  Call<ResponseImageUpload> uploadReviewImage(@Path("skuId") long id, @Body RequestBody multipart);

  /**
   * The new and edit forms share ResponseSkuReviewForm; the edit variant also needs the review id
   * in the path.
   */
  @GET("skus/{id}/reviews/new")
  Call<ResponseSkuReviewForm> getNewSkuReviewForm(
      @Path("id") long skuId, @QueryMap Map<String, Object> sender);

  @GET("skus/{skuId}/reviews/{skuReviewId}/edit")
  Call<ResponseSkuReviewForm> getExistingSkuReviewForm(
      @Path("skuId") long skuId, @Path("skuReviewId") long reviewId,
      @QueryMap Map<String, Object> sender);

  @DELETE("skus/{skuId}/reviews/{skuReviewId}")
  Call<Response> deleteOwnSkuReview(
      @Path("skuId") long skuId, @Path("skuReviewId") long reviewId);

  /**
   * GET flags with no type filter; getVideoFlagReasons uses the same path with a fixed
   * type=short_video query.
   */
  @GET("flags")
  Call<ResponseApplicableFlags> getSkuReviewsFlags();

  @GET("skus/{skuId}/reviews/{reviewId}")
  Call<ResponseSkuReview> getSkuReview(
      @Path("skuId") long skuId, @Path("reviewId") long reviewId, @QueryMap Map<String, Object> sender);

  /**
   * The three include_meta[] values are hard-coded into the relative URL, so they are always sent;
   * sender map entries are appended after them. Retrofit does not allow {placeholders} in that
   * query part, so only {id} can be filled in.
   */
  @GET("skus/{id}/reviews?include_meta[]=sku_rating_breakdown&include_meta[]=sku_reviews_aggregation&include_meta[]=review_media_gallery")
  Call<ResponseSkuReviews> getSkuReviews(
      @Path("id") long id, @QueryMap Map<String, Object> sender);

  /**
   * Create POSTs to the reviews collection and update PUTs to the review's own path. Both force a
   * JSON Content-type and send the same request type.
   */
  @POST("skus/{skuId}/reviews")
  @Headers("Content-type: application/json")
  Call<ResponseSkuReview> postSkuReviewForm(
      @Path("skuId") long skuId, @Body CreateOrUpdateSkuReviewRequest createOrUpdateSkuReviewRequest);

  @PUT("skus/{skuId}/reviews/{skuReviewId}")
  @Headers("Content-type: application/json")
  Call<ResponseSkuReview> putSkuReviewForm(
      @Path("skuId") long skuId, @Path("skuReviewId") long skuReviewId,
      @Body CreateOrUpdateSkuReviewRequest createOrUpdateSkuReviewRequest);

  /**
   * Flagging and voting send their details only through the query map, so both POSTs go out with
   * empty bodies.
   */
  @POST("skus/{skuId}/reviews/{reviewId}/flags")
  Call<ResponseSkuReviewFlag> postSkuReviewFlagging(
      @Path("skuId") long skuId, @Path("reviewId") long reviewId,
      @QueryMap Map<String, Object> sender);

  @POST("skus/{skuId}/reviews/{reviewId}/votes")
  Call<ResponseSkuReviewVote> postSkuReviewVote(
      @Path("skuId") long skuId, @Path("reviewId") long reviewId,
      @QueryMap Map<String, Object> sender);

  @GET("profile/recent_keyphrases")
  Call<ResponseRecentKeyphrases> getRecentKeyphrases(
      @QueryMap Map<String, Object> sender1);


  /**
   * A null region leaves out suggested_region, sending the GET with no query at all.
   * setSuggestedRegion follows the same rule on defined_region.
   */
  @GET("locations/region")
  Call<ResponseRegion> getRegion(@Query("suggested_region") String region);

  @GET("locations/defined_region")
  public Call<ResponseApplicableRegion> setSuggestedRegion(@Query("suggested_region") String region);

  @GET("global_search")
  Call<ResponseGlobalSearch> getGlobalSearch(@QueryMap Map<String, Object> sender);

  @GET("options")
  Call<ResponseOptions> fetchOptions(@QueryMap Map<String, Object> sender);

  /**
   * Clearing all keyphrases and deleting one use sibling DELETE paths; which phrase to delete can
   * only be given through the query map.
   */
  @DELETE("profile/clean_keyphrases")
  Call<Response> clearRecentKeyphrases(@QueryMap Map<String, Object> sender);

  @DELETE("profile/delete_keyphrase")
  Call<Response> deleteRecentKeyphrase(@QueryMap Map<String, Object> sender1);

  @GET("shops/{id}")
  Call<ResponseShop> getShop(@Path("id") long id, @QueryMap Map<String, Object> sender);

  @GET("shops/{id}/locations")
  Call<ResponseShopLocations> getShopLocation(
      @Path("id") long id, @QueryMap Map<String, Object> sender);

  /**
   * As with sku reviews, include_meta[]=shop_rating_breakdown is fixed in the URL and the map
   * entries are appended after it.
   */
  @GET("shops/{id}/reviews?include_meta[]=shop_rating_breakdown")
  Call<ResponseShopReviews> getShopReviews(
      @Path("id") long id, @QueryMap Map<String, Object> sender);

  @GET("promos")
  Call<ResponseContentSections> getPromos();

  @GET("autocomplete")
  Call<ResponseSuggestions> getSearchSuggestions(@QueryMap Map<String, Object> sender);

  /**
   * The string argument is used as the whole request URL: an absolute URL replaces the base URL
   * and a relative one resolves against it, whatever the parameter name suggests.
   */
  @GET
  Call<GarleTorResponse> getGarleTor(@Url String suggestedRegion);


  /**
   * Despite the get prefix this is a POST: the current filter state goes in the body, and both the
   * URL and the query map come from the caller.
   */
  @POST
  Call<ResponseFilterGroups> getFilterGroups(
      @Url String endpoint, @QueryMap Map<String, Object> sender,
      @Body FilterGroupsState filterGroupsState);

  /**
   * Two overloads of updateBlpPersonalization hit the same PUT personalization; Java chooses by
   * argument count, and only this one adds query parameters.
   */
  @Headers("Content-type: application/json")
  @PUT("personalization")
  Call<ResponseBlpPersonalization> updateBlpPersonalization(
      @QueryMap Map<String, Object> sender, @Body PersonalizationRequest personalizationRequest);

  @Headers("Content-type: application/json")
  @PUT("personalization")
  Call<ResponseBlpPersonalization> updateBlpPersonalization(
      @Body PersonalizationRequest personalizationRequest);

  /**
   * Address fields are sent as a String-to-String map body, so every value must already be text; a
   * null value may fail in the converter.
   */
  @POST("user/addresses")
  Call<ResponseUserAddress> createNewUserAddress(
      @QueryMap Map<String, Object> sender, @Body Map<String, String> bodyParams);

  /**
   * Updates use PATCH on the address's own path with the same map body shape as creation.
   */
  @PATCH("user/addresses/{id}")
  Call<ResponseUserAddress> updateUserAddress(
      @Path("id") long id,
      @QueryMap Map<String, Object> sender, @Body Map<String, String> bodyParams);

  @DELETE("user/addresses/{id}")
  Call<Response> deleteUserAddress(
      @Path("id") long id, @QueryMap Map<String, Object> sender);
  @GET("user/addresses")
  Call<ResponseUserAddresses> getUserAddresses();

  @GET("user/addresses/new")
  Call<ResponseUserAddressForm> getNewUserAddressForm(@QueryMap Map<String, Object> sender);

  /**
   * Adds a whole bundle in one POST to multi_add and returns the same line-items type as the
   * single-sku add.
   */
  @POST("ecommerce/cart/multi_add")
  Call<ResponseEcommerceCartLineItems> postSkuBundleToCart(
      @Body SkuBundleAddToCartRequest skuBundleAddToCartRequest);

  @GET("ecommerce/cart/same_merchant_skus")
  Call<ResponseCartRecommendation> getCartRecommendation();

  @GET("ecommerce/cart/shop_recommendations/{shop_id}")
  Call<ResponseCartRecommendations> getCartShopRecommendations(@Path("shop_id") long shopId);

  /**
   * Saved searches follow a plain create, list, update and delete pattern on c2c/saved_searches,
   * keyed by a numeric id for update and delete.
   */
  @GET("c2c/saved_searches")
  Call<ResponseSavedSearches> loadSavedSearches();

  @POST("c2c/saved_searches")
  Call<Response> createSavedSearch(@Body SavedSearchCreateRequest savedSearchCreateRequest);

  @PATCH("c2c/saved_searches/{id}")
  Call<Response> updateSavedSearch(
      @Path("id") long id, @Body SavedSearchUpdateRequest savedSearchUpdateRequest);

  @DELETE("c2c/saved_searches/{id}")
  Call<Response> deleteSavedSearch(@Path("id") long id);

  @POST("privacy_policy/set_experience")
  Call<Response> savePrivacyPermissions(
      @Body PrivacyPermissionsRequest privacyPermissionsRequest);

  @GET("privacy_policy/text/settings")
  Call<ResponsePrivacySegments> getPrivacySegments(@QueryMap Map<String, Object> sender);

  @GET("user/creator_consent")
  Call<ResponseUserCreatorConsent> getCreatorConsent();

  /**
   * The consent code goes only in the query, so the PATCH sends an empty body; a null code leaves
   * out the parameter.
   */
  @PATCH("user/creator_consent")
  Call<ResponseUserCreatorConsent> submitCreatorConsent(@Query("code") String code);

  // Sidebar Section
  @GET("categories/{id}/sections")
  Call<ResponseCategorySections> getCategorySections(
      @Path("id") long id,
      @QueryMap Map<String, Object> sender);
  // Sidebar end

  @GET("support_widget/navigation")
  Call<HelpDeskResponse> fetchHelpDesk();

  /**
   * Both recommendation and additional-service screens load from a caller-supplied URL, so the
   * path is not fixed here.
   */
  @GET
  Call<ResponseSkuScreenRecommendations> getSkuScreenRecommendations(@Url String endpoint);

  @GET
  Call<ResponseAdditionalServices> getAdditionalServices(@Url String endpoint);

  // user reviews
  @GET("user/sku_reviews")
  public Call<ResponseUserReviews> getUserReviews(@QueryMap Map<String, Object> sender);

  @GET("favorite_posts")
  Call<ResponseContentSections> getFavoritePosts(
      @QueryMap Map<String, Object> sender);

  @POST("favorite_posts")
  Call<FavoritePostResponse> favoritePost(
      @Body FavoritePostRequest favoritePostRequest);
  /**
   * Unfavoriting takes the post id as a String in the path and decodes into UnFavoritePostResponse
   * rather than FavoritePostResponse.
   */
  @DELETE("favorite_posts/{id}")
  Call<UnFavoritePostResponse> unFavoritePost(@Path("id") String postId);

  /**
   * The path id is a profile id despite the parameter name. includeAllSocialLinks is sent as text,
   * and null leaves it out.
   */
  @GET("user_profile/{id}")
  Call<ResponseContentSections> getUserProfile(
      @Path("id") String favListId,
      @QueryMap Map<String, Object> sender,
      @Query("include_all_social_links") String includeAllSocialLinks
  );

  @GET("short_videos/{id}")
  Call<ResponseContentSection> getShortVideoById(
      @Path("id") String id,
      @QueryMap Map<String, Object> sender);

  @DELETE("short_videos/{id}")
  Call<ResponseDeleteShortVideo> deleteShortVideoById(
      @Path("id") String id);

  @GET("short_videos/list")
  Call<ResponseContentSections> getReels(
      @QueryMap Map<String, Object> sender);

  /**
   * Sku short videos load from a caller-supplied URL and decode into ResponseShortVideos, unlike
   * getReels, which returns content sections.
   */
  @GET
  Call<ResponseShortVideos> getSkuShortVideos(@Url String endpoint);

  @POST("comments")
  Call<ResponseSocialComment> postSocialComment(
      @Body RestSocialComment restSocialComment,
      @QueryMap Map<String, Object> sender);

  @GET("comments")
  Call<ResponseBrireTorList> getBrireTor(@QueryMap Map<String, Object> sender);

  /**
   * The relative URL keeps a slash after the id and a fixed body_format=html, so it expands to
   * comments/<id>/?body_format=html.
   */
  @DELETE("comments/{id}/?body_format=html")
  Call<ResponseSocialComment> deleteSocialComment(
      @Path("id") String id);

  /**
   * This query map is typed String to String, unlike the Object-valued maps elsewhere, so callers
   * must convert values to text first.
   */
  @GET("action")
  Call<ResponseAction> getAction(
      @QueryMap Map<String, String> sender);

  /**
   * Followers and following share the profile path prefix and response type and differ only in the
   * last segment.
   */
  @GET("user_profile/{id}/followers")
  Call<ResponseSocialConnections> getFollowers(
      @Path("id") String favListId,
      @QueryMap Map<String, Object> sender);

  @GET("user_profile/{id}/following")
  Call<ResponseSocialConnections> getFollowing(
      @Path("id") String favListId,
      @QueryMap Map<String, Object> sender);

  @GET("favorite_posts/user_profiles")
  Call<ResponseSocialConnections> getUserProfilesFavoritePost(
      @QueryMap Map<String, Object> sender);

  /**
   * The id is the profile id. The POST is empty.
   */
  @POST("user_profile/{id}/follow")
  Call<Response> followUser(
      @Path("id") String profileId);

  /**
   * Unfollowing is a DELETE on the unfollow path rather than a DELETE on the follow path.
   */
  @DELETE("user_profile/{id}/unfollow")
  Call<Response> unFollowUser(
      @Path("id") String profileId);

  /**
   * Voting and unvoting share one path and fixed query and differ only in the verb, POST versus
   * DELETE; the POST body is empty.
   */
  @POST("comments/{id}/vote?body_format=html")
  Call<ResponseSocialComment> voteSocialComment(
      @Path("id") String id);

  @DELETE("comments/{id}/vote?body_format=html")
  Call<ResponseSocialComment> unVoteSocialComment(
      @Path("id") String id);

  //Notifications
  @GET("notifications")
  Call<ResponseNotifications> getNotifications(@QueryMap Map<String, Object> sender);

  /**
   * The id is a boxed Long, so passing null makes Retrofit throw instead of building the request.
   */
  @POST("notifications/{id}/mute")
  Call<Response> muteNotificationById(
      @Path("id") Long id);

  /**
   * Ids are sent as repeated ids[] query parameters with an empty POST body; an empty list marks
   * nothing.
   */
  @POST("notifications/view")
  Call<Response> updateNotificationsAsViewed(
      @Query("ids[]") List<String> ids);

  @GET("user/notification_settings")
  Call<ResponseUserNotificationSettings> getUserNotificationSettings(
      @QueryMap Map<String, Object> sender);

  @PATCH("user/notification_settings")
  Call<ResponseUserNotificationSettingsOption> updateUserNotificationSettings(
      @Body Map<String, Object> notificationOptionsHashMap);

  //profile
  @GET("user/preferences")
  Call<ResponseUserPreference> getUserPreferences();

  /**
   * Two submitUserPreference overloads go to different paths, home/preferences and
   * user/preferences. Java picks one by the static type of the body argument.
   */
  @PATCH("home/preferences")
  Call<ResponseUserPreferenceSuccess> submitUserPreference(
      @Body UserPreferenceRequest preference);

  @PATCH("user/preferences")
  Call<ResponseUserPreferencePatch> submitUserPreference(
      @Body UserPreferenceSettingsRequest preferenceSettingsRequest);

  /**
   * Dismissing reuses UserPreferenceRequest, the same body type that home/preferences takes.
   */
  @PATCH("home/dismiss")
  Call<Response> dismissUserPreference(
      @Body UserPreferenceRequest preferenceSettingsRequest);
  //profile end

  @GET
  Call<ResponseSections> getDynamicSections(
      @Url String endpoint,
      @Query("filter_ids[]") List<Long> filterIds,
      @Query("group_ids[]") List<String> groupIds,
      @Query("quantities[]") List<Integer> qualts,
      @Query("sku_ids[]") List<Long> skuIds, @QueryMap Map<String, Object> sender);

  @Headers("Content-type: application/json")
  @PATCH("device")
  Call<ResponseDevice> sendDeviceInfo(@Body Map<String, Object> deviceInfoParams);

  /**
   * The trailing slash in favorites/ is kept in the request URL. The String body is encoded by the
   * configured converter, which decides whether it goes out raw or as a JSON string.
   */
  @POST("favorites/")
  Call<ResponseFavorite> createFavorite(
      @QueryMap Map<String, Object> sender, @Body String request);

  /**
   * Updating PUTs the same String body to the favorite's own path; deleting needs only the id.
   */
  @PUT("favorites/{id}")
  Call<ResponseFavorite> updateFavorite(
      @Path("id") long id, @QueryMap Map<String, Object> sender, @Body String request);

  @DELETE("favorites/{id}")
  Call<ResponseFavorite> deleteFavorite(@Path("id") long favId);

  @GET("configurations")
  Call<ResponseApplicationConfiguration> getApplicationConfiguration();

  @POST("tics/hit")
  Call<Response> sendEvents(@Body TicsEventsBodyRequest ticsEventsBodyRequest);

  @GET("configurations/header")
  Call<ResponseHeaderConfiguration> fetchHeaderConfiguration(
      @QueryMap Map<String, Object> sender);

  /**
   * Reseller data and payment sections both load from caller-supplied URLs and take no other
   * parameters.
   */
  @GET
  Call<ResponseOfficialReseller> getOfficialReseller(@Url String endpoint);

  @GET
  Call<ResponseSections> getPaymentSections(@Url String endpoint);

  @GET("categories/{id}/video")
  Call<ResponseCategoryVideo> getCategoryVideo(@Path("id") long categoryId);

  @POST("ecommerce/cart/save_consent")
  Call<Response> updateConsent(@Body CartConsentRequest cartConsentRequest);

  @GET("user/signup_notifications_consent")
  Call<ResponseUserRegistrationConsent> getRegistrationConsent(
      @QueryMap Map<String, Object> sender);

  /**
   * The consent PATCH carries its values only in the query map and sends an empty body.
   */
  @PATCH("user/signup_notifications_consent")
  Call<Response> updateUserRegistrationConsent(@QueryMap Map<String, Object> sender);

  @DELETE("user/logout")
  Call<Response> logoutUser();

  @POST("user/videos")
  Call<ResponseVideoUploadUrl> getVideoUrl(
      @Body UploadVideoBodyRequest uploadBodyRequest);

  /**
   * The same flags path as getSkuReviewsFlags, but the fixed type=short_video query selects video
   * flag reasons.
   */
  @GET("flags?type=short_video")
  Call<ResponseApplicableFlags> getVideoFlagReasons();

  /**
   * The flag reason for a short video is sent in the body, and the response decodes as the same
   * applicable-flags type as the reason list.
   */
  @POST("short_videos/{id}/flags")
  Call<ResponseApplicableFlags> setVideoFlagReason(
      @Path("id") String videoId,
      @Body FlagShortVideoRequest flagShortVideoRequest);

  @POST("tracking/interactions")
  Call<Response> sendInteractionEvents(
      @Body InteractionEventsBodyRequest interactionEventsBodyRequest);

  @POST("ecommerce/cart/save_delivery_slot")
  Call<Response> saveDeliverySlotSelection(@Body Map<String, Object> sender);

  @POST("notifications")
  Call<Response> sendPushNotification(@Body Map<String, Object> pushNotificationMap);

  /**
   * The delivery report is sent only as query parameters, so the POST body is empty.
   */
  @POST("push_notifications/delivery_report")
  Call<Response> sendVallarelNotificationReport(@QueryMap Map<String, Object> sender);

  @HTTP(method = "DELETE", path = "user/account", hasBody = true)
  Call<ResponseDeleteAccount> deleteUserAccount(@Body DeleteAccountRequest deleteAccountRequest);

  @GET("personalization/countries")
  Call<ResponseBlpAvailableCountries> getBlpAvailableCountries();

  @GET("personalization/payment_methods")
  Call<ResponseBlpPaymentMethods> getBlpPaymentMethods();

  @GET("personalization/address_picker")
  Call<ResponseAddressPicker> getAddressPicker(@QueryMap Map<String, Object> params);

  /**
   * Attaching and detaching a bundle have identical signatures; only the attach_bundle or
   * remove_bundle segment differs, and itemType fills the last segment.
   */
  @POST("ecommerce/cart/attach_bundle/{itemType}")
  Call<ResponsePlusModalMessage> attachPlusBundle(
      @Path("itemType") String itemType,
      @QueryMap Map<String, Object> sender,
      @Body RestPlusBundlePromoParams externalPromoParams);

  @POST("ecommerce/cart/remove_bundle/{itemType}")
  Call<ResponsePlusModalMessage> detachPlusBundle(
      @Path("itemType") String itemType,
      @QueryMap Map<String, Object> sender,
      @Body RestPlusBundlePromoParams externalPromoParams);

  /**
   * The leading slash makes this path resolve from the host root, dropping any path in the base
   * URL. A base URL ending in /api/ would still send this request to /user/amnesia at the root,
   * unlike every other relative path here.
   */
  @POST("/user/amnesia")
  Call<Response> resetPassword(@Body PasswordResetRequest request);

  @GET("marketplace/products/{id}")
  Call<ResponseMarketplaceProduct> getMarketplaceProduct(
      @Path("id") long id,
      @QueryMap Map<String, Object> queryParams);

  /**
   * The coupon to unclaim is named only through the query map; the POST body is empty.
   */
  @POST("ecommerce/cart/unclaim_coupon")
  Call<ResponseEcommerceCoupon> unclaimEcommerceCoupon(
      @QueryMap Map<String, Object> queryParams);

  @GET("categories/{categoryId}/filter_groups")
  Call<GroceriesCategoriesResponse> getGroceriesCategories(
      @Path("categoryId") long categoryId,
      @QueryMap Map<String, Object> sender);

  /**
   * sendLanveTia and sendBargainOffer POST to the same path with different body types and share
   * ResponseBargain.
   */
  @POST("c2c/direct_messages")
  Call<ResponseBargain> sendLanveTia(
      @Body LanveTiaRequest lanveTiaRequest);

  /**
   * Shares c2c/direct_messages with sendLanveTia.
   */
  @POST("c2c/direct_messages")
  Call<ResponseBargain> sendBargainOffer(
      @Body BargainOfferRequest bargainOfferRequest);

  /**
   * Adding and removing an upvote share one path and differ only in the verb; the POST sends an
   * empty body.
   */
  @POST("categories/{id}/comments/{comment_id}/upvote")
  public Call<Response> addUpvoteListingComment(
      @Path("id") long id, @Path("comment_id") long comment_id);

  @DELETE("categories/{id}/comments/{comment_id}/upvote")
  public Call<Response> removeUpvoteListingComment(
      @Path("id") long id, @Path("comment_id") long comment_id);

}
