package server;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import helpcenter.HelpCenterType;

import vallarel.sdk.data.rest.model.AddressRegion;
import vallarel.sdk.data.rest.model.EcommerceCartCountries;
import vallarel.sdk.data.rest.model.EcommerceCartCountry;
import vallarel.sdk.data.rest.model.Location;
import vallarel.sdk.data.rest.model.RestAddressPickerCtaTexts;
import vallarel.sdk.data.rest.model.RestLocationInfo;
import vallarel.sdk.data.rest.model.RestLocationInfoAddress;
import vallarel.sdk.data.rest.model.RestRouteActionExtras;
import vallarel.sdk.data.rest.model.RestRouteHelpCenterExtras;
import vallarel.sdk.data.rest.response.ResponseAddressPicker;
import vallarel.sdk.data.rest.model.RestAccountHeader;
import vallarel.sdk.data.rest.model.RestAccountOverview;
import vallarel.sdk.data.rest.model.RestContentSectionItemAttributes;
import vallarel.sdk.data.rest.model.RestHeaderButton;
import vallarel.sdk.data.rest.model.RestHeaderButtonAttributes;
import vallarel.sdk.data.rest.model.actions.RestAction;
import vallarel.sdk.data.rest.model.components.RestIcon;
import vallarel.sdk.data.rest.model.components.RestText;
import vallarel.sdk.data.rest.model.sections.RestContentSection;
import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem;
import vallarel.sdk.data.rest.model.RestMuteNotificationAction;
import vallarel.sdk.data.rest.model.RestNotificationSettings;
import vallarel.sdk.data.rest.model.RestNotificationSettingsOption;
import vallarel.sdk.data.rest.model.RestVallarelNotification;
import vallarel.sdk.data.rest.model.RestVallarelNotificationPriceDrop;
import vallarel.sdk.data.rest.model.RestVallarelNotificationsGroup;
import vallarel.sdk.data.rest.model.RestFloor;
import vallarel.sdk.data.rest.model.SKZApiError;
import vallarel.sdk.data.rest.model.SKZError;
import vallarel.sdk.data.rest.model.UserAddress;
import vallarel.sdk.data.rest.model.UserAddressForm;
import vallarel.sdk.data.rest.model.UserPreference;
import vallarel.sdk.data.rest.model.UserPreferenceItem;
import vallarel.sdk.data.rest.response.Response;
import vallarel.sdk.data.rest.response.ResponseAccountOverview;
import vallarel.sdk.data.rest.response.ResponseDeleteAccount;
import vallarel.sdk.data.rest.response.ResponseNotifications;
import vallarel.sdk.data.rest.response.ResponseUserNotificationSettings;
import vallarel.sdk.data.rest.response.ResponseUserNotificationSettingsOption;
import vallarel.sdk.data.rest.response.ResponseUserAddress;
import vallarel.sdk.data.rest.response.ResponseUserAddressForm;
import vallarel.sdk.data.rest.response.ResponseUserAddresses;
import vallarel.sdk.data.rest.response.ResponseUserPreference;
import vallarel.sdk.data.rest.response.ResponseUserPreferencePatch;
import vallarel.sdk.data.rest.response.ResponseUserPreferencePatchItem;

/**
 * The shop's server stand-in, the signed-in user's account endpoints beside {@link ShopApi}: the delivery
 * addresses (list, the form of a new one, create, change, delete), the notifications inbox (read, mark viewed,
 * mute a kind), the notification settings (which kinds reach the user by e-mail or push) and the account's deletion
 * (with the user's password; a deleted account's token is refused here after, and it signs in no more: {@link ShopStore#signIn}). The form (regions, floors, which fields are required) and the users' first addresses come from the
 * data file's {@code address_form} and {@code addresses}; what requests change stays in memory. A request without a
 * field the form requires is refused field by field, as the address editor shows it. The notifications are computed
 * from the catalogue: the price drops (a product sold under its base price) and the user's own reviews.
 */
final class AccountApi {

    private static final Pattern ADDRESS = Pattern.compile("user/addresses/(\\d+)");
    private static final Pattern MUTE = Pattern.compile("notifications/(\\d+)/mute");
    // a notification's id: its kind times this, plus the product's id
    private static final long KIND = 1_000_000;

    private static final class Form {
        List<String> required = new ArrayList<>();
        List<String> optional = new ArrayList<>();
        List<Region> regions = new ArrayList<>();
        List<Floor> floors = new ArrayList<>();
    }

    private static final class Region {
        long id;
        String name;
    }

    private static final class Floor {
        String name;
        String value;
    }

    private static final class Data {
        @SerializedName("address_form") Form addressForm = new Form();
        List<Map<String, String>> addresses = new ArrayList<>();
    }

    private final ShopStore store;
    private final ShopApi api;
    private final Form form;
    private final Map<Long, Map<Long, Map<String, String>>> addresses = new HashMap<>();
    private long nextAddressId = 1;
    private final Map<Long, List<Long>> viewed = new HashMap<>();
    private final Map<Long, List<String>> muted = new HashMap<>();
    // user -> "channel/category" -> on
    private final Map<Long, Map<String, Boolean>> settings = new HashMap<>();
    // user -> preference id -> the chosen item's code
    private final Map<Long, Map<String, String>> preferences = new HashMap<>();
    private static final String[][] CHANNELS = {{"email", "E-mail"}, {"push", "Push notifications"}};
    private static final String[][] CATEGORIES = {{"orders", "Orders and deliveries"}, {"price_drop", "Price drops"},
        {"newsletter", "Offers and news"}};

    private AccountApi(ShopStore store, ShopApi api, Data data) {
        this.store = store;
        this.api = api;
        this.form = data.addressForm;
        for (Map<String, String> address : data.addresses) {
            Map<String, String> fields = new LinkedHashMap<>(address);
            long userId = Long.parseLong(fields.remove("user_id"));
            addresses.computeIfAbsent(userId, k -> new LinkedHashMap<>()).put(nextAddressId++, fields);
        }
    }

    static AccountApi load(ShopStore store, ShopApi api, Path dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            return new AccountApi(store, api, new Gson().fromJson(reader, Data.class));
        }
    }

    /** Answers a call under user/addresses or notifications; body is the JSON the app sent, query its query. */
    synchronized ShopApi.Answer answer(String method, String path, String rawQuery, String body, String token) {
        Long owner = token == null ? null : store.tokenOwner(token);
        if (method.equals("GET") && path.equals("account_overview")) return overview(owner);
        if (method.equals("GET") && path.equals("personalization/address_picker")) return addressPicker(owner);
        if (owner == null || owner == 0 || store.deleted.contains(owner)) {
            return new ShopApi.Answer(401, ShopApi.error("unauthorized", "Sign in first."));
        }
        if (method.equals("DELETE") && path.equals("user/account")) return deleteAccount(owner, body, token);
        if (method.equals("DELETE") && path.equals("user/logout")) {
            // the app's logout: the token is refused from now on
            store.revoke(token);
            return new ShopApi.Answer(200, new Response());
        }
        if (method.equals("PATCH") && path.equals("user")) return updateUser(owner, body);
        if (path.startsWith("notifications")) return notifications(owner, method, path, rawQuery);
        if (path.equals("user/notification_settings")) return notificationSettings(owner, method, body);
        if (path.equals("user/preferences")) return preferences(owner, method, body);
        Map<Long, Map<String, String>> book = addresses.computeIfAbsent(owner, k -> new LinkedHashMap<>());
        Matcher m = ADDRESS.matcher(path);
        if (method.equals("GET") && path.equals("user/addresses")) {
            ResponseUserAddresses response = new ResponseUserAddresses();
            response.addresses = new ArrayList<>();
            for (Map.Entry<Long, Map<String, String>> entry : book.entrySet()) {
                response.addresses.add(address(entry.getKey(), entry.getValue()));
            }
            return new ShopApi.Answer(200, response);
        }
        if (method.equals("GET") && path.equals("user/addresses/new")) {
            ResponseUserAddressForm response = new ResponseUserAddressForm();
            response.setAddressForm(form());
            return new ShopApi.Answer(200, response);
        }
        if (method.equals("POST") && path.equals("user/addresses")) {
            Map<String, String> fields = new LinkedHashMap<>();
            return save(book, nextAddressId, fields, fields(body), true);
        }
        if (m.matches() && book.containsKey(Long.parseLong(m.group(1)))) {
            long id = Long.parseLong(m.group(1));
            if (method.equals("PATCH")) return save(book, id, new LinkedHashMap<>(book.get(id)), fields(body), false);
            if (method.equals("DELETE")) {
                book.remove(id);
                return new ShopApi.Answer(200, new Response());
            }
        }
        return new ShopApi.Answer(404, ShopApi.error("not_found", "No such address."));
    }

    // --- the account screen

    /**
     * The account screen's overview: for a signed-in user a header with the name and e-mail (tapped: the account
     * settings) and the notifications button, and the account's entries; signed out (the anonymous client, or a
     * deleted account), a header that asks to log in and the entries that need no account.
     */
    private ShopApi.Answer overview(Long owner) {
        ShopStore.User user = owner == null || owner == 0 || store.deleted.contains(owner) ? null : store.user(owner);
        RestAccountHeader header = new RestAccountHeader();
        header.setUserLoggedIn(user != null);
        header.setHeaderButton(headerButton(routeAction("user_notifications", "Notifications")));
        List<RestContentSectionItem> items = new ArrayList<>();
        if (user != null) {
            header.setTitle(user.name);
            header.setSubtitle(user.username);
            RestIcon avatar = new RestIcon();
            avatar.setLight(api.baseUrl.get() + "/images/avatar/" + user.id + ".png");
            avatar.setDark(avatar.getLight());
            header.setImageUrl(avatar);
            header.setAction(routeAction("settings", "Account settings"));
            RestContentSectionItem orders = entry("orders", "Orders", "Your orders and their tracking", false);
            orders.setAction(OrderApi.ordersRoute(api.baseUrl.get()));
            items.add(orders);
            items.add(entry("user_notifications", "Notifications", "What is new for you", false));
            items.add(entry("settings", "Account settings", "Name, e-mail, addresses", false));
            items.add(entry("user_communication_settings", "Notification settings", "E-mail and push", false));
            items.add(entry("favorites", "Favourites", "Your favourites and lists", false));
            items.add(entry("account_reviews", "My reviews", "The reviews you wrote", false));
            // the shop's staff also get the servers that the app may talk to (the staging-server setting)
            if (user.isStaff) items.add(entry("staging_list", "Staging servers", "The server that the app talks to", false));
        } else {
            header.setTitle("Your account");
            header.setDescription("Log in to see your orders, lists and settings.");
            header.setActionText("Log in");
            header.setAction(routeAction("login", "Log in"));
        }
        // help and contact: the help desk's topics (HelpApi), as the help of an order opens it
        RestContentSectionItem help = entry("helpcenter", "Help and contact", "Questions, returns, contact", false);
        RestRouteActionExtras extras = new RestRouteActionExtras();
        extras.setHelpCenter(new RestRouteHelpCenterExtras(HelpCenterType.ORDER, new ArrayList<>()));
        help.getAction().setExtras(extras);
        items.add(help);
        items.add(entry("privacy_settings", "Privacy", "Cookies and tracking", false));
        items.add(entry("language_configuration", "Language", null, false));
        items.add(entry("theme_configuration", "Dark theme", null, true));
        RestContentSection section = new RestContentSection();
        section.setId("account_entries");
        section.setType("non_prominent");
        section.setItems(new ArrayList<>(items));
        RestAccountOverview overview = new RestAccountOverview();
        overview.setHeader(header);
        overview.setSections(List.of(section));
        ResponseAccountOverview response = new ResponseAccountOverview();
        response.setAccountOverview(overview);
        return new ShopApi.Answer(200, response);
    }

    /** One entry of the account's list: its title and label, a placeholder image, and the action it opens. */
    private RestContentSectionItem entry(String type, String title, String label, boolean highlighted) {
        String image = api.baseUrl.get() + "/images/account/" + (type.hashCode() & 0xffff) + ".png";
        RestText text = new RestText();
        text.setText(title);
        RestContentSectionItemAttributes attributes = new RestContentSectionItemAttributes();
        attributes.setText(text);
        attributes.setSubtitle(label);
        attributes.setImageUrl(image);
        attributes.setDarkImageUrl(image);
        attributes.setBackgroundColor("#FFFFFF");
        attributes.setDarkBackgroundColor("#1E1E1E");
        attributes.setLightColor("#FFFFFF");
        attributes.setDarkColor("#1E1E1E");
        attributes.setHighlighted(highlighted);
        RestContentSectionItem item = new RestContentSectionItem();
        item.setType("dashboard");
        item.setAction(routeAction(type, title));
        item.setAttributes(attributes);
        return item;
    }

    private RestHeaderButton headerButton(RestAction action) {
        String image = api.baseUrl.get() + "/images/account/0.png";
        RestHeaderButtonAttributes attributes = new RestHeaderButtonAttributes();
        attributes.setType("single_action_link");
        attributes.setTitle(action.getTitle());
        attributes.setImageUrl(image);
        attributes.setImageUrlDark(image);
        RestHeaderButton button = new RestHeaderButton();
        button.setAction(action);
        button.setAttributes(attributes);
        return button;
    }

    private static RestAction routeAction(String type, String title) {
        RestAction action = new RestAction();
        action.setType(type);
        action.setTitle(title);
        return action;
    }

    // --- notifications

    private ShopApi.Answer notifications(long owner, String method, String path, String rawQuery) {
        List<Long> seen = viewed.computeIfAbsent(owner, k -> new ArrayList<>());
        List<String> mutedKinds = muted.computeIfAbsent(owner, k -> new ArrayList<>());
        Matcher m = MUTE.matcher(path);
        if (method.equals("GET") && path.equals("notifications")) {
            List<RestVallarelNotificationsGroup> groups = new ArrayList<>();
            List<RestVallarelNotification> drops = new ArrayList<>();
            List<RestVallarelNotification> reviews = new ArrayList<>();
            for (ShopStore.Product product : store.products(0, null)) {
                if (product.price < product.basePrice && !mutedKinds.contains("price_drop")) {
                    RestVallarelNotificationPriceDrop drop = new RestVallarelNotificationPriceDrop();
                    drop.setLowest(product.price);
                    drop.setAverage(product.basePrice);
                    RestVallarelNotification notification = notification(KIND + product.id, "price_drop", product,
                        "Price drop: " + product.name, seen);
                    notification.setPriceDrop(drop);
                    drops.add(notification);
                }
                for (ShopStore.Review review : product.reviews) {
                    if (review.userId == owner && !mutedKinds.contains("review")) {
                        RestVallarelNotification notification = notification(2 * KIND + product.id, "review", product,
                            "Your review of " + product.name, seen);
                        notification.setRating((double) review.rating);
                        notification.setDescription(review.text);
                        reviews.add(notification);
                    }
                }
            }
            if (!drops.isEmpty()) groups.add(group("price_drops", "Price drops", drops));
            if (!reviews.isEmpty()) groups.add(group("reviews", "Your reviews", reviews));
            ResponseNotifications response = new ResponseNotifications();
            response.setNotificationGroups(groups);
            return new ShopApi.Answer(200, response);
        }
        if (method.equals("POST") && path.equals("notifications/view")) {
            // ids[]=a&ids[]=b: the notifications the user has seen
            for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
                String[] keyValue = URLDecoder.decode(pair, StandardCharsets.UTF_8).split("=", 2);
                if (keyValue.length == 2 && keyValue[0].equals("ids[]") && !seen.contains(Long.parseLong(keyValue[1]))) {
                    seen.add(Long.parseLong(keyValue[1]));
                }
            }
            return new ShopApi.Answer(200, new Response());
        }
        if (method.equals("POST") && m.matches()) {
            long id = Long.parseLong(m.group(1));
            String kind = id / KIND == 1 ? "price_drop" : id / KIND == 2 ? "review" : null;
            if (kind == null) return new ShopApi.Answer(404, ShopApi.error("not_found", "No such notification."));
            if (!mutedKinds.contains(kind)) mutedKinds.add(kind);
            return new ShopApi.Answer(200, new Response());
        }
        return new ShopApi.Answer(404, ShopApi.error("not_found", "No endpoint " + method + " " + path));
    }

    private RestVallarelNotification notification(long id, String kind, ShopStore.Product product, String title, List<Long> seen) {
        RestVallarelNotification notification = new RestVallarelNotification();
        notification.setNotificationId(id);
        notification.setType(kind);
        notification.setTitle(title);
        notification.setSubtitle(product.name);
        notification.setImageUrl(api.imageUrl(product));
        notification.setAction(api.skuAction(product));
        notification.setViewed(seen.contains(id));
        RestMuteNotificationAction mute = new RestMuteNotificationAction();
        mute.setTitle(kind.equals("price_drop") ? "Mute price drops" : "Mute review notifications");
        mute.setDescription(kind.equals("price_drop") ? "You will get no more price drop notifications."
            : "You will get no more notifications of your reviews.");
        mute.setIconUrl(api.imageUrl(product));
        // the sheet's primary (filled) button dismisses it, the secondary one mutes
        mute.setPrimaryAction("Cancel");
        mute.setSecondaryAction("Mute");
        notification.setMute(mute);
        return notification;
    }

    private static RestVallarelNotificationsGroup group(String id, String title, List<RestVallarelNotification> items) {
        RestVallarelNotificationsGroup group = new RestVallarelNotificationsGroup();
        group.setId(id);
        group.setTitle(title);
        group.setItems(new ArrayList<>(items));
        return group;
    }

    // --- the account's deletion: the user's own password confirms it

    private ShopApi.Answer deleteAccount(long owner, String body, String token) {
        ShopStore.User user = store.user(owner);
        if (user == null || store.signIn(user.username, fields(body).get("password")) == null) {
            SKZError error = ShopApi.error("invalid_password", "The password is wrong.");
            error.errors = new SKZApiError[] {new SKZApiError("password", new String[] {"The password is wrong."})};
            return new ShopApi.Answer(422, error);
        }
        store.deleted.add(owner);
        store.revoke(token); // the session ends with the account
        addresses.remove(owner);
        viewed.remove(owner);
        muted.remove(owner);
        settings.remove(owner);
        preferences.remove(owner);
        ResponseDeleteAccount response = new ResponseDeleteAccount();
        response.setMessage("Your account is deleted.");
        return new ShopApi.Answer(200, response);
    }

    // --- notification settings: one section a channel, one option a category; all on until the user turns one off

    /** The account settings' gender and birth year: a value outside the choices is refused, the rest is kept. */
    private ShopApi.Answer updateUser(long owner, String body) {
        Map<String, String> sent = fields(body);
        String sex = sent.get("sex");
        String year = sent.get("birthyear");
        if (sex != null && !List.of("male", "female", "no_selection").contains(sex)) {
            return new ShopApi.Answer(422, ShopApi.error("invalid_sex", "Choose one of the listed genders."));
        }
        if (year != null && !year.matches("(19|20)\\d\\d")) {
            return new ShopApi.Answer(422, ShopApi.error("invalid_birthyear", "The birth year is not valid."));
        }
        ShopStore.User user = store.user(owner);
        if (sex != null) user.sex = sex;
        if (year != null) user.birthyear = Integer.parseInt(year);
        return new ShopApi.Answer(200, ShopApi.account(user));
    }

    private ShopApi.Answer notificationSettings(long owner, String method, String body) {
        Map<String, Boolean> chosen = settings.computeIfAbsent(owner, k -> new HashMap<>());
        if (method.equals("GET")) {
            List<RestNotificationSettings> sections = new ArrayList<>();
            for (String[] channel : CHANNELS) {
                RestNotificationSettings section = new RestNotificationSettings();
                section.setTitle(channel[1]);
                List<RestNotificationSettingsOption> options = new ArrayList<>();
                for (String[] category : CATEGORIES) options.add(option(chosen, channel[0], category));
                section.setOptions(options);
                sections.add(section);
            }
            ResponseUserNotificationSettings response = new ResponseUserNotificationSettings();
            response.setNotificationSettings(sections);
            return new ShopApi.Answer(200, response);
        }
        if (method.equals("PATCH")) {
            Map<String, String> sent = fields(body);
            for (String[] channel : CHANNELS) {
                for (String[] category : CATEGORIES) {
                    if (channel[0].equals(sent.get("channel")) && category[0].equals(sent.get("category"))) {
                        chosen.put(channel[0] + "/" + category[0], Boolean.parseBoolean(sent.get("enabled")));
                        ResponseUserNotificationSettingsOption response = new ResponseUserNotificationSettingsOption();
                        response.setNotificationSetting(option(chosen, channel[0], category));
                        return new ShopApi.Answer(200, response);
                    }
                }
            }
            return new ShopApi.Answer(422, ShopApi.error("validation_failed", "No such notification setting."));
        }
        return new ShopApi.Answer(404, ShopApi.error("not_found", "No endpoint " + method + " user/notification_settings"));
    }

    private static RestNotificationSettingsOption option(Map<String, Boolean> chosen, String channel, String[] category) {
        RestNotificationSettingsOption option = new RestNotificationSettingsOption();
        option.setLabel(category[1]);
        option.setChannel(channel);
        option.setCategory(category[0]);
        option.setEnabled(chosen.getOrDefault(channel + "/" + category[0], true));
        return option;
    }

    // --- interests: the favourite category, one of the catalogue's, chosen once at a time (none until the user picks)

    private ShopApi.Answer preferences(long owner, String method, String body) {
        Map<String, String> chosen = preferences.computeIfAbsent(owner, k -> new HashMap<>());
        Map<String, Map<String, String>> lists = new LinkedHashMap<>();
        Map<String, String> categories = new LinkedHashMap<>();
        for (ShopStore.Category category : store.categories()) categories.put(String.valueOf(category.id), category.name);
        lists.put("favourite_category", categories);
        if (method.equals("GET")) {
            ResponseUserPreference response = new ResponseUserPreference();
            response.setPreferences(List.of(preference(chosen, "favourite_category", "Favourite category", categories)));
            return new ShopApi.Answer(200, response);
        }
        if (method.equals("PATCH")) {
            Map<String, String> sent = fields(body);
            String id = sent.get("id");
            if (!lists.containsKey(id) || !lists.get(id).containsKey(sent.get("code"))) {
                return new ShopApi.Answer(422, ShopApi.error("validation_failed", "No such preference."));
            }
            chosen.put(id, sent.get("code"));
            ResponseUserPreferencePatchItem item = new ResponseUserPreferencePatchItem();
            item.setId(id);
            item.setCode(sent.get("code"));
            item.setApplied(true);
            ResponseUserPreferencePatch response = new ResponseUserPreferencePatch();
            response.setPreference(item);
            return new ShopApi.Answer(200, response);
        }
        return new ShopApi.Answer(404, ShopApi.error("not_found", "No endpoint " + method + " user/preferences"));
    }

    private static UserPreference preference(Map<String, String> chosen, String id, String title, Map<String, String> list) {
        List<UserPreferenceItem> items = new ArrayList<>();
        for (Map.Entry<String, String> entry : list.entrySet()) {
            UserPreferenceItem item = new UserPreferenceItem();
            item.setCode(entry.getKey());
            item.setName(entry.getValue());
            item.setApplied(entry.getKey().equals(chosen.get(id)));
            items.add(item);
        }
        UserPreference preference = new UserPreference();
        preference.setId(id);
        preference.setTitle(title);
        preference.setSelectionType("single");
        preference.setItems(items);
        return preference;
    }

    // --- addresses

    /** Puts the sent fields over the address's; a field the form requires left empty refuses the whole request. */
    private ShopApi.Answer save(Map<Long, Map<String, String>> book, long id, Map<String, String> address,
                                Map<String, String> sent, boolean created) {
        address.putAll(sent);
        List<SKZApiError> missing = new ArrayList<>();
        for (String field : form.required) {
            String value = address.get(field);
            if (value == null || value.trim().isEmpty()) {
                missing.add(new SKZApiError(field, new String[] {"Fill in this field."}));
            }
        }
        if (address.get("region_id") != null && region(address.get("region_id")) == null) {
            missing.add(new SKZApiError("region_id", new String[] {"Pick a region of the list."}));
        }
        if (!missing.isEmpty()) {
            SKZError error = ShopApi.error("validation_failed", "Some fields are not filled in.");
            error.errors = missing.toArray(new SKZApiError[0]);
            return new ShopApi.Answer(422, error);
        }
        if (created) nextAddressId++;
        book.put(id, address);
        ResponseUserAddress response = new ResponseUserAddress();
        response.setAddress(address(id, address));
        return new ShopApi.Answer(created ? 201 : 200, response);
    }

    private UserAddressForm form() {
        UserAddressForm addressForm = new UserAddressForm();
        addressForm.required = new ArrayList<>(form.required);
        addressForm.optional = new ArrayList<>(form.optional);
        for (Region region : form.regions) {
            AddressRegion addressRegion = new AddressRegion();
            addressRegion.objectId = region.id;
            addressRegion.name = region.name;
            addressForm.regions.add(addressRegion);
        }
        for (Floor floor : form.floors) {
            RestFloor restFloor = new RestFloor();
            restFloor.setName(floor.name);
            restFloor.setValue(floor.value);
            addressForm.floors.add(restFloor);
        }
        return addressForm;
    }

    private Region region(String id) {
        for (Region region : form.regions) {
            if (String.valueOf(region.id).equals(id)) return region;
        }
        return null;
    }

    private UserAddress address(long id, Map<String, String> fields) {
        UserAddress address = new UserAddress();
        address.setObjectId(id);
        address.label = fields.getOrDefault("label", "");
        address.firstName = fields.getOrDefault("first_name", "");
        address.lastName = fields.getOrDefault("last_name", "");
        address.streetName = fields.getOrDefault("street_name", "");
        address.streetNumber = fields.getOrDefault("street_number", "");
        address.floor = fields.getOrDefault("floor", "");
        for (Floor floor : form.floors) {
            if (floor.value.equals(address.floor)) address.floorName = floor.name;
        }
        address.city = fields.getOrDefault("city", "");
        address.zip = fields.getOrDefault("zip", "");
        Region region = region(fields.get("region_id"));
        if (region != null) {
            address.regionId = region.id;
            address.region = region.name;
        }
        address.additionalInfo = fields.getOrDefault("additional_info", "");
        address.phone = fields.getOrDefault("phone", "");
        address.mobile = fields.getOrDefault("mobile", "");
        return address;
    }

    private static Map<String, String> fields(String body) {
        if (body == null || body.trim().isEmpty()) return new HashMap<>();
        Map<String, String> fields = new Gson().fromJson(body, new TypeToken<Map<String, String>>() {}.getType());
        return fields == null ? new HashMap<>() : fields;
    }

    // --- where the cart delivers (the cart header's address picker)

    /** The address picker: the user's addresses, the one the cart delivers to selected, and the countries by postal code. */
    private ShopApi.Answer addressPicker(Long owner) {
        boolean signedIn = owner != null && owner != 0 && !store.deleted.contains(owner);
        String[] chosen = signedIn ? store.deliveryTo(owner) : null;
        List<RestLocationInfoAddress> offered = new ArrayList<>();
        RestLocationInfoAddress selected = null;
        if (signedIn) {
            for (Map.Entry<Long, Map<String, String>> entry : addresses.getOrDefault(owner, Map.of()).entrySet()) {
                RestLocationInfoAddress address = new RestLocationInfoAddress(String.valueOf(entry.getKey()),
                    deliveryLabel(entry.getValue()), entry.getValue().get("zip"), null);
                offered.add(address);
                if (chosen != null && chosen[0].equals(address.getId())) selected = address;
            }
        }
        List<EcommerceCartCountry> countries = new ArrayList<>();
        for (ShopStore.Country country : store.countries()) {
            EcommerceCartCountry option = new EcommerceCartCountry();
            option.setCountryCode(country.code);
            option.setCountryLabel(country.name);
            option.setImageUrl(api.baseUrl.get() + "/images/country/" + country.code + ".png");
            option.setZipRequired(true); // delivered to by postal code
            countries.add(option);
        }
        EcommerceCartCountries shipping = new EcommerceCartCountries();
        shipping.setLabel("Country");
        shipping.setAvailableCountries(countries);
        shipping.setSelectedCountryCode(store.countries().get(0).code);
        RestAddressPickerCtaTexts texts = new RestAddressPickerCtaTexts();
        texts.setDefault("Choose an address or enter a postal code");
        texts.setSelected("Deliver to this address");
        texts.setNew("Deliver to this postal code");
        ResponseAddressPicker response = new ResponseAddressPicker();
        response.setTitle("Where should we deliver?");
        response.setShippingCountries(shipping);
        response.setLocationInfo(new RestLocationInfo(selected, offered));
        response.setAssigns(new ArrayList<>(List.of("location")));
        response.setCtaTextStates(texts);
        return new ShopApi.Answer(200, response);
    }

    /**
     * Keeps where the signed-in user's cart delivers: one of the user's addresses, or a postal code of five digits.
     * Null when it is kept or is no cart's choice (the region screen's country, a signed-out user); else the refusal.
     */
    synchronized ShopApi.Answer deliverTo(String token, Location location) {
        Long owner = token == null ? null : store.tokenOwner(token);
        if (owner == null || owner == 0 || store.deleted.contains(owner) || location == null) return null;
        if ("address".equals(location.getType())) {
            Map<String, String> address = location.getAddressId() == null ? null
                : addresses.getOrDefault(owner, Map.of()).get(location.getAddressId());
            if (address == null) return new ShopApi.Answer(404, ShopApi.error("address_id", "No such address."));
            store.deliverTo(owner, String.valueOf(location.getAddressId()), deliveryLabel(address) + " " + address.get("zip"));
        } else if ("quick_address".equals(location.getType())) {
            String zip = location.getZip() == null ? "" : location.getZip().trim();
            if (!zip.matches("\\d{5}")) {
                return new ShopApi.Answer(422, ShopApi.error("zip", "Enter a postal code of five digits."));
            }
            store.deliverTo(owner, "", "Postal code " + zip + ", " + store.country(location.getCountryCode()).name);
        }
        return null;
    }

    /** An address as the picker shows it beside its postal code: "Home: Ermou 12, Athens". */
    private static String deliveryLabel(Map<String, String> address) {
        return address.get("label") + ": " + address.get("street_name") + " " + address.get("street_number") + ", "
            + address.get("city");
    }
}
