/*
 * Keeps saved searches per owner in a map of maps, with ids drawn from one counter shared by every
 * owner. answer resolves the token first: no owner gives 401, and the anonymous owner 0 gives 403.
 * It then routes the call: GET lists each search through rest, which asks ShopApi.listingAction
 * for the action that reopens it. POST refuses a term that is not a number, an empty search or a
 * duplicate with 422, PATCH and DELETE need an id in the caller's own map, and anything else is
 * 404. Being synchronized, answer serializes all access to the maps and the counter.
 */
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
import vallarel.sdk.data.rest.model.RestAppliedTerm;
import vallarel.sdk.data.rest.model.RestSavedSearch;
import vallarel.sdk.data.rest.model.SavedSearchCreateRequest;
import vallarel.sdk.data.rest.model.SavedSearchUpdateRequest;
import vallarel.sdk.data.rest.response.Response;
import vallarel.sdk.data.rest.response.ResponseSavedSearches;

/**
 * The shop's server stand-in, the signed-in user's saved searches beside {@link ShopApi}
 * (c2c/saved_searches): list, save (the terms of a listing's "Save search" button: its keyphrase {@code q}, category
 * {@code category_id} and chosen filters {@code filter_ids[]}), turn alerts on or off, delete. A saved search opens its
 * listing again with its filters. Kept in memory.
 */
final class SavedSearchApi {

    private static final Pattern ONE = Pattern.compile("c2c/saved_searches/(\\d+)");

    private static final class Saved {
        long categoryId;
        String keyphrase = "";
        Set<Long> filterIds = new LinkedHashSet<>();
        boolean notifications;
    }

    private final ShopStore store;
    private final ShopApi api;
    private final Map<Long, Map<Long, Saved>> saved = new LinkedHashMap<>();
    private long nextId = 1;

    SavedSearchApi(ShopStore store, ShopApi api) {
        this.store = store;
        this.api = api;
    }

    /** Answers a call under c2c/saved_searches; body is the JSON the app sent. */
    synchronized ShopApi.Answer answer(String method, String path, String body, String token) throws IOException {
        Long owner = token == null ? null : store.tokenOwner(token);
        if (owner == null) return new ShopApi.Answer(401, ShopApi.error("invalid_token", "The access token is not valid."));
        // the anonymous client's token is valid, but saved searches are a user's
        if (owner == 0) return new ShopApi.Answer(403, ShopApi.error("forbidden", "Sign in to save searches."));
        Map<Long, Saved> mine = saved.computeIfAbsent(owner, k -> new LinkedHashMap<>());
        Matcher m = ONE.matcher(path);
        if (method.equals("GET") && path.equals("c2c/saved_searches")) {
            List<RestSavedSearch> list = new ArrayList<>();
            for (Map.Entry<Long, Saved> entry : mine.entrySet()) list.add(rest(entry.getKey(), entry.getValue()));
            ResponseSavedSearches response = new ResponseSavedSearches();
            response.setSavedSearches(list);
            return new ShopApi.Answer(200, response);
        }
        if (method.equals("POST") && path.equals("c2c/saved_searches")) {
            SavedSearchCreateRequest request = LoganSquare.parse(body, SavedSearchCreateRequest.class);
            Saved search = new Saved();
            for (RestAppliedTerm term : request.getTerms()) {
                if (term == null || term.getKey() == null || term.getValue() == null) continue;
                try {
                    switch (term.getKey()) {
                        case "q" -> search.keyphrase = term.getValue();
                        case "category_id" -> search.categoryId = Long.parseLong(term.getValue());
                        case "filter_ids[]" -> search.filterIds.add(Long.parseLong(term.getValue()));
                        default -> { }
                    }
                } catch (NumberFormatException e) {
                    return new ShopApi.Answer(422, ShopApi.error("invalid_term", "Not a search of this shop: " + term.getKey()));
                }
            }
            if (search.keyphrase.isBlank() && store.category(search.categoryId) == null) {
                return new ShopApi.Answer(422, ShopApi.error("empty_search", "Search for something or open a category first."));
            }
            for (Saved other : mine.values()) {
                if (other.categoryId == search.categoryId && other.keyphrase.equals(search.keyphrase) && other.filterIds.equals(search.filterIds)) {
                    return new ShopApi.Answer(422, ShopApi.error("already_saved", "This search is saved already."));
                }
            }
            search.notifications = request.getNotificationsEnabled();
            mine.put(nextId++, search);
            return new ShopApi.Answer(200, new Response());
        }
        if (m.matches() && mine.containsKey(Long.parseLong(m.group(1)))) {
            long id = Long.parseLong(m.group(1));
            if (method.equals("PATCH")) {
                mine.get(id).notifications = LoganSquare.parse(body, SavedSearchUpdateRequest.class).getNotificationsEnabled();
                return new ShopApi.Answer(200, new Response());
            }
            if (method.equals("DELETE")) {
                mine.remove(id);
                return new ShopApi.Answer(200, new Response());
            }
        }
        return new ShopApi.Answer(404, ShopApi.error("not_found", "No such saved search."));
    }

    /** The saved search as the list shows it: its keyphrase or category and how many filters, opening its listing. */
    private RestSavedSearch rest(long id, Saved search) {
        ShopStore.Category category = store.category(search.categoryId);
        String title = search.keyphrase.isBlank() ? category.name : "\u201c" + search.keyphrase + "\u201d"
            + (category == null ? "" : " in " + category.name);
        if (!search.filterIds.isEmpty()) title += ", " + search.filterIds.size() + (search.filterIds.size() == 1 ? " filter" : " filters");
        RestSavedSearch rest = new RestSavedSearch();
        rest.setId(id);
        rest.setTitle(title);
        rest.setNotificationsEnabled(search.notifications);
        rest.setAction(api.listingAction(category, search.keyphrase, search.filterIds));
        return rest;
    }
}
