/*
 * Wraps a parsed androidsvg document as an SvgDocument, forwarding size and view-box reads and
 * writes to it, and keeps optional CSS render options that createImage hands to each new SvgImage.
 */
package svg.adapter

import com.caverock.androidsvg.RenderOptions
import com.caverock.androidsvg.SVG
import image.loader.defaults.ImageResult
import request.Options
import vector.SvgDocument
import vector.SvgImage
import vector.css
import vector.height
import vector.width

/**
 * [SvgDocument] implementation backed by an androidsvg [SVG] document.
 */
internal class SvgDocumentAdapter(private val svg: SVG) : SvgDocument {

    /**
     * Stays null until applyOptions receives CSS; later calls without CSS keep the last value.
     */
    private var cssStyle: RenderOptions? = null

    /**
     * These getters query the document on every access rather than caching values.
     */
    override val width: Float get() = svg.h()
    override val height: Float get() = svg.f()

    override fun setWidth(value: String) {
        svg.t(value)
    }

    override fun setHeight(value: String) {
        svg.r(value)
    }

    // Clearing the view box is not supported.
    override fun setViewBox(viewBox: SvgDocument.SvgRect?) {
        if (viewBox == null) {
            throw UnsupportedOperationException()
        }
        // The rect's edges are turned into left, top, width and height.
        svg.s(viewBox.left, viewBox.top, viewBox.width(), viewBox.height())
    }

    override fun getViewBox(): SvgDocument.SvgRect? {
        return svg.g()?.let {
            SvgDocument.SvgRect(
                left = it.left,
                top = it.top,
                right = it.right,
                bottom = it.bottom
            )
        }
    }

    override fun applyOptions(options: Options) {
        val css = options.css
        if (css != null) {
            cssStyle = RenderOptions().apply { a(css) }
        }
    }

    /**
     * Options must be applied before this call to affect the returned image.
     */
    override fun createImage(dstWidth: Int, dstHeight: Int): ImageResult {
        return SvgImage(svg, cssStyle, dstWidth, dstHeight)
    }
}
