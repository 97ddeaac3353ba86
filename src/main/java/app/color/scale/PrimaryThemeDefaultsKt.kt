/*
 * Builds the light and dark starting values for PrimaryThemeColors from fixed palette entries, and
 * copies one instance's values into another. Both builders call the constructor positionally, so
 * each argument's place decides which property it fills; the Long slots take a palette entry's
 * value converted with toLong, and every scale is built fresh on each call, so two calls return
 * instances that share no state.
 */
package app.color.scale

fun createLightPrimaryColors() : PrimaryThemeColors {
    // Positional order is base, neutral, yellow, primaryDefault, primaryStrong, accent, danger,
    // marketplace, plus, skoop, informative; here primaryDefault is FourColorPalette.level4 and
    // primaryStrong is level1, and since both are Long, swapping them would still compile but
    // exchange their roles.
    return PrimaryThemeColors(
        BasicColors.white.value.toLong(),
        TwelveColorScale(
            ElevenColorPaletteC.hue1,
            ElevenColorPaletteC.hue1,
            ElevenColorPaletteC.hue1,
            ElevenColorPaletteC.hue5,
            ElevenColorPaletteC.hue5,
            ElevenColorPaletteC.hue4,
            ElevenColorPaletteC.hue6,
            ElevenColorPaletteC.hue8,
            ElevenColorPaletteC.hue10,
            ElevenColorPaletteC.hue10,
            ElevenColorPaletteC.hue10,
            ElevenColorPaletteC.hue11
        ),
        SixColorScale(
            ElevenColorPaletteC.hue1,
            ElevenColorPaletteC.hue1,
            ColorPalette.tone1,
            ColorPalette.tone6,
            ElevenColorPaletteC.hue11,
            ElevenColorPaletteC.hue1
        ),

        FourColorPalette.level4.value.toLong(),
        FourColorPalette.level1.value.toLong(),
        SixColorScale(
            ElevenColorPaletteC.hue1,
            ElevenColorPaletteC.hue1,
            BrandShades.brandShade1,
            BrandShades.brandShade6,
            BrandShades.brandShade10,
            BrandShades.brandShade11
        ),
        FiveColorScale(
            ElevenColorPaletteC.hue11,
            ElevenColorPaletteC.hue1,
            ElevenColorPaletteC.hue1,
            TenColorPalette.color6,
            ElevenColorPaletteC.hue11
        ),
        SevenColorScale(
            ElevenColorPaletteC.hue11,
            ElevenColorPaletteB.tone2,
            ElevenColorPaletteB.tone1,
            ElevenColorPaletteC.hue1,
            ElevenColorPaletteB.tone7,
            ElevenColorPaletteB.tone7,
            ElevenColorPaletteB.tone9

        ),
        SevenColorScale(
            ElevenColorPaletteC.hue1,
            ElevenColorPaletteC.hue1,
            ElevenColorPaletteC.hue1,
            ElevenColorPaletteC.hue1,
            ElevenColorPaletteD.pale6,
            ElevenColorPaletteD.pale8,
            ElevenColorPaletteD.pale11
        ),
        FourColorScale(
            ElevenColorPaletteE.fade1,
            ElevenColorPaletteC.hue1,
            ElevenColorPaletteC.hue11,
            ElevenColorPaletteC.hue1
        ),
        SixColorScale(
            ElevenColorPalette.shade1,
            ElevenColorPalette.shade2,
            ElevenColorPalette.shade3,
            ElevenColorPalette.shade4,
            ElevenColorPalette.shade5,
            ElevenColorPalette.shade1
        )
    )
}

/**
 * Mirrors createLightPrimaryColors slot for slot with dark-side palettes, starting from
 * BasicColors.dark as the base.
 */
fun createDarkPrimaryColors() : PrimaryThemeColors {
    // The neutral scale here takes LightColorPalette shades in rising order, using shade9 for both
    // slots nine and ten; primaryDefault and primaryStrong come from FourShadePalette shade1 and
    // shade2.
    return PrimaryThemeColors(
        BasicColors.dark.value.toLong(),
        TwelveColorScale(
            LightColorPalette.shade1,
            LightColorPalette.shade2,
            LightColorPalette.shade3,
            LightColorPalette.shade4,
            LightColorPalette.shade5,
            LightColorPalette.shade6,
            LightColorPalette.shade7,
            LightColorPalette.shade8,
            LightColorPalette.shade9,
            LightColorPalette.shade9,
            LightColorPalette.shade10,
            LightColorPalette.shade11
        ),
        SixColorScale(
            LightColorPalette.shade1,
            ElevenShadePaletteD.accessor.shade3,
            ElevenShadePaletteD.accessor.shade3,
            ElevenShadePaletteD.accessor.shade5,
            LightColorPalette.shade11,
            LightColorPalette.shade11
        ),

        FourShadePalette.accessor.shade1.value.toLong(),
        FourShadePalette.accessor.shade2.value.toLong(),
        SixColorScale(
            LightColorPalette.shade1,
            MidColorPalette.shade3,
            MidColorPalette.shade3,
            MidColorPalette.shade6,
            MidColorPalette.shade10,
            MidColorPalette.shade11
        ),
        FiveColorScale(
            LightColorPalette.shade1,
            ElevenShadePaletteC.accessor.shade1,
            ElevenShadePaletteC.accessor.shade2,
            ElevenShadePaletteC.accessor.shade5,
            LightColorPalette.shade11
        ),
        SevenColorScale(
            LightColorPalette.shade1,
            DeepColorPalette.shade1,
            DeepColorPalette.shade2,
            DeepColorPalette.shade3,
            DeepColorPalette.shade6,
            DeepColorPalette.shade6,
            DeepColorPalette.shade8
        ),
        SevenColorScale(
            LightColorPalette.shade1,
            LightColorPalette.shade1,
            ElevenShadePaletteA.accessor.shade0,
            ElevenShadePaletteA.accessor.shade1,
            ElevenShadePaletteA.accessor.shade5,
            ElevenShadePaletteA.accessor.shade5,
            ElevenShadePaletteA.accessor.shade10
        ),
        FourColorScale(
            ElevenShadePaletteB.accessor.shade2,
            ElevenShadePaletteB.accessor.shade4,
            LightColorPalette.shade11,
            LightColorPalette.shade11
        ),
        SixColorScale(
            DarkColorPalette.shade1,
            DarkColorPalette.shade3,
            DarkColorPalette.shade4,
            DarkColorPalette.shade7,
            DarkColorPalette.shade11,
            DarkColorPalette.shade11
        )
    )
}

/**
 * Assigns every property of other through this instance's setters, so the existing state objects
 * are kept and anyone reading them sees the new values, whereas copy would return a different
 * instance with fresh states. Each assignment is independent of the others, so their order does
 * not change the result.
 */
fun PrimaryThemeColors.copyPrimaryColors(other: PrimaryThemeColors) {
    // The Long properties go through getter and setter, so each is read from other's Color2 as a
    // Long and wrapped again in a new Color2 here.
    base = other.base
    neutral = other.neutral
    yellow = other.yellow
    primaryDefault = other.primaryDefault
    primaryStrong = other.primaryStrong
    accent = other.accent
    danger = other.danger
    marketplace = other.marketplace
    plus = other.plus
    skoop = other.skoop
    // informative is assigned here as well, so all eleven properties end up equal to other's.
    informative = other.informative
}
