package server;

import com.bluelinelabs.logansquare.LoganSquare;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import vallarel.sdk.data.rest.model.RestPublicStat;
import vallarel.sdk.data.rest.model.RestRouteActionAttributes;
import vallarel.sdk.data.rest.model.User;
import vallarel.sdk.data.rest.model.actions.RestAction;
import vallarel.sdk.data.rest.model.components.RestIcon;
import vallarel.sdk.data.rest.model.sections.RestContentSection;
import vallarel.sdk.data.rest.request.UpdateUserProfileRequest;
import vallarel.sdk.data.rest.response.Response;
import vallarel.sdk.data.rest.response.ResponseContentSections;
import vallarel.sdk.data.rest.response.ResponseSocialConnections;

/**
 * The shop's server stand-in beside {@link ShopApi}: the users' public profiles
 * ({@code user_profile/{uuid}}, a user's uuid is {@code user-<id>}) and the follows between them. A profile is the
 * user's public name, avatar, counts (followers, following, videos) and the reels of the short videos they made
 * ({@link VideoApi}); a signed-in user follows ({@code POST .../follow}) and unfollows ({@code DELETE .../unfollow})
 * another one. Who follows whom starts from the data file's {@code following} of each user and is kept in memory;
 * the counts of followers and following carry the action that opens their lists ({@code GET .../followers},
 * {@code .../following}: the users, each with the follow action the viewer's button offers).
 * The signed-in user edits their own public nickname and bio ({@code PATCH user/public_profile}): kept in
 * memory as sent, the profile shows them; a blank nickname, or one longer than 30 characters, is refused.
 */
final class ProfileApi {

    private static final Pattern PROFILE = Pattern.compile("user_profile/user-(\\d+)(/follow|/unfollow|/followers|/following)?");

    private final ShopStore store;
    private final ShopApi api;
    private final VideoApi videos;
    /** The follows, as "follower>followed", in the order they were made. */
    private final Set<String> follows = new LinkedHashSet<>();
    /** The users' own edits of their public profile. */
    private final Map<Long, UpdateUserProfileRequest> edits = new HashMap<>();

    ProfileApi(ShopStore store, ShopApi api, VideoApi videos) {
        this.store = store;
        this.api = api;
        this.videos = videos;
        for (ShopStore.User user : store.users()) {
            if (user.following != null) for (long followed : user.following) follows.add(user.id + ">" + followed);
        }
    }

    static boolean handles(String path) {
        return PROFILE.matcher(path).matches() || path.equals("user/public_profile");
    }

    /** Answers a call under user_profile; path is without the leading /api/. */
    synchronized ShopApi.Answer answer(String method, String path, String body, String token) throws IOException {
        Long owner = store.viewer(token);
        if (owner == null) return new ShopApi.Answer(401, ShopApi.error("invalid_token", "The access token is not valid."));
        if (path.equals("user/public_profile")) return edit(method, owner, body);
        Matcher m = PROFILE.matcher(path);
        if (!m.matches()) return new ShopApi.Answer(404, ShopApi.error("not_found", "Nothing is at " + path));
        ShopStore.User user = store.user(Long.parseLong(m.group(1)));
        if (user == null) return new ShopApi.Answer(404, ShopApi.error("not_found", "No such user."));
        if (m.group(2) == null) {
            if (!method.equals("GET")) return new ShopApi.Answer(405, ShopApi.error("not_allowed", "Only GET is served here."));
            return new ShopApi.Answer(200, profile(owner, user));
        }
        if (m.group(2).equals("/followers") || m.group(2).equals("/following")) {
            if (!method.equals("GET")) return new ShopApi.Answer(405, ShopApi.error("not_allowed", "Only GET is served here."));
            return new ShopApi.Answer(200, connections(owner, user.id, m.group(2).equals("/followers")));
        }
        if (owner == 0) return new ShopApi.Answer(401, ShopApi.error("unauthorized", "Sign in first."));
        if (owner == user.id) return new ShopApi.Answer(422, ShopApi.error("own_profile", "You cannot follow yourself."));
        if (m.group(2).equals("/follow") && method.equals("POST")) {
            follows.add(owner + ">" + user.id);
        } else if (m.group(2).equals("/unfollow") && method.equals("DELETE")) {
            follows.remove(owner + ">" + user.id);
        } else {
            return new ShopApi.Answer(405, ShopApi.error("not_allowed", "Follow is a POST, unfollow a DELETE."));
        }
        return new ShopApi.Answer(200, new Response());
    }

    private ShopApi.Answer edit(String method, long owner, String body) throws IOException {
        if (!method.equals("PATCH")) return new ShopApi.Answer(405, ShopApi.error("not_allowed", "Only PATCH is served here."));
        if (owner == 0) return new ShopApi.Answer(401, ShopApi.error("unauthorized", "Sign in first."));
        UpdateUserProfileRequest sent = LoganSquare.parse(body, UpdateUserProfileRequest.class);
        String nickname = sent.getUsername() == null ? "" : sent.getUsername().trim();
        if (nickname.isEmpty() || nickname.length() > 30) {
            return new ShopApi.Answer(422, ShopApi.error("invalid_username", "Choose a nickname of 1 to 30 characters."));
        }
        sent.setUsername(nickname);
        edits.put(owner, sent);
        return new ShopApi.Answer(200, new Response());
    }

    private ResponseContentSections profile(long owner, ShopStore.User user) {
        int followers = 0;
        int following = 0;
        for (String follow : follows) {
            if (follow.endsWith(">" + user.id)) followers++;
            if (follow.startsWith(user.id + ">")) following++;
        }
        RestContentSection reels = videos.reels(user.id);
        User rest = new User();
        rest.setObjectId(user.id);
        rest.uuid = "user-" + user.id;
        UpdateUserProfileRequest edit = edits.get(user.id);
        rest.username = publicName(user);
        rest.name = rest.username;
        rest.bio = edit == null ? null : edit.getShortBio();
        RestIcon avatar = new RestIcon();
        avatar.setLight(api.baseUrl.get() + "/images/user/" + user.id + ".png");
        avatar.setDark(avatar.getLight());
        rest.avatar = avatar;
        rest.publicStats = new ArrayList<>(List.of(stat("Followers", followers, list("followers", rest)),
            stat("Following", following, list("following", rest)), stat("Videos", reels.getItems().size(), null)));
        rest.followAction = followAction(owner, user.id);
        ResponseContentSections response = new ResponseContentSections();
        List<RestContentSection> sections = new ArrayList<>();
        if (!reels.getItems().isEmpty()) sections.add(reels);
        response.setSections(sections);
        response.getMeta().user = rest;
        return response;
    }

    /** The users who follow {@code userId} (followers) or whom it follows, in the order the follows were made. */
    private ResponseSocialConnections connections(long owner, long userId, boolean followers) {
        List<User> users = new ArrayList<>();
        for (String follow : follows) {
            String[] pair = follow.split(">");
            if (!pair[followers ? 1 : 0].equals(String.valueOf(userId))) continue;
            ShopStore.User other = store.user(Long.parseLong(pair[followers ? 0 : 1]));
            if (other == null) continue;
            User rest = new User();
            rest.setObjectId(other.id);
            rest.uuid = "user-" + other.id;
            rest.username = publicName(other);
            rest.name = rest.username;
            rest.followAction = followAction(owner, other.id);
            users.add(rest);
        }
        ResponseSocialConnections response = new ResponseSocialConnections();
        response.setUsers(users);
        response.getMeta().paginator = ShopApi.paginator(1, Math.max(1, users.size()), users.size());
        return response;
    }

    /** The user's public nickname: their own edit, else their name. */
    private String publicName(ShopStore.User user) {
        UpdateUserProfileRequest edit = edits.get(user.id);
        return edit == null ? user.name : edit.getUsername();
    }

    /** The action the viewer's button offers on a user; none on oneself. */
    String followAction(long owner, long userId) {
        return owner == userId ? null : follows.contains(owner + ">" + userId) ? "unfollow" : "follow";
    }

    /** The action of a count that opens the user's followers or following list, labelled with the user's name. */
    private static RestAction list(String type, User user) {
        RestRouteActionAttributes attributes = new RestRouteActionAttributes();
        attributes.setUuid(user.uuid);
        return new RestAction(type, user.username, attributes, null, null);
    }

    private static RestPublicStat stat(String title, int value, RestAction action) {
        RestPublicStat stat = new RestPublicStat();
        stat.setTitle(title);
        stat.setValue(String.valueOf(value));
        stat.setAction(action);
        return stat;
    }
}
