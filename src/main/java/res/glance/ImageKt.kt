/*
 * Emits an image node from a source, modifier, size and optional color filter, and reports whether
 * that node has a description. Image stores the description in an ImageProviderCompat modifier
 * element, which isEmptyText finds again by folding the modifier chain.
 */
package res.glance

import accessibility.ImageProviderCompat
import accessibility.ImageProviderFactory
import accessibility.ImageProviderKey
import accessibility.setContentDescription
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeNode
import layout.GlanceDimension

@Composable
public fun Image(
    provider: ImageSource,
    contentDescription: String?,
    modifier: GlanceModifier = GlanceModifier,
    dimension: GlanceDimension = GlanceDimension.WrapContent,
    colorFilter: ImageColorFilter? = null,
): Unit {
  // Any non-null description wraps the modifier, even an empty one. Only null keeps it as passed.
  val actualModifier =
      if (contentDescription != null) {
        ImageProviderFactory.create(modifier) {
          setContentDescription(
              contentDescription,
          )
        }
      } else {
        modifier
      }
  ComposeNode<ImageNode, NodeApplier>(
      factory = ::ImageNode,
      update = {
        set(provider) { this.provider = it }
        set(actualModifier) { this.modifier = it }
        set(dimension) { this.dimension = it.value }
        set(colorFilter) { this.colorFilter = it?.value }
      },
  )
}

public fun imageSource(resId: Int): ImageSource = ResourceImageSource(resId)

// True when the node carries no content description, or an empty one.
val ImageNode.isEmptyText: Boolean
  get() {
    // The fold replaces the accumulator at each match, so the last ImageProviderCompat element in
    // the chain decides.
    val providerModifier = modifier.foldIn<ImageProviderCompat?>(null) { acc, element ->
          if (element is ImageProviderCompat) element else acc
        }
    val contentDescriptionKey = ImageProviderKey.contentDescription()

    // A missing element, data or entry gives null, which counts as empty.
    return providerModifier?.data
        ?.get(contentDescriptionKey)
        ?.get(0)
        .isNullOrEmpty()
  }
