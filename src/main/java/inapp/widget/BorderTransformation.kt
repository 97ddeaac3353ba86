/*
 * A Glide bitmap transformation configured with a Border and a density scale factor.
 */
package inapp.widget

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import model.Border

class BorderTransformation(
  private val border: Border,
  private val densityScale: Float
) : BitmapTransformation()
