package server;

import com.google.gson.Gson;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import vallarel.sdk.data.rest.model.RestRouteActionAttributes;
import vallarel.sdk.data.rest.model.actions.RestAction;
import vallarel.sdk.data.rest.model.sections.RestContentSection;
import vallarel.sdk.data.rest.response.ResponseSkus;

/**
 * The shop's server stand-in beside {@link ShopApi}: the users' public favourite lists (the data
 * file's {@code public_lists}: a user's products under the list's name). The home shows each as a post ({@code
 * custom_sku_list}) to an app that supports them, whose action opens the list. Anyone may see one: {@code
 * favorite_lists/{id}/skus} gives its products, with the list's page on the site ({@code /lists/{id}}, its share link)
 * in the answer's meta, and that page resolves ({@code action?url=}, {@link ShopApi}) to the app's list screen ({@code
 * custom_favorite_list}); the page of a list that is none is another page of the site. Another list id is the signed-in user's own list ({@link FavoriteApi}); signed out, no list.
 */
final class PublicListApi {

    private static final Pattern SKUS = Pattern.compile("favorite_lists/(\\d+)/skus");
    private static final Pattern LINK = Pattern.compile("https://www\\.shop\\.example/lists/(\\d+)/?");

    private static final class PublicList {
        long id;
        long user_id;
        String name;
        List<Long> sku_ids = new ArrayList<>();
    }

    private static final class Data {
        List<PublicList> public_lists = new ArrayList<>();
    }

    private final ShopStore store;
    private final ShopApi api;
    private final List<PublicList> lists;

    private PublicListApi(ShopStore store, ShopApi api, List<PublicList> lists) {
        this.store = store;
        this.api = api;
        this.lists = lists;
    }

    static PublicListApi load(ShopStore store, ShopApi api, Path dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            return new PublicListApi(store, api, new Gson().fromJson(reader, Data.class).public_lists);
        }
    }

    /** The home's post of each list: its name, its maker, its products, the share link and the action that opens it. */
    List<RestContentSection> sections(long owner) {
        List<RestContentSection> sections = new ArrayList<>();
        for (PublicList list : lists) {
            List<ShopStore.Product> products = new ArrayList<>();
            for (long id : list.sku_ids) {
                if (store.product(id) != null) products.add(store.product(id));
            }
            ShopStore.User maker = store.user(list.user_id);
            RestContentSection section = api.skusSection(owner, "public-list-" + list.id, list.name, products, open(list));
            section.setType("custom_sku_list");
            section.setDescription(ShopApi.text("A list by " + (maker == null ? "a shopper" : maker.name)));
            section.setShareUrl(link(list));
            sections.add(section);
        }
        return sections;
    }

    /** Whether this call is a public list's products: a public list's id, or any list's of a signed-out caller. */
    boolean handles(String method, String path, String token) {
        Matcher m = SKUS.matcher(path);
        return method.equals("GET") && m.matches()
            && (list(Long.parseLong(m.group(1))) != null || Long.valueOf(0).equals(store.viewer(token)));
    }

    /** GET favorite_lists/{id}/skus: the list's products as the caller sees them, and its share link. */
    ShopApi.Answer skus(String path, String token) {
        Long owner = store.viewer(token);
        if (owner == null) return new ShopApi.Answer(401, ShopApi.error("invalid_token", "The access token is not valid."));
        Matcher m = SKUS.matcher(path);
        PublicList list = m.matches() ? list(Long.parseLong(m.group(1))) : null;
        if (list == null) return new ShopApi.Answer(404, ShopApi.error("not_found", "No such list."));
        ResponseSkus response = new ResponseSkus();
        response.skus = new ArrayList<>();
        for (long id : list.sku_ids) {
            ShopStore.Product product = store.product(id);
            if (product != null) response.skus.add(api.sku(owner, product));
        }
        response.getMeta().paginator = ShopApi.paginator(1, Math.max(1, response.skus.size()), response.skus.size());
        response.getMeta().webUrl = link(list);
        return new ShopApi.Answer(200, response);
    }

    /** The action of the site's page of a public list ({@code /lists/{id}}), or null: not a list's page, or no list's. */
    RestAction action(String url) {
        Matcher m = LINK.matcher(url);
        PublicList list = m.matches() ? list(Long.parseLong(m.group(1))) : null;
        return list == null ? null : open(list);
    }

    /** The action that opens the list's screen: its id and name, and its share link as the title. */
    private static RestAction open(PublicList list) {
        RestRouteActionAttributes attributes = new RestRouteActionAttributes();
        attributes.setId(list.id);
        attributes.setName(list.name);
        RestAction action = new RestAction();
        action.setType("custom_favorite_list");
        action.setTitle(link(list));
        action.setAttributes(attributes);
        return action;
    }

    private PublicList list(long id) {
        for (PublicList list : lists) {
            if (list.id == id) return list;
        }
        return null;
    }

    private static String link(PublicList list) {
        return "https://www.shop.example/lists/" + list.id;
    }
}
