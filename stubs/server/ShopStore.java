package server;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * The shop's server stand-in (issue 32), its in-memory store: the catalogue of the data file beside it (shop.json:
 * categories, products with sizes, prices, stock and reviews, shops, users) and what requests change: tokens, carts,
 * recent keyphrases. {@link ShopServer} answers the app's endpoints from it.
 */
final class ShopStore {

    static final class Category {
        long id;
        String name;
    }

    static final class Currency {
        String abbreviation;
        String symbol;
        String name;
    }

    static final class Country {
        String code;
        String name;
    }

    static final class Shop {
        long id;
        String name;
    }

    static final class User {
        long id;
        String username;
        String password;
        String name;
    }

    static final class Review {
        @SerializedName("user_id") long userId;
        int rating;
        String text;
    }

    static final class Product {
        long id;
        String name;
        @SerializedName("category_id") long categoryId;
        @SerializedName("shop_id") long shopId;
        double price;
        @SerializedName("base_price") double basePrice;
        int stock;
        List<String> sizes = new ArrayList<>();
        double rating;
        List<Review> reviews = new ArrayList<>();
    }

    /** One line of a cart: a product, in one size where it has sizes. */
    static final class Line {
        final long id;
        final Product product;
        final String size;
        int quantity;

        Line(long id, Product product, String size, int quantity) {
            this.id = id;
            this.product = product;
            this.size = size;
            this.quantity = quantity;
        }

        double total() {
            return product.price * quantity;
        }
    }

    /** What a request with too much, an unknown size or an unknown product is refused with. */
    static final class Refused extends Exception {
        Refused(String message) {
            super(message);
        }
    }

    private static final class Catalogue {
        Currency currency;
        List<Country> countries = new ArrayList<>();
        List<Category> categories = new ArrayList<>();
        List<Shop> shops = new ArrayList<>();
        List<User> users = new ArrayList<>();
        List<Product> products = new ArrayList<>();
    }

    private final Catalogue catalogue;
    // token -> user id; the anonymous tokens of client_credentials map to 0
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, Long> refreshTokens = new HashMap<>();
    private final Map<String, Long> codes = new HashMap<>();
    private final Map<Long, List<Line>> carts = new HashMap<>();
    private final Map<Long, List<String>> keyphrases = new HashMap<>();
    private final Map<Long, String> privacyLevels = new HashMap<>();
    private long nextLineId = 1;

    private ShopStore(Catalogue catalogue) {
        this.catalogue = catalogue;
    }

    static ShopStore load(Path dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            return new ShopStore(new Gson().fromJson(reader, Catalogue.class));
        }
    }

    Currency currency() {
        return catalogue.currency;
    }

    /** The country of the code; the first one of the data file for an unknown or missing code. */
    Country country(String code) {
        for (Country country : catalogue.countries) {
            if (country.code.equalsIgnoreCase(code == null ? "" : code)) return country;
        }
        return catalogue.countries.get(0);
    }

    List<Category> categories() {
        return catalogue.categories;
    }

    Category category(long id) {
        for (Category category : catalogue.categories) {
            if (category.id == id) return category;
        }
        return null;
    }

    Shop shop(long id) {
        for (Shop shop : catalogue.shops) {
            if (shop.id == id) return shop;
        }
        return null;
    }

    User user(long id) {
        for (User user : catalogue.users) {
            if (user.id == id) return user;
        }
        return null;
    }

    Product product(long id) {
        for (Product product : catalogue.products) {
            if (product.id == id) return product;
        }
        return null;
    }

    /** The products of a category (0: all), those whose name or category holds every word of the keyphrase. */
    List<Product> products(long categoryId, String keyphrase) {
        String[] words = keyphrase == null ? new String[0] : keyphrase.toLowerCase(Locale.ROOT).trim().split("\\s+");
        List<Product> found = new ArrayList<>();
        for (Product product : catalogue.products) {
            if (categoryId != 0 && product.categoryId != categoryId) continue;
            Category category = category(product.categoryId);
            String text = (product.name + " " + (category == null ? "" : category.name)).toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String word : words) {
                if (!word.isEmpty() && !text.contains(word)) all = false;
            }
            if (all) found.add(product);
        }
        return found;
    }

    /** Sorts by the listing's order: price ascending or descending, rating; else the catalogue's order. */
    static List<Product> sorted(List<Product> products, String order) {
        List<Product> list = new ArrayList<>(products);
        if ("price_asc".equals(order)) list.sort((a, b) -> Double.compare(a.price, b.price));
        else if ("price_desc".equals(order)) list.sort((a, b) -> Double.compare(b.price, a.price));
        else if ("rating".equals(order)) list.sort((a, b) -> Double.compare(b.rating, a.rating));
        return list;
    }

    // --- sign-in

    /** The user of the data file with this name and password, or null. */
    User signIn(String username, String password) {
        for (User user : catalogue.users) {
            if (user.username.equalsIgnoreCase(username == null ? "" : username.trim()) && user.password.equals(password)) {
                return user;
            }
        }
        return null;
    }

    /**
     * A new access token for the user id, with a refresh token: [access, refresh]. An anonymous client (user id 0)
     * gets no refresh token; the app tells a user's full token by it.
     */
    synchronized String[] issueToken(long userId) {
        String access = UUID.randomUUID().toString();
        String refresh = userId == 0 ? null : UUID.randomUUID().toString();
        tokens.put(access, userId);
        if (refresh != null) refreshTokens.put(refresh, userId);
        return new String[] {access, refresh};
    }

    /** The user id of a refresh token, used once; null when unknown. */
    synchronized Long redeemRefreshToken(String refresh) {
        return refresh == null ? null : refreshTokens.remove(refresh);
    }

    /** A one-time code of the sign-in page for the user, exchanged for a token by the authorization_code grant. */
    synchronized String issueCode(long userId) {
        String code = UUID.randomUUID().toString();
        codes.put(code, userId);
        return code;
    }

    synchronized Long redeemCode(String code) {
        return code == null ? null : codes.remove(code);
    }

    /** The user id a bearer token stands for (0: anonymous client), null for an unknown token. */
    synchronized Long tokenOwner(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** A signed-out token: refused from now on. */
    synchronized void revoke(String token) {
        tokens.remove(token);
    }

    // --- cart

    synchronized List<Line> cart(long userId) {
        return new ArrayList<>(carts.getOrDefault(userId, Collections.emptyList()));
    }

    /**
     * Puts a product (in a size, where it has sizes) in the user's cart, within its stock: the line then holds the
     * quantity asked for (the app sends the quantity it wants in the cart), one more when none is given.
     */
    synchronized Line addToCart(long userId, long productId, String size, Integer quantity) throws Refused {
        Product product = product(productId);
        if (product == null) throw new Refused("This product is not sold here.");
        if (!product.sizes.isEmpty() && (size == null || !product.sizes.contains(size))) {
            throw new Refused("Choose a size first.");
        }
        if (product.sizes.isEmpty()) size = null;
        List<Line> lines = carts.computeIfAbsent(userId, k -> new ArrayList<>());
        Line line = null;
        int others = 0;
        for (Line l : lines) {
            if (l.product == product && java.util.Objects.equals(l.size, size)) line = l;
            else if (l.product == product) others += l.quantity;
        }
        int wanted = quantity != null && quantity > 0 ? quantity : (line == null ? 0 : line.quantity) + 1;
        if (product.stock == 0) throw new Refused("This product is out of stock.");
        if (others + wanted > product.stock) throw new Refused("Only " + product.stock + " left in stock.");
        if (line == null) {
            line = new Line(nextLineId++, product, size, 0);
            lines.add(line);
        }
        line.quantity = wanted;
        return line;
    }

    /** How many of the product the user's cart holds, in every size. */
    synchronized int inCart(long userId, long productId) {
        int count = 0;
        for (Line line : carts.getOrDefault(userId, Collections.emptyList())) {
            if (line.product.id == productId) count += line.quantity;
        }
        return count;
    }

    /** Sets a line's quantity; 0 removes it. Null when the user has no such line. */
    synchronized Line changeQuantity(long userId, long lineId, int quantity) throws Refused {
        List<Line> lines = carts.getOrDefault(userId, Collections.emptyList());
        for (Line line : lines) {
            if (line.id != lineId) continue;
            int others = 0;
            for (Line l : lines) {
                if (l.product == line.product && l != line) others += l.quantity;
            }
            if (others + quantity > line.product.stock) {
                throw new Refused("Only " + line.product.stock + " left in stock.");
            }
            line.quantity = quantity;
            if (quantity <= 0) lines.remove(line);
            return line;
        }
        return null;
    }

    /** Takes a line out of the user's cart: the line, its quantity now 0; null when the user has no such line. */
    synchronized Line removeLine(long userId, long lineId) {
        List<Line> lines = carts.getOrDefault(userId, Collections.emptyList());
        for (Line line : lines) {
            if (line.id == lineId) {
                lines.remove(line);
                line.quantity = 0;
                return line;
            }
        }
        return null;
    }

    // --- cart: clearing and saved for later

    private final Map<Long, List<Line>> saved = new HashMap<>();

    /** Empties the user's cart, or only its lines of one shop (null: every shop); the lines taken out. */
    synchronized List<Line> clearCart(long userId, Long shopId) {
        List<Line> removed = new ArrayList<>();
        for (Line line : carts.getOrDefault(userId, Collections.emptyList())) {
            if (shopId == null || line.product.shopId == shopId) removed.add(line);
        }
        carts.getOrDefault(userId, new ArrayList<>()).removeAll(removed);
        return removed;
    }

    /** Moves a line of the cart to the user's saved items; null when the cart holds no such line. */
    synchronized Line saveForLater(long userId, long lineId) {
        Line line = null;
        for (Line l : carts.getOrDefault(userId, Collections.emptyList())) {
            if (l.id == lineId) line = l;
        }
        if (line == null) return null;
        carts.get(userId).remove(line);
        saved.computeIfAbsent(userId, k -> new ArrayList<>()).add(0, line);
        return line;
    }

    synchronized List<Line> savedLines(long userId) {
        return new ArrayList<>(saved.getOrDefault(userId, Collections.emptyList()));
    }

    /** Takes a saved item out of the list; null when there is no such item. */
    synchronized Line deleteSaved(long userId, long lineId) {
        for (Line line : saved.getOrDefault(userId, Collections.emptyList())) {
            if (line.id == lineId) {
                saved.get(userId).remove(line);
                return line;
            }
        }
        return null;
    }

    /** Puts a saved item back in the cart in its quantity, within the stock; null when there is no such item. */
    synchronized Line restoreSaved(long userId, long lineId) throws Refused {
        for (Line line : saved.getOrDefault(userId, Collections.emptyList())) {
            if (line.id == lineId) {
                int held = 0;
                for (Line l : carts.getOrDefault(userId, Collections.emptyList())) {
                    if (l.product == line.product && java.util.Objects.equals(l.size, line.size)) held = l.quantity;
                }
                Line restored = addToCart(userId, line.product.id, line.size, held + line.quantity);
                saved.get(userId).remove(line);
                return restored;
            }
        }
        return null;
    }

    // --- search history

    synchronized void rememberKeyphrase(long userId, String keyphrase) {
        List<String> list = keyphrases.computeIfAbsent(userId, k -> new ArrayList<>());
        list.remove(keyphrase);
        list.add(0, keyphrase);
    }

    synchronized List<String> keyphrases(long userId) {
        return new ArrayList<>(keyphrases.getOrDefault(userId, Collections.emptyList()));
    }

    static Map<Long, List<Line>> byShop(List<Line> lines) {
        Map<Long, List<Line>> byShop = new LinkedHashMap<>();
        for (Line line : lines) byShop.computeIfAbsent(line.product.shopId, k -> new ArrayList<>()).add(line);
        return byShop;
    }

    /** The permissions the user allowed last, as the app sends them ("PERFORMANCE|TARGETING"); null: no choice yet. */
    synchronized String privacyLevel(long userId) {
        return privacyLevels.get(userId);
    }

    synchronized void setPrivacyLevel(long userId, String level) {
        privacyLevels.put(userId, level);
    }
}
