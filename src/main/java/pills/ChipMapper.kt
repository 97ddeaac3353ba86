/*
 * Maps a FilterPill to an image-led chip when it has an image, or else to a trailing-icon chip.
 */
package pills

import garletor.FilterPill

fun FilterPill.toChip(): PillItem =
    if (image != null) {
        PillWithStartImage(
            url = url,
            name = name.value,
            image = image!!,
        )
    } else {
        PillWithEndIcon(
            url = url,
            name = name.value,
        )
    }
