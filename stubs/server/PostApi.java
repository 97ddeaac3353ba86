/*
 * Keeps the likes of short-video posts in memory, in an insertion-ordered map whose ids count up
 * from 700, seeded from each user's likes when constructed. A token with no viewer gets 401. The
 * signed-out viewer 0 may list who likes a post, but needs to sign in to list, add or delete
 * likes. Liking a post twice returns the existing like, and each count comes from a scan over
 * every like.
 */
package server;

import com.bluelinelabs.logansquare.LoganSquare;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import vallarel.sdk.data.rest.model.RestFavoritePost;
import vallarel.sdk.data.rest.model.RestFavoriteSection;
import vallarel.sdk.data.rest.model.RestUnFavoritePost;
import vallarel.sdk.data.rest.model.User;
import vallarel.sdk.data.rest.model.sections.RestContentSection;
import vallarel.sdk.data.rest.request.FavoritePostRequest;
import vallarel.sdk.data.rest.response.FavoritePostResponse;
import vallarel.sdk.data.rest.response.ResponseContentSections;
import vallarel.sdk.data.rest.response.ResponseSocialConnections;
import vallarel.sdk.data.rest.response.handler.UnFavoritePostResponse;

/**
 * The shop's server stand-in beside {@link VideoApi}: the likes of the posts, which are the short
 * videos (section {@code short_video}, the video's id). A signed-in user likes a post ({@code POST favorite_posts}) and
 * unlikes it by the like's id ({@code DELETE favorite_posts/{id}}: their own only); {@code GET favorite_posts} lists
 * the posts the user likes, {@code GET favorite_posts/user_profiles} who likes a post (each with the follow action the
 * viewer's button offers). Each post carries its like count and the user's like ({@link #favorite}). The likes start
 * from the data file's {@code likes} of each user and are kept in memory.
 */
final class PostApi {

    private static final Pattern LIKE = Pattern.compile("favorite_posts/(\\d+)");

    /** A like: who likes which post. */
    private static final class Like {
        int id;
        long userId;
        String section;
        long itemId;
    }

    private final ShopStore store;
    private final VideoApi videos;
    private final ProfileApi profiles;
    private final Map<Integer, Like> likes = new LinkedHashMap<>();
    private int nextLikeId = 700;

    PostApi(ShopStore store, VideoApi videos, ProfileApi profiles) {
        this.store = store;
        this.videos = videos;
        this.profiles = profiles;
        for (ShopStore.User user : store.users()) {
            if (user.likes != null) for (long itemId : user.likes) add(user.id, VideoApi.SECTION, itemId);
        }
    }

    /** Answers a call under favorite_posts; query is the parsed query, body the JSON the app sent. */
    synchronized ShopApi.Answer answer(String method, String path, Map<String, String> query, String body, String token)
        throws IOException {
        Long owner = store.viewer(token);
        if (owner == null) return new ShopApi.Answer(401, ShopApi.error("invalid_token", "The access token is not valid."));
        if (method.equals("GET") && path.equals("favorite_posts/user_profiles")) {
            String section = query.getOrDefault("section", "");
            long itemId = parseLong(query.get("item_id"));
            if (!isPost(section, itemId)) return new ShopApi.Answer(404, ShopApi.error("not_found", "No such post."));
            List<User> users = new ArrayList<>();
            for (Like like : likes.values()) {
                ShopStore.User liker = store.user(like.userId);
                if (like.section.equals(section) && like.itemId == itemId && liker != null) {
                    User user = new User();
                    user.setObjectId(liker.id);
                    user.uuid = "user-" + liker.id;
                    user.username = liker.username;
                    user.name = liker.name;
                    user.followAction = profiles.followAction(owner, liker.id);
                    users.add(user);
                }
            }
            ResponseSocialConnections response = new ResponseSocialConnections();
            response.setUsers(users);
            response.getMeta().paginator = ShopApi.paginator(1, Math.max(1, users.size()), users.size());
            return new ShopApi.Answer(200, response);
        }
        if (owner == 0) return new ShopApi.Answer(401, ShopApi.error("unauthorized", "Sign in first."));
        if (method.equals("GET") && path.equals("favorite_posts")) {
            List<RestContentSection> sections = new ArrayList<>();
            for (Like like : likes.values()) {
                if (like.userId == owner && videos.shown(like.itemId) != null) sections.add(videos.video(owner, store.category(like.itemId)));
            }
            ResponseContentSections response = new ResponseContentSections();
            response.setSections(sections);
            return new ShopApi.Answer(200, response);
        }
        if (method.equals("POST") && path.equals("favorite_posts")) {
            FavoritePostRequest request = LoganSquare.parse(body, FavoritePostRequest.class);
            String section = request.getSection() == null ? "" : request.getSection();
            long itemId = request.getItemId() == null ? 0 : request.getItemId();
            if (!isPost(section, itemId)) return new ShopApi.Answer(404, ShopApi.error("not_found", "No such post."));
            Like like = like(owner, section, itemId);
            if (like == null) like = add(owner, section, itemId);
            FavoritePostResponse response = new FavoritePostResponse();
            response.setFavoritePost(new RestFavoritePost(like.id, String.valueOf(count(section, itemId))));
            return new ShopApi.Answer(200, response);
        }
        Matcher m;
        if (method.equals("DELETE") && (m = LIKE.matcher(path)).matches()) {
            Like like = likes.get(Integer.parseInt(m.group(1)));
            if (like == null || like.userId != owner) return new ShopApi.Answer(404, ShopApi.error("not_found", "No such like."));
            likes.remove(like.id);
            UnFavoritePostResponse response = new UnFavoritePostResponse();
            response.setFavoritePost(new RestUnFavoritePost(String.valueOf(count(like.section, like.itemId))));
            return new ShopApi.Answer(200, response);
        }
        return new ShopApi.Answer(404, ShopApi.error("not_found", "Nothing is at " + path));
    }

    /** A post's likes as the post carries them: its count, and the user's like (its id) if any. */
    synchronized RestFavoriteSection favorite(long owner, String section, long itemId) {
        RestFavoriteSection favorite = new RestFavoriteSection();
        Like like = owner == 0 ? null : like(owner, section, itemId);
        favorite.setId(like == null ? null : like.id);
        favorite.setFavoritableId((int) itemId);
        favorite.setFavoritableSection(section);
        favorite.setCount(String.valueOf(count(section, itemId)));
        return favorite;
    }

    private Like add(long owner, String section, long itemId) {
        Like like = new Like();
        like.id = nextLikeId++;
        like.userId = owner;
        like.section = section;
        like.itemId = itemId;
        likes.put(like.id, like);
        return like;
    }

    private boolean isPost(String section, long itemId) {
        return VideoApi.SECTION.equals(section) && store.category(itemId) != null;
    }

    private Like like(long owner, String section, long itemId) {
        for (Like like : likes.values()) {
            if (like.userId == owner && like.section.equals(section) && like.itemId == itemId) return like;
        }
        return null;
    }

    private int count(String section, long itemId) {
        int count = 0;
        for (Like like : likes.values()) if (like.section.equals(section) && like.itemId == itemId) count++;
        return count;
    }

    private static long parseLong(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
