/*
 * Builds the two ThemeColors sets the app switches between, and overwrites a live set in place.
 * lightScheme and darkScheme each fill the same eleven slots from shared palette objects: nine are
 * eleven-step ElevenColorScale values and two are single colours. Each call returns a fresh
 * instance. copyColors connects these sets to the Compose state inside ThemeColors: it writes
 * another scheme's values into an existing instance, so composables already reading that instance
 * pick up the switch without being handed a new object.
 */
package app.color.scale

/**
 * Because copyColors is declared inside this object, it is a member extension and can only be
 * called where ColorSchemes is in scope as a receiver, for example inside with(ColorSchemes) { ...
 * }.
 */
object ColorSchemes {

/**
 * ElevenColorScale takes its arguments by position, so their order is the order of the scale;
 * moving one shifts every slot after it. Several light scales reuse a palette entry in
 * neighbouring slots and skip others, so they hold fewer than eleven distinct colours. Yellow puts
 * tone10 in slots 8 and 9 and tone11 in slots 10 and 11. Accent repeats brandShade1 and
 * brandShade9 and omits brandShade5. Danger repeats color5 and color8 and never uses color2. Only
 * marketplace and informative map palette entries one to one.
 */
fun lightScheme(): ThemeColors = ThemeColors(
    base0 = BasicColors.dark,
    neutral = ElevenColorScale(
        ElevenColorPaletteC.hue2,
        ElevenColorPaletteC.hue3,
        ElevenColorPaletteC.hue3,
        ElevenColorPaletteC.hue4,
        ElevenColorPaletteC.hue4,
        ElevenColorPaletteC.hue5,
        ElevenColorPaletteC.hue6,
        ElevenColorPaletteC.hue5,
        ElevenColorPaletteC.hue7,
        ElevenColorPaletteC.hue10,
        ElevenColorPaletteC.hue11,
    ),
    yellow = ElevenColorScale(
        ColorPalette.tone1,
        ColorPalette.tone2,
        ColorPalette.tone3,
        ColorPalette.tone4,
        ColorPalette.tone5,
        ColorPalette.tone6,
        ColorPalette.tone8,
        ColorPalette.tone10,
        ColorPalette.tone10,
        ColorPalette.tone11,
        ColorPalette.tone11,
    ),
    informativeWeak = FourColorPaletteB.accent4,
    informativeDefault = FourColorPaletteB.accent1,
    accent = ElevenColorScale(
        BrandShades.brandShade1,
        BrandShades.brandShade1,
        BrandShades.brandShade2,
        BrandShades.brandShade3,
        BrandShades.brandShade4,
        BrandShades.brandShade6,
        BrandShades.brandShade7,
        BrandShades.brandShade8,
        BrandShades.brandShade9,
        BrandShades.brandShade9,
        BrandShades.brandShade10,
    ),
    danger = ElevenColorScale(
        TenColorPalette.color1,
        TenColorPalette.color3,
        TenColorPalette.color4,
        TenColorPalette.color5,
        TenColorPalette.color5,
        TenColorPalette.color6,
        TenColorPalette.color7,
        TenColorPalette.color8,
        TenColorPalette.color8,
        TenColorPalette.color9,
        TenColorPalette.color10,
    ),
    marketplace = ElevenColorScale(
        ElevenColorPaletteB.tone1,
        ElevenColorPaletteB.tone2,
        ElevenColorPaletteB.tone3,
        ElevenColorPaletteB.tone4,
        ElevenColorPaletteB.tone5,
        ElevenColorPaletteB.tone6,
        ElevenColorPaletteB.tone7,
        ElevenColorPaletteB.tone8,
        ElevenColorPaletteB.tone9,
        ElevenColorPaletteB.tone10,
        ElevenColorPaletteB.tone11,
    ),
    plus = ElevenColorScale(
        ElevenColorPaletteD.pale1,
        ElevenColorPaletteD.pale2,
        ElevenColorPaletteD.pale3,
        ElevenColorPaletteD.pale4,
        ElevenColorPaletteD.pale5,
        ElevenColorPaletteD.pale6,
        ElevenColorPaletteD.pale7,
        ElevenColorPaletteD.pale8,
        ElevenColorPaletteD.pale10,
        ElevenColorPaletteD.pale11,
        ElevenColorPaletteD.pale11,
    ),
    skoop = ElevenColorScale(
        ElevenColorPaletteE.fade1,
        ElevenColorPaletteE.fade2,
        ElevenColorPaletteE.fade3,
        ElevenColorPaletteE.fade4,
        ElevenColorPaletteE.fade5,
        ElevenColorPaletteE.fade6,
        ElevenColorPaletteE.fade8,
        ElevenColorPaletteE.fade9,
        ElevenColorPaletteE.fade10,
        ElevenColorPaletteE.fade11,
        ElevenColorPaletteE.fade11,
    ),
    informative = ElevenColorScale(
        ElevenColorPalette.shade1,
        ElevenColorPalette.shade2,
        ElevenColorPalette.shade3,
        ElevenColorPalette.shade4,
        ElevenColorPalette.shade5,
        ElevenColorPalette.shade6,
        ElevenColorPalette.shade7,
        ElevenColorPalette.shade8,
        ElevenColorPalette.shade9,
        ElevenColorPalette.shade10,
        ElevenColorPalette.shade11,
    ),
)

/**
 * Unlike the light set, every dark scale takes all eleven entries of one palette in ascending
 * order. The ElevenShadePalette objects are indexed shade0 to shade10, while the other palettes
 * run shade1 to shade11; both forms fill the same eleven positions. So slot 1 of yellow is
 * ElevenShadePaletteD.shade0, but slot 1 of neutral is LightColorPalette.shade1. The two single
 * informative colours come from TwoShadePalette.
 */
fun darkScheme(): ThemeColors = ThemeColors(
    base0 = PairColorPalette.shade1,
    neutral = ElevenColorScale(
        LightColorPalette.shade1,
        LightColorPalette.shade2,
        LightColorPalette.shade3,
        LightColorPalette.shade4,
        LightColorPalette.shade5,
        LightColorPalette.shade6,
        LightColorPalette.shade7,
        LightColorPalette.shade8,
        LightColorPalette.shade9,
        LightColorPalette.shade10,
        LightColorPalette.shade11,
    ),
    yellow = ElevenColorScale(
        ElevenShadePaletteD.shade0,
        ElevenShadePaletteD.shade1,
        ElevenShadePaletteD.shade2,
        ElevenShadePaletteD.shade3,
        ElevenShadePaletteD.shade4,
        ElevenShadePaletteD.shade5,
        ElevenShadePaletteD.shade6,
        ElevenShadePaletteD.shade7,
        ElevenShadePaletteD.shade8,
        ElevenShadePaletteD.shade9,
        ElevenShadePaletteD.shade10,
    ),
    informativeWeak = TwoShadePalette.shade0,
    informativeDefault = TwoShadePalette.shade1,
    accent = ElevenColorScale(
        MidColorPalette.shade1,
        MidColorPalette.shade2,
        MidColorPalette.shade3,
        MidColorPalette.shade4,
        MidColorPalette.shade5,
        MidColorPalette.shade6,
        MidColorPalette.shade7,
        MidColorPalette.shade8,
        MidColorPalette.shade9,
        MidColorPalette.shade10,
        MidColorPalette.shade11,
    ),
    danger = ElevenColorScale(
        ElevenShadePaletteC.shade0,
        ElevenShadePaletteC.shade1,
        ElevenShadePaletteC.shade2,
        ElevenShadePaletteC.shade3,
        ElevenShadePaletteC.shade4,
        ElevenShadePaletteC.shade5,
        ElevenShadePaletteC.shade6,
        ElevenShadePaletteC.shade7,
        ElevenShadePaletteC.shade8,
        ElevenShadePaletteC.shade9,
        ElevenShadePaletteC.shade10,
    ),
    marketplace = ElevenColorScale(
        DeepColorPalette.shade1,
        DeepColorPalette.shade2,
        DeepColorPalette.shade3,
        DeepColorPalette.shade4,
        DeepColorPalette.shade5,
        DeepColorPalette.shade6,
        DeepColorPalette.shade7,
        DeepColorPalette.shade8,
        DeepColorPalette.shade9,
        DeepColorPalette.shade10,
        DeepColorPalette.shade11,
    ),
    plus = ElevenColorScale(
        ElevenShadePaletteA.shade0,
        ElevenShadePaletteA.shade1,
        ElevenShadePaletteA.shade2,
        ElevenShadePaletteA.shade3,
        ElevenShadePaletteA.shade4,
        ElevenShadePaletteA.shade5,
        ElevenShadePaletteA.shade6,
        ElevenShadePaletteA.shade7,
        ElevenShadePaletteA.shade8,
        ElevenShadePaletteA.shade9,
        ElevenShadePaletteA.shade10,
    ),
    skoop = ElevenColorScale(
        ElevenShadePaletteB.shade0,
        ElevenShadePaletteB.shade1,
        ElevenShadePaletteB.shade2,
        ElevenShadePaletteB.shade3,
        ElevenShadePaletteB.shade4,
        ElevenShadePaletteB.shade5,
        ElevenShadePaletteB.shade6,
        ElevenShadePaletteB.shade7,
        ElevenShadePaletteB.shade8,
        ElevenShadePaletteB.shade9,
        ElevenShadePaletteB.shade10,
    ),
    informative = ElevenColorScale(
        DarkColorPalette.shade1,
        DarkColorPalette.shade2,
        DarkColorPalette.shade3,
        DarkColorPalette.shade4,
        DarkColorPalette.shade5,
        DarkColorPalette.shade6,
        DarkColorPalette.shade7,
        DarkColorPalette.shade8,
        DarkColorPalette.shade9,
        DarkColorPalette.shade10,
        DarkColorPalette.shade11,
    ),
)

/**
 * Overwrites each of the receiver's eleven colour properties with the value from other, in place.
 * Each assignment goes through a ThemeColors setter that writes its own MutableState, so Compose
 * readers of any changed property recompose. A caller that needs an independent set should use
 * ThemeColors.copy instead. A property added to ThemeColors must also be assigned here, or
 * switching schemes leaves it holding the old value.
 */
fun ThemeColors.copyColors(other: ThemeColors) {
    base0 = other.base0
    neutral = other.neutral
    yellow = other.yellow
    informativeWeak = other.informativeWeak
    informativeDefault = other.informativeDefault
    accent = other.accent
    danger = other.danger
    marketplace = other.marketplace
    plus = other.plus
    skoop = other.skoop
    informative = other.informative
}
}
