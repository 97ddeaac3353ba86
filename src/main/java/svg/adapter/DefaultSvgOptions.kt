/*
 * Supplies a new SVG decoder factory whenever a decoder factory is requested.
 */
package svg.adapter

import decoding.DecoderFactoryProvider
import vector.SvgDecoder

class DefaultSvgOptions : DecoderFactoryProvider {
    override fun decoderFactory() = SvgDecoder.Factory()
}
