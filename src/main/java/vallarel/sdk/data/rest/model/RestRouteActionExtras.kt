/*
 * Holds the optional parameters that go with a route action. LoganSquare fills it from JSON
 * through the @JsonField keys, and Android passes it between components as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel share one hand-written binary layout: each value is
 * written and read at the same fixed position, so the two methods must always change together and
 * in the same order. Nullable numbers, booleans and many nested objects are preceded by an int
 * presence flag, 0 for null and 1 for present, while strings and values sent through
 * writeParcelable carry their own null marker. Reading collects every value into a local and then
 * calls the primary constructor.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.data.rest.model.auth.wallet.WalletAuthenticationPayload
import vallarel.sdk.data.rest.model.auth.wallet.WalletAuthenticationRegistrationPayload

@JsonObject
class RestRouteActionExtras(
    @JsonField(name = [
        "keyphrase"
    ]) var keyphrase: String? = null,

    @JsonField(name = [
        "terms"
    ]) var terms: ArrayList<RestAppliedTerm?>? = null,

    @JsonField(name = [
        "filters"
    ]) var filters: ArrayList<Filter?>? = null,

    @JsonField(name = [
        "price_min"
    ]) var priceMin: Double? = null,

    @JsonField(name = [
        "price_max"
    ]) var priceMax: Double? = null,

    @JsonField(name = [
        "url"
    ]) var url: String? = null,

    @JsonField(name = [
        "payload"
    ]) var payload: HashMap<String, Any?>? = HashMap(),

    @JsonField(name = [
        "open_with"
    ]) var openWith: String? = null,

    @JsonField(name = [
        "helpcenter"
    ]) var helpCenter: RestRouteHelpCenterExtras? = null,

    @JsonField(name = [
        "category_id"
    ]) var categoryId: Long? = null,

    @JsonField(name = [
        "section_id"
    ]) var sectionId: String? = null,

    @JsonField(name = [
        "section_item_id"
    ]) var sectionItemId: Long? = null,

    @JsonField(name = [
        "shop_id"
    ]) var shopId: Long? = null,

    @JsonField(name = [
        "sku_id"
    ]) var skuId: Long? = null,

    @JsonField(name = [
        "categories"
    ]) var categories: ArrayList<Category?>? = null,

    @JsonField(name = [
        "shop"
    ]) var shop: Shop? = null,

    @JsonField(name = [
        "sku"
    ]) var sku: Sku? = null,

    @JsonField(name = [
        "notification"
    ]) var notification: Notification? = null,

    @JsonField(name = [
        "section"
    ]) var section: String? = null,

    @JsonField(name = [
        "order_code"
    ]) var orderCode: String? = null,

    @JsonField(name = [
        "courier_tracking"
    ]) var courierTracking: RestRouteTrackingExtras? = null,

    @JsonField(name = [
        "sku_context"
    ]) var skuContext: RestSkuContext? = null,

    @JsonField(name = [
        "from"
    ]) var from: String? = null,

    @JsonField(name = [
        "comment_id"
    ]) var commentId: Long? = null,

    @JsonField(name = [
        "target_comment_id"
    ]) var targetCommentId: Long? = null,

    @JsonField(name = [
        "video"
    ]) var video: RestYoutubeVideo? = null,

    @JsonField(name = [
        "number"
    ]) var number: String? = null,

    @JsonField(name = [
        "recommendations_title"
    ]) var recommendationsTitle: String? = null,

    @JsonField(name = [
        "recommendations_type"
    ]) var recommendationsType: String? = null,

    @JsonField(name = [
        "url_params"
    ]) var urlParams: HashMap<String, Any?>? = null,

    @JsonField(name = [
        "custom_range"
    ]) var customRange: Map<String, RestCustomRange?>? = null,

    @JsonField(name = [
        "storefront"
    ]) var storefront: Boolean? = null,

    @JsonField(name = [
        "target_sections"
    ]) var targetSections: Boolean? = null,

    @JsonField(name = [
        "commentable"
    ]) var commentable: RestSocialCommentable? = null,

    @JsonField(name = [
        "filter_group_id"
    ]) var filterGroupId: Long? = null,

    @JsonField(name = [
        "authenticated"
    ]) var authenticated: Boolean? = null,

    @JsonField(name = [
        "campaign_tracking"
    ]) var campaignTracking: RestCampaignTracking? = null,

    @JsonField(name = [
        "list_type"
    ]) var listType: String? = null,

    @JsonField(name = [
        "list_id"
    ]) var listId: Long? = null,

    @JsonField(name = [
        "coupon_code"
    ]) var couponCode: String? = null,

    @JsonField(name = [
        "selected_rating"
    ]) var selectedRating: Int? = null,

    @JsonField(name = [
        "campaign_source"
    ]) var campaignSource: String? = null,

    @JsonField(name = [
        "orders_tabs"
    ]) var ordersTabs: List<RestOrdersTab?>? = null,

    @JsonField(name = [
        "layout_type"
    ]) var layoutType: String? = null,

    @JsonField(name = [
        "navigation_type"
    ]) var navigationType: String? = null,

    @JsonField(name = [
        "next"
    ]) var next: RestAction? = null,

    @JsonField(name = [
        "actions"
    ]) var actions: ArrayList<RestAction?>? = null,

    @JsonField(name = [
        "default_index"
    ]) var defaultIndex: Int? = null,

    @JsonField(name = [
        "wallet_google_pay_payload"
    ]) var walletGooglePay: RestGooglePayPayload? = null,

    @JsonField(name = [
        "wallet_authentication_payload"
    ]) var walletAuthenticationPayload: WalletAuthenticationPayload? = null,

    @JsonField(name = [
        "wallet_authentication_registration_payload"
    ]) var walletAuthenticationRegistrationPayload: WalletAuthenticationRegistrationPayload? = null,

    @JsonField(name = [
        "bargain_info"
    ]) var bargainInfo: RestBargainInfo? = null,

    @JsonField(name = [
        "skoop_question_info"
    ]) var lanveTiaInfo: RestLanveTiaInfo? = null,

    @JsonField(name = [
        "modal_height"
    ]) var modalHeight: String? = null,

    @JsonField(name = [
        "indicator"
    ]) var indicator: String? = null,

    @JsonField(name = [
        "explanation"
    ]) var explanation: RestSkuSpecificationExplanation? = null,

    @JsonField(name = [
        "navigation_index"
    ]) var navigationIndex: Int? = null,

    @JsonField(name = [
        "request"
    ]) var request: RestRequest? = null,

    @JsonField(name = [
        "groceries"
    ]) var groceries: Boolean? = null,

    @JsonField(name = [
        "plus_info"
    ]) var plusInfo: RestPlusInfo? = null,

    @JsonField(name = [
        "checkout_google_pay"
    ]) var checkoutGooglePay: RestGooglePayPayload? = null,

    @JsonField(name = [
        "propagate"
    ]) var propagate: Boolean? = null

): RootObject() {
    // Properties declared in the class body are not constructor parameters. They start as null
    // after either constructor and are set only afterwards through their setters, for example by
    // the JSON mapper using the locker_order key.
    @JsonField(name = [
        "locker_order"
    ])
    var lockerOrder: RestLockerOrder? = null

    @JsonField(name = [
        "bottom_sheet_info"
    ])
    var bottomSheetInfo: RestInfoBottomSheet? = null

    @JsonField(name = [
        "gift_wrap_info"
    ])
    var giftWrapInfo: RestGiftWrapInfo? = null

    @JsonField(name = [
        "bottom_sheet"
    ])
    var bottomSheet: RestBottomSheet? = null

    @JsonField(name = [
        "loyalty_redemption"
    ])
    var loyaltyRedemption: LoyaltyRedemptionInfo? = null

    // Like the other body properties, this one has no constructor parameter, which is why
    // createFromParcel sets it separately after building the instance.
    @JsonField(name = [
        "requested_review_id"
    ])
    var requestedReviewId: Long? = null

    // Serialises the fields into dest in one fixed order, which createFromParcel reads back
    // position by position. If a write is inserted, removed or moved without the matching change
    // to the read, every later value shifts and the rest of the object is read as the wrong
    // fields. flags is passed on unchanged to each nested writeToParcel and writeParcelable call.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeString encodes null itself, so string fields need no presence flag and readString
        // returns null for them. keyphrase is the first value in the layout.
        dest.writeString(keyphrase)
        // Lists of nullable nested objects are written as a presence flag, the size, and then each
        // element behind its own flag. For terms = [a, null] the output is 1, 2, 1, a's own
        // fields, 0. An empty list gives 1, 0, and a null list gives just 0.
        if (terms == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(terms!!.size)
            for (i in 0 until terms!!.size) {
                if (terms!![i] == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    // The element writes itself without any class name, so the reader has to call
                    // RestAppliedTerm.CREATOR directly instead of readParcelable.
                    terms!![i]!!.writeToParcel(dest, flags)
                }
            }
        }

        // filters goes through writeParcelable for each element. That call records the element's
        // class name and writes its own marker for a null element, so unlike terms no per-item
        // flag is written here.
        if (filters == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(filters!!.size)
            for (i in 0 until filters!!.size) {
                dest.writeParcelable(filters!![i], flags)
            }
        }

        // Nullable numbers are a presence flag followed by the value. priceMin = 12.5 writes 1 and
        // then 12.5, while null writes only 0 and no double follows, so the reader must check the
        // flag before reading the value.
        if (priceMin == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(priceMin!!)
        }

        if (priceMax == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(priceMax!!)
        }

        dest.writeString(url)
        // Maps are written as a presence flag, the entry count, and then each key with writeString
        // and each value with writeValue, in the map's iteration order. writeValue accepts null
        // and the value types Parcel knows how to marshal; any other value type makes the call
        // throw.
        if (payload == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(payload!!.size)
            for ((key, value) in payload!!) {
                dest.writeString(key)
                dest.writeValue(value)
            }
        }

        dest.writeString(openWith)
        // A nested object written through its own writeToParcel, placed behind a presence flag so
        // the reader knows whether to call RestRouteHelpCenterExtras.CREATOR at all.
        if (helpCenter == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            helpCenter!!.writeToParcel(dest, flags)
        }

        if (categoryId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(categoryId!!)
        }

        // sectionId is a String and needs no flag, unlike the Long ids on either side of it.
        dest.writeString(sectionId)
        if (sectionItemId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(sectionItemId!!)
        }

        if (shopId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(shopId!!)
        }

        if (skuId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(skuId!!)
        }

        // Same layout as filters: flag, size, then one writeParcelable per element, so null
        // elements are allowed without an extra flag.
        if (categories == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(categories!!.size)
            for (i in 0 until categories!!.size) {
                dest.writeParcelable(categories!![i], flags)
            }
        }

        // shop, sku and notification use writeParcelable, which writes its own null marker, so
        // they take no separate flag. They must be read back with readParcelable in this same
        // order.
        dest.writeParcelable(shop, flags)
        dest.writeParcelable(sku, flags)
        dest.writeParcelable(notification, flags)
        dest.writeString(section)
        dest.writeString(orderCode)
        if (courierTracking == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            courierTracking!!.writeToParcel(dest, flags)
        }

        if (skuContext == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            skuContext!!.writeToParcel(dest, flags)
        }

        dest.writeString(from)
        if (commentId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(commentId!!)
        }

        if (targetCommentId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(targetCommentId!!)
        }

        // video is another writeParcelable value and sits between the two Long comment ids and the
        // three strings that follow.
        dest.writeParcelable(video, flags)
        dest.writeString(number)
        dest.writeString(recommendationsTitle)
        dest.writeString(recommendationsType)
        // urlParams uses the same count, key and value layout as payload. writeValue here stores
        // each value's type tag, so readValue can rebuild the same kind of value.
        if (urlParams == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(urlParams!!.size)
            for ((key, value) in urlParams!!) {
                dest.writeString(key)
                dest.writeValue(value)
            }
        }

        // For a Parcelable value, writeValue stores its class name along with its data, so
        // readValue can rebuild it. The reader then casts each value back to RestCustomRange?.
        if (customRange == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(customRange!!.size)
            for ((key, value) in customRange!!) {
                dest.writeString(key)
                dest.writeValue(value)
            }
        }

        // Booleans take two ints: a presence flag and then 1 or 0. storefront = false writes 1, 0,
        // storefront = true writes 1, 1, and null writes only 0.
        if (storefront == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (storefront!!) 1 else 0)
        }

        if (targetSections == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (targetSections!!) 1 else 0)
        }

        if (commentable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            commentable!!.writeToParcel(dest, flags)
        }

        // filterGroupId uses the same flag-then-long layout as the other Long ids. The flag is
        // what lets 0 and null stay distinct after a round trip.
        if (filterGroupId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(filterGroupId!!)
        }

        if (authenticated == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (authenticated!!) 1 else 0)
        }

        if (campaignTracking == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            campaignTracking!!.writeToParcel(dest, flags)
        }

        dest.writeString(listType)
        if (listId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(listId!!)
        }

        dest.writeString(couponCode)
        if (selectedRating == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(selectedRating!!)
        }

        dest.writeString(campaignSource)
        // Each tab goes through writeParcelable without a per-item flag. The list is typed only as
        // List, and the reader rebuilds it as an ArrayList.
        if (ordersTabs == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(ordersTabs!!.size)
            for (i in 0 until ordersTabs!!.size) {
                dest.writeParcelable(ordersTabs!![i], flags)
            }
        }

        dest.writeString(layoutType)
        dest.writeString(navigationType)
        // A single RestAction written behind a presence flag through its own writeToParcel. The
        // actions list right after it uses the per-element flag layout that terms uses.
        if (next == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            next!!.writeToParcel(dest, flags)
        }

        if (actions == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(actions!!.size)
            for (i in 0 until actions!!.size) {
                if (actions!![i] == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    actions!![i]!!.writeToParcel(dest, flags)
                }
            }
        }

        if (defaultIndex == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(defaultIndex!!)
        }

        // The wallet Google Pay payload and the checkout one near the end share the type
        // RestGooglePayPayload but occupy separate slots. Swapping their order in one method alone
        // would exchange the two values.
        if (walletGooglePay == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            walletGooglePay!!.writeToParcel(dest, flags)
        }

        if (walletAuthenticationPayload == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            walletAuthenticationPayload!!.writeToParcel(dest, flags)
        }

        if (walletAuthenticationRegistrationPayload == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            walletAuthenticationRegistrationPayload!!.writeToParcel(dest, flags)
        }

        // bargainInfo, lanveTiaInfo and explanation use writeParcelable with two strings between
        // them. readParcelable restores each at the same position.
        dest.writeParcelable(bargainInfo, flags)
        dest.writeParcelable(lanveTiaInfo, flags)
        dest.writeString(modalHeight)
        dest.writeString(indicator)
        dest.writeParcelable(explanation, flags)
        // Nullable ints follow the same flag-then-value layout as longs. navigationIndex = 0
        // writes 1, 0, which is distinct from null's single 0.
        if (navigationIndex == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(navigationIndex!!)
        }

        if (request == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            request!!.writeToParcel(dest, flags)
        }

        if (groceries == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (groceries!!) 1 else 0)
        }

        if (plusInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            plusInfo!!.writeToParcel(dest, flags)
        }

        if (checkoutGooglePay == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            checkoutGooglePay!!.writeToParcel(dest, flags)
        }

        // propagate is the last constructor parameter in the layout. Anything after it is a body
        // property.
        if (propagate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (propagate!!) 1 else 0)
        }

        // requestedReviewId is written last, after all the constructor-backed values.
        if (requestedReviewId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(requestedReviewId!!)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RestRouteActionExtras> = object : Parcelable.Creator<RestRouteActionExtras> {
            // Reads each value into a local in exactly the order writeToParcel wrote it, then
            // passes the locals to the primary constructor. A mismatch in any single read or flag
            // check shifts everything after it.
            override fun createFromParcel(src: Parcel): RestRouteActionExtras {
                val keyphrase_dep: String? = src.readString()

                // A leading 0 means the list was null. Otherwise the next int is the size, which
                // allocates an array of nulls; each element's own flag then either fills its slot
                // through the CREATOR or leaves it null.
                val terms_dep: ArrayList<RestAppliedTerm?>? = if (src.readInt() == 0) {
                    null
                } else {
                    val itemsArray = arrayOfNulls<RestAppliedTerm?>(src.readInt())
                    for (i in itemsArray.indices) {
                        itemsArray[i] = if (src.readInt() == 0) {
                            null
                        } else {
                            RestAppliedTerm.CREATOR.createFromParcel(src)
                        }
                    }

                    // The array is copied into a new ArrayList so the field receives the mutable
                    // list type it is declared with.
                    ArrayList(itemsArray.toList())
                }

                val filters_dep: ArrayList<Filter?>? = if (src.readInt() == 0) {
                    null
                } else {
                    val itemsArray = arrayOfNulls<Filter?>(src.readInt())
                    for (i in itemsArray.indices) {
                        // This class's class loader is used to resolve the class names that
                        // writeParcelable recorded. An element written as null comes back as null.
                        itemsArray[i] = src.readParcelable(RestRouteActionExtras::class.java.classLoader)
                    }

                    ArrayList(itemsArray.toList())
                }

                // The flag decides whether a double follows. A 0 returns null without consuming
                // anything more, matching writeToParcel, which wrote no double in that case.
                val priceMin_dep: Double? = if (src.readInt() == 0) {
                    null
                } else {
                    src.readDouble()
                }

                val priceMax_dep: Double? = if (src.readInt() == 0) {
                    null
                } else {
                    src.readDouble()
                }

                val url_dep: String? = src.readString()
                // A map written as null reads back as null and is passed as null to the
                // constructor, so the empty-HashMap default for payload applies only when the
                // argument is left out, not after unparcelling.
                val payload_dep: HashMap<String, Any?>? = if (src.readInt() == 0) {
                    null
                } else {
                    val temp = HashMap<String, Any?>()
                    val n = src.readInt()
                    for (i in 0 until n) {
                        // The key uses !! because it was written from a non-null String key.
                        // readValue returns the value as the type writeValue tagged it with.
                        temp[src.readString()!!] = src.readValue(RestRouteActionExtras::class.java.classLoader)
                    }

                    temp
                }

                val openWith_dep: String? = src.readString()
                val helpCenter_dep: RestRouteHelpCenterExtras? = if (src.readInt() == 0) {
                    null
                } else {
                    RestRouteHelpCenterExtras.CREATOR.createFromParcel(src)
                }

                // categoryId follows the same flag-then-long layout as the other Long ids, and a
                // present value is read back as exactly the long that was written.
                val categoryId_dep: Long? = if(src.readInt() == 0) {
                    null
                } else {
                    src.readLong()
                }

                val sectionId_dep: String? = src.readString()
                val sectionItemId_dep: Long? = if (src.readInt() == 0) {
                    null
                } else {
                    src.readLong()
                }

                val shopId_dep: Long? = if (src.readInt() == 0) {
                    null
                } else {
                    src.readLong()
                }

                val skuId_dep: Long? = if (src.readInt() == 0) {
                    null
                } else {
                    src.readLong()
                }

                val categories_dep: ArrayList<Category?>? = if (src.readInt() == 0) {
                    null
                } else {
                    val itemsArray = arrayOfNulls<Category?>(src.readInt())
                    for (i in itemsArray.indices) {
                        itemsArray[i] = src.readParcelable(RestRouteActionExtras::class.java.classLoader)
                    }

                    ArrayList(itemsArray.toList())
                }

                // These three are read with readParcelable in the order written. The parcel's own
                // null marker yields null, so no flag is read first.
                val shop_dep: Shop? = src.readParcelable(RestRouteActionExtras::class.java.classLoader)
                val sku_dep: Sku? = src.readParcelable(RestRouteActionExtras::class.java.classLoader)
                val notification_dep: Notification? = src.readParcelable(RestRouteActionExtras::class.java.classLoader)
                val section_dep: String? = src.readString()
                val orderCode_dep: String? = src.readString()
                // Nested objects written behind a flag are rebuilt by calling their own CREATOR on
                // the same parcel. That call consumes exactly the values their writeToParcel
                // produced before reading continues here.
                val courierTracking_dep: RestRouteTrackingExtras? = if (src.readInt() == 0) {
                    null
                } else {
                    RestRouteTrackingExtras.CREATOR.createFromParcel(src)
                }

                val skuContext_dep: RestSkuContext? = if (src.readInt() == 0) {
                    null
                } else {
                    RestSkuContext.CREATOR.createFromParcel(src)
                }

                val from_dep: String? = src.readString()
                val commentId_dep: Long? = if (src.readInt() == 0) {
                    null
                } else {
                    src.readLong()
                }

                val targetCommentId_dep: Long? = if (src.readInt() == 0) {
                    null
                } else {
                    src.readLong()
                }

                val video_dep: RestYoutubeVideo? = src.readParcelable(RestRouteActionExtras::class.java.classLoader)
                val number_dep: String? = src.readString()
                val recommendationsTitle_dep: String? = src.readString()
                val recommendationsType_dep: String? = src.readString()
                val urlParams_dep: HashMap<String, Any?>? = if (src.readInt() == 0) {
                    null
                } else {
                    val temp = HashMap<String, Any?>()
                    val n = src.readInt()
                    for (i in 0 until n) {
                        temp[src.readString()!!] = src.readValue(RestRouteActionExtras::class.java.classLoader)
                    }

                    temp
                }

                // Rebuilt as a LinkedHashMap so the entries keep the order in which writeToParcel
                // iterated them, even though the field is typed only as Map.
                val customRange_dep: LinkedHashMap<String, RestCustomRange?>? = if (src.readInt() == 0) {
                    null
                } else {
                    val temp = LinkedHashMap<String, RestCustomRange?>()
                    val n = src.readInt()
                    for (i in 0 until n) {
                        // The cast succeeds when the stored value was a RestCustomRange or null,
                        // which is what the field's type allows.
                        temp[src.readString()!!] = src.readValue(RestRouteActionExtras::class.java.classLoader) as RestCustomRange?
                    }

                    temp
                }

                // The second int is the boolean itself. Any non-zero value reads as true, matching
                // the 1 that writeToParcel writes for true.
                val storefront_dep: Boolean? = if (src.readInt() == 0) {
                    null
                } else {
                    src.readInt() != 0
                }

                val targetSections_dep: Boolean? = if (src.readInt() == 0) {
                    null
                } else {
                    src.readInt() != 0
                }

                val commentable_dep: RestSocialCommentable? = if (src.readInt() == 0) {
                    null
                } else {
                    RestSocialCommentable.CREATOR.createFromParcel(src)
                }

                val filterGroupId_dep: Long? = if (src.readInt() == 0) {
                    null
                } else {
                    src.readLong()
                }

                val authenticated_dep: Boolean? = if (src.readInt() == 0) {
                    null
                } else {
                    src.readInt() != 0
                }

                val campaignTracking_dep: RestCampaignTracking? = if (src.readInt() == 0) {
                    null
                } else {
                    RestCampaignTracking.CREATOR.createFromParcel(src)
                }

                val listType_dep: String? = src.readString()
                val listId_dep: Long? = if (src.readInt() == 0) {
                    null
                } else {
                    src.readLong()
                }

                val couponCode_dep: String? = src.readString()
                val selectedRating_dep: Int? = if (src.readInt() == 0) {
                    null
                } else {
                    src.readInt()
                }

                val campaignSource_dep: String? = src.readString()
                // The tabs are rebuilt into an ArrayList, which satisfies the field's List type.
                val ordersTabs_dep: ArrayList<RestOrdersTab?>? = if (src.readInt() == 0) {
                    null
                } else {
                    val itemsArray = arrayOfNulls<RestOrdersTab?>(src.readInt())
                    for (i in itemsArray.indices) {
                        itemsArray[i] = src.readParcelable(RestRouteActionExtras::class.java.classLoader)
                    }

                    ArrayList(itemsArray.toList())
                }

                val layoutType_dep: String? = src.readString()

                val navigationType_dep: String? = src.readString()
                val next_dep: RestAction? = if (src.readInt() == 0) {
                    null
                } else {
                    RestAction.CREATOR.createFromParcel(src)
                }

                // Same per-element flag layout as terms, with each present element rebuilt through
                // RestAction.CREATOR.
                val actions_dep: ArrayList<RestAction?>? = if (src.readInt() == 0) {
                    null
                } else {
                    val itemsArray = arrayOfNulls<RestAction?>(src.readInt())
                    for (i in itemsArray.indices) {
                        itemsArray[i] = if (src.readInt() == 0) {
                            null
                        } else {
                            RestAction.CREATOR.createFromParcel(src)
                        }
                    }

                    ArrayList(itemsArray.toList())
                }

                val defaultIndex_dep: Int? = if (src.readInt() == 0) {
                    null
                } else {
                    src.readInt()
                }

                // walletGooglePay and checkoutGooglePay both use RestGooglePayPayload.CREATOR.
                // Only their position in the parcel tells them apart.
                val walletGooglePay_dep: RestGooglePayPayload? = if (src.readInt() == 0) {
                    null
                } else {
                    RestGooglePayPayload.CREATOR.createFromParcel(src)
                }

                val walletAuthenticationPayload_dep: WalletAuthenticationPayload? = if (src.readInt() == 0) {
                    null
                } else {
                    WalletAuthenticationPayload.CREATOR.createFromParcel(src)
                }

                val walletAuthenticationRegistrationPayload_dep: WalletAuthenticationRegistrationPayload? = if (src.readInt() == 0) {
                    null
                } else {
                    WalletAuthenticationRegistrationPayload.CREATOR.createFromParcel(src)
                }

                // Read with readParcelable in the same order writeToParcel used, with modalHeight
                // and indicator as plain strings between them.
                val bargainInfo_dep: RestBargainInfo? = src.readParcelable(RestRouteActionExtras::class.java.classLoader)
                val lanveTiaInfo_dep: RestLanveTiaInfo? = src.readParcelable(RestRouteActionExtras::class.java.classLoader)
                val modalHeight_dep: String? = src.readString()

                val indicator_dep: String? = src.readString()


                val explanation_dep: RestSkuSpecificationExplanation? =
                    src.readParcelable(RestRouteActionExtras::class.java.classLoader)

                // Reads back navigationIndex's flag-then-int layout. A present 0 stays 0 and does
                // not become null.
                val navigationIndex_dep: Int? = if(src.readInt() == 0) {
                    null
                } else {
                    src.readInt()
                }

                val request_dep: RestRequest? = if (src.readInt() == 0) {
                    null
                } else {
                    RestRequest.CREATOR.createFromParcel(src)
                }

                val groceries_dep: Boolean? = if (src.readInt() == 0) {
                    null
                } else {
                    src.readInt() != 0
                }

                val plusInfo_dep: RestPlusInfo? = if (src.readInt() == 0) {
                    null
                } else {
                    RestPlusInfo.CREATOR.createFromParcel(src)
                }
                val checkoutGooglePay_dep: RestGooglePayPayload? = if (src.readInt() == 0) {
                    null
                } else {
                    RestGooglePayPayload.CREATOR.createFromParcel(src)
                }
                // propagate is the last value handed to the constructor. The value after it
                // belongs to a body property.
                val propagate_dep: Boolean? = if (src.readInt() == 0) {
                    null
                } else {
                    (src.readInt() != 0)
                }
                // requestedReviewId is the final value in the parcel.
                val requestedReviewId_dep: Long? = if (src.readInt() == 0) {
                    null
                } else {
                    src.readLong()
                }

                // Arguments are positional and follow the constructor's parameter order through
                // propagate. A type check would not catch two swapped arguments of the same type,
                // such as listType_dep and couponCode_dep, which are both String?.
                return RestRouteActionExtras(
                    keyphrase_dep, terms_dep, filters_dep, priceMin_dep, priceMax_dep,
                    url_dep, payload_dep, openWith_dep, helpCenter_dep, categoryId_dep,
                    sectionId_dep, sectionItemId_dep, shopId_dep, skuId_dep, categories_dep,
                    shop_dep, sku_dep, notification_dep, section_dep, orderCode_dep,
                    courierTracking_dep, skuContext_dep, from_dep, commentId_dep,
                    targetCommentId_dep, video_dep, number_dep, recommendationsTitle_dep,
                    recommendationsType_dep, urlParams_dep, customRange_dep, storefront_dep,
                    targetSections_dep, commentable_dep, filterGroupId_dep, authenticated_dep,
                    campaignTracking_dep, listType_dep, listId_dep, couponCode_dep,
                    selectedRating_dep, campaignSource_dep, ordersTabs_dep, layoutType_dep,
                    navigationType_dep, next_dep, actions_dep, defaultIndex_dep, walletGooglePay_dep,
                    walletAuthenticationPayload_dep, walletAuthenticationRegistrationPayload_dep,
                    bargainInfo_dep, lanveTiaInfo_dep, modalHeight_dep, indicator_dep,
                    explanation_dep, navigationIndex_dep, request_dep, groceries_dep, plusInfo_dep,
                    checkoutGooglePay_dep, propagate_dep
                ).apply {
                    // requestedReviewId has no constructor parameter, so apply assigns it on the
                    // new instance before it is returned.
                    requestedReviewId = requestedReviewId_dep
                }
            }

            // Returns an array of the requested size with every slot null, as the
            // Parcelable.Creator contract asks for typed arrays.
            override fun newArray(size: Int): Array<RestRouteActionExtras?> {
                return arrayOfNulls(size)
            }
        }
    }
}
