package server;

import com.bluelinelabs.logansquare.LoganSquare;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import vallarel.sdk.data.rest.model.Meta;
import vallarel.sdk.data.rest.model.Paginator;
import vallarel.sdk.data.rest.model.sections.item.RestContentSectionItem;
import vallarel.sdk.data.rest.model.RestContentSectionItemAttributes;
import vallarel.sdk.data.rest.model.RestRouteActionExtras;
import vallarel.sdk.data.rest.model.RestShortVideo;
import vallarel.sdk.data.rest.model.RestSocialComment;
import vallarel.sdk.data.rest.model.RestSocialCommentAuthor;
import vallarel.sdk.data.rest.model.RestSocialCommentable;
import vallarel.sdk.data.rest.model.User;
import vallarel.sdk.data.rest.model.actions.RestAction;
import vallarel.sdk.data.rest.model.sections.RestContentSection;
import vallarel.sdk.data.rest.request.FlagShortVideoRequest;
import vallarel.sdk.data.rest.response.ResponseApplicableFlags;
import vallarel.sdk.data.rest.response.ResponseBrireTorList;
import vallarel.sdk.data.rest.response.ResponseContentSection;
import vallarel.sdk.data.rest.response.ResponseContentSections;
import vallarel.sdk.data.rest.response.ResponseDeleteShortVideo;
import vallarel.sdk.data.rest.response.ResponseSocialComment;

/**
 * The shop's server stand-in beside {@link ShopApi}: the short videos (reels) and the
 * comments on them. A category's short video shows its products (the video's id is the category's); the home's reels
 * section opens the list of them ({@code short_videos/list}), a link one of them ({@code short_videos/{id}}). The
 * comments of a video ({@code comments?commentable_section=short_video&commentable_id=}) are kept in memory: a signed-in
 * user writes one (an empty one is refused), deletes their own and votes on the others'. A signed-in user reports
 * another's video ({@code POST short_videos/{id}/flags}, for a reason of {@code flags?type=short_video}) or deletes
 * their own ({@code DELETE short_videos/{id}}).
 */
final class VideoApi {

    private static final Pattern VIDEO = Pattern.compile("short_videos/(\\d+)");
    private static final Pattern VIDEO_FLAGS = Pattern.compile("short_videos/(\\d+)/flags");
    private static final Pattern COMMENT = Pattern.compile("comments/(\\d+)/?");
    private static final Pattern VOTE = Pattern.compile("comments/(\\d+)/vote");
    static final String SECTION = "short_video";

    private static final class Comment {
        long id;
        long videoId;
        long userId;
        long parentId;
        String body;
        String createdAt;
        boolean deleted;
        final Set<Long> voters = new HashSet<>();
    }

    private final ShopStore store;
    private final ShopApi api;
    private final Map<Long, Comment> comments = new LinkedHashMap<>();
    private long nextCommentId = 5000;
    /** The videos their creators deleted, and who reported which video. */
    private final Set<Long> deleted = new HashSet<>();
    private final Set<String> reports = new HashSet<>();
    /** The posts' likes (PostApi), which each video carries. */
    PostApi posts;
    /** The creators' published videos (VideoUploadApi), on their profiles' reels. */
    VideoUploadApi uploads;

    VideoApi(ShopStore store, ShopApi api) {
        this.store = store;
        this.api = api;
    }

    /** Answers a call under short_videos or comments; query is the parsed query, body the JSON the app sent. */
    synchronized ShopApi.Answer answer(String method, String path, Map<String, String> query, String body, String token)
        throws IOException {
        Long owner = store.viewer(token);
        if (owner == null) return new ShopApi.Answer(401, ShopApi.error("invalid_token", "The access token is not valid."));
        Matcher m;
        if (method.equals("GET") && path.equals("short_videos/list")) {
            ResponseContentSections response = new ResponseContentSections();
            List<RestContentSection> videos = videos(owner, 0);
            response.setSections(videos);
            Paginator paginator = new Paginator();
            paginator.setPage(1);
            paginator.setPer(videos.size());
            paginator.setTotalResults(videos.size());
            paginator.setTotalPages(1);
            paginator.setHasNextPage(false);
            response.getMeta().paginator = paginator;
            return new ShopApi.Answer(200, response);
        }
        if (method.equals("GET") && (m = VIDEO.matcher(path)).matches()) {
            ShopStore.Category category = shown(Long.parseLong(m.group(1)));
            if (category == null) return new ShopApi.Answer(404, ShopApi.error("not_found", "No such video."));
            ResponseContentSection response = new ResponseContentSection();
            response.setSection(video(owner, category));
            // with include_meta[]=similar, the other videos follow it
            if ("similar".equals(query.get("include_meta[]"))) response.getMeta().similar = videos(owner, category.id);
            return new ShopApi.Answer(200, response);
        }
        if (path.equals("comments") && method.equals("GET")) {
            long videoId = parseLong(query.get("commentable_id"));
            if (!SECTION.equals(query.get("commentable_section")) || store.category(videoId) == null) {
                return new ShopApi.Answer(404, ShopApi.error("not_found", "Nothing to comment on."));
            }
            long parentId = parseLong(query.get("parent_id"));
            List<RestSocialComment> list = new ArrayList<>();
            for (Comment comment : comments.values()) {
                if (comment.videoId == videoId && comment.parentId == parentId) list.add(rest(owner, comment));
            }
            ResponseBrireTorList response = new ResponseBrireTorList();
            response.setComments(list);
            return new ShopApi.Answer(200, response);
        }
        if (owner == 0) return new ShopApi.Answer(401, ShopApi.error("unauthorized", "Sign in first."));
        if (path.equals("comments") && method.equals("POST")) {
            long videoId = parseLong(query.get("commentable_id"));
            if (!SECTION.equals(query.get("commentable_section")) || store.category(videoId) == null) {
                return new ShopApi.Answer(404, ShopApi.error("not_found", "Nothing to comment on."));
            }
            RestSocialComment sent = LoganSquare.parse(body, RestSocialComment.class);
            String text = sent.getBody() == null ? "" : sent.getBody().trim();
            if (text.isEmpty()) return new ShopApi.Answer(422, ShopApi.error("invalid_comment", "Write your comment first."));
            Comment comment = new Comment();
            comment.id = nextCommentId++;
            comment.videoId = videoId;
            comment.userId = owner;
            comment.parentId = parseLong(query.get("parent_id"));
            comment.body = text;
            comment.createdAt = java.time.OffsetDateTime.now(java.time.ZoneOffset.UTC)
                .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ"));
            comments.put(comment.id, comment);
            return one(owner, comment);
        }
        if (method.equals("DELETE") && (m = VIDEO.matcher(path)).matches()) {
            // the creator deletes their own video: it leaves the lists, the reels and the profile
            ShopStore.Category category = shown(Long.parseLong(m.group(1)));
            if (category == null) return new ShopApi.Answer(404, ShopApi.error("not_found", "No such video."));
            ShopStore.User creator = creator(category);
            if (creator == null || creator.id != owner) {
                return new ShopApi.Answer(403, ShopApi.error("forbidden", "Only its creator deletes a video."));
            }
            deleted.add(category.id);
            ResponseDeleteShortVideo response = new ResponseDeleteShortVideo();
            response.setShortVideo(new RestShortVideo());
            response.getShortVideo().setObjectId(category.id);
            response.getShortVideo().setVideoUid(String.valueOf(category.id));
            response.getMeta().successMessage = "Your video \u201c" + category.name + " in a minute\u201d was deleted.";
            return new ShopApi.Answer(200, response);
        }
        if (method.equals("POST") && (m = VIDEO_FLAGS.matcher(path)).matches()) {
            // a report of another's video, for one of the data file's reasons, once a user
            ShopStore.Category category = shown(Long.parseLong(m.group(1)));
            if (category == null) return new ShopApi.Answer(404, ShopApi.error("not_found", "No such video."));
            FlagShortVideoRequest sent = LoganSquare.parse(body, FlagShortVideoRequest.class);
            String reason = sent.getFlag() == null ? null : sent.getFlag().getReason();
            ShopStore.User creator = creator(category);
            if (creator != null && creator.id == owner) {
                return new ShopApi.Answer(422, ShopApi.error("own_video", "You cannot report your own video."));
            }
            if (store.videoFlags().stream().noneMatch(flag -> flag.reason.equals(reason))) {
                return new ShopApi.Answer(422, ShopApi.error("reason", "Choose a reason."));
            }
            if (!reports.add(owner + "/" + category.id)) {
                return new ShopApi.Answer(422, ShopApi.error("flaggable_id", "You have reported this video already."));
            }
            ResponseApplicableFlags response = new ResponseApplicableFlags();
            response.setFlags(new ArrayList<>());
            response.getMeta().successMessage = "Thanks, we will look at this video.";
            return new ShopApi.Answer(200, response);
        }
        if ((m = VOTE.matcher(path)).matches()) {
            Comment comment = comments.get(Long.parseLong(m.group(1)));
            if (comment == null || comment.deleted) return new ShopApi.Answer(404, ShopApi.error("not_found", "No such comment."));
            if (comment.userId == owner) return new ShopApi.Answer(422, ShopApi.error("own_comment", "You cannot vote on your own comment."));
            if (method.equals("POST")) comment.voters.add(owner); else comment.voters.remove(owner);
            return one(owner, comment);
        }
        if (method.equals("DELETE") && (m = COMMENT.matcher(path)).matches()) {
            Comment comment = comments.get(Long.parseLong(m.group(1)));
            if (comment == null || comment.deleted) return new ShopApi.Answer(404, ShopApi.error("not_found", "No such comment."));
            if (comment.userId != owner) return new ShopApi.Answer(403, ShopApi.error("forbidden", "Only its writer deletes a comment."));
            comment.deleted = true;
            return one(owner, comment);
        }
        return new ShopApi.Answer(404, ShopApi.error("not_found", "Nothing is at " + path));
    }

    /** The home's reels: a tile per category's video, opening the list of the videos at it. */
    RestContentSection reels() {
        return reels(0);
    }

    /** The reels of the videos that creatorId made (0: all of them), as the home shows them. */
    RestContentSection reels(long creatorId) {
        List<RestContentSectionItem> items = new ArrayList<>();
        for (ShopStore.Category category : store.categories()) {
            if (deleted.contains(category.id)) continue;
            ShopStore.User creator = creator(category);
            if (creatorId != 0 && (creator == null || creator.id != creatorId)) continue;
            items.add(reel(category.name, String.valueOf(category.id), category.id));
        }
        // the creator's published videos (VideoUploadApi), while the creator terms let the shop show them
        ShopStore.User creator = creatorId == 0 ? null : store.user(creatorId);
        if (uploads != null && creator != null && "full".equals(creator.creatorConsent)) {
            for (VideoUploadApi.Video video : uploads.published(creatorId)) items.add(reel(video.title, video.uid, null));
        }
        RestContentSection section = new RestContentSection();
        section.setId("reels");
        section.setType("reels");
        section.setTitle(ShopApi.text("Short videos"));
        section.setItems(items);
        return section;
    }

    /** A reel's tile: its picture, opening the list of the videos at the one of sectionItemId. */
    private RestContentSectionItem reel(String title, String image, Long sectionItemId) {
        RestRouteActionExtras extras = new RestRouteActionExtras();
        HashMap<String, Object> params = new HashMap<>();
        params.put("from", "home");
        extras.setUrlParams(params);
        extras.setSectionItemId(sectionItemId);
        RestAction action = new RestAction();
        action.setType("short_videos_list");
        action.setTitle(title);
        action.setExtras(extras);
        RestContentSectionItemAttributes attributes = new RestContentSectionItemAttributes();
        attributes.setImageUrl(api.baseUrl.get() + "/images/video/" + image + ".png");
        attributes.setImageRatio(0.5625f);
        RestContentSectionItem item = new RestContentSectionItem();
        item.setType("reel");
        item.setAttributes(attributes);
        item.setAction(action);
        return item;
    }

    /** Every category's video, but the one of skip (0: none). */
    private List<RestContentSection> videos(long owner, long skip) {
        List<RestContentSection> videos = new ArrayList<>();
        for (ShopStore.Category category : store.categories()) {
            if (category.id != skip && !deleted.contains(category.id)) videos.add(video(owner, category));
        }
        return videos;
    }

    /** A category's short video: its products, the one who reviewed them first as its creator, its comments' and likes' counts. */
    RestContentSection video(long owner, ShopStore.Category category) {
        List<ShopStore.Product> products = store.products(category.id, null);
        RestContentSection video = api.skusSection(owner, String.valueOf(category.id), category.name + " in a minute",
            products.subList(0, Math.min(3, products.size())), null);
        video.setType("videos");
        video.setVideoUrl(api.baseUrl.get() + "/videos/" + category.id + ".m3u8");
        video.setImageUrl(api.baseUrl.get() + "/images/video/" + category.id + ".png");
        video.setImageRatio(0.5625);
        video.setShareUrl("https://www.shop.example/v/" + category.id);
        video.setResourceId(String.valueOf(category.id)); // the id that the video's report and delete name
        video.setViews(String.valueOf(120 * products.size()) + " views");
        ShopStore.User user = creator(category);
        if (user != null) {
            User creator = new User();
            creator.setObjectId(user.id);
            creator.uuid = "user-" + user.id;
            creator.username = user.username;
            creator.name = user.name;
            video.setCreator(creator);
        }
        int count = 0;
        for (Comment comment : comments.values()) if (comment.videoId == category.id && !comment.deleted) count++;
        RestSocialCommentable commentable = new RestSocialCommentable(SECTION, count);
        commentable.setObjectId(category.id);
        video.setCommentable(commentable);
        video.setFavorite(posts.favorite(owner, SECTION, category.id));
        return video;
    }

    /** The category of a video that is still shown (null: none, or its creator deleted it). */
    ShopStore.Category shown(long id) {
        return deleted.contains(id) ? null : store.category(id);
    }

    /** A category's video's creator: the one who reviewed its products first (null: nobody did). */
    private ShopStore.User creator(ShopStore.Category category) {
        for (ShopStore.Product product : store.products(category.id, null)) {
            if (product.reviews.isEmpty()) continue;
            ShopStore.User user = store.user(product.reviews.get(0).userId);
            if (user != null) return user;
        }
        return null;
    }

    private ShopApi.Answer one(long owner, Comment comment) {
        ResponseSocialComment response = new ResponseSocialComment();
        response.setComment(rest(owner, comment));
        return new ShopApi.Answer(200, response);
    }

    private RestSocialComment rest(long owner, Comment comment) {
        ShopStore.User user = store.user(comment.userId);
        RestSocialCommentAuthor author = new RestSocialCommentAuthor();
        author.setUuid("user-" + comment.userId);
        author.setUserName(user == null ? "user" : user.name);
        author.setAvatarUrl(api.baseUrl.get() + "/images/user/" + comment.userId + ".png");
        int replies = 0;
        for (Comment reply : comments.values()) if (reply.parentId == comment.id && !reply.deleted) replies++;
        RestSocialComment rest = new RestSocialComment();
        rest.setObjectId(comment.id);
        rest.setCreatedAt(comment.createdAt);
        rest.setBody(comment.deleted ? "This comment was deleted." : comment.body);
        rest.setParentId(comment.parentId == 0 ? null : comment.parentId);
        rest.setLevel(comment.parentId == 0 ? 0 : 1);
        rest.setCommentsCount(replies);
        rest.setAuthor(author);
        rest.setVoted(comment.voters.contains(owner));
        rest.setVotesCount(comment.voters.size());
        rest.setDeleted(comment.deleted);
        rest.setHasMoreReplies(false);
        return rest;
    }

    private static long parseLong(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
