package server;

import java.util.Locale;
import vallarel.sdk.data.rest.model.Category;
import vallarel.sdk.data.rest.model.RestMarketplaceProduct;
import vallarel.sdk.data.rest.model.SkuImage;
import vallarel.sdk.data.rest.response.ResponseMarketplaceProduct;

/**
 * The shop's server stand-in beside {@link ShopApi}: a marketplace product, one shop's offer of a
 * product of the data file ({@code marketplace/products/{id}}, the offer's id): the product's name, category and
 * picture with the offer's shop, price and stock; its SKU is the product that it is an offer of. Anything else: 404.
 */
final class MarketplaceApi {

    private final ShopStore store;
    private final ShopApi api;

    MarketplaceApi(ShopStore store, ShopApi api) {
        this.store = store;
        this.api = api;
    }

    ShopApi.Answer answer(String method, String path) {
        long id = method.equals("GET") && path.matches("marketplace/products/\\d+") ? Long.parseLong(path.substring(21)) : -1;
        ShopStore.Product offer = store.product(id);
        ShopStore.Product product = offer == null ? null : productOf(store, offer);
        if (product != null) return new ShopApi.Answer(200, response(product, offer));
        return new ShopApi.Answer(404, ShopApi.error("not_found", "No marketplace product " + path));
    }

    /** The product that this is a shop's offer of; null: it is no offer. */
    static ShopStore.Product productOf(ShopStore store, ShopStore.Product offer) {
        for (ShopStore.Product product : store.products(offer.categoryId, null)) {
            if (product.offers.contains(offer)) return product;
        }
        return null;
    }

    private ResponseMarketplaceProduct response(ShopStore.Product product, ShopStore.Product offer) {
        ShopStore.Shop shop = store.shop(offer.shopId);
        ShopStore.Category category = store.category(offer.categoryId);
        RestMarketplaceProduct rest = new RestMarketplaceProduct();
        rest.setObjectId(offer.id);
        rest.setSkuId(product.id);
        rest.setName(offer.name);
        rest.setShopId(offer.shopId);
        rest.setShopName(shop == null ? "" : shop.name);
        rest.setPriceVat(offer.price);
        rest.setFormattedPriceVat(String.format(Locale.ROOT, "%.2f %s", offer.price, store.currency().symbol));
        rest.setEcommerceAvailable(true);
        rest.setMaxQuantity(offer.stock);
        rest.setQuantityBreakEven(offer.stock);
        rest.setAvailability(offer.stock > 0 ? offer.stock + " in stock" : "Out of stock");
        SkuImage images = new SkuImage();
        images.main = api.imageUrl(product);
        rest.setImages(images);
        if (category != null) {
            Category restCategory = new Category();
            restCategory.setObjectId(category.id);
            restCategory.name = category.name;
            rest.setCategory(restCategory);
        }
        ResponseMarketplaceProduct response = new ResponseMarketplaceProduct();
        response.setProduct(rest);
        return response;
    }
}
