/*
 * Sealed parcelable base for buttons, each declaring a color role, an optional size scale and a
 * state.
 */
package vallarel.sdk.domain.entities.common

import android.os.Parcelable
import app.domain.util.ColorVariant
import app.domain.util.SizeScale

public sealed class ThemedButton : Parcelable {

    public abstract val role: ColorVariant

    public abstract val size: SizeScale?

    public abstract val state: ThemedButtonState
}
