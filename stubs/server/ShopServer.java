package server;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import gr.vallarel.appwidgets.recentorders.data.model.ResponseRecentOrders;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import vallarel.sdk.data.rest.model.CreateOrUpdateSkuReviewRequest;
import vallarel.sdk.data.rest.model.Device;
import vallarel.sdk.data.rest.model.LockerReportEvent;
import vallarel.sdk.data.rest.model.PersonalizationRequest;
import vallarel.sdk.data.rest.model.SKZApiError;
import vallarel.sdk.data.rest.model.SKZError;
import vallarel.sdk.data.rest.request.PrivacyPermissionsRequest;
import vallarel.sdk.data.rest.request.SkuBundleAddToCartRequest;
import vallarel.sdk.data.rest.request.SkuCommentRequest;
import vallarel.sdk.data.rest.model.BargainOfferRequest;
import vallarel.sdk.data.rest.request.UserPreferenceRequest;
import vallarel.sdk.data.rest.request.InteractionEventsBodyRequest;
import vallarel.sdk.data.rest.request.AdditionalServicesRequest;
import vallarel.sdk.data.rest.request.UpdateAssortmentsRequest;
import vallarel.sdk.data.rest.response.Response;
import vallarel.sdk.data.rest.response.ResponseDevice;

/**
 * The shop's server stand-in: the app's backend can't be had, so this small HTTP server (the JDK's own)
 * answers the app's endpoints from an in-memory shop ({@link ShopStore}, loaded from shop.json beside it). It serves
 * the API under {@code /api/} ({@link ShopApi} writes the JSON with the app's own LoganSquare models), the OAuth pages
 * and token under {@code /oauth2/} (users of the data file; a wrong password is refused) and a plain placeholder image
 * for every image URL it gives under {@code /images/}. It listens on a free local port; the app reaches it through its
 * staging-server setting (preference {@code staging_server_name} = {@link #baseUrl()}). Not part of the app: the build
 * compiles it with the tests (pom.xml), for the start command and the tests that start it.
 */
public final class ShopServer {

    /** The data file beside this source, from the project's root (where Maven runs the tests). */
    public static final Path DATA_FILE = Paths.get("stubs", "server", "shop.json");

    private static final Pattern IMAGE = Pattern.compile("/images/(\\w+)/(\\d+)\\.png");

    private final HttpServer http;
    private final ShopStore store;
    private final ShopApi api;
    /** The API calls answered, "METHOD /api/path status", until {@link #takeCalls()} hands them on. */
    private final List<String> calls = new ArrayList<>();
    /** The registered devices: device id -> push token. */
    private final Map<String, String> devices = new HashMap<>();
    private AccountApi account;
    private SavedSearchApi savedSearches;
    private FavoriteApi favorites;
    private VideoApi videos;
    private ProfileApi profiles;
    private PostApi posts;
    private OrderApi orders;
    private DiscussionApi discussions;
    private CategoryVideoApi categoryVideos;
    private OptionsApi options;
    private FreeTextApi freeTexts;
    private PersonalizationApi personalization;
    private ServicesApi services;
    private HelpApi help;
    private MarketplaceApi marketplace;
    private PublicListApi publicLists;
    private VideoUploadApi uploads;

    private ShopServer(HttpServer http, ShopStore store) {
        this.http = http;
        this.store = store;
        this.api = new ShopApi(store, this::baseUrl);
    }

    /** Starts the server on the port (0: a free one) with the shop of the data file. */
    public static ShopServer start(Path dataFile, int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ShopServer server = new ShopServer(http, ShopStore.load(dataFile));
        server.account = AccountApi.load(server.store, server.api, dataFile);
        server.help = HelpApi.load(dataFile);
        server.savedSearches = new SavedSearchApi(server.store, server.api);
        server.favorites = new FavoriteApi(server.store, server.api);
        server.videos = new VideoApi(server.store, server.api);
        server.profiles = new ProfileApi(server.store, server.api, server.videos);
        server.posts = server.videos.posts = new PostApi(server.store, server.videos, server.profiles);
        server.api.videos = server.videos;
        server.orders = new OrderApi(server.store, server.api);
        server.api.favorites = server.favorites;
        server.discussions = new DiscussionApi(server.store, server.api);
        server.categoryVideos = new CategoryVideoApi(server.store, server.api);
        server.options = new OptionsApi(server.store, server.api);
        server.api.options = server.options;
        server.freeTexts = new FreeTextApi(server.store, server.api);
        server.services = server.api.services = new ServicesApi(server.store, server::baseUrl);
        server.api.plus = new PlusApi(server.store, server.api);
        server.personalization = PersonalizationApi.load(server.store, dataFile);
        server.api.personalization = server.personalization;
        server.marketplace = new MarketplaceApi(server.store, server.api);
        server.publicLists = server.api.publicLists = PublicListApi.load(server.store, server.api, dataFile);
        server.uploads = server.videos.uploads = new VideoUploadApi(server.store);
        http.createContext("/", server::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "shop-server");
            thread.setDaemon(true);
            return thread;
        }));
        http.start();
        return server;
    }

    public static ShopServer start() throws IOException {
        return start(DATA_FILE, 0);
    }

    /** The value of the app's staging-server setting that points it here (the API is under /api/, OAuth /oauth2). */
    public String baseUrl() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort();
    }

    /** The API calls answered since the last call of this method, oldest first. */
    public synchronized List<String> takeCalls() {
        List<String> taken = new ArrayList<>(calls);
        calls.clear();
        return taken;
    }

    /** The locker data of the orders that wait in a locker (uid, compartment, challenge, response, token, expires_at). */
    public List<Map<String, String>> lockerParcels() {
        return store.lockerParcels();
    }

    public void stop() {
        http.stop(0);
    }

    /** Runs the server alone: {@code java server.ShopServer [port]} from the project's root. */
    public static void main(String[] args) throws IOException {
        ShopServer server = start(DATA_FILE, args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("shop server: " + server.baseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath();
            Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
            byte[] body = exchange.getRequestBody().readAllBytes();
            Matcher image = IMAGE.matcher(path);
            if (path.startsWith("/api/") && olderApi(exchange.getRequestHeaders().getFirst("Accept"))) {
                // an app that speaks an API older than the shop serves is told the app version that it needs
                ShopStore.Api api = store.api();
                SKZError error = ShopApi.error("UnsupportedAppVersion", "This version of the app is no longer supported. Please update the app.");
                error.errors = new SKZApiError[] {new SKZApiError("minimum_supported_app_version", new String[] {String.valueOf(api.app_version)}), error.errors[0]};
                send(exchange, 400, "application/json; charset=utf-8", LoganSquare.serialize(error).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/api/personalization") && exchange.getRequestMethod().equals("PUT")) {
                // the region screen's, the address picker's and the offers' personalisation's choice
                PersonalizationRequest request = LoganSquare.parse(new String(body, StandardCharsets.UTF_8), PersonalizationRequest.class);
                // a signed-in user's address or postal code: where the cart delivers (an unknown one refused)
                ShopApi.Answer refused = account.deliverTo(bearer(exchange), request.getPersonalizationOptions().getLocation());
                if (refused != null) {
                    send(exchange, refused.status, "application/json; charset=utf-8",
                        LoganSquare.serialize(refused.body).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                // kept as the shopper's personalisation (PersonalizationApi): answered with the location and payment method kept
                ShopApi.Answer answer = personalization.choose(bearer(exchange), request.getPersonalizationOptions());
                send(exchange, answer.status, "application/json; charset=utf-8", LoganSquare.serialize(answer.body).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/api/device") && exchange.getRequestMethod().equals("PATCH")) {
                registerDevice(exchange, LoganSquare.parse(new String(body, StandardCharsets.UTF_8), Device.class));
            } else if (path.startsWith("/api/user/addresses") || path.startsWith("/api/notifications")
                || path.equals("/api/personalization/address_picker")
                || path.equals("/api/user/notification_settings") || path.equals("/api/user/account")
                || path.equals("/api/account_overview") || path.equals("/api/user/logout")
                || path.equals("/api/user/preferences")
                || path.equals("/api/user") && exchange.getRequestMethod().equals("PATCH")) {
                // the account screen's overview, the signed-in user's addresses, notifications, notification settings,
                // interests and account deletion (AccountApi)
                ShopApi.Answer answer = account.answer(exchange.getRequestMethod(), path.substring(5),
                    exchange.getRequestURI().getRawQuery(), new String(body, StandardCharsets.UTF_8), bearer(exchange));
                send(exchange, answer.status, "application/json; charset=utf-8",
                    LoganSquare.serialize(answer.body).getBytes(StandardCharsets.UTF_8));
            } else if (path.matches("/api/skus/\\d+/comments") && exchange.getRequestMethod().equals("POST")
                || path.matches("/api/skus/\\d+/comments/\\d+") && exchange.getRequestMethod().equals("PUT")) {
                // a question about the product, or an answer to one (the page's questions and answers); or its author's edit
                SkuCommentRequest request = LoganSquare.parse(new String(body, StandardCharsets.UTF_8), SkuCommentRequest.class);
                String[] parts = path.split("/");
                ShopApi.Answer answer = parts.length == 5 ? api.postComment(bearer(exchange), Long.parseLong(parts[3]), request)
                    : api.editComment(bearer(exchange), Long.parseLong(parts[3]), Long.parseLong(parts[5]), request);
                send(exchange, answer.status, "application/json; charset=utf-8",
                    LoganSquare.serialize(answer.body).getBytes(StandardCharsets.UTF_8));
            } else if (path.matches("/api/skus/\\d+/reviews") && exchange.getRequestMethod().equals("POST")
                || path.matches("/api/skus/\\d+/reviews/\\d+") && exchange.getRequestMethod().equals("PUT")) {
                // the review editor's new review (its rating and text), or its change of the user's own review (my reviews' Edit)
                CreateOrUpdateSkuReviewRequest request = LoganSquare.parse(new String(body, StandardCharsets.UTF_8), CreateOrUpdateSkuReviewRequest.class);
                String[] parts = path.split("/");
                ShopApi.Answer answer = parts.length == 5 ? api.postReview(bearer(exchange), Long.parseLong(parts[3]), request.review)
                    : api.updateReview(bearer(exchange), Long.parseLong(parts[3]), Long.parseLong(parts[5]), request.review);
                send(exchange, answer.status, "application/json; charset=utf-8",
                    LoganSquare.serialize(answer.body).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/api/c2c/direct_messages") && exchange.getRequestMethod().equals("POST")) {
                // an offer to a private seller (the product page's "Make an offer")
                BargainOfferRequest request = LoganSquare.parse(new String(body, StandardCharsets.UTF_8), BargainOfferRequest.class);
                ShopApi.Answer answer = api.sendOffer(bearer(exchange), request);
                send(exchange, answer.status, "application/json; charset=utf-8",
                    LoganSquare.serialize(answer.body).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/api/c2c/saved_searches")) {
                // the signed-in user's saved searches (SavedSearchApi)
                ShopApi.Answer answer = savedSearches.answer(exchange.getRequestMethod(), path.substring(5),
                    new String(body, StandardCharsets.UTF_8), bearer(exchange));
                send(exchange, answer.status, "application/json; charset=utf-8",
                    LoganSquare.serialize(answer.body).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/api/favorite_posts")) {
                // the likes of the posts (PostApi)
                ShopApi.Answer answer = posts.answer(exchange.getRequestMethod(), path.substring(5), query,
                    new String(body, StandardCharsets.UTF_8), bearer(exchange));
                send(exchange, answer.status, "application/json; charset=utf-8",
                    LoganSquare.serialize(answer.body).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/api/") && publicLists.handles(exchange.getRequestMethod(), path.substring(5), bearer(exchange))) {
                // a user's public favourite list (PublicListApi)
                ShopApi.Answer answer = publicLists.skus(path.substring(5), bearer(exchange));
                send(exchange, answer.status, "application/json; charset=utf-8",
                    LoganSquare.serialize(answer.body).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/api/favorite") || path.matches("/api/skus/\\d+/favorite")) {
                // the signed-in user's favourites and lists (FavoriteApi)
                ShopApi.Answer answer = favorites.answer(exchange.getRequestMethod(), path.substring(5), query,
                    new String(body, StandardCharsets.UTF_8), bearer(exchange));
                send(exchange, answer.status, "application/json; charset=utf-8",
                    LoganSquare.serialize(answer.body).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/api/tracking/interactions") && exchange.getRequestMethod().equals("POST")) {
                interactions(exchange, LoganSquare.parse(new String(body, StandardCharsets.UTF_8), InteractionEventsBodyRequest.class));
            } else if (path.equals("/api/privacy_policy/set_experience") && exchange.getRequestMethod().equals("POST")) {
                // the privacy choice (the sheet's buttons, the privacy settings' save): the permissions the user allows
                PrivacyPermissionsRequest request = LoganSquare.parse(new String(body, StandardCharsets.UTF_8), PrivacyPermissionsRequest.class);
                ShopApi.Answer answer = api.setPrivacy(bearer(exchange), request.getPolicyLevel());
                send(exchange, answer.status, "application/json; charset=utf-8",
                    LoganSquare.serialize(answer.body).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/api/home/preferences") && exchange.getRequestMethod().equals("PATCH")) {
                // the answer to the home's interest question
                UserPreferenceRequest request = LoganSquare.parse(new String(body, StandardCharsets.UTF_8), UserPreferenceRequest.class);
                ShopApi.Answer answer = api.choosePreference(bearer(exchange), request.getSectionId(), request.getCode());
                send(exchange, answer.status, "application/json; charset=utf-8",
                    LoganSquare.serialize(answer.body).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/api/home/dismiss") && exchange.getRequestMethod().equals("PATCH")) {
                // the home's closed section
                UserPreferenceRequest request = LoganSquare.parse(new String(body, StandardCharsets.UTF_8), UserPreferenceRequest.class);
                ShopApi.Answer answer = api.dismissSection(bearer(exchange), request.getSectionId());
                send(exchange, answer.status, "application/json; charset=utf-8",
                    LoganSquare.serialize(answer.body).getBytes(StandardCharsets.UTF_8));
            } else if (path.matches("/api/ecommerce/cart/change_line_item_additional_services/\\d+")
                && exchange.getRequestMethod().equals("POST")) {
                // the cart line's service switches (a warranty, gift wrap)
                AdditionalServicesRequest request = LoganSquare.parse(new String(body, StandardCharsets.UTF_8), AdditionalServicesRequest.class);
                ShopApi.Answer answer = api.changeServices(bearer(exchange), Long.parseLong(path.substring(path.lastIndexOf('/') + 1)), request);
                send(exchange, answer.status, "application/json; charset=utf-8",
                    LoganSquare.serialize(answer.body).getBytes(StandardCharsets.UTF_8));
            } else if (path.matches("/api/ecommerce/cart/change_line_item_assortments/\\d+") && exchange.getRequestMethod().equals("PUT")) {
                // a cart line's free-text field (FreeTextApi)
                UpdateAssortmentsRequest request = LoganSquare.parse(new String(body, StandardCharsets.UTF_8), UpdateAssortmentsRequest.class);
                ShopApi.Answer answer = freeTexts.change(bearer(exchange), Long.parseLong(path.substring(path.lastIndexOf('/') + 1)), request);
                send(exchange, answer.status, "application/json; charset=utf-8",
                    LoganSquare.serialize(answer.body).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/api/ecommerce/cart/multi_add") && exchange.getRequestMethod().equals("POST")) {
                // a bundle of products at once (the product page's "Frequently bought together", a sheet's "Add all")
                SkuBundleAddToCartRequest request = LoganSquare.parse(new String(body, StandardCharsets.UTF_8), SkuBundleAddToCartRequest.class);
                ShopApi.Answer answer = api.multiAdd(bearer(exchange), request);
                send(exchange, answer.status, "application/json; charset=utf-8",
                    LoganSquare.serialize(answer.body).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/api/ecommerce/cart/save_delivery_slot") && exchange.getRequestMethod().equals("POST")) {
                // the delivery slot picker's choice: {"shop_id": ..., "delivery_slot": ...}
                Map<?, ?> request = new Gson().fromJson(new String(body, StandardCharsets.UTF_8), Map.class);
                ShopApi.Answer answer = api.pickDeliverySlot(bearer(exchange), String.valueOf(request.get("shop_id")),
                    String.valueOf(request.get("delivery_slot")));
                send(exchange, answer.status, "application/json; charset=utf-8",
                    LoganSquare.serialize(answer.body).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/api/") && ProfileApi.handles(path.substring(5))) {
                // the users' public profiles and follows (ProfileApi)
                ShopApi.Answer answer = profiles.answer(exchange.getRequestMethod(), path.substring(5),
                    new String(body, StandardCharsets.UTF_8), bearer(exchange));
                send(exchange, answer.status, "application/json; charset=utf-8",
                    LoganSquare.serialize(answer.body).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/api/short_videos/") || path.startsWith("/api/comments")) {
                // the short videos and their comments (VideoApi)
                ShopApi.Answer answer = videos.answer(exchange.getRequestMethod(), path.substring(5), query,
                    new String(body, StandardCharsets.UTF_8), bearer(exchange));
                send(exchange, answer.status, "application/json; charset=utf-8",
                    LoganSquare.serialize(answer.body).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/api/action") && OrderApi.TRACKING.matcher(query.getOrDefault("url", "")).matches()) {
                // an order's tracking link (OrderApi): the courier's tracking page
                ShopApi.Answer answer = orders.tracking(bearer(exchange), query.get("url"));
                send(exchange, answer.status, "application/json; charset=utf-8",
                    LoganSquare.serialize(answer.body).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/api/action") && CategoryVideoApi.LINK.matcher(query.getOrDefault("url", "")).matches()) {
                // the site's page of a category's video (CategoryVideoApi): the app's video screen
                ShopApi.Answer answer = categoryVideos.action(query.get("url"));
                send(exchange, answer.status, "application/json; charset=utf-8",
                    LoganSquare.serialize(answer.body).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/api/") && ServicesApi.PATH.matcher(path.substring(5)).matches()) {
                // a product's additional services for the user's cart line of it (ServicesApi)
                ShopApi.Answer answer = services.services(path.substring(5), bearer(exchange));
                send(exchange, answer.status, "application/json; charset=utf-8",
                    LoganSquare.serialize(answer.body).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/api/") && CategoryVideoApi.PATH.matcher(path.substring(5)).matches()) {
                // a category's video guide with its products (CategoryVideoApi)
                ShopApi.Answer answer = categoryVideos.video(path.substring(5), bearer(exchange));
                send(exchange, answer.status, "application/json; charset=utf-8",
                    LoganSquare.serialize(answer.body).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/api/action") && OrderApi.ORDERS_PAGE.matcher(query.getOrDefault("url", "")).matches()) {
                // the site's orders page (OrderApi): the orders screen with its tabs
                ShopApi.Answer answer = orders.ordersAction();
                send(exchange, answer.status, "application/json; charset=utf-8",
                    LoganSquare.serialize(answer.body).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/api/action") && OrderApi.ORDER_PAGE.matcher(query.getOrDefault("url", "")).matches()) {
                // the site's page of an order (OrderApi): the app's order page
                ShopApi.Answer answer = orders.orderAction(query.get("url"));
                send(exchange, answer.status, "application/json; charset=utf-8",
                    LoganSquare.serialize(answer.body).getBytes(StandardCharsets.UTF_8));
            } else if (OrderApi.TAB.matcher(path).matches()) {
                // an orders tab's sections (OrderApi), searched by search_term
                ShopApi.Answer answer = orders.ordersTab(bearer(exchange), path, query.get("search_term"));
                send(exchange, answer.status, "application/json; charset=utf-8",
                    LoganSquare.serialize(answer.body).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/api/ecommerce/locker_details")) {
                // the orders waiting in a locker, kept by the app for opening a locker offline (OrderApi)
                ShopApi.Answer answer = orders.lockerDetails(bearer(exchange));
                send(exchange, answer.status, "application/json; charset=utf-8",
                    LoganSquare.serialize(answer.body).getBytes(StandardCharsets.UTF_8));
            } else if (OrderApi.LOCKER_SYNC.matcher(path).matches() && exchange.getRequestMethod().equals("PATCH")) {
                // a locker event of an order waiting in a locker (OrderApi)
                ShopApi.Answer answer = orders.lockerSync(bearer(exchange), path,
                    LoganSquare.parse(new String(body, StandardCharsets.UTF_8), LockerReportEvent.class));
                send(exchange, answer.status, "application/json; charset=utf-8",
                    LoganSquare.serialize(answer.body).getBytes(StandardCharsets.UTF_8));
            } else if (OrderApi.CANCEL.matcher(path).matches() && exchange.getRequestMethod().equals("PUT")) {
                // the cancel of an order that has not shipped yet (OrderApi)
                ShopApi.Answer answer = orders.cancel(bearer(exchange), path);
                send(exchange, answer.status, "application/json; charset=utf-8",
                    LoganSquare.serialize(answer.body).getBytes(StandardCharsets.UTF_8));
            } else if (OrderApi.DOCUMENT.matcher(path).matches()) {
                // an order's receipt page (the in-app browser's) and its invoice (the downloads') (OrderApi)
                ShopApi.Answer answer = orders.document(path);
                send(exchange, answer.status, answer.body instanceof byte[] ? "application/pdf" : "text/html; charset=utf-8",
                    answer.body instanceof byte[] pdf ? pdf : ((String) answer.body).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/api/profile/recent_orders")) {
                // the recent-orders widget's list (OrderApi), a kotlinx-serialization model as the app reads it
                ShopApi.Answer answer = orders.recentOrders(bearer(exchange));
                send(exchange, answer.status, "application/json; charset=utf-8", (answer.status == 200
                    ? kotlinx.serialization.json.Json.Default.encodeToString(ResponseRecentOrders.Companion.serializer(), (ResponseRecentOrders) answer.body)
                    : LoganSquare.serialize(answer.body)).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/api/") && DiscussionApi.handles(path.substring(5))) {
                // a category's discussions (DiscussionApi)
                ShopApi.Answer answer = discussions.answer(exchange.getRequestMethod(), path.substring(5), query,
                    new String(body, StandardCharsets.UTF_8), bearer(exchange));
                send(exchange, answer.status, "application/json; charset=utf-8",
                    LoganSquare.serialize(answer.body).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/api/personalization/payment_methods") || path.equals("/api/personalization/countries")) {
                // what the offers' personalisation offers (PersonalizationApi)
                ShopApi.Answer answer = personalization.answer(path.substring(5), bearer(exchange));
                send(exchange, answer.status, "application/json; charset=utf-8",
                    LoganSquare.serialize(answer.body).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/api/support_widget/navigation") && exchange.getRequestMethod().equals("GET")) {
                // the help desk's topics and articles (HelpApi)
                ShopApi.Answer answer = help.navigation();
                send(exchange, answer.status, "application/json; charset=utf-8",
                    LoganSquare.serialize(answer.body).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/api/options") || path.startsWith("/api/options/")) {
                // the generic options picker's options and the choice sent from it (OptionsApi)
                Map<String, Object> request = body.length == 0 ? null : new Gson().fromJson(new String(body, StandardCharsets.UTF_8),
                    new TypeToken<Map<String, Object>>() {}.getType());
                ShopApi.Answer answer = options.answer(exchange.getRequestMethod(), path.substring(5), query, request, bearer(exchange));
                send(exchange, answer.status, "application/json; charset=utf-8",
                    LoganSquare.serialize(answer.body).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/api/marketplace/")) {
                // a shop's offer of a product as a marketplace product (MarketplaceApi)
                ShopApi.Answer answer = marketplace.answer(exchange.getRequestMethod(), path.substring(5));
                send(exchange, answer.status, "application/json; charset=utf-8",
                    LoganSquare.serialize(answer.body).getBytes(StandardCharsets.UTF_8));
            } else if (path.matches("/api/+user/videos/tus_upload(/\\w+)?")) {
                // a creator's video file, sent in the tus protocol's steps (VideoUploadApi)
                uploads.tus(exchange, path.endsWith("tus_upload") ? null : path.substring(path.lastIndexOf('/') + 1), body, bearer(exchange));
            } else if (path.equals("/api/user/creator_consent")) {
                // the creator terms that the upload asks for and the settings' video consent shows (VideoUploadApi)
                ShopApi.Answer answer = uploads.consent(exchange.getRequestMethod(), query, bearer(exchange));
                send(exchange, answer.status, "application/json; charset=utf-8",
                    LoganSquare.serialize(answer.body).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/api/user/videos") && exchange.getRequestMethod().equals("POST")) {
                // the uploaded video's title and details: it is published (VideoUploadApi)
                ShopApi.Answer answer = uploads.publish(bearer(exchange), new String(body, StandardCharsets.UTF_8));
                send(exchange, answer.status, "application/json; charset=utf-8",
                    LoganSquare.serialize(answer.body).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/api/")) {
                ShopApi.Answer answer = api.answer(exchange.getRequestMethod(), path.substring(5), query, bearer(exchange));
                send(exchange, answer.status, "application/json; charset=utf-8",
                    LoganSquare.serialize(answer.body).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/user/amnesia") && exchange.getRequestMethod().equals("POST")) {
                // the password reset (sent from the host's root): a reset link goes to the user of that e-mail
                Map<String, String> request = new Gson().fromJson(new String(body, StandardCharsets.UTF_8),
                    new TypeToken<Map<String, String>>() {}.getType());
                ShopStore.User user = store.userByName(request == null ? null : request.get("email"));
                Object answer = user != null ? new Response() : ShopApi.error("not_found", "No account uses this e-mail.");
                send(exchange, user != null ? 200 : 404, "application/json; charset=utf-8",
                    LoganSquare.serialize(answer).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/oauth2/token") && exchange.getRequestMethod().equals("POST")) {
                token(exchange, form(new String(body, StandardCharsets.UTF_8)));
            } else if (path.equals("/oauth2/authorizations/new")) {
                signInPage(exchange, query, null);
            } else if (path.equals("/oauth2/authorizations") && exchange.getRequestMethod().equals("POST")) {
                signIn(exchange, form(new String(body, StandardCharsets.UTF_8)));
            } else if (path.equals("/pay") || path.equals("/checkout")) {
                // the web payment pages: an order's card payment, a line's one-click checkout
                Map<String, String> form = exchange.getRequestMethod().equals("POST") ? form(new String(body, StandardCharsets.UTF_8)) : query;
                paymentPage(exchange, path, exchange.getRequestMethod().equals("POST"), form);
            } else if (image.matches()) {
                send(exchange, 200, "image/png", placeholder(image.group(1)));
            } else {
                send(exchange, 404, "application/json; charset=utf-8",
                    LoganSquare.serialize(ShopApi.error("not_found", "Nothing is at " + path)).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            String path = exchange.getRequestURI().getRawPath();
            if (path.startsWith("/api/") || path.equals("/user/amnesia")) {
                synchronized (this) {
                    calls.add(exchange.getRequestMethod() + " " + path + " " + exchange.getResponseCode());
                }
            }
            exchange.close();
        }
    }

    /** Whether the API version of the app's Accept header ("...;version=3.4") is older than the shop's oldest. */
    private boolean olderApi(String accept) {
        Matcher version = Pattern.compile("version=([\\d.]+)").matcher(accept == null ? "" : accept);
        if (!version.find()) return false;
        String[] given = version.group(1).split("\\."), oldest = store.api().minimum_version.split("\\.");
        for (int i = 0; i < Math.max(given.length, oldest.length); i++) {
            int a = i < given.length ? Integer.parseInt(given[i]) : 0, b = i < oldest.length ? Integer.parseInt(oldest[i]) : 0;
            if (a != b) return a < b;
        }
        return false;
    }

    /** The device registration (its push token): kept by the device's id, answered with the device as kept. */
    private void registerDevice(HttpExchange exchange, Device device) throws IOException {
        if (device.deviceId == null || device.deviceId.isEmpty() || device.fcmToken == null || device.fcmToken.isEmpty()) {
            SKZError error = ShopApi.error("invalid_device", "A device needs its id and its push token.");
            send(exchange, 422, "application/json; charset=utf-8", LoganSquare.serialize(error).getBytes(StandardCharsets.UTF_8));
            return;
        }
        synchronized (this) {
            devices.put(device.deviceId, device.fcmToken);
        }
        ResponseDevice response = new ResponseDevice();
        response.device = device;
        send(exchange, 200, "application/json; charset=utf-8", LoganSquare.serialize(response).getBytes(StandardCharsets.UTF_8));
    }

    /** The interaction events of a screen (impressions and taps of its items): a batch needs its events. */
    private void interactions(HttpExchange exchange, InteractionEventsBodyRequest request) throws IOException {
        if (request.getEvents() == null || request.getEvents().isEmpty()) {
            SKZError error = ShopApi.error("invalid_events", "A batch of interaction events needs its events.");
            send(exchange, 422, "application/json; charset=utf-8", LoganSquare.serialize(error).getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, "application/json; charset=utf-8", LoganSquare.serialize(new Response()).getBytes(StandardCharsets.UTF_8));
    }

    // --- OAuth: the token grants the app sends (password, client_credentials, refresh_token, authorization_code)

    private void token(HttpExchange exchange, Map<String, String> form) throws IOException {
        Long userId = null;
        switch (form.getOrDefault("grant_type", "")) {
            case "password":
                ShopStore.User user = store.signIn(form.get("username"), form.get("password"));
                if (user != null) userId = user.id;
                break;
            case "client_credentials":
                userId = 0L;
                break;
            case "refresh_token":
                userId = store.redeemRefreshToken(form.get("refresh_token"));
                break;
            case "authorization_code":
                userId = store.redeemCode(form.get("code"));
                break;
            default:
        }
        if (userId == null) {
            SKZError error = ShopApi.error("invalid_grant", "The e-mail or the password is wrong.");
            // OAuth's answer to a refused grant (RFC 6749 5.2); the app drops its session on it
            send(exchange, 400, "application/json; charset=utf-8", LoganSquare.serialize(error).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String[] token = store.issueToken(userId);
        vallarel.sdk.data.rest.model.Token answer = new vallarel.sdk.data.rest.model.Token();
        answer.accessToken = token[0];
        // the app's own (client credentials) token is not refreshed: a user's session is the one with a refresh token
        answer.refreshToken = userId == 0 ? null : token[1];
        answer.expiresIn = 7200;
        send(exchange, 200, "application/json; charset=utf-8", LoganSquare.serialize(answer).getBytes(StandardCharsets.UTF_8));
    }

    /** The sign-in page of the authorization flow: a form of e-mail and password. */
    private void signInPage(HttpExchange exchange, Map<String, String> query, String message) throws IOException {
        StringBuilder hidden = new StringBuilder();
        for (String key : new String[] {"redirect_uri", "state", "client_id"}) {
            hidden.append("<input type=\"hidden\" name=\"").append(key).append("\" value=\"")
                .append(escape(query.getOrDefault(key, ""))).append("\">");
        }
        String page = "<!DOCTYPE html><html><body><h1>Sign in</h1>"
            + (message == null ? "" : "<p>" + escape(message) + "</p>")
            + "<form method=\"post\" action=\"/oauth2/authorizations\">" + hidden
            + "<input name=\"username\" type=\"email\" placeholder=\"E-mail\">"
            + "<input name=\"password\" type=\"password\" placeholder=\"Password\">"
            + "<button type=\"submit\">Sign in</button></form></body></html>";
        send(exchange, message == null ? 200 : 401, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /** The form's answer: back to the app's redirect URL with a code, or the page again when refused. */
    private void signIn(HttpExchange exchange, Map<String, String> form) throws IOException {
        ShopStore.User user = store.signIn(form.get("username"), form.get("password"));
        if (user == null) {
            signInPage(exchange, form, "The e-mail or the password is wrong.");
            return;
        }
        String redirect = form.getOrDefault("redirect_uri", "");
        String location = redirect + (redirect.contains("?") ? "&" : "?") + "code="
            + URLEncoder.encode(store.issueCode(user.id), StandardCharsets.UTF_8)
            + (form.containsKey("state") ? "&state=" + URLEncoder.encode(form.get("state"), StandardCharsets.UTF_8) : "");
        exchange.getResponseHeaders().set("Location", location);
        send(exchange, 302, "text/plain", new byte[0]);
    }

    /**
     * A web payment page: {@code /pay?order=} pays an order placed with "Card online" (another is refused), {@code /checkout?line_item_id=}
     * buys a line of a cart alone (one-click buy, an order paid by card). The page shows what is paid and a Pay button;
     * once paid, it goes to the {@code app_redirect_uri} it was given (the app's, {@code shopapp://ecommerce.example} when
     * none), at the order's thank-you page ({@code /thankyou/VL-1001}, which the app's confirmation takes).
     */
    private void paymentPage(HttpExchange exchange, String path, boolean paying, Map<String, String> form) throws IOException {
        boolean pay = path.equals("/pay");
        String key = pay ? "order" : "line_item_id";
        String value = form.getOrDefault(key, "");
        String redirect = form.getOrDefault("app_redirect_uri", "shopapp://ecommerce.example");
        String message = null;
        if (paying) {
            try {
                ShopStore.Order order = pay ? store.pay(value) : store.buy(ShopApi.parseInt(value, -1));
                if (order != null) {
                    exchange.getResponseHeaders().set("Location", redirect + "/thankyou/" + URLEncoder.encode(order.code, StandardCharsets.UTF_8));
                    send(exchange, 302, "text/plain", new byte[0]);
                    return;
                }
            } catch (ShopStore.Refused refused) {
                message = refused.getMessage();
            }
        }
        ShopStore.Order order = null;
        try {
            if (pay) order = store.pay(value);
        } catch (ShopStore.Refused refused) {
            message = refused.getMessage();
        }
        ShopStore.Line line = pay ? null : store.cartLine(ShopApi.parseInt(value, -1));
        String what = order != null ? "Order " + order.code : line != null ? line.product.name + " × " + line.quantity : null;
        double cost = order != null ? order.total() : line != null ? line.total() : 0;
        if (what == null && message == null) message = pay ? "No order " + value + "." : "This item is not in a cart.";
        String page = "<!DOCTYPE html><html><head><title>Payment</title></head><body><h1>Payment</h1>"
            + (message == null ? "" : "<p>" + escape(message) + "</p>")
            + (what == null ? "" : "<p>" + escape(what) + "</p><form method=\"post\" action=\"" + path + "\">"
                + "<input type=\"hidden\" name=\"" + key + "\" value=\"" + escape(value) + "\">"
                + "<input type=\"hidden\" name=\"app_redirect_uri\" value=\"" + escape(redirect) + "\">"
                + "<button type=\"submit\">Pay " + String.format(java.util.Locale.ROOT, "%.2f %s", cost, store.currency().symbol)
                + "</button></form>")
            + "</body></html>";
        send(exchange, what == null ? 404 : 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    // --- helpers

    /** A solid square: light blue-grey for products, sand for categories, grey for anything else. */
    private static byte[] placeholder(String kind) throws IOException {
        Color color = kind.equals("sku") ? new Color(0xB0BEC5) : kind.equals("category") ? new Color(0xD7CCC8) : Color.LIGHT_GRAY;
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) image.setRGB(x, y, color.getRGB());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static String bearer(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        return header != null && header.startsWith("Bearer ") ? header.substring(7).trim() : null;
    }

    static Map<String, String> form(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            // a repeated key (a list such as filter_ids[]) keeps all its values, comma-separated
            map.merge(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8), (a, b) -> a + "," + b);
        }
        return map;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        // a favourite without a price alert has a null threshold, which the app's RestFavorite mapper leaves out (and
        // reads, when missing, as its default 0.0): written as null, as the app's parser takes it
        if (type.startsWith("application/json")) body = new String(body, StandardCharsets.UTF_8).replace("{\"mobile_app_censored\":false,\"sku",
            "{\"mobile_app_censored\":false,\"get_absolute_threshold\":null,\"sku").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
