package server;

import com.bluelinelabs.logansquare.LoganSquare;
import com.sun.net.httpserver.HttpExchange;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import vallarel.sdk.data.rest.model.RestUserCreatorConsent;
import vallarel.sdk.data.rest.model.RestUserCreatorConsentItem;
import vallarel.sdk.data.rest.model.RestVideoUploadUrl;
import vallarel.sdk.data.rest.request.UploadVideoBodyRequest;
import vallarel.sdk.data.rest.response.ResponseUserCreatorConsent;
import vallarel.sdk.data.rest.response.ResponseVideoUploadUrl;

/**
 * The shop's server stand-in beside {@link ShopApi}: a signed-in creator's video upload. The file
 * comes in the tus protocol's steps ({@code POST user/videos/tus_upload} makes an upload of the announced length and
 * answers its place; each {@code PATCH} there, or a {@code POST} that says it is one, appends at the offset it names
 * and answers the new offset), then {@code POST user/videos} publishes the whole upload under its title (a creator's
 * blank title, an unfinished upload or another user's is refused; a review's video needs no title). Uploads and videos
 * are kept in memory. The creator terms ({@code user/creator_consent}): whether the shop shows the user's videos; the
 * user accepts them by a choice's code ({@code PATCH ?code=}, or the {@code creator_consent} of a published video),
 * which the user's {@code show_creator_consent} then no longer asks for.
 */
final class VideoUploadApi {

    private static final class Upload {
        long owner;
        long length;
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    }

    /** A published video: whose, its title and its size in bytes. */
    static final class Video {
        long owner;
        String uid;
        String title;
        long size;
    }

    private final ShopStore store;
    private final Map<String, Upload> uploads = new HashMap<>();
    /** The published videos, oldest first. */
    final List<Video> videos = new ArrayList<>();
    private long nextUpload = 1;

    /** The creator terms' choices: show the videos, or stop showing them and keep or delete them. */
    static final List<String> CONSENTS = List.of("full", "basic_only", "basic_and_delete_videos");

    VideoUploadApi(ShopStore store) {
        this.store = store;
    }

    /** The user's published videos, oldest first. */
    synchronized List<Video> published(long owner) {
        List<Video> list = new ArrayList<>();
        for (Video video : videos) if (video.owner == owner) list.add(video);
        return list;
    }

    /** The creator terms as the user answered them (GET), or answered now with a choice's code (PATCH). */
    synchronized ShopApi.Answer consent(String method, Map<String, String> query, String token) {
        Long owner = store.viewer(token);
        ShopStore.User user = owner == null || owner == 0 ? null : store.user(owner);
        if (user == null) return new ShopApi.Answer(401, ShopApi.error("unauthorized", "Sign in first."));
        if (method.equals("PATCH")) {
            String code = query.get("code");
            if (code == null || !CONSENTS.contains(code)) return new ShopApi.Answer(422, ShopApi.error("code", "Choose one of the terms' choices."));
            user.creatorConsent = code;
            if (code.equals("basic_and_delete_videos")) videos.removeIf(video -> video.owner == user.id);
        } else if (!method.equals("GET")) {
            return new ShopApi.Answer(405, ShopApi.error("not_allowed", "Only GET and PATCH are served here."));
        }
        String chosen = String.valueOf(user.creatorConsent);
        RestUserCreatorConsent stop = terms("Stop showing my videos",
            choice("Keep my videos", "basic_only", chosen, null), choice("Delete my videos", "basic_and_delete_videos", chosen, null));
        RestUserCreatorConsentItem basic = choice("Stop showing my videos", "basic", chosen.startsWith("basic") ? "basic" : "", stop);
        ResponseUserCreatorConsent response = new ResponseUserCreatorConsent();
        response.setCreatorConsent(terms("Your videos in the shop", choice("Show my videos on my profile", "full", chosen, null), basic));
        return new ShopApi.Answer(200, response);
    }

    private static RestUserCreatorConsent terms(String title, RestUserCreatorConsentItem... items) {
        RestUserCreatorConsent terms = new RestUserCreatorConsent();
        terms.setTitle(title);
        terms.setItems(List.of(items));
        return terms;
    }

    private static RestUserCreatorConsentItem choice(String name, String code, String chosen, RestUserCreatorConsent options) {
        RestUserCreatorConsentItem item = new RestUserCreatorConsentItem();
        item.setName(name);
        item.setCode(code);
        item.setApplied(code.equals(chosen));
        item.setDisabled(false);
        item.setOptions(options);
        return item;
    }

    /** A tus request: the upload's creation (no id in the path) or a chunk of it; answers with the protocol's headers. */
    synchronized void tus(HttpExchange exchange, String uploadId, byte[] body, String token) throws IOException {
        exchange.getResponseHeaders().set("Tus-Resumable", "1.0.0");
        Long owner = store.viewer(token);
        if (owner == null || owner == 0) {
            exchange.sendResponseHeaders(401, -1);
            return;
        }
        String method = exchange.getRequestHeaders().getFirst("X-HTTP-Method-Override");
        method = method != null ? method : exchange.getRequestMethod();
        if (uploadId == null) {
            String length = exchange.getRequestHeaders().getFirst("Upload-Length");
            if (!method.equals("POST") || length == null) {
                exchange.sendResponseHeaders(400, -1);
                return;
            }
            Upload upload = new Upload();
            upload.owner = owner;
            upload.length = Long.parseLong(length);
            String id = "vid" + nextUpload++;
            uploads.put(id, upload);
            exchange.getResponseHeaders().set("Location", exchange.getRequestURI().getRawPath() + "/" + id);
            exchange.sendResponseHeaders(201, -1);
            return;
        }
        Upload upload = uploads.get(uploadId);
        if (upload == null || upload.owner != owner) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        if (method.equals("PATCH")) {
            String offset = exchange.getRequestHeaders().getFirst("Upload-Offset");
            if (offset == null || Long.parseLong(offset) != upload.bytes.size() || upload.bytes.size() + body.length > upload.length) {
                exchange.sendResponseHeaders(409, -1);
                return;
            }
            upload.bytes.write(body);
        }
        exchange.getResponseHeaders().set("Upload-Offset", String.valueOf(upload.bytes.size()));
        exchange.getResponseHeaders().set("Upload-Length", String.valueOf(upload.length));
        exchange.sendResponseHeaders(method.equals("PATCH") ? 204 : 200, -1);
    }

    /** The uploaded video's details: it is published under its title; the answer names it. */
    synchronized ShopApi.Answer publish(String token, String json) throws IOException {
        Long owner = store.viewer(token);
        if (owner == null || owner == 0) return new ShopApi.Answer(401, ShopApi.error("unauthorized", "Sign in first."));
        UploadVideoBodyRequest request = LoganSquare.parse(json, UploadVideoBodyRequest.class);
        Upload upload = request.getVideoUid() == null ? null : uploads.get(request.getVideoUid());
        if (upload == null || upload.owner != owner || upload.bytes.size() != upload.length) {
            return new ShopApi.Answer(422, ShopApi.error("video_uid", "The video has not been uploaded."));
        }
        // a creator's video needs a title; a review's video (mode upload_url: the review editor's) goes with the review's text
        if (request.getTitle().isBlank() && !"upload_url".equals(request.getMode())) {
            return new ShopApi.Answer(422, ShopApi.error("title", "Give the video a title."));
        }
        // the creator terms' choice made on the upload's details step
        if (request.getCreatorConsent() != null && CONSENTS.contains(request.getCreatorConsent())) store.user(owner).creatorConsent = request.getCreatorConsent();
        Video video = new Video();
        video.owner = owner;
        video.uid = request.getVideoUid();
        video.title = request.getTitle().trim();
        video.size = upload.length;
        videos.add(video);
        uploads.remove(video.uid);
        ResponseVideoUploadUrl response = new ResponseVideoUploadUrl();
        response.setVideo(new RestVideoUploadUrl(null, video.uid));
        return new ShopApi.Answer(200, response);
    }
}
