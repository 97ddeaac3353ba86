package promo

/** How a listing promo is laid out; RestListingPromo maps the server's "type" onto it (blank means TILED). */
enum class PromoLayout {
    TILED,
    FULL_WIDTH,
    HEADER
}
