package server;

import com.bluelinelabs.logansquare.LoganSquare;
import com.sun.net.httpserver.HttpExchange;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import vallarel.sdk.data.rest.model.RestVideoUploadUrl;
import vallarel.sdk.data.rest.request.UploadVideoBodyRequest;
import vallarel.sdk.data.rest.response.ResponseVideoUploadUrl;

/**
 * The shop's server stand-in (issue 51, job G12) beside {@link ShopApi}: a signed-in creator's video upload. The file
 * comes in the tus protocol's steps ({@code POST user/videos/tus_upload} makes an upload of the announced length and
 * answers its place; each {@code PATCH} there, or a {@code POST} that says it is one, appends at the offset it names
 * and answers the new offset), then {@code POST user/videos} publishes the whole upload under its title (a creator's
 * blank title, an unfinished upload or another user's is refused; a review's video needs no title). Uploads and videos are kept in memory.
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

    VideoUploadApi(ShopStore store) {
        this.store = store;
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
