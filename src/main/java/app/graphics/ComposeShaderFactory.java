/*
 * Builds a ComposeShader by calling its constructor directly, with shaderA as the destination and
 * shaderB as the source of the blend.
 */
package app.graphics;

import android.graphics.BlendMode;
import android.graphics.ComposeShader;
import android.graphics.Shader;

/** Factory for ComposeShader creation. */
public final class ComposeShaderFactory {
    public static ComposeShader createComposeShader(
            final Shader shaderA,
            final Shader shaderB,
            final BlendMode mode
    ) {
        return new ComposeShader(shaderA, shaderB, mode);
    }
}
