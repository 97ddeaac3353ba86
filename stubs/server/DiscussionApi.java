package server;

import com.bluelinelabs.logansquare.LoganSquare;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import vallarel.sdk.data.rest.model.CategoryComment;
import vallarel.sdk.data.rest.model.CommentsMeta;
import vallarel.sdk.data.rest.request.ListingCommentBodyRequest;
import vallarel.sdk.data.rest.request.ListingCommentRequest;
import vallarel.sdk.data.rest.response.Response;
import vallarel.sdk.data.rest.response.ResponseListingCommentDetail;
import vallarel.sdk.data.rest.response.ResponseListingComments;

/**
 * The shop's server stand-in, a category's discussions beside {@link ShopApi} (categories/{id}/comments):
 * its questions a page at a time (each with its latest reply), one question with its replies, a signed-in user's new
 * question (a title) or reply (parent_id), an edit of the user's own, and upvotes. Kept in the store's categories.
 */
final class DiscussionApi {

    private static final Pattern PATH = Pattern.compile("categories/(\\d+)/comments(?:/(\\d+)(/upvote)?)?");
    private static final int PER_PAGE = 24;

    private final ShopStore store;
    private final ShopApi api;
    private long nextId = 1000;

    DiscussionApi(ShopStore store, ShopApi api) {
        this.store = store;
        this.api = api;
    }

    static boolean handles(String path) {
        return PATH.matcher(path).matches();
    }

    /** Answers a call under categories/{id}/comments; body is the JSON the app sent. */
    synchronized ShopApi.Answer answer(String method, String path, Map<String, String> query, String body, String token)
            throws IOException {
        Long owner = store.viewer(token);
        if (owner == null) return new ShopApi.Answer(401, ShopApi.error("invalid_token", "The access token is not valid."));
        Matcher m = PATH.matcher(path);
        if (!m.matches()) return new ShopApi.Answer(404, ShopApi.error("not_found", "No such page."));
        ShopStore.Category category = store.category(Long.parseLong(m.group(1)));
        if (category == null) return new ShopApi.Answer(404, ShopApi.error("not_found", "No such category."));
        if (m.group(2) == null && method.equals("GET")) return new ShopApi.Answer(200, page(owner, category, query));
        if (owner == 0 && !method.equals("GET")) return new ShopApi.Answer(401, ShopApi.error("unauthorized", "Sign in first."));
        if (m.group(2) == null && method.equals("POST")) return post(owner, category, LoganSquare.parse(body, ListingCommentRequest.class));
        ShopStore.Discussion discussion = find(category.discussions, Long.parseLong(m.group(2)));
        if (discussion == null) return new ShopApi.Answer(404, ShopApi.error("not_found", "No such question."));
        if (m.group(3) != null) {
            // an upvote, or its removal; one a user
            if (method.equals("POST")) discussion.upvoters.add(owner);
            else discussion.upvoters.remove(owner);
            return new ShopApi.Answer(200, new Response());
        }
        if (method.equals("GET")) return new ShopApi.Answer(200, detail(owner, category, top(category, discussion), null));
        if (discussion.userId != owner) return new ShopApi.Answer(403, ShopApi.error("forbidden", "Only its author edits it."));
        ListingCommentBodyRequest edit = LoganSquare.parse(body, ListingCommentRequest.class).getComment();
        ShopApi.Answer refused = refused(edit, top(category, discussion) == discussion);
        if (refused != null) return refused;
        discussion.title = edit.getTitle().trim();
        discussion.body = edit.getBody().trim();
        return new ShopApi.Answer(200, detail(owner, category, discussion, "Your changes were saved."));
    }

    /** A page of the category's questions, newest first, each with its latest reply; the meta's share address. */
    private ResponseListingComments page(long owner, ShopStore.Category category, Map<String, String> query) {
        List<ShopStore.Discussion> all = new ArrayList<>(category.discussions);
        java.util.Collections.reverse(all);
        int page = Math.max(1, ShopApi.parseInt(query.get("page"), 1));
        int per = Math.max(1, ShopApi.parseInt(query.get("per"), PER_PAGE));
        List<CategoryComment> comments = new ArrayList<>();
        for (ShopStore.Discussion discussion : all.subList(Math.min(all.size(), (page - 1) * per), Math.min(all.size(), page * per))) {
            CategoryComment comment = comment(owner, category, discussion, null);
            if (!discussion.replies.isEmpty()) {
                comment.setTopReply(comment(owner, category, discussion.replies.get(discussion.replies.size() - 1), discussion));
            }
            comments.add(comment);
        }
        ResponseListingComments response = new ResponseListingComments();
        response.setCategoryComments(comments);
        response.getMeta().paginator = ShopApi.paginator(page, per, all.size());
        response.getMeta().comments = new CommentsMeta();
        response.getMeta().comments.setIndexUrl(api.baseUrl.get() + "/c/" + category.id + "/discussions");
        return response;
    }

    /** A signed-in user's question (a title, a body that may be empty) or reply to one (parent_id, a body). */
    private ShopApi.Answer post(long owner, ShopStore.Category category, ListingCommentRequest request) {
        ListingCommentBodyRequest sent = request.getComment();
        Long parentId = sent == null ? null : sent.getParentCommentId();
        ShopStore.Discussion parent = parentId == null ? null : find(category.discussions, parentId);
        if (parentId != null && parent == null) return new ShopApi.Answer(404, ShopApi.error("not_found", "No such question."));
        ShopApi.Answer refused = refused(sent, parent == null);
        if (refused != null) return refused;
        ShopStore.Discussion discussion = new ShopStore.Discussion();
        discussion.id = nextId++;
        discussion.userId = owner;
        discussion.title = parent == null ? sent.getTitle().trim() : "";
        discussion.body = sent.getBody().trim();
        discussion.createdAt = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", java.util.Locale.ROOT).format(new java.util.Date());
        (parent == null ? category.discussions : top(category, parent).replies).add(discussion);
        return new ShopApi.Answer(200, detail(owner, category, discussion, parent == null ? "Your question was posted." : "Your answer was posted."));
    }

    /** A question needs its title, a reply its text (422, as the shop's validation answers); null: accepted. */
    private static ShopApi.Answer refused(ListingCommentBodyRequest sent, boolean question) {
        if (sent == null || question && sent.getTitle().trim().isEmpty()) {
            return new ShopApi.Answer(422, ShopApi.error("title", "Write your question first."));
        }
        if (!question && sent.getBody().trim().isEmpty()) return new ShopApi.Answer(422, ShopApi.error("body", "Write your answer first."));
        return null;
    }

    private ResponseListingCommentDetail detail(long owner, ShopStore.Category category, ShopStore.Discussion discussion, String message) {
        ShopStore.Discussion question = top(category, discussion);
        ResponseListingCommentDetail response = new ResponseListingCommentDetail();
        response.setCategoryComment(comment(owner, category, discussion, question == discussion ? null : question));
        response.getMeta().successMessage = message;
        return response;
    }

    /** A question (parent null) with its replies, or a reply, as the app's comment; editable by its author. */
    private CategoryComment comment(long owner, ShopStore.Category category, ShopStore.Discussion discussion, ShopStore.Discussion parent) {
        CategoryComment comment = new CategoryComment();
        comment.setObjectId(discussion.id);
        comment.setTitle(discussion.title);
        comment.setBody(discussion.body);
        comment.setFormattedBody(discussion.body);
        comment.setCreatedAt(ShopApi.displayDate(discussion.createdAt));
        comment.setDetailUrl(api.baseUrl.get() + "/c/" + category.id + "/discussions/" + (parent == null ? discussion.id : parent.id));
        comment.setAuthor(api.author(discussion.userId));
        comment.setParentId(parent == null ? null : parent.id);
        comment.setUpvotesCount(discussion.upvoters.size());
        comment.setUpvoted(discussion.upvoters.contains(owner));
        comment.setEditable(owner != 0 && discussion.userId == owner);
        List<CategoryComment> replies = new ArrayList<>();
        if (parent == null) for (ShopStore.Discussion reply : discussion.replies) replies.add(comment(owner, category, reply, discussion));
        comment.setReplies(replies);
        comment.setRepliesCount(replies.size());
        return comment;
    }

    /** A question or reply of the category by its id; null: none. */
    private static ShopStore.Discussion find(List<ShopStore.Discussion> discussions, long id) {
        for (ShopStore.Discussion discussion : discussions) {
            if (discussion.id == id) return discussion;
            ShopStore.Discussion reply = find(discussion.replies, id);
            if (reply != null) return reply;
        }
        return null;
    }

    /** The question that a reply answers (a question: itself). */
    private static ShopStore.Discussion top(ShopStore.Category category, ShopStore.Discussion discussion) {
        for (ShopStore.Discussion question : category.discussions) {
            if (question == discussion || question.replies.contains(discussion)) return question;
        }
        return discussion;
    }
}
