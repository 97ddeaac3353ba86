package app.addtocart

import app.bundle.ContextKind
import gr.vallarel.addtocart.mvi.AddToCartSource

/**
 * Keeps the source an add-to-cart handler works on. A handler outlives the sources handed to it
 * (AddToCartProxy gives an existing handler each new source), so the origin attached once is
 * applied again to every later source's sku context.
 */
internal class AddToCartSourceHolder(private var source: AddToCartSource) {

    private var origin: ContextKind? = null

    fun current(): AddToCartSource = source

    fun update(source: AddToCartSource) {
        this.source = source
        origin?.let { source.skuContext?.updateFrom(it) }
    }

    fun attach(origin: ContextKind) {
        this.origin = origin
    }
}
