package server;

import java.util.List;
import vallarel.sdk.data.rest.model.RestAssortment;
import vallarel.sdk.data.rest.request.UpdateAssortmentRequest;
import vallarel.sdk.data.rest.request.UpdateAssortmentsRequest;
import vallarel.sdk.data.rest.response.ResponseEcommerceCartLineItem;

/**
 * The shop's server stand-in beside {@link ShopApi}: a cart line's free-text field. A product of the
 * data file with a {@code free_text} field (the Daypack's name tag) offers it on its cart lines as a {@code textarea}
 * assortment with its prompt, placeholder and longest length, and the text written so far; {@code PUT
 * ecommerce/cart/change_line_item_assortments/{id}} keeps the text that the signed-in user wrote for the line of their
 * cart and answers the line. An empty text, a text longer than the field takes or a field the product has not is refused.
 */
final class FreeTextApi {

    private final ShopStore store;
    private final ShopApi api;

    FreeTextApi(ShopStore store, ShopApi api) {
        this.store = store;
        this.api = api;
    }

    /** The product's field as a cart line carries it, with the line's text. */
    static RestAssortment field(ShopStore.FreeText field, String text) {
        RestAssortment assortment = new RestAssortment();
        assortment.setKey(field.key);
        assortment.setTitle(field.title);
        assortment.setPlaceholder(field.placeholder);
        assortment.setFormElement("textarea");
        assortment.setMaxLength(field.maxLength);
        assortment.setRequired(true);
        assortment.setValue(text);
        return assortment;
    }

    ShopApi.Answer change(String token, long lineId, UpdateAssortmentsRequest request) {
        Long owner = token == null || token.isEmpty() || token.equals("null") ? null : store.tokenOwner(token);
        if (owner == null || owner == 0) return new ShopApi.Answer(401, ShopApi.error("unauthorized", "Sign in to use the cart."));
        ShopStore.Line line = store.cart(owner).stream().filter(l -> l.id == lineId).findFirst().orElse(null);
        if (line == null) return new ShopApi.Answer(404, ShopApi.error("not_found", "This item is not in your cart."));
        ShopStore.FreeText field = line.product.freeText;
        List<UpdateAssortmentRequest> changes = request.getAssortments() == null ? List.of() : request.getAssortments();
        for (UpdateAssortmentRequest change : changes) {
            if (field == null || !field.key.equals(change.getKey())) {
                return new ShopApi.Answer(422, ShopApi.error("assortments", "This item has no such field."));
            }
            String text = change.getValue() == null ? "" : change.getValue().trim();
            if (text.isEmpty()) return new ShopApi.Answer(422, ShopApi.error("assortments", "Write the " + field.title.toLowerCase() + " first."));
            if (text.length() > field.maxLength) {
                return new ShopApi.Answer(422, ShopApi.error("assortments",
                    "The " + field.title.toLowerCase() + " takes " + field.maxLength + " characters at most."));
            }
            synchronized (store) {
                line.freeText = text;
            }
        }
        ResponseEcommerceCartLineItem response = new ResponseEcommerceCartLineItem();
        response.setEcommerceLineItem(api.lineItem(line));
        return new ShopApi.Answer(200, response);
    }
}
