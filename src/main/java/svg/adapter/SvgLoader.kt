package svg.adapter

import com.caverock.androidsvg.SVG
import okio.g_2
import vector.SvgDocument

/**
 * Each call returns a new adapter, so styles applied to one document never carry over to another.
 */
internal fun loadSvg(source: g_2): SvgDocument {
    return SvgDocumentAdapter(svg = SVG.l(source.g3()))
}
