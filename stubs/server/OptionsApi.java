package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import vallarel.sdk.data.rest.model.RestAppliedTerm;
import vallarel.sdk.data.rest.model.RestOption;
import vallarel.sdk.data.rest.model.RestRouteActionExtras;
import vallarel.sdk.data.rest.model.actions.RestAction;
import vallarel.sdk.data.rest.response.ResponseAction;
import vallarel.sdk.data.rest.response.ResponseOptions;

/**
 * The shop's server stand-in beside {@link ShopApi}: the generic options picker. The site's page of the
 * user's shop ({@code /account/shop}) opens it ({@code show_options} with the term {@code topic=shop}); {@code options?topic=shop} lists the
 * store's shops, the chosen one selected; each option's action sends its shop ({@code send_data} to
 * {@code options/shop}), which keeps it for the user (or the signed-out device's owner 0) and closes the picker with a
 * message. An unknown shop or topic is refused.
 */
final class OptionsApi {

    private final ShopStore store;
    private final ShopApi api;
    private final Map<Long, Long> chosenShops = new HashMap<>();

    OptionsApi(ShopStore store, ShopApi api) {
        this.store = store;
        this.api = api;
    }

    /** The action of the site's page of the user's shop ({@code /account/shop}): the options of the store's shops. */
    RestAction shopChoice() {
        RestAppliedTerm topic = new RestAppliedTerm();
        topic.setKey("topic");
        topic.setValue("shop");
        RestRouteActionExtras extras = new RestRouteActionExtras();
        extras.setTerms(new ArrayList<>(List.of(topic)));
        RestAction action = new RestAction();
        action.setType("show_options");
        action.setExtras(extras);
        return action;
    }

    ShopApi.Answer answer(String method, String path, Map<String, String> query, Map<String, Object> body, String token) {
        Long owner = store.viewer(token);
        if (owner == null) return new ShopApi.Answer(401, ShopApi.error("invalid_token", "The access token is not valid."));
        if (method.equals("GET") && path.equals("options") && "shop".equals(query.get("topic"))) return ok(shopOptions(owner));
        if (method.equals("POST") && path.equals("options/shop")) {
            Object id = body == null ? null : body.get("shop_id");
            ShopStore.Shop shop = id instanceof Number ? store.shop(((Number) id).longValue()) : null;
            if (shop == null) return new ShopApi.Answer(422, ShopApi.error("invalid_shop", "Choose one of the shops."));
            synchronized (this) {
                chosenShops.put(owner, shop.id);
            }
            RestAction close = new RestAction();
            close.setType("close_options");
            close.setTitle(shop.name + " is your shop now.");
            ResponseAction response = new ResponseAction();
            response.setAction(close);
            return ok(response);
        }
        return new ShopApi.Answer(404, ShopApi.error("not_found", "No options for " + path));
    }

    private ResponseOptions shopOptions(long owner) {
        long chosen = chosenShop(owner);
        List<RestOption> options = new ArrayList<>();
        for (ShopStore.Shop shop : store.shops()) {
            HashMap<String, Object> payload = new HashMap<>();
            payload.put("shop_id", shop.id);
            RestRouteActionExtras extras = new RestRouteActionExtras();
            extras.setPayload(new HashMap<>(payload));
            RestAction send = new RestAction();
            send.setType("send_data");
            send.setUrl(api.baseUrl.get() + "/api/options/shop");
            send.setExtras(extras);
            RestOption option = new RestOption();
            option.setText(shop.name);
            option.setDescription(shop.description);
            option.setSelected(shop.id == chosen);
            option.setEnabled(true);
            option.setAction(send);
            options.add(option);
        }
        ResponseOptions response = new ResponseOptions();
        response.setScreenTitle("Your shop");
        response.setTitle("Which shop do you buy from most?");
        response.setCtaText("Save");
        response.setSelectOptions(options);
        return response;
    }

    private synchronized long chosenShop(long owner) {
        return chosenShops.getOrDefault(owner, 0L);
    }

    private static ShopApi.Answer ok(Object body) {
        return new ShopApi.Answer(200, body);
    }
}
