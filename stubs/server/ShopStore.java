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
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The shop's server stand-in, its in-memory store: the catalogue of the data file beside it (shop.json:
 * categories, products with sizes, prices, stock, reviews and questions, shops, users) and what requests change: tokens, carts,
 * recent keyphrases. {@link ShopServer} answers the app's endpoints from it.
 */
final class ShopStore {

    static final class Category {
        long id;
        String name;
        List<Discussion> discussions = new ArrayList<>();
        /** The category's video guide (CategoryVideoApi), or null. */
        Video video;
    }

    /** A category's video guide: its title, its YouTube id and the products it features. */
    static final class Video {
        String title;
        @SerializedName("youtube_id") String youtubeId;
        @SerializedName("sku_ids") List<Long> skuIds = new ArrayList<>();
    }

    /** A question in a category's discussions (title and body), or a reply to one (body): its author and upvoters. */
    static final class Discussion {
        long id;
        @SerializedName("user_id") long userId;
        String title = "";
        String body = "";
        @SerializedName("created_at") String createdAt;
        Set<Long> upvoters = new LinkedHashSet<>();
        List<Discussion> replies = new ArrayList<>();
    }

    static final class Currency {
        String abbreviation;
        String symbol;
        String name;
    }

    /** The oldest API version that the shop serves, and the first app version that speaks it. */
    static final class Api {
        String minimum_version;
        int app_version;
    }

    static final class Country {
        String code;
        String name;
        double lat;
        double lng;
    }

    static final class Shop {
        long id;
        String name;
        String phone;
        String description;
        @SerializedName("time_on_platform") String timeOnPlatform;
        @SerializedName("orders_per_week") String ordersPerWeek;
        List<Review> reviews = new ArrayList<>();
        /** The shop as the official reseller of its brands: the sheet's title, text and points (null: it is not one). */
        @SerializedName("official_reseller") InfoSheet officialReseller;
        /** The shop's stores, each with its address, place on the map and phone; a pickup point takes orders for pickup. */
        List<Store> stores = new ArrayList<>();
    }

    static final class Store {
        String address;
        double lat;
        double lng;
        String phone;
        @SerializedName("pickup_point") boolean pickupPoint;
    }

    /** An info sheet's plain texts; a Plus sheet's choices are its subscriptions. */
    static final class InfoSheet {
        String title;
        String description;
        List<String> points = new ArrayList<>();
        List<Subscription> subscriptions = new ArrayList<>();
    }

    static final class Subscription {
        String type;
        String description;
        String value;
        String prompt;
        double price; // the bundle's price in the cart
    }

    static final class User {
        long id;
        String username;
        String password;
        String name;
        int coins; // loyalty points: 100 make 1 of the currency
        String mobile;
        String sex; // male, female or no_selection (the account settings' choice)
        int birthyear;
        List<Long> following; // the users this one follows (public profiles)
        List<Long> likes; // the short videos (their ids) this one likes (PostApi)
        @SerializedName("is_staff") boolean isStaff; // the shop's own staff (the app's internal tools)
        // the creator terms' choice (VideoUploadApi.CONSENTS); null: not accepted yet
        @SerializedName("creator_consent") String creatorConsent;
        @SerializedName("delivery_slots") Map<Long, String> deliverySlots; // shop id -> the slot picked for its package
    }

    /** A coupon the shop offers: a part of the order's cost off. */
    static final class Coupon {
        String code;
        int percent;
        String description;
    }

    static final class Review {
        @SerializedName("user_id") long userId;
        int rating;
        String text;
        @SerializedName("created_at") String createdAt;
    }

    /** A question about a product, with its answers (the product page's questions and answers). */
    static final class Question {
        long id;
        @SerializedName("user_id") long userId;
        String text;
        @SerializedName("created_at") String createdAt;
        List<Question> answers = new ArrayList<>();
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
        /** The model that the product is one colour of (null: it comes in one colour), and its colour. */
        String model;
        String colour;
        List<Review> reviews = new ArrayList<>();
        List<Question> questions = new ArrayList<>();
        /** A private seller's item (no shop): the user who sells it, and the lowest offer the seller takes. */
        @SerializedName("seller_id") long sellerId;
        @SerializedName("min_offer") double minOffer;
        /** The same product sold by other shops: each offer its own product id, shop, price and stock. */
        List<Product> offers = new ArrayList<>();
        /** A text that the buyer writes for the product's cart line (a name tag; null: none). */
        @SerializedName("free_text") FreeText freeText;
        /** The product's lowest price on each day it changed (date: price), oldest first; none: no price history. */
        @SerializedName("price_history") Map<String, Double> priceHistory = new LinkedHashMap<>();
        /** The Plus explanations that the product's page offers a signed-in user (null: none). */
        InfoSheet plus;
    }

    /** A product's rating: the average of its reviews' ratings (0: none yet). */
    static double rating(Product product) {
        return product.reviews.stream().mapToInt(review -> review.rating).average().orElse(0);
    }

    /** A product's free-text field: its key, title, the line's prompt to fill it, its placeholder and its longest length. */
    static final class FreeText {
        String key;
        String title;
        String prompt;
        String placeholder;
        @SerializedName("max_length") int maxLength;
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

        // the services chosen with the line's items (the cart's switches), each priced per item
        final List<Service> services = new ArrayList<>();
        // the text written in the product's free-text field ("": none yet)
        String freeText = "";

        double total() {
            return (product.price + services.stream().mapToDouble(service -> service.price).sum()) * quantity;
        }
    }

    /** A service that the shop sells with the products of a category (a warranty, gift wrap), priced per item. */
    static final class Service {
        long id;
        String title;
        double price;
        @SerializedName("category_id") long categoryId;
    }

    /** What a request with too much, an unknown size or an unknown product is refused with. */
    static final class Refused extends Exception {
        Refused(String message) {
            super(message);
        }
    }

    /** A reason a review or a short video can be reported for. */
    static final class FlagReason {
        String reason;
        String description;
    }

    private static final class Catalogue {
        Api api;
        Currency currency;
        List<Country> countries = new ArrayList<>();
        List<Category> categories = new ArrayList<>();
        List<Shop> shops = new ArrayList<>();
        List<Coupon> coupons = new ArrayList<>();
        List<User> users = new ArrayList<>();
        List<Product> products = new ArrayList<>();
        @SerializedName("review_flags") List<FlagReason> reviewFlags = new ArrayList<>();
        @SerializedName("short_video_flags") List<FlagReason> videoFlags = new ArrayList<>();
        List<Service> services = new ArrayList<>();
        List<PastOrder> orders = new ArrayList<>();
    }

    /** An order of the data file that a user placed before: its lines by product, size and quantity, and how far it got. */
    private static final class PastOrder {
        @SerializedName("user_id") long userId;
        String code;
        @SerializedName("paid_at") String paidAt;
        String state;
        String courier;
        Map<String, String> locker;
        List<Map<String, String>> lines = new ArrayList<>();
    }

    private final Catalogue catalogue;
    // token -> user id; the anonymous tokens of client_credentials map to 0
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, Long> refreshTokens = new HashMap<>();
    private final Map<String, Long> codes = new HashMap<>();
    /** The users who deleted their account: signed in no more. */
    final Set<Long> deleted = Collections.synchronizedSet(new HashSet<>());
    private final Map<Long, List<Line>> carts = new HashMap<>();
    private final Map<Long, List<String>> keyphrases = new HashMap<>();
    private final Map<Long, String> privacyLevels = new HashMap<>();
    // review id -> (user id -> helpful): the users' votes on reviews
    private final Map<Long, Map<Long, Boolean>> votes = new HashMap<>();
    // review id -> the users who reported it
    private final Map<Long, List<Long>> flags = new HashMap<>();
    private final Map<Long, Set<String>> dismissedSections = new HashMap<>();
    private final Map<Long, Long> interests = new HashMap<>();
    // product id -> the users who watch its questions (alerts of new questions)
    private final Map<Long, Set<Long>> watchers = new HashMap<>();
    private long nextLineId = 1;
    private long nextQuestionId = 1000;

    private ShopStore(Catalogue catalogue) {
        this.catalogue = catalogue;
        for (Product product : catalogue.products) {
            for (Product offer : product.offers) {
                offer.name = product.name;
                offer.categoryId = product.categoryId;
                offer.sizes = product.sizes;
            }
        }
        for (PastOrder past : catalogue.orders) {
            List<Line> lines = new ArrayList<>();
            for (Map<String, String> line : past.lines) {
                lines.add(new Line(nextLineId++, product(Long.parseLong(line.get("product_id"))), line.get("size"),
                    Integer.parseInt(line.getOrDefault("quantity", "1"))));
            }
            Order order = new Order(past.code, lines, "card_on_delivery", null);
            order.paidAt = past.paidAt;
            order.state = past.state;
            order.courier = past.courier;
            order.locker = past.locker;
            orders.computeIfAbsent(past.userId, k -> new ArrayList<>()).add(order);
        }
        for (User user : catalogue.users) {
            if (user.deliverySlots != null) deliverySlots.put(user.id, new HashMap<>(user.deliverySlots));
        }
    }

    static ShopStore load(Path dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            return new ShopStore(new Gson().fromJson(reader, Catalogue.class));
        }
    }

    /** The shop's API versions: the data file's, or -Dshop.api=MINIMUM_VERSION:APP_VERSION (a shop that moved on). */
    Api api() {
        String given = System.getProperty("shop.api");
        if (given == null) return catalogue.api;
        Api api = new Api();
        api.minimum_version = given.substring(0, given.indexOf(':'));
        api.app_version = Integer.parseInt(given.substring(given.indexOf(':') + 1));
        return api;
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

    List<Shop> shops() {
        return Collections.unmodifiableList(catalogue.shops);
    }

    Shop shop(long id) {
        for (Shop shop : catalogue.shops) {
            if (shop.id == id) return shop;
        }
        return null;
    }

    List<User> users() {
        return catalogue.users;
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
            for (Product offer : product.offers) {
                if (offer.id == id) return offer;
            }
        }
        return null;
    }

    /** The products of a category (0: all), those whose name or category holds every word of the keyphrase. */
    /** The product's colours: the products of its model, itself among them (a product of no model: itself alone). */
    List<Product> colours(Product product) {
        List<Product> colours = new ArrayList<>();
        for (Product other : catalogue.products) {
            if (other == product || (product.model != null && product.model.equals(other.model))) colours.add(other);
        }
        return colours;
    }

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
        else if ("rating".equals(order)) list.sort((a, b) -> Double.compare(rating(b), rating(a)));
        return list;
    }

    // --- sign-in

    /** The user of the data file with this name (an e-mail), or null. */
    User userByName(String username) {
        for (User user : catalogue.users) {
            if (user.username.equalsIgnoreCase(username == null ? "" : username.trim())) return user;
        }
        return null;
    }

    /** The user of the data file with this name and password, or null (also for a deleted account). */
    User signIn(String username, String password) {
        User user = userByName(username);
        return user != null && user.password.equals(password) && !deleted.contains(user.id) ? user : null;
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

    /** Who calls with the token the app sent: 0 without one (signed out), else {@link #tokenOwner}. */
    Long viewer(String token) {
        return token == null || token.isEmpty() || token.equals("null") ? Long.valueOf(0) : tokenOwner(token);
    }

    /** A signed-out token: refused from now on, and its user's refresh tokens with it (the session ends). */
    synchronized void revoke(String token) {
        Long owner = tokens.remove(token);
        if (owner != null && owner != 0) refreshTokens.values().removeIf(owner::equals);
    }

    // --- reviews

    List<FlagReason> reviewFlags() {
        return catalogue.reviewFlags;
    }

    /** The reasons a short video can be reported for. */
    List<FlagReason> videoFlags() {
        return catalogue.videoFlags;
    }

    /** The votes on a review: user id -> helpful. */
    synchronized Map<Long, Boolean> votes(long reviewId) {
        return new HashMap<>(votes.getOrDefault(reviewId, Collections.emptyMap()));
    }

    /** Adds the user's review of the product; its index, or -1 when the user has reviewed the product already. */
    synchronized int review(Product product, long userId, int rating, String text) {
        for (Review review : product.reviews) if (review.userId == userId) return -1;
        Review review = new Review();
        review.userId = userId;
        review.rating = rating;
        review.text = text;
        review.createdAt = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ROOT).format(new java.util.Date());
        product.reviews.add(review);
        return product.reviews.size() - 1;
    }

    /** The user's own review (the product's review at index), or null when it is not the user's. */
    synchronized Review ownReview(Product product, int index, long userId) {
        if (index < 0 || index >= product.reviews.size() || product.reviews.get(index).userId != userId) return null;
        return product.reviews.get(index);
    }

    /** Changes the rating and text of the user's own review (the product's review at index); false when it is not the user's. */
    synchronized boolean updateReview(Product product, int index, long userId, int rating, String text) {
        Review review = ownReview(product, index, userId);
        if (review == null) return false;
        review.rating = rating;
        review.text = text;
        return true;
    }

    /**
     * Deletes the user's own review (the product's review at index); false when it is not the user's. The reviews after it
     * move up one place, and their ids (product id * 100 + index + 1) with them: their votes and reports follow.
     */
    synchronized boolean deleteReview(Product product, int index, long userId) {
        if (index < 0 || index >= product.reviews.size() || product.reviews.get(index).userId != userId) return false;
        product.reviews.remove(index);
        long id = product.id * 100 + index + 1;
        votes.remove(id);
        flags.remove(id);
        for (long next = id + 1; next <= product.id * 100 + product.reviews.size() + 1; next++) {
            Map<Long, Boolean> voted = votes.remove(next);
            if (voted != null) votes.put(next - 1, voted);
            List<Long> flagged = flags.remove(next);
            if (flagged != null) flags.put(next - 1, flagged);
        }
        return true;
    }

    /** A user's vote on a review; false when the user has voted on it already. */
    synchronized boolean vote(long reviewId, long userId, boolean helpful) {
        return votes.computeIfAbsent(reviewId, id -> new HashMap<>()).putIfAbsent(userId, helpful) == null;
    }

    /** Reports a review for a user; false when the user has reported it already. */
    synchronized boolean flag(long reviewId, long userId) {
        List<Long> users = flags.computeIfAbsent(reviewId, id -> new ArrayList<>());
        if (users.contains(userId)) return false;
        users.add(userId);
        return true;
    }

    synchronized boolean flagged(long reviewId, long userId) {
        return flags.getOrDefault(reviewId, Collections.emptyList()).contains(userId);
    }

    /** A user's question about a product, or (parent: its id) an answer to one of its questions; null: no such parent. */
    synchronized Question ask(Product product, long userId, String text, Long parentId) {
        List<Question> thread = product.questions;
        if (parentId != null) {
            Question parent = question(product, parentId); // a question, an answer, or a reply to an answer
            if (parent == null) return null;
            thread = parent.answers;
        }
        Question question = new Question();
        question.id = nextQuestionId++;
        question.userId = userId;
        question.text = text;
        question.createdAt = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ROOT).format(new java.util.Date());
        thread.add(question);
        return question;
    }

    /** A question of the product, an answer to one of them or a reply to an answer, by its id; null: none. */
    synchronized Question question(Product product, long id) {
        return question(product.questions, id);
    }

    private static Question question(List<Question> thread, long id) {
        for (Question question : thread) {
            Question found = question.id == id ? question : question(question.answers, id);
            if (found != null) return found;
        }
        return null;
    }

    /** Starts (or stops) the user's alerts of the product's new questions. */
    synchronized void watch(Product product, long userId, boolean watching) {
        Set<Long> users = watchers.computeIfAbsent(product.id, id -> new HashSet<>());
        if (watching) users.add(userId);
        else users.remove(userId);
    }

    synchronized boolean watches(Product product, long userId) {
        return watchers.getOrDefault(product.id, Collections.emptySet()).contains(userId);
    }

    // --- cart

    synchronized List<Line> cart(long userId) {
        return new ArrayList<>(carts.getOrDefault(userId, Collections.emptyList()));
    }

    /** The number of items in the user's cart: the lines' quantities summed. */
    synchronized int itemCount(long userId) {
        int count = 0;
        for (Line line : carts.getOrDefault(userId, Collections.emptyList())) count += line.quantity;
        return count;
    }

    /**
     * Puts a product (in a size, where it has sizes) in the user's cart, within its stock: the line then holds the
     * quantity asked for (the app sends the quantity it wants in the cart), one more when none is given.
     */
    synchronized Line addToCart(long userId, long productId, String size, Integer quantity) throws Refused {
        Product product = product(productId);
        if (product == null) throw new Refused("This product is not sold here.");
        if (product.sellerId != 0) throw new Refused("A private seller's item: make the seller an offer.");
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

    // --- checkout: the payment method the user chose and the orders placed

    /** An order: the cart's lines as they were placed, paid by the chosen method. */
    static final class Order {
        final String code;
        final List<Line> lines;
        final String paymentMethod;
        final Coupon coupon;
        int coins;
        double shipping; // the fees of the delivery slots picked for its packages
        double plus; // the price of the Plus bundle bought with it (0: none)
        String paidAt = java.time.LocalDate.now().toString();
        String state = "placed"; // one of ORDER_STEPS, or cancelled
        String courier = "slm"; // who delivers it: the shop's own courier (slm) or another one (other_courier)
        Map<String, String> locker; // the locker it waits in for pickup (name, compartment, Sydatix unlock data); null: none

        Order(String code, List<Line> lines, String paymentMethod, Coupon coupon) {
            this.code = code;
            this.lines = lines;
            this.paymentMethod = paymentMethod;
            this.coupon = coupon;
        }

        /** What the order costs: its lines, less the coupon and the redeemed points, with its shipping and Plus bundle. */
        double total() {
            double cost = lines.stream().mapToDouble(Line::total).sum();
            return cost - discount(coupon, cost) - coins / 100.0 + shipping + plus;
        }
    }

    /** What a coupon takes off a cost (rounded to the cent); none without a coupon. */
    static double discount(Coupon coupon, double cost) {
        return coupon == null ? 0 : Math.round(cost * coupon.percent) / 100.0;
    }

    private final Map<Long, Coupon> appliedCoupons = new HashMap<>();
    private final Map<Long, Integer> redeemedCoins = new HashMap<>();

    /** The loyalty points the user set to redeem on the cart (0: none). */
    synchronized int redeemedCoins(long userId) {
        return redeemedCoins.getOrDefault(userId, 0);
    }

    /** Redeems that many of the user's points on the cart; refused beyond the user's balance. */
    synchronized void redeemCoins(long userId, int coins) throws Refused {
        User user = user(userId);
        if (user == null || coins <= 0 || coins > user.coins) throw new Refused("You do not have that many points.");
        redeemedCoins.put(userId, coins);
    }

    List<Coupon> coupons() {
        return catalogue.coupons;
    }

    /** The coupon the user applied to the cart; null: none. */
    synchronized Coupon appliedCoupon(long userId) {
        return appliedCoupons.get(userId);
    }

    /** Applies the coupon of that code (any case) to the user's cart; refused when the shop offers no such coupon. */
    synchronized Coupon applyCoupon(long userId, String code) throws Refused {
        for (Coupon coupon : catalogue.coupons) {
            if (coupon.code.equalsIgnoreCase(code == null ? "" : code.trim())) {
                appliedCoupons.put(userId, coupon);
                return coupon;
            }
        }
        throw new Refused("This coupon code is not valid.");
    }

    private final Map<Long, String> paymentMethods = new HashMap<>();
    private final Map<Long, List<Order>> orders = new HashMap<>();
    private long nextOrder = 1001;

    /** The payment method the user chose for the cart; null: none yet. */
    synchronized String paymentMethod(long userId) {
        return paymentMethods.get(userId);
    }

    synchronized void choosePaymentMethod(long userId, String method) {
        paymentMethods.put(userId, method);
    }

    /** Places the user's cart as an order paid by the chosen method, within the stock; the cart is then empty. */
    synchronized Order placeOrder(long userId) throws Refused {
        List<Line> lines = cart(userId);
        if (lines.isEmpty()) throw new Refused("Your cart is empty.");
        String method = paymentMethods.get(userId);
        if (method == null) throw new Refused("Choose a payment method first.");
        for (Line line : lines) {
            if (line.quantity > line.product.stock) throw new Refused(line.product.name + " is no longer in stock.");
        }
        for (Line line : lines) line.product.stock -= line.quantity;
        double shipping = shipping(userId);
        carts.remove(userId);
        paymentMethods.remove(userId);
        Order order = new Order("VL-" + nextOrder++, lines, method, appliedCoupons.remove(userId));
        order.shipping = shipping;
        Integer coins = redeemedCoins.remove(userId);
        if (coins != null) {
            user(userId).coins -= coins;
            order.coins = coins;
        }
        orders.computeIfAbsent(userId, k -> new ArrayList<>()).add(0, order);
        return order;
    }

    /** The steps an order goes through, in order. */
    static final List<String> ORDER_STEPS = List.of("placed", "confirmed", "shipped", "delivered");

    /** The order of that code, whoever placed it; null: none. */
    synchronized Order order(String code) {
        for (List<Order> list : orders.values()) {
            for (Order order : list) if (order.code.equals(code)) return order;
        }
        return null;
    }

    /** The order of that code as its payment page pays it (one placed with "Card online"); null: no such order. */
    synchronized Order pay(String code) throws Refused {
        Order order = order(code);
        if (order != null && !order.paymentMethod.equals("card_online")) throw new Refused("Order " + code + " is not paid by card online.");
        return order;
    }

    /** The line of that id in a user's cart; null: no cart holds it. */
    synchronized Line cartLine(long lineId) {
        for (List<Line> lines : carts.values()) {
            for (Line line : lines) if (line.id == lineId) return line;
        }
        return null;
    }

    /** One-click buy (the web checkout of a line): the order of that line alone, paid by card; null: no cart holds it. */
    synchronized Order buy(long lineId) throws Refused {
        for (Map.Entry<Long, List<Line>> cart : carts.entrySet()) {
            for (Line line : cart.getValue()) {
                if (line.id != lineId) continue;
                if (line.quantity > line.product.stock) throw new Refused(line.product.name + " is no longer in stock.");
                line.product.stock -= line.quantity;
                cart.getValue().remove(line);
                Order order = new Order("VL-" + nextOrder++, new ArrayList<>(List.of(line)), "card_online", null);
                orders.computeIfAbsent(cart.getKey(), k -> new ArrayList<>()).add(0, order);
                return order;
            }
        }
        return null;
    }

    /** The user's orders, the newest first. */
    synchronized List<Order> orders(long userId) {
        return new ArrayList<>(orders.getOrDefault(userId, Collections.emptyList()));
    }

    /** The locker data of every order that waits in a locker. */
    synchronized List<Map<String, String>> lockerParcels() {
        List<Map<String, String>> parcels = new ArrayList<>();
        for (List<Order> list : orders.values()) {
            for (Order order : list) {
                if (order.locker != null) parcels.add(order.locker);
            }
        }
        return parcels;
    }

    /** The user's order of that code; null when the user has none. */
    synchronized Order order(long userId, String code) {
        for (Order order : orders.getOrDefault(userId, Collections.emptyList())) {
            if (order.code.equals(code)) return order;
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

    /** Forgets one of the user's searches (null: all of them). */
    synchronized void forgetKeyphrase(long userId, String keyphrase) {
        if (keyphrase == null) keyphrases.remove(userId);
        else keyphrases.getOrDefault(userId, new ArrayList<>()).remove(keyphrase);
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

    /** The home sections that the user closed (their ids): the home feed leaves them out. */
    synchronized Set<String> dismissedSections(long userId) {
        return new HashSet<>(dismissedSections.getOrDefault(userId, Set.of()));
    }

    synchronized void dismissSection(long userId, String sectionId) {
        dismissedSections.computeIfAbsent(userId, id -> new HashSet<>()).add(sectionId);
    }

    /** The category that the user answered the home's interest question with; 0: none yet. */
    synchronized long interest(long userId) {
        return interests.getOrDefault(userId, 0L);
    }

    synchronized void setInterest(long userId, long categoryId) {
        interests.put(userId, categoryId);
    }

    /** The services that the shop sells with the product: those of its category. */
    synchronized List<Service> services(Product product) {
        List<Service> services = new ArrayList<>();
        for (Service service : catalogue.services) {
            if (service.categoryId == product.categoryId) services.add(service);
        }
        return services;
    }

    /**
     * Selects or drops services of the user's cart line (service id -> selected); a service that the line's product
     * does not come with is refused, and nothing changes. Null: no such line.
     */
    synchronized Line changeServices(long userId, long lineId, Map<Long, Boolean> selection) throws Refused {
        Line line = null;
        for (Line l : carts.getOrDefault(userId, Collections.emptyList())) {
            if (l.id == lineId) line = l;
        }
        if (line == null) return null;
        Map<Long, Service> offered = new HashMap<>();
        for (Service service : services(line.product)) offered.put(service.id, service);
        if (!offered.keySet().containsAll(selection.keySet())) {
            throw new Refused("This service is not offered with " + line.product.name + ".");
        }
        for (Map.Entry<Long, Boolean> choice : selection.entrySet()) {
            Service service = offered.get(choice.getKey());
            line.services.remove(service);
            if (choice.getValue()) line.services.add(service);
        }
        return line;
    }

    List<Country> countries() {
        return Collections.unmodifiableList(catalogue.countries);
    }

    // user id -> where the cart delivers (the address picker's choice: an address id, or a country's postal code)
    private final Map<Long, String[]> deliveryTo = new HashMap<>();

    /** Keeps where the user's cart delivers: {address id or "", its label}. */
    synchronized void deliverTo(long userId, String addressId, String label) {
        deliveryTo.put(userId, new String[] {addressId, label});
    }

    /** Where the user's cart delivers, {address id or "", label}; null before the user picked. */
    synchronized String[] deliveryTo(long userId) {
        return deliveryTo.get(userId);
    }

    // user id -> shop id -> the delivery slot the user picked for that shop's package
    private final Map<Long, Map<Long, String>> deliverySlots = new HashMap<>();

    /** The delivery slot the user picked for the shop's package; null before the user picked. */
    synchronized String deliverySlot(long userId, long shopId) {
        return deliverySlots.getOrDefault(userId, Collections.emptyMap()).get(shopId);
    }

    /** The packages of other users than the given one that are delivered in the slot. */
    synchronized long packagesInSlot(String slotId, long exceptUserId) {
        return deliverySlots.entrySet().stream().filter(user -> user.getKey() != exceptUserId)
            .flatMap(user -> user.getValue().values().stream()).filter(slotId::equals).count();
    }

    /** A delivery slot's fee: the evening slots (from 18:00) cost 2, the others are free. */
    static double slotFee(String slotId) {
        return slotId != null && slotId.endsWith("-18") ? 2 : 0;
    }

    /** The shipping of the user's cart: the fee of the slot picked for each shop's package. */
    synchronized double shipping(long userId) {
        double fee = 0;
        for (long shopId : byShop(cart(userId)).keySet()) fee += slotFee(deliverySlot(userId, shopId));
        return fee;
    }

    synchronized void pickDeliverySlot(long userId, long shopId, String slotId) {
        deliverySlots.computeIfAbsent(userId, k -> new HashMap<>()).put(shopId, slotId);
    }
}
