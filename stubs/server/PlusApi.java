package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import vallarel.sdk.data.rest.model.EcommerceCart;
import vallarel.sdk.data.rest.model.EcommerceCartSummary;
import vallarel.sdk.data.rest.model.RestPlusBundlePromo;
import vallarel.sdk.data.rest.model.RestPlusShippingSection;
import vallarel.sdk.data.rest.model.RestPlusShippingSectionSelection;
import vallarel.sdk.data.rest.model.actions.RestAction;
import vallarel.sdk.data.rest.response.ResponsePlusModalMessage;

/**
 * The shop's server stand-in beside {@link ShopApi}: the Plus bundle of the cart. A product's
 * Plus sheet (the data file's {@code plus}) offers its subscriptions, each with its {@code price}; a signed-in user's
 * {@code POST ecommerce/cart/attach_bundle/{type}} puts that subscription in a cart that holds products,
 * {@code remove_bundle/{type}} takes it out (kept in memory). The cart, the payment step and the order placed then
 * carry the bundle and its price in their totals;
 * its summary's delivery choices are "Standard delivery" and the Plus bundle: the one not chosen opens the Plus sheet or
 * removes the bundle. An unknown subscription, an empty cart or a bundle that is not in the cart is refused.
 */
final class PlusApi {

    static final Pattern PATH = Pattern.compile("ecommerce/cart/(attach|remove)_bundle/(\\w+)");

    private final ShopStore store;
    private final ShopApi api;
    // user id -> the Plus subscription in the user's cart
    private final Map<Long, ShopStore.Subscription> bundles = new HashMap<>();

    PlusApi(ShopStore store, ShopApi api) {
        this.store = store;
        this.api = api;
    }

    /** POST ecommerce/cart/attach_bundle/{type} or remove_bundle/{type} of a signed-in user (owner). */
    synchronized ShopApi.Answer bundle(Matcher path, long owner) {
        String type = path.group(2);
        ResponsePlusModalMessage response = new ResponsePlusModalMessage();
        if (path.group(1).equals("remove")) {
            ShopStore.Subscription bundle = bundles.get(owner);
            if (bundle == null || !bundle.type.equals(type)) {
                return new ShopApi.Answer(404, ShopApi.error("not_found", "This Plus bundle is not in your cart."));
            }
            bundles.remove(owner);
            response.setResponseMessage("Vallarel Plus is no longer in your cart.");
            return new ShopApi.Answer(200, response);
        }
        ShopStore.Subscription subscription = null;
        for (ShopStore.Product product : store.products(0, null)) {
            if (product.plus == null) continue;
            for (ShopStore.Subscription offered : product.plus.subscriptions) {
                if (offered.type.equals(type)) subscription = offered;
            }
        }
        if (subscription == null) return new ShopApi.Answer(404, ShopApi.error("not_found", "No such Plus subscription."));
        if (store.cart(owner).isEmpty()) {
            return new ShopApi.Answer(422, ShopApi.error("plus_bundle", "Add a product to your cart first."));
        }
        bundles.put(owner, subscription);
        response.setResponseMessage("Vallarel Plus (" + subscription.description + ") is in your cart.");
        return new ShopApi.Answer(200, response);
    }

    /**
     * The Plus part of the user's cart: the bundle's price in the total, and the delivery choices where a product of the
     * cart has a Plus sheet or the bundle is in it. An empty cart drops the bundle.
     */
    synchronized void summarize(long owner, List<ShopStore.Line> lines, EcommerceCart cart, EcommerceCartSummary summary) {
        if (lines.isEmpty()) bundles.remove(owner);
        ShopStore.Subscription bundle = bundles.get(owner);
        ShopStore.Product offering = lines.stream().map(line -> line.product).filter(p -> p.plus != null).findFirst().orElse(null);
        if (bundle == null && offering == null) return;
        cart.setPlusAvailable(true);
        summary.setPlusBundleAttached(bundle != null);
        if (offering != null) summary.setPlusBundlePromo(new RestPlusBundlePromo(api.plusExplanations(offering)));
        RestAction choose = new RestAction();
        choose.setType("bottom_sheet_plus_explanation");
        RestPlusShippingSectionSelection standard = selection("Standard delivery", api.price(summary.getShippingCost()), bundle == null);
        RestPlusShippingSectionSelection plus;
        if (bundle == null) {
            plus = selection("Vallarel Plus", offering.plus.subscriptions.get(0).value, false);
            plus.setAction(choose);
        } else {
            summary.setTotalCost(summary.getTotalCost() + bundle.price);
            summary.setFormattedTotalCost(api.price(summary.getTotalCost()));
            plus = selection("Vallarel Plus, " + bundle.description, api.price(bundle.price), true);
            RestAction remove = new RestAction();
            remove.setType("send_data");
            remove.setUrl(api.baseUrl.get() + "/api/ecommerce/cart/remove_bundle/" + bundle.type);
            standard.setAction(remove);
        }
        summary.setShippingSection(new RestPlusShippingSection(new ArrayList<>(List.of(standard, plus))));
    }

    /** The Plus bundle in the user's cart (null: none); taken, it leaves the cart with the order that pays it. */
    synchronized ShopStore.Subscription bundle(long owner, boolean taken) {
        return taken ? bundles.remove(owner) : bundles.get(owner);
    }

    private static RestPlusShippingSectionSelection selection(String description, String price, boolean selected) {
        RestPlusShippingSectionSelection selection = new RestPlusShippingSectionSelection();
        selection.setDescription(ShopApi.text(description));
        selection.setMainCostLabel(ShopApi.text(price));
        selection.setSelected(selected);
        return selection;
    }
}
