/*
 * Maps the cart response between JSON and EcommerceCart, delegating every nested object and list
 * element to the mapper for that type. parse loops over the object's fields, passing each name to
 * parseField with the parser on its value. parseField fills one property or forwards the name to
 * RootObject's mapper, and parse then skips anything left unread. serialize writes the same keys
 * back. It leaves out null objects, lists and strings, always writes proposals and the six flags,
 * and finally lets RootObject's mapper add its fields inside the cart object.
 */
package vallarel.sdk.data.rest.model

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `EcommerceCart$$JsonObjectMapper` : JsonMapper<EcommerceCart>() {

    /**
     * Each mapper is fetched from LoganSquare once, when the companion is initialised, so parse
     * and serialize reuse it rather than looking it up for every field.
     */
    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(RootObject::class.java)
        private val cartBannerCaptionMapper = LoganSquare.mapperFor(CartBannerCaption::class.java)
        private val savedLineItemsInfoMapper = LoganSquare.mapperFor(RestSavedLineItemsInfo::class.java)
        private val ecommerceCartMessageMapper = LoganSquare.mapperFor(EcommerceCartMessage::class.java)
        private val plusExplanationModalMapper = LoganSquare.mapperFor(RestPlusExplanationModal::class.java)
        private val cartConsentMapper = LoganSquare.mapperFor(RestCartConsent::class.java)
        private val loyaltyRedemptionMapper = LoganSquare.mapperFor(LoyaltyRedemptionBundle::class.java)
        private val cartProposalMapper = LoganSquare.mapperFor(CartProposal::class.java)
        private val cartBuyingOptionsMapper = LoganSquare.mapperFor(RestCartBuyingOptions::class.java)
        private val cartMessageMapper = LoganSquare.mapperFor(RestCartMessage::class.java)
        private val shippingCountriesMapper = LoganSquare.mapperFor(EcommerceCartCountries::class.java)
    }

    override fun parse(parser: JsonParser): EcommerceCart? {
        val instance = EcommerceCart()
        // Needed when parsing starts from a fresh parser. When this mapper is called for a nested
        // value, the parser already sits on that value's first token.
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        // A JSON null, array or scalar is skipped in full and yields null, not an empty cart, so
        // callers must handle a null result.
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        // The loop reads a FIELD_NAME and steps onto its value. parseField, plus skipChildren,
        // must leave the parser on that value's last token, so the next nextToken lands on another
        // name or the closing brace.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // If parseField left the parser on the start of an object or array, the whole
            // structure is skipped, so its inner names are not mistaken for cart fields. On a
            // scalar or an end token this does nothing.
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: EcommerceCart, fieldName: String?, parser: JsonParser) {

        // Nested objects are read by their own mapper, starting at the current token. Whatever
        // that mapper returns, null included, replaces the property.
        if ("banner_caption" == fieldName) {
            instance.bannerCaption = cartBannerCaptionMapper.parse(parser)
            return
        }

        if ("buying_options" == fieldName) {
            instance.buyingOptions = cartBuyingOptionsMapper.parse(parser)
            return
        }

        if ("cart_level_warning" == fieldName) {
            instance.cartLevelWarning = cartMessageMapper.parse(parser)
            return
        }

        if ("checkout_info_message" == fieldName) {
            instance.checkoutInfoMessage = ecommerceCartMessageMapper.parse(parser)
            return
        }

        // Elements are read until END_ARRAY, with each element mapper starting on the element's
        // first token. For example, [{…},{…}] gives a list of two entries in JSON order.
        if ("consents" == fieldName) {
            if (parser.currentToken == JsonToken.START_ARRAY) {
                val collection = mutableListOf<RestCartConsent>()
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    collection.add(cartConsentMapper.parse(parser))
                }
                instance.consents = collection
            } else {
                // A non-array value, such as JSON null, resets consents to null.
                instance.consents = null
            }
            return
        }

        if ("shipping_countries" == fieldName) {
            instance.shippingCountries = shippingCountriesMapper.parse(parser)
            return
        }

        if ("loyalty_redemption" == fieldName) {
            instance.loyaltyRedemption = loyaltyRedemptionMapper.parse(parser)
            return
        }

        if ("plus_explanation_modal" == fieldName) {
            instance.plusExplanationModal = plusExplanationModalMapper.parse(parser)
            return
        }

        // Uses the same array walk as consents, but with a different fallback. Because the
        // property is non-null, a value such as "proposals": null resets it to an empty list.
        if ("proposals" == fieldName) {
            if (parser.currentToken == JsonToken.START_ARRAY) {
                val collection = mutableListOf<CartProposal>()
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    collection.add(cartProposalMapper.parse(parser))
                }
                instance.proposals = collection
            } else {
                instance.proposals = emptyList()
            }
            return
        }

        if ("recipe_recommendations_url" == fieldName) {
            // Plain strings use getValueAsString(null): JSON null gives null, and an object or
            // array gives null and is then skipped by parse. A number such as 12 comes back as
            // "12".
            instance.recipeRecommendationsUrl = parser.getValueAsString(null)
            return
        }

        if ("saved_line_items_info" == fieldName) {
            instance.savedLineItemsInfo = savedLineItemsInfoMapper.parse(parser)
            return
        }

        if ("selected_proposal" == fieldName) {
            instance.selectedProposal = parser.getValueAsString(null)
            return
        }

        if ("show_recommended_skus" == fieldName) {
            // booleanValue needs a true or false token. Jackson throws for anything else, null
            // included, and parse then returns no cart. An absent key keeps the false default.
            instance.showRecommendedSkus = parser.booleanValue
            return
        }

        if ("show_recommended_categories" == fieldName) {
            instance.showRecommendedCategories = parser.booleanValue
            return
        }

        if ("show_help" == fieldName) {
            instance.showHelp = parser.booleanValue
            return
        }

        if ("show_same_merchant_skus" == fieldName) {
            instance.showSameMerchantSkus = parser.booleanValue
            return
        }

        if ("plus_available" == fieldName) {
            instance.plusAvailable = parser.booleanValue
            return
        }

        if ("plus_enabled" == fieldName) {
            instance.plusEnabled = parser.booleanValue
            return
        }

        if ("unavailable_error_message" == fieldName) {
            instance.unavailableErrorMessage = parser.getValueAsString(null)
            return
        }

        // Fallback for every name not matched above: RootObject's mapper handles it on the same
        // instance.
        parentObjectMapper.parseField(instance, fieldName, parser)
    }

    /**
     * With writeStartAndEnd false, the caller owns the surrounding braces and only the fields are
     * written.
     */
    override fun serialize(instance: EcommerceCart, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }

        // Each nested object is written as its key followed by a complete object from its mapper,
        // hence the true flag. A null property leaves its key out entirely.
        if (instance.bannerCaption != null) {
            generator.writeFieldName("banner_caption")
            cartBannerCaptionMapper.serialize(instance.bannerCaption, generator, true)
        }

        if (instance.buyingOptions != null) {
            generator.writeFieldName("buying_options")
            cartBuyingOptionsMapper.serialize(instance.buyingOptions, generator, true)
        }

        if (instance.cartLevelWarning != null) {
            generator.writeFieldName("cart_level_warning")
            cartMessageMapper.serialize(instance.cartLevelWarning, generator, true)
        }

        if (instance.checkoutInfoMessage != null) {
            generator.writeFieldName("checkout_info_message")
            ecommerceCartMessageMapper.serialize(instance.checkoutInfoMessage, generator, true)
        }

        val consentList = instance.consents
        if (consentList != null) {
            generator.writeFieldName("consents")
            generator.writeStartArray()
            for (consent in consentList) {
                // Null elements are dropped, so the written array can be shorter than the list.
                if (consent != null) {
                    cartConsentMapper.serialize(consent, generator, true)
                }
            }
            generator.writeEndArray()
        }

        if (instance.shippingCountries != null) {
            generator.writeFieldName("shipping_countries")
            shippingCountriesMapper.serialize(instance.shippingCountries, generator, true)
        }

        if (instance.loyaltyRedemption != null) {
            generator.writeFieldName("loyalty_redemption")
            loyaltyRedemptionMapper.serialize(instance.loyaltyRedemption, generator, true)
        }

        if (instance.plusExplanationModal != null) {
            generator.writeFieldName("plus_explanation_modal")
            plusExplanationModalMapper.serialize(instance.plusExplanationModal, generator, true)
        }

        val proposalList = instance.proposals
        // proposals is non-null, so this branch always runs, and an empty list is written as an
        // empty array.
        if (proposalList != null) {
            generator.writeFieldName("proposals")
            generator.writeStartArray()
            for (proposal in proposalList) {
                if (proposal != null) {
                    cartProposalMapper.serialize(proposal, generator, true)
                }
            }
            generator.writeEndArray()
        }

        if (instance.recipeRecommendationsUrl != null) {
            generator.writeStringField("recipe_recommendations_url", instance.recipeRecommendationsUrl)
        }

        if (instance.savedLineItemsInfo != null) {
            generator.writeFieldName("saved_line_items_info")
            savedLineItemsInfoMapper.serialize(instance.savedLineItemsInfo, generator, true)
        }

        if (instance.selectedProposal != null) {
            generator.writeStringField("selected_proposal", instance.selectedProposal)
        }

        // The six flags are written unconditionally, so a serialized cart always carries all six
        // keys, false ones included.
        generator.writeBooleanField("show_recommended_skus", instance.showRecommendedSkus)

        generator.writeBooleanField("show_recommended_categories", instance.showRecommendedCategories)

        generator.writeBooleanField("show_help", instance.showHelp)

        generator.writeBooleanField("show_same_merchant_skus", instance.showSameMerchantSkus)

        generator.writeBooleanField("plus_available", instance.plusAvailable)

        generator.writeBooleanField("plus_enabled", instance.plusEnabled)

        if (instance.unavailableErrorMessage != null) {
            generator.writeStringField("unavailable_error_message", instance.unavailableErrorMessage)
        }

        // false makes RootObject's mapper append its fields inside this object, after the cart's
        // own keys and before the closing brace.
        parentObjectMapper.serialize(instance, generator, false)

        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
