/*
 * Parses an SVG stream with androidsvg and wraps the result as an SvgDocument.
 */
package svg.adapter

import com.caverock.androidsvg.SVG
import okio.BufferedSource
import vector.SvgDocument

internal fun loadSvg(source: BufferedSource): SvgDocument {
    return SvgDocumentAdapter(svg = SVG.getFromInputStream(source.inputStream()))
}
