package server;

import com.bluelinelabs.logansquare.LoganSquare;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import vallarel.sdk.data.rest.model.FavoriteList;
import vallarel.sdk.data.rest.model.RestFavorite;
import vallarel.sdk.data.rest.model.RestSnackbarDetails;
import vallarel.sdk.data.rest.model.Sku;
import vallarel.sdk.data.rest.request.AddRemoveFavoriteToListRequest;
import vallarel.sdk.data.rest.request.CreateFavoriteListRequest;
import vallarel.sdk.data.rest.response.ResponseFavorite;
import vallarel.sdk.data.rest.response.ResponseFavoriteList;
import vallarel.sdk.data.rest.response.ResponseFavoriteLists;
import vallarel.sdk.data.rest.response.ResponseFavoriteListsItems;
import vallarel.sdk.data.rest.response.ResponseSkus;

/**
 * The shop's server stand-in, the signed-in user's favourites beside {@link ShopApi}: a product's
 * heart (favorites/: add, delete; skus/{id}/favorite: whether it is one), the lists (favorite_lists: the favourites
 * list that holds every favourite, and the lists the user makes, each of some of them), a list's favourites and
 * products, and adding a favourite to a list or taking it out. A list needs a name of its own. A favourite may carry
 * a price alert (favorites/ and PUT favorites/{id}: the price it waits for; empty: none). Kept in memory.
 */
final class FavoriteApi {

    private static final Pattern LIST = Pattern.compile("favorite_lists/(\\d+)(/favorites|/skus|/add|/remove)?");
    private static final Pattern SKU = Pattern.compile("skus/(\\d+)/favorite");
    private static final Pattern ONE = Pattern.compile("favorites/(\\d+)");
    // the favourites list of a user: every favourite is in it; its id is the user's id times this
    private static final long ALL = 1_000_000;

    private static final class Custom {
        String name;
        boolean isPublic;
        Set<Long> favoriteIds = new LinkedHashSet<>();
    }

    private final ShopStore store;
    private final ShopApi api;
    // user -> favourite id -> product id
    private final Map<Long, Map<Long, Long>> favorites = new LinkedHashMap<>();
    // user -> list id -> list
    private final Map<Long, Map<Long, Custom>> lists = new LinkedHashMap<>();
    // favourite id -> its price alert
    private final Map<Long, Double> alerts = new LinkedHashMap<>();
    private long nextId = 1;

    FavoriteApi(ShopStore store, ShopApi api) {
        this.store = store;
        this.api = api;
    }

    /** Answers a call under favorites/, favorite_lists or skus/{id}/favorite; body is the JSON the app sent. */
    synchronized ShopApi.Answer answer(String method, String path, Map<String, String> query, String body, String token) throws IOException {
        Long owner = token == null ? null : store.tokenOwner(token);
        if (owner == null || owner == 0) return new ShopApi.Answer(401, ShopApi.error("unauthorized", "Sign in first."));
        Map<Long, Long> mine = favorites.computeIfAbsent(owner, k -> new LinkedHashMap<>());
        Map<Long, Custom> own = lists.computeIfAbsent(owner, k -> new LinkedHashMap<>());
        Matcher sku = SKU.matcher(path);
        Matcher one = ONE.matcher(path);
        Matcher list = LIST.matcher(path);
        if (method.equals("GET") && sku.matches()) {
            long productId = Long.parseLong(sku.group(1));
            ResponseFavoriteListsItems response = new ResponseFavoriteListsItems();
            response.favorites = new ArrayList<>();
            for (Map.Entry<Long, Long> entry : mine.entrySet()) {
                if (entry.getValue() == productId) response.favorites.add(favorite(owner, entry.getKey(), productId));
            }
            return new ShopApi.Answer(200, response);
        }
        if (method.equals("POST") && path.equals("favorites/")) {
            long productId = Long.parseLong(query.getOrDefault("favorite[sku_id]", "-1"));
            if (store.product(productId) == null) return new ShopApi.Answer(404, ShopApi.error("not_found", "No such product."));
            long id = mine.entrySet().stream().filter(e -> e.getValue() == productId).map(Map.Entry::getKey)
                .findFirst().orElseGet(() -> {
                    mine.put(nextId, productId);
                    return nextId++;
                });
            alert(id, query);
            ResponseFavorite response = new ResponseFavorite();
            response.setFavorite(favorite(owner, id, productId));
            // the snackbar that offers to put the new favourite in a list
            RestSnackbarDetails snackbar = new RestSnackbarDetails();
            snackbar.setImageUrl(response.getFavorite().sku.images.main);
            snackbar.setTitle(ShopApi.coloured("Added to your favourites"));
            snackbar.setSubtitle(ShopApi.coloured("Favourites"));
            snackbar.setCtaText(ShopApi.coloured("Add to list"));
            response.getMeta().snackbar = snackbar;
            return new ShopApi.Answer(200, response);
        }
        if (method.equals("PUT") && one.matches() && mine.containsKey(Long.parseLong(one.group(1)))) {
            long id = Long.parseLong(one.group(1));
            alert(id, query);
            ResponseFavorite response = new ResponseFavorite();
            response.setFavorite(favorite(owner, id, mine.get(id)));
            return new ShopApi.Answer(200, response);
        }
        if (method.equals("DELETE") && one.matches() && mine.containsKey(Long.parseLong(one.group(1)))) {
            long id = Long.parseLong(one.group(1));
            ResponseFavorite response = new ResponseFavorite();
            response.setFavorite(favorite(owner, id, mine.remove(id)));
            alerts.remove(id);
            for (Custom custom : own.values()) custom.favoriteIds.remove(id);
            return new ShopApi.Answer(200, response);
        }
        if (method.equals("GET") && path.equals("favorite_lists")) {
            // the add-to-list sheet asks for the user's own lists only, each saying whether it holds that favourite
            boolean customOnly = "custom".equals(query.get("template"));
            Long favoriteId = query.containsKey("favorite_id") ? Long.valueOf(query.get("favorite_id")) : null;
            ResponseFavoriteLists response = new ResponseFavoriteLists();
            List<FavoriteList> all = new ArrayList<>();
            if (!customOnly) all.add(rest(owner, owner * ALL, null, mine.keySet(), favoriteId));
            for (Map.Entry<Long, Custom> entry : own.entrySet()) {
                all.add(rest(owner, entry.getKey(), entry.getValue(), entry.getValue().favoriteIds, favoriteId));
            }
            response.setFavoriteLists(all);
            return new ShopApi.Answer(200, response);
        }
        if (method.equals("POST") && path.equals("favorite_lists")) {
            CreateFavoriteListRequest request = LoganSquare.parse(body, CreateFavoriteListRequest.class);
            String name = request.getFavoriteList().getName().trim();
            if (name.isEmpty()) return new ShopApi.Answer(422, ShopApi.error("name_blank", "Give the list a name."));
            for (Custom custom : own.values()) {
                if (custom.name.equalsIgnoreCase(name)) {
                    return new ShopApi.Answer(422, ShopApi.error("name_taken", "You have a list of this name already."));
                }
            }
            Custom custom = new Custom();
            custom.name = name;
            custom.isPublic = request.getFavoriteList().getListIsPublic();
            for (String id : request.getFavoriteList().getFavoriteIds()) {
                if (mine.containsKey(Long.valueOf(id))) custom.favoriteIds.add(Long.valueOf(id));
            }
            long id = nextId++;
            own.put(id, custom);
            return listAnswer(owner, id, custom);
        }
        if (list.matches()) {
            long id = Long.parseLong(list.group(1));
            Custom custom = own.get(id);
            if (custom == null && id != owner * ALL) return new ShopApi.Answer(404, ShopApi.error("not_found", "No such list."));
            Set<Long> held = custom == null ? mine.keySet() : custom.favoriteIds;
            String part = list.group(2) == null ? "" : list.group(2);
            if (method.equals("GET") && part.equals("/favorites")) {
                ResponseFavoriteListsItems response = new ResponseFavoriteListsItems();
                response.favorites = new ArrayList<>();
                for (long favoriteId : held) response.favorites.add(favorite(owner, favoriteId, mine.get(favoriteId)));
                return new ShopApi.Answer(200, response);
            }
            if (method.equals("GET") && part.equals("/skus")) {
                ResponseSkus response = new ResponseSkus();
                response.skus = new ArrayList<>();
                for (long favoriteId : held) response.skus.add(api.sku(owner, store.product(mine.get(favoriteId))));
                return new ShopApi.Answer(200, response);
            }
            if (method.equals("POST") && custom != null && (part.equals("/add") || part.equals("/remove"))) {
                long favoriteId = Long.parseLong(LoganSquare.parse(body, AddRemoveFavoriteToListRequest.class).getFavoriteId());
                if (!mine.containsKey(favoriteId)) return new ShopApi.Answer(404, ShopApi.error("not_found", "No such favourite."));
                if (part.equals("/add")) custom.favoriteIds.add(favoriteId); else custom.favoriteIds.remove(favoriteId);
                return listAnswer(owner, id, custom);
            }
        }
        return new ShopApi.Answer(404, ShopApi.error("not_found", "Nothing is at " + path));
    }

    private ShopApi.Answer listAnswer(long owner, long id, Custom custom) {
        ResponseFavoriteList response = new ResponseFavoriteList();
        response.setFavoriteList(rest(owner, id, custom, custom.favoriteIds, null));
        return new ShopApi.Answer(200, response);
    }

    /** A list as the app shows it: the favourites list ("ecommerce") or one of the user's ("custom"), its count and cover. */
    private FavoriteList rest(long owner, long id, Custom custom, Set<Long> held, Long favoriteId) {
        FavoriteList list = new FavoriteList();
        list.setObjectId(id);
        list.setName(custom == null ? "Favourites" : custom.name);
        list.setType(custom == null ? "ecommerce" : "custom");
        list.setPublic(custom != null && custom.isPublic);
        list.setItemsCount(held.size());
        list.setContainsFavorite(favoriteId != null && held.contains(favoriteId));
        if (!held.isEmpty()) {
            list.setCoverUrl(api.sku(owner, store.product(favorites.get(owner).get(held.iterator().next()))).images.main);
        }
        return list;
    }

    /** The user's favourite of this product, without its product (the product page's heart), or null. */
    synchronized RestFavorite of(long owner, long productId) {
        for (Map.Entry<Long, Long> entry : favorites.getOrDefault(owner, Map.of()).entrySet()) {
            if (entry.getValue() == productId) return new RestFavorite(entry.getKey(), productId, null, alerts.get(entry.getKey()), false);
        }
        return null;
    }

    private RestFavorite favorite(long owner, long id, long productId) {
        Sku sku = api.sku(owner, store.product(productId));
        return new RestFavorite(id, productId, sku, alerts.get(id), false);
    }

    /** Keeps the favourite's price alert that the request sends (favorite[absolute_threshold]; empty: none). */
    private void alert(long id, Map<String, String> query) {
        String threshold = query.getOrDefault("favorite[absolute_threshold]", "");
        if (threshold.isEmpty()) alerts.remove(id); else alerts.put(id, Double.valueOf(threshold));
    }
}
