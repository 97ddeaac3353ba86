/*
 * Binds the shop information header row: title, description, logo, badges, phone picker,
 * storefront button, payment methods, supplier register and the contact and legal fields, each
 * hidden when the shop lacks it. No shop is stored here; each access reads it from the provider
 * lambda, and when that returns null bindShop leaves the row's views as they were. Taps on the map
 * button, pro badge and storefront button, and a chosen phone, are turned into ButtonState values
 * and passed to onItemClicked. The storefront icon is loaded asynchronously and set on the button
 * at each image state.
 */
package shop.details

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import coil3.target.Target as ImageTargetListener
import app.shop2.ActionEffect
import app.shop2.ButtonState
import app.shop2.ProBadge
import app.shop2.ShopStorefrontClick
import app.shop2.ShowMap
import app.ui.binding.ShopDetailsBinding
import app.view.ktx.createSizedDrawable
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.utils.ImageLoader
import coil3.Image as ImageResult
import coil3.SingletonImageLoader as RequestManagerProvider
import coil3.request.ImageRequest
import vallarel.sdk.domain.entities.shop.Shop
import vallarel.sdk.domain.entities.shop.ShopReview
import app.domain.util.isNonBlank as isNotNullOrBlank

class ShopInfoDelegate(
    context: Context,
    inflater: LayoutInflater,
    private val shopProvider: () -> Shop?,
    private val onItemClicked: (ButtonState) -> Unit
) : AdapterDelegate<ShopReview>(context, inflater, null, null) {

    /**
     * Used only for the shop logo; the storefront icon goes through coil's singleton loader
     * instead.
     */
    private val imageLoader = ImageLoader(context)

    /**
     * Not cached: each access calls the provider again, and the bind helpers read it many times
     * rather than once.
     */
    val shop: Shop?
        get() = shopProvider()

    /**
     * Claims only row 0, the adapter's first header position when a shop is set.
     */
    override fun isForViewType(items: List<ShopReview>, position: Int): Boolean = position == 0

    /**
     * Items, position and payloads are ignored because all content comes from the shop. The cast
     * holds because onCreateViewHolder only builds ShopInfoViewHolder.
     */
    override fun bindItem(
        items: List<ShopReview>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) = bindShop(holder as ShopInfoViewHolder)

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ShopInfoViewHolder(ShopDetailsBinding.inflate(inflater, parent, false))

    /**
     * The field helpers share one pattern: the container is visible only when the field is
     * non-null, and the text is set from its value, which is null when the field is absent.
     */
    private fun bindCompanyName(viewHolder: ShopInfoViewHolder) {
        viewHolder.binding.shopCompanyNameContainer.visibility =
            if (shop?.companyName != null) View.VISIBLE else View.GONE
        viewHolder.binding.shopCompanyName.text = shop?.companyName?.value
    }

    private fun bindContactEmail(viewHolder: ShopInfoViewHolder) {
        viewHolder.binding.shopContactEmailContainer.visibility =
            if (shop?.contactEmail != null) View.VISIBLE else View.GONE
        viewHolder.binding.shopContactEmail.text = shop?.contactEmail?.value
    }

    private fun bindHeadquarters(viewHolder: ShopInfoViewHolder) {
        viewHolder.binding.shopHeadquarterAddressContainer.visibility =
            if (shop?.headquarterAddress != null) View.VISIBLE else View.GONE
        viewHolder.binding.shopHeadquarterAddress.text = shop?.headquarterAddress?.value
    }

    private fun bindLegalDisclaimer(viewHolder: ShopInfoViewHolder) {
        viewHolder.binding.shopLegalDisclaimer.visibility =
            if (shop?.legalDisclaimer != null) View.VISIBLE else View.GONE
        viewHolder.binding.shopLegalDisclaimer.text = shop?.legalDisclaimer?.value
    }

    /**
     * Each label's drawables are cleared first, and the active icon is then set as its right
     * drawable only for supported methods. The clearing stops a recycled view from keeping another
     * shop's icon.
     */
    private fun bindPaymentMethods(viewHolder: ShopInfoViewHolder) {
        shop?.paymentMethods?.let {
            with(viewHolder.binding.shopPaymentMethodsContainer) {
                root.visibility = View.VISIBLE

                shopCredit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                if (it.creditCard) {
                    shopCredit.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_shop_feature_active, 0)
                }
                shopPaypal.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                if (it.paypal) {
                    shopPaypal.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_shop_feature_active, 0)
                }
                shopBank.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                if (it.bank) {
                    shopBank.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_shop_feature_active, 0)
                }
                shopCodText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                if (it.spotCash) {
                    shopCodText.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_shop_feature_active, 0)
                }
            }
        }
    }

    private fun bindPhoneNumbers(viewHolder: ShopInfoViewHolder) {
        // Visibility uses a blankness check here rather than a null check, so a blank phone value
        // hides the container even though its text is still assigned.
        val phoneNumbers = shop?.phone
        viewHolder.binding.shopPhoneNumbersContainer.visibility =
            if (phoneNumbers?.value.isNotNullOrBlank()) View.VISIBLE else View.GONE
        viewHolder.binding.shopPhoneNumbers.text = shop?.phone?.value
    }

    /**
     * With no shop nothing changes. A missing register hides its container and returns early, and
     * the title is written only when present.
     */
    private fun bindSuppliers(viewHolder: ShopInfoViewHolder) {
        shop?.let {
            if (it.suppliersRegister == null) {
                viewHolder.binding.shopSuppliersRegisterContainer.visibility = View.GONE
                return
            }

            with(viewHolder.binding) {
                it.suppliersRegisterTitle?.let { title ->
                    shopSuppliersRegisterTitle.text = title.value
                }
                shopSuppliersRegister.text = it.suppliersRegister.value
                shopSuppliersRegisterContainer.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Everything below runs only while the provider returns a shop; the helpers called at the end
     * read the shop again themselves.
     */
    private fun bindShop(viewHolder: ShopInfoViewHolder) {
        shop?.let {

            with(viewHolder.binding) {
                shopInfoContainer.visibility = View.VISIBLE
                shopTitle.text = it.name.value

                if (it.description != null) {
                    shopDescription.text = it.description.value
                    shopDescription.visibility = View.VISIBLE
                } else {
                    shopDescription.visibility = View.GONE
                }

                cellShopProBadge.visibility =
                        if (it.hasCharacteristic(Shop.Characteristic.IS_PRO_SELLER)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                if (!it.hasCharacteristic(Shop.Characteristic.HAS_PICKUP_POINTS)) {
                    shopShowMapButton.visibility = View.GONE
                }

                imageLoader.bindShopLogo(it.shopLogo, shopLogo.root)
                val phone = it.phone

                if (phone == null) {
                    shopPhones.visibility = View.GONE
                } else {
                    shopPhones.visibility = View.VISIBLE
                    // A new spinner adapter is built from the raw phone value on every bind. The
                    // chosen entry is wrapped in ActionEffect, and the !! throws if the callback
                    // passes null.
                    shopPhones.adapter = ShopPhoneSpinnerAdapter(context, phone.value) { selectedPhone ->
                        onItemClicked(ActionEffect(selectedPhone!!))
                    }
                }

                // storeFront is non-null in the else branch, which is why bindStorefront can use
                // !! on it.
                if (it.storeFront == null) {
                    shopStorefrontButton.visibility = View.GONE
                } else {
                    bindStorefront(viewHolder)
                }

                shopStorePickup.visibility =
                        if (it.hasCharacteristic(Shop.Characteristic.HAS_STORE_PICKUP)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                bindPaymentMethods(viewHolder)
                bindSuppliers(viewHolder)
                bindContactEmail(viewHolder)
                bindCompanyName(viewHolder)
                bindHeadquarters(viewHolder)
                bindPhoneNumbers(viewHolder)
                bindLegalDisclaimer(viewHolder)
            }
        }
    }

    private fun bindStorefront(viewHolder: ShopInfoViewHolder) {
        // Shadows the property with a single provider read so that the rest of the method works on
        // one value.
        val shop = shop ?: return

        val binding = viewHolder.binding

        binding.shopStorefrontButton.visibility = View.VISIBLE
        binding.shopStorefrontButton.text = shop.storeFront!!.title
        binding.shopStorefrontButton.tag = shop.storeFront

        // Without an image URL the button keeps whatever drawables it already had.
        shop.storeFront?.image?.let { url ->
            // The icon size is only looked up once an image state arrives
            val iconSize by lazy {
                resources.getDimensionPixelSize(R.dimen.shop_storefront_icon_size)
            }

            val request = ImageRequest.Builder(context)
                .data(url.url)
                .target(object : ImageTargetListener {
                    override fun onError(error: ImageResult?) {
                        val drawable = error?.createSizedDrawable(iconSize, context.resources)
                        binding.shopStorefrontButton
                            .setCompoundDrawablesRelative(drawable, null, null, null)
                    }

                    override fun onStart(placeholder: ImageResult?) {
                        val drawable = placeholder?.createSizedDrawable(iconSize, context.resources)
                        binding.shopStorefrontButton
                            .setCompoundDrawablesRelative(drawable, null, null, null)
                    }

                    override fun onSuccess(result: ImageResult) {
                        val drawable = result.createSizedDrawable(iconSize, context.resources)
                        binding.shopStorefrontButton
                            .setCompoundDrawablesRelative(drawable, null, null, null)
                    }
                })
                .build()
            // The request is enqueued on coil's singleton loader for this context, and no
            // reference to it is kept.
            RequestManagerProvider.get(context).enqueue(request)
        }
    }

    /**
     * It is inner so that the listeners can reach onItemClicked. Listeners are attached once per
     * holder, not per bind, and send fixed ButtonState values whichever shop is shown.
     */
    inner class ShopInfoViewHolder(val binding: ShopDetailsBinding) :
            RecyclerView.ViewHolder(binding.root) {

        init {
            binding.shopShowMapButton.setOnClickListener { onItemClicked(ShowMap) }
            binding.cellShopProBadge.setOnClickListener { onItemClicked(ProBadge) }
            binding.shopStorefrontButton.setOnClickListener { onItemClicked(ShopStorefrontClick) }
        }
    }
}
