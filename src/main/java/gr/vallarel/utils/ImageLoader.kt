/*
 * Shows a shop's logo in a layout that holds both an image view and a text view, and makes exactly
 * one of them visible depending on the logo type. An ImageLogo loads its URL into the image with a
 * placeholder drawable, and a NameLogo shows the name as text.
 */
package gr.vallarel.utils

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.view.ktx.loadImage
import com.niobiumlabs.android.apps.vallarel.R
import coil3.request.ImageRequest
import coil3.request.placeholder
import vallarel.sdk.domain.entities.shop.ImageLogo
import vallarel.sdk.domain.entities.shop.NameLogo
import vallarel.sdk.domain.entities.shop.ShopLogo

class ImageLoader(context: Context) : ContextHolder(context) {

    fun bindShopLogo(shopLogo: ShopLogo?, shopLayout: ViewGroup) {
        // A null logo leaves both views as they were, including any visibility set by an earlier
        // bind.
        shopLogo ?: return

        // The layout must contain both ids. A missing view makes the !! throw here.
        val shopLogoImage = shopLayout.findViewById<ImageView>(R.id.shop_logo_image)!!
        val shopLogoText = shopLayout.findViewById<TextView>(R.id.shop_logo_text)!!

        when (shopLogo) {
            is ImageLogo -> {
                shopLogoImage.visibility = View.VISIBLE
                shopLogoText.visibility = View.GONE
                shopLogoImage.loadImage(shopLogo.urlImage) {
                    loadPlaceholder(this)
                }
            }
            is NameLogo -> {
                shopLogoImage.visibility = View.GONE
                shopLogoText.visibility = View.VISIBLE
                shopLogoText.text = shopLogo.nameValue
            }
        }
    }

    /**
     * Called as the request-builder block of loadImage, so the placeholder applies only to that
     * one request.
     */
    private fun loadPlaceholder(builder: ImageRequest.Builder) {
        builder.placeholder(R.drawable.shoplogo_placeholder)
    }
}
