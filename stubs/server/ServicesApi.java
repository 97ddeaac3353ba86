package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import vallarel.sdk.data.rest.model.RestAdditionalServices;
import vallarel.sdk.data.rest.model.RestFooterNote;
import vallarel.sdk.data.rest.model.RestService;
import vallarel.sdk.data.rest.model.actions.RestAction;
import vallarel.sdk.data.rest.model.components.RestButton;
import vallarel.sdk.data.rest.model.components.RestColor;
import vallarel.sdk.data.rest.model.components.RestIcon;
import vallarel.sdk.data.rest.response.ResponseAdditionalServices;

/**
 * The shop's server stand-in beside {@link ShopApi}: the additional services sheet of a product.
 * The buy box of a product that comes with services (the data file's {@code services} of its category: a warranty, gift
 * wrap) offers them ({@code bottom_sheet_additional_services}, {@link #PATH}); {@code GET skus/{id}/additional_services}
 * answers the services for the line of the signed-in user's cart that holds the product (its id is where the sheet's
 * choices go: {@code change_line_item_additional_services}). Signed out, or without the product in the cart, refused.
 */
final class ServicesApi {

    static final Pattern PATH = Pattern.compile("skus/(\\d+)/additional_services");

    private final ShopStore store;
    private final Supplier<String> baseUrl;

    ServicesApi(ShopStore store, Supplier<String> baseUrl) {
        this.store = store;
        this.baseUrl = baseUrl;
    }

    /** The buy box's entry to the sheet, or null for a product that comes with no service. */
    RestAction sheet(ShopStore.Product product) {
        if (store.services(product).isEmpty()) return null;
        RestAction open = new RestAction();
        open.setType("bottom_sheet_additional_services");
        open.setUrl(baseUrl.get() + "/api/skus/" + product.id + "/additional_services");
        return open;
    }

    /** GET skus/{id}/additional_services: the product's services for the user's cart line of it. */
    ShopApi.Answer services(String path, String token) {
        Long owner = store.viewer(token);
        if (owner == null || owner == 0) return new ShopApi.Answer(401, ShopApi.error("unauthorized", "Sign in to use the cart."));
        Matcher m = PATH.matcher(path);
        ShopStore.Product product = m.matches() ? store.product(Long.parseLong(m.group(1))) : null;
        List<ShopStore.Service> offered = product == null ? List.of() : store.services(product);
        if (offered.isEmpty()) return new ShopApi.Answer(404, ShopApi.error("not_found", "This product comes with no services."));
        ShopStore.Line line = store.cart(owner).stream().filter(l -> l.product == product).findFirst().orElse(null);
        if (line == null) {
            return new ShopApi.Answer(422, ShopApi.error("additional_services", "Add the product to your cart to choose its services."));
        }
        List<RestService> services = new ArrayList<>();
        for (ShopStore.Service service : offered) {
            services.add(new RestService(service.id, ShopApi.coloured(service.title), ShopApi.coloured(
                String.format(Locale.ROOT, "+%.2f %s an item", service.price, store.currency().symbol))));
        }
        RestColor note = new RestColor();
        note.setLight("#F1F3F5");
        note.setDark("#2A2D33");
        RestFooterNote footer = new RestFooterNote();
        footer.setBackgroundColor(note);
        footer.setTextTitle(ShopApi.coloured("A service is added to each item of the line."));
        RestIcon icon = new RestIcon();
        icon.setLight(baseUrl.get() + "/images/sku/" + product.id + ".png");
        icon.setDark(icon.getLight());
        ResponseAdditionalServices response = new ResponseAdditionalServices();
        response.setAdditionalServices(new RestAdditionalServices(line.id, ShopApi.coloured("Services for " + product.name),
            ShopApi.coloured("Choose what comes with your order."), icon, footer, services,
            button("Go to cart", "cart"), button("Not now", "close_current_view")));
        return new ShopApi.Answer(200, response);
    }

    /** A button of the sheet's footer with the action of the type. */
    private static RestButton button(String title, String type) {
        RestAction action = new RestAction();
        action.setType(type);
        RestButton button = new RestButton();
        button.setTitle(title);
        button.setAction(action);
        return button;
    }
}
