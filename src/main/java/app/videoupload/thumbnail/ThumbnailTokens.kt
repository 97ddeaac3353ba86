package app.videoupload.thumbnail

import theme.ColorGroup
import theme.ColorShades

/** Text colours of the thumbnail screen: the group's neutral shades. */
internal val ColorGroup.text: ColorShades get() = neutral
