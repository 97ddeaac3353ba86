package button.colors

import app.color.scale.BrandShades
import app.color.scale.ColorPalette
import app.color.scale.DeepColorPalette
import app.color.scale.ElevenColorPaletteB
import app.color.scale.ElevenColorPaletteC
import app.color.scale.ElevenColorPaletteD
import app.color.scale.ElevenColorPaletteE
import app.color.scale.ElevenShadePaletteA
import app.color.scale.ElevenShadePaletteB
import app.color.scale.ElevenShadePaletteC
import app.color.scale.ElevenShadePaletteD
import app.color.scale.LightColorPalette
import app.color.scale.MidColorPalette
import app.color.scale.TenColorPalette
import app.graphics.Color2

/**
 * Primary Color Sets
 */
fun primaryColors() = ButtonOutlinedColors(
    ButtonStateColors(
        Color2.unspecified,
        ColorPalette.tone3,
        Color2.unspecified
    ),
    ButtonStateColors(
        Color2.unspecified,
        ElevenColorPaletteC.hue4,
        Color2.unspecified
    ),
    ButtonStateColors(
        Color2.unspecified,
        ElevenColorPaletteC.hue4,
        Color2.unspecified
    ),
    ButtonStateColors(
        Color2.unspecified,
        ElevenColorPaletteB.tone3,
        Color2.unspecified
    ),
    ButtonStateColors(
        Color2.unspecified,
        ElevenColorPaletteD.pale2,
        Color2.unspecified
    ),
    ButtonStateColors(
        Color2.unspecified,
        ElevenColorPaletteE.fade3,
        Color2.unspecified
    ),
    ButtonStateColors(
        Color2.unspecified,
        BrandShades.brandShade2,
        Color2.unspecified
    ),
    ButtonStateColors(
        Color2.unspecified,
        TenColorPalette.color4,
        Color2.unspecified
    )
)


/**
 * Secondary Color Sets
 */
fun secondaryColors() = ButtonOutlinedColors(
    ButtonStateColors(
        ColorPalette.tone6,
        ColorPalette.tone6,
        ColorPalette.tone1
    ),
    ButtonStateColors(
        ElevenColorPaletteC.hue11,
        ElevenColorPaletteC.hue11,
        ElevenColorPaletteC.hue3
    ),
    ButtonStateColors(
        ElevenColorPaletteC.hue5,
        ElevenColorPaletteC.hue5,
        ElevenColorPaletteC.hue3
    ),
    ButtonStateColors(
        ElevenColorPaletteB.tone6,
        ElevenColorPaletteB.tone6,
        ElevenColorPaletteB.tone1
    ),
    ButtonStateColors(
        ElevenColorPaletteD.pale7,
        ElevenColorPaletteD.pale7,
        ElevenColorPaletteD.pale1
    ),
    ButtonStateColors(
        ElevenColorPaletteE.fade6,
        ElevenColorPaletteE.fade6,
        ElevenColorPaletteE.fade1
    ),
    ButtonStateColors(
        BrandShades.brandShade6,
        BrandShades.brandShade6,
        BrandShades.brandShade1
    ),
    ButtonStateColors(
        TenColorPalette.color6,
        TenColorPalette.color6,
        TenColorPalette.color1
    )
)


/**
 * Tertiary Color Sets
 */
fun tertiaryColors() = ButtonOutlinedColors(
    ButtonStateColors(
        ElevenColorPaletteC.hue11,
        ElevenColorPaletteC.hue11,
        ColorPalette.tone1
    ),
    ButtonStateColors(
        ElevenColorPaletteC.hue11,
        ElevenColorPaletteC.hue8,
        ElevenColorPaletteC.hue3
    ),
    ButtonStateColors(
        ElevenColorPaletteC.hue11,
        ElevenColorPaletteC.hue11,
        ElevenColorPaletteC.hue3
    ),
    ButtonStateColors(
        ElevenColorPaletteB.tone6,
        ElevenColorPaletteB.tone9,
        ElevenColorPaletteB.tone1
    ),
    ButtonStateColors(
        ElevenColorPaletteD.pale7,
        ElevenColorPaletteD.pale9,
        ElevenColorPaletteD.pale1
    ),
    ButtonStateColors(
        ElevenColorPaletteC.hue11,
        ElevenColorPaletteC.hue8,
        ElevenColorPaletteE.fade1
    ),
    ButtonStateColors(
        ElevenColorPaletteC.hue11,
        ElevenColorPaletteC.hue8,
        BrandShades.brandShade1
    ),
    ButtonStateColors(
        ElevenColorPaletteC.hue11,
        ElevenColorPaletteC.hue8,
        TenColorPalette.color1
    )
)




/**
 * Outlined Color Sets
 */
fun outlinedColors() = ButtonOutlinedColors(
    ButtonStateColors(
        Color2.unspecified,
        ElevenShadePaletteD.shade2,
        Color2.unspecified
    ),
    ButtonStateColors(
        Color2.unspecified,
        LightColorPalette.shade6,
        Color2.unspecified
    ),
    ButtonStateColors(
        Color2.unspecified,
        LightColorPalette.shade4,
        Color2.unspecified
    ),
    ButtonStateColors(
        Color2.unspecified,
        DeepColorPalette.shade5,
        Color2.unspecified
    ),
    ButtonStateColors(
        Color2.unspecified,
        ElevenShadePaletteA.shade1,
        Color2.unspecified
    ),
    ButtonStateColors(
        Color2.unspecified,
        ElevenShadePaletteB.shade2,
        Color2.unspecified
    ),
    ButtonStateColors(
        Color2.unspecified,
        MidColorPalette.shade4,
        Color2.unspecified
    ),
    ButtonStateColors(
        Color2.unspecified,
        ElevenShadePaletteC.shade2,
        Color2.unspecified
    )
)


/**
 * Ghost Color Sets
 */
fun ghostColors() = ButtonOutlinedColors(
    ButtonStateColors(
        ElevenShadePaletteD.shade5,
        ElevenShadePaletteD.shade5,
        ElevenShadePaletteD.shade1
    ),
    ButtonStateColors(
        LightColorPalette.shade11,
        LightColorPalette.shade11,
        LightColorPalette.shade4
    ),
    ButtonStateColors(
        LightColorPalette.shade6,
        LightColorPalette.shade9,
        LightColorPalette.shade4
    ),
    ButtonStateColors(
        DeepColorPalette.shade6,
        DeepColorPalette.shade6,
        DeepColorPalette.shade2
    ),
    ButtonStateColors(
        ElevenShadePaletteA.shade5,
        ElevenShadePaletteA.shade5,
        ElevenShadePaletteA.shade1
    ),
    ButtonStateColors(
        ElevenShadePaletteB.shade5,
        ElevenShadePaletteB.shade5,
        ElevenShadePaletteB.shade2
    ),
    ButtonStateColors(
        MidColorPalette.shade6,
        MidColorPalette.shade6,
        MidColorPalette.shade3
    ),
    ButtonStateColors(
        ElevenShadePaletteC.shade5,
        ElevenShadePaletteC.shade5,
        ElevenShadePaletteC.shade1
    )
)



/**
 * Disabled Color Sets
 */
fun disabledColors() = ButtonOutlinedColors(
    ButtonStateColors(
        LightColorPalette.shade11,
        LightColorPalette.shade11,
        ElevenShadePaletteD.shade2
    ),
    ButtonStateColors(
        LightColorPalette.shade11,
        LightColorPalette.shade11,
        LightColorPalette.shade6
    ),
    ButtonStateColors(
        LightColorPalette.shade11,
        LightColorPalette.shade11,
        LightColorPalette.shade6
    ),
    ButtonStateColors(
        DeepColorPalette.shade6,
        DeepColorPalette.shade8,
        DeepColorPalette.shade2
    ),
    ButtonStateColors(
        ElevenShadePaletteA.shade5,
        ElevenShadePaletteA.shade5,
        ElevenShadePaletteA.shade1
    ),
    ButtonStateColors(
        LightColorPalette.shade11,
        LightColorPalette.shade11,
        ElevenShadePaletteB.shade2
    ),
    ButtonStateColors(
        LightColorPalette.shade11,
        LightColorPalette.shade11,
        MidColorPalette.shade3
    ),
    ButtonStateColors(
        LightColorPalette.shade11,
        LightColorPalette.shade11,
        ElevenShadePaletteC.shade1
    )
)
