package server;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import vallarel.sdk.data.rest.model.RestCategoryVideo;
import vallarel.sdk.data.rest.model.RestRouteActionExtras;
import vallarel.sdk.data.rest.model.Sku;
import vallarel.sdk.data.rest.model.actions.RestAction;
import vallarel.sdk.data.rest.response.ResponseAction;
import vallarel.sdk.data.rest.response.ResponseCategoryVideo;

/**
 * The shop's server stand-in beside {@link ShopApi}: a category's video guide
 * ({@code categories/{id}/video}: the category's {@code video} in shop.json, its YouTube id and title with the products
 * it features) and the site's page of it ({@code /c/{id}/video}), whose action ({@code category_video}) opens the app's
 * video screen. A category without a video has neither.
 */
final class CategoryVideoApi {

    static final Pattern PATH = Pattern.compile("categories/(\\d+)/video");
    static final Pattern LINK = Pattern.compile("https://www\\.shop\\.example/c/(\\d+)/video/?");

    private final ShopStore store;
    private final ShopApi api;

    CategoryVideoApi(ShopStore store, ShopApi api) {
        this.store = store;
        this.api = api;
    }

    /** GET categories/{id}/video: the video with its products as the user sees them (their cart quantities). */
    ShopApi.Answer video(String path, String token) {
        Long owner = store.viewer(token);
        if (owner == null) return new ShopApi.Answer(401, ShopApi.error("invalid_token", "The access token is not valid."));
        Matcher m = PATH.matcher(path);
        ShopStore.Category category = m.matches() ? store.category(Long.parseLong(m.group(1))) : null;
        if (category == null || category.video == null) {
            return new ShopApi.Answer(404, ShopApi.error("not_found", "This category has no video."));
        }
        List<Sku> skus = new ArrayList<>();
        for (long id : category.video.skuIds) {
            ShopStore.Product product = store.product(id);
            if (product != null) skus.add(api.sku(owner, product));
        }
        RestCategoryVideo video = new RestCategoryVideo();
        video.setTitle(category.video.title);
        video.setVideoId(category.video.youtubeId);
        video.setSkus(skus);
        ResponseCategoryVideo response = new ResponseCategoryVideo();
        response.setCategoryVideo(video);
        return new ShopApi.Answer(200, response);
    }

    /** The action of the site's page of a category's video ({@code /c/{id}/video}). */
    ShopApi.Answer action(String url) {
        Matcher m = LINK.matcher(url);
        ShopStore.Category category = m.matches() ? store.category(Long.parseLong(m.group(1))) : null;
        if (category == null || category.video == null) {
            return new ShopApi.Answer(404, ShopApi.error("not_found", "No page of the shop is at " + url));
        }
        RestRouteActionExtras extras = new RestRouteActionExtras();
        extras.setCategoryId(category.id);
        RestAction action = new RestAction();
        action.setType("category_video");
        action.setExtras(extras);
        ResponseAction response = new ResponseAction();
        response.setAction(action);
        return new ShopApi.Answer(200, response);
    }
}
