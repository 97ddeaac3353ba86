package server;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import vallarel.sdk.data.rest.model.BlpCountry;
import vallarel.sdk.data.rest.model.Location;
import vallarel.sdk.data.rest.model.PaymentMethod;
import vallarel.sdk.data.rest.model.PersonalizationOptions;
import vallarel.sdk.data.rest.model.RestPersonalization;
import vallarel.sdk.data.rest.response.ResponseBlpAvailableCountries;
import vallarel.sdk.data.rest.response.ResponseBlpPaymentMethods;
import vallarel.sdk.data.rest.response.ResponseBlpPersonalization;

/**
 * The shop's server stand-in beside {@link ShopApi}: the personalisation of a product's offers. It
 * lists the payment methods and the countries of the data file, keeps the shopper's choice (PUT personalization: the
 * location and the payment method, for the user or the signed-out device's owner 0; the store's first country and first
 * payment method until one is chosen) and gives an offer's final price, which the offers page ranks by
 * ({@code order_by=final_price}): its price, its shop's shipping to the chosen location's country and its shop's cost of
 * the chosen payment method (the data file's shops: {@code shipping} by country code, {@code payment_costs} by method;
 * one not named costs nothing).
 */
final class PersonalizationApi {

    private static final class Data {
        @SerializedName("payment_methods") List<Method> paymentMethods = new ArrayList<>();
        List<ShopCosts> shops = new ArrayList<>();
    }

    private static final class Method {
        String type;
        String name;
    }

    private static final class ShopCosts {
        long id;
        Map<String, Double> shipping = new HashMap<>();
        @SerializedName("payment_costs") Map<String, Double> paymentCosts = new HashMap<>();
    }

    private final ShopStore store;
    private final Data data;
    private final Map<Long, Location> locations = new HashMap<>();
    private final Map<Long, String> paymentMethods = new HashMap<>();

    private PersonalizationApi(ShopStore store, Data data) {
        this.store = store;
        this.data = data;
    }

    static PersonalizationApi load(ShopStore store, Path dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            return new PersonalizationApi(store, new Gson().fromJson(reader, Data.class));
        }
    }

    /** GET personalization/payment_methods and personalization/countries; path is relative to /api/. */
    ShopApi.Answer answer(String path, String token) {
        if (owner(token) == null) return new ShopApi.Answer(401, ShopApi.error("invalid_token", "The access token is not valid."));
        if (path.equals("personalization/payment_methods")) {
            Map<String, String> methods = new LinkedHashMap<>();
            for (Method method : data.paymentMethods) methods.put(method.type, method.name);
            ResponseBlpPaymentMethods response = new ResponseBlpPaymentMethods();
            response.setPaymentMethods(methods);
            return new ShopApi.Answer(200, response);
        }
        ArrayList<BlpCountry> countries = new ArrayList<>();
        for (ShopStore.Country country : store.countries()) {
            BlpCountry blpCountry = new BlpCountry();
            blpCountry.code = country.code;
            blpCountry.name = country.name;
            blpCountry.lat = country.lat;
            blpCountry.lng = country.lng;
            blpCountry.label = country.name;
            blpCountry.isDefault = countries.isEmpty();
            countries.add(blpCountry);
        }
        ResponseBlpAvailableCountries response = new ResponseBlpAvailableCountries();
        response.countries = countries;
        return new ShopApi.Answer(200, response);
    }

    /** PUT personalization: keeps the location and the payment method that the app sent (each where it sent one). */
    synchronized ShopApi.Answer choose(String token, PersonalizationOptions options) {
        Long owner = owner(token);
        if (owner == null) return new ShopApi.Answer(401, ShopApi.error("invalid_token", "The access token is not valid."));
        String method = options.getPaymentMethod() == null ? null : options.getPaymentMethod().get("type");
        if (method != null && data.paymentMethods.stream().noneMatch(known -> known.type.equals(method))) {
            return new ShopApi.Answer(422, ShopApi.error("payment_method", "Choose one of the payment methods."));
        }
        Location location = options.getLocation();
        if (location != null && location.getCountryCode() != null && (location.getLabel() == null || location.getLabel().isEmpty())) {
            // a country's location (the region screen's) is named by its country, and lies at its centre
            ShopStore.Country country = store.country(location.getCountryCode());
            location.setLabel(country.name);
            if (location.getLat() == null) {
                location.setLat(country.lat);
                location.setLng(country.lng);
            }
        }
        if (location != null) locations.put(owner, location);
        if (method != null) paymentMethods.put(owner, method);
        ResponseBlpPersonalization response = new ResponseBlpPersonalization();
        response.setPersonalization(of(owner));
        return new ShopApi.Answer(200, response);
    }

    /** The owner's personalisation as the app reads it: the location, and the payment method by its type and name. */
    synchronized RestPersonalization of(long owner) {
        Method method = method(owner);
        return new RestPersonalization(location(owner), new PaymentMethod(Map.of(method.type, method.name)));
    }

    /** An offer's price with its shop's shipping to the owner's country and its cost of the owner's payment method. */
    synchronized double finalPrice(long owner, ShopStore.Product offer) {
        // a location without a country (a user's address) is in the store's first country
        String country = store.country(location(owner).getCountryCode()).code;
        String method = method(owner).type;
        for (ShopCosts shop : data.shops) {
            if (shop.id == offer.shopId) {
                return offer.price + shop.shipping.getOrDefault(country, 0.0) + shop.paymentCosts.getOrDefault(method, 0.0);
            }
        }
        return offer.price;
    }

    /** The owner's chosen location; until one is chosen, the store's first country. */
    private Location location(long owner) {
        Location location = locations.get(owner);
        if (location != null) return location;
        ShopStore.Country country = store.country(null);
        Location first = new Location();
        first.setType("default");
        first.setLabel(country.name);
        first.setCountryCode(country.code);
        first.setLat(country.lat);
        first.setLng(country.lng);
        return first;
    }

    private Method method(long owner) {
        String type = paymentMethods.get(owner);
        for (Method method : data.paymentMethods) {
            if (method.type.equals(type)) return method;
        }
        return data.paymentMethods.get(0);
    }

    private Long owner(String token) {
        return store.viewer(token);
    }
}
