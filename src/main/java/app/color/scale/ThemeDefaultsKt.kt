/*
 * Builds the light and dark starting values for ThemeColors3 and copies one instance's values into
 * another. Each builder first names every scale and color in a local, then passes them to the
 * constructor in one call, converting the three palette entries used for Long slots with
 * value.toLong(); each call creates new scales and a new instance.
 */
package app.color.scale

fun createLightColors() : ThemeColors3 {
    val base = BasicColors.white
    // The light neutral scale matches the one in createLightPrimaryColors except in slot ten,
    // which is hue3 here rather than hue10.
    val neutral = TwelveColorScale(
        ElevenColorPaletteC.hue1,
        ElevenColorPaletteC.hue1,
        ElevenColorPaletteC.hue1,
        ElevenColorPaletteC.hue5,
        ElevenColorPaletteC.hue5,
        ElevenColorPaletteC.hue4,
        ElevenColorPaletteC.hue6,
        ElevenColorPaletteC.hue8,
        ElevenColorPaletteC.hue10,
        ElevenColorPaletteC.hue3,
        ElevenColorPaletteC.hue10,
        ElevenColorPaletteC.hue11
    )
    val yellow = SixColorScale(
        ElevenColorPaletteC.hue1,
        ElevenColorPaletteC.hue1,
        ColorPalette.tone1,
        ColorPalette.tone6,
        ElevenColorPaletteC.hue11,
        ElevenColorPaletteC.hue1
    )

    val successDefault = BrandColors.lightShade
    val informativeDefault = FourColorPaletteB.accent2
    // Light accent differs from the primary theme's light accent in its last two slots: hue1 and
    // hue11 here, against brandShade10 and brandShade11 there.
    val accent= SixColorScale(
        ElevenColorPaletteC.hue1,
        ElevenColorPaletteC.hue1,
        BrandShades.brandShade1,
        BrandShades.brandShade6,
        ElevenColorPaletteC.hue1,
        ElevenColorPaletteC.hue11
    )
    val danger= FiveColorScale(
        ElevenColorPaletteC.hue11,
        ElevenColorPaletteC.hue1,
        ElevenColorPaletteC.hue1,
        TenColorPalette.color6,
        ElevenColorPaletteC.hue11
    )
    val marketplace = SevenColorScale(
        ElevenColorPaletteC.hue11,
        ElevenColorPaletteB.tone2,
        ElevenColorPaletteC.hue1,
        ElevenColorPaletteB.tone1,
        ElevenColorPaletteC.hue11,
        ElevenColorPaletteB.tone7,
        ElevenColorPaletteB.tone9

    )
    val plus = SevenColorScale(
        ElevenColorPaletteC.hue11,
        ElevenColorPaletteC.hue1,
        ElevenColorPaletteC.hue1,
        ElevenColorPaletteC.hue1,
        ElevenColorPaletteD.pale6,
        ElevenColorPaletteD.pale8,
        ElevenColorPaletteD.pale11
    )
    val skoop = FourColorScale(
        ElevenColorPaletteE.fade1,
        ElevenColorPaletteC.hue1,
        ElevenColorPaletteC.hue11,
        ElevenColorPaletteC.hue1
    )
    val informative= SixColorScale(
        ElevenColorPalette.shade1,
        ElevenColorPalette.shade2,
        ElevenColorPalette.shade3,
        ElevenColorPalette.shade4,
        ElevenColorPalette.shade5,
        ElevenColorPalette.shade1
    )
    // Arguments follow ThemeColors3's constructor order, with plus and skoop placed before accent,
    // danger and marketplace; since both default colors are Long, swapping successDefault and
    // informativeDefault would compile and exchange their roles.
    return ThemeColors3(base.value.toLong(), neutral, yellow, successDefault.value.toLong(), informativeDefault.value.toLong(),plus, skoop, accent, danger, marketplace,informative)
}

fun createDarkColors() : ThemeColors3 {
    val base = BasicColors.dark
    val neutral = TwelveColorScale(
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
    )

    val yellow = SixColorScale(
        LightColorPalette.shade1,
        ElevenShadePaletteD.accessor.shade3,
        ElevenShadePaletteD.accessor.shade3,
        ElevenShadePaletteD.accessor.shade5,
        LightColorPalette.shade11,
        LightColorPalette.shade11
    )

    // successDefault and informativeDefault come from SingleShadePalette and TwoShadePalette
    // accessors, converted to Long only at the constructor call.
    val successDefault = SingleShadePalette.accessor.shade0
    val informativeDefault = TwoShadePalette.accessor.shade1
    val accent = SixColorScale(
        LightColorPalette.shade1,
        MidColorPalette.shade3,
        MidColorPalette.shade3,
        MidColorPalette.shade6,
        LightColorPalette.shade11,
        LightColorPalette.shade11
    )
    val danger = FiveColorScale(
        LightColorPalette.shade1,
        ElevenShadePaletteC.accessor.shade1,
        ElevenShadePaletteC.accessor.shade2,
        ElevenShadePaletteC.accessor.shade5,
        LightColorPalette.shade11
    )
    // Dark marketplace lists DeepColorPalette shade3 before shade2 in slots three and four, the
    // reverse of the order in createDarkPrimaryColors.
    val marketplace = SevenColorScale(
        LightColorPalette.shade1,
        DeepColorPalette.shade1,
        DeepColorPalette.shade3,
        DeepColorPalette.shade2,
        DeepColorPalette.shade6,
        DeepColorPalette.shade6,
        DeepColorPalette.shade8
    )
    val plus = SevenColorScale(
        LightColorPalette.shade1,
        LightColorPalette.shade1,
        ElevenShadePaletteA.accessor.shade0,
        ElevenShadePaletteA.accessor.shade1,
        ElevenShadePaletteA.accessor.shade5,
        ElevenShadePaletteA.accessor.shade5,
        ElevenShadePaletteA.accessor.shade10
    )
    val skoop = FourColorScale(
        ElevenShadePaletteB.accessor.shade2,
        ElevenShadePaletteB.accessor.shade4,
        LightColorPalette.shade11,
        LightColorPalette.shade11
    )
    val informative = SixColorScale(
        DarkColorPalette.shade1,
        DarkColorPalette.shade3,
        DarkColorPalette.shade4,
        DarkColorPalette.shade7,
        DarkColorPalette.shade11,
        DarkColorPalette.shade11)
    return ThemeColors3(base.value.toLong(), neutral, yellow, successDefault.value.toLong(), informativeDefault.value.toLong(),plus, skoop, accent, danger, marketplace,informative)
}

/**
 * Writes every property of other into this instance through its setters, keeping the existing
 * state objects so readers of this instance see the new values; ThemeColors3.copy would instead
 * produce a new instance. The Long properties are read from other as Long and wrapped again in new
 * Color2 values.
 */
fun ThemeColors3.copyColors(other: ThemeColors3) {
    base = other.base
    neutral = other.neutral
    yellow = other.yellow
    successDefault = other.successDefault
    informativeDefault = other.informativeDefault
    accent = other.accent
    danger = other.danger
    marketplace = other.marketplace
    plus = other.plus
    skoop = other.skoop
    // informative is copied too, so all eleven properties match other afterward; the assignments
    // are independent, and their order does not matter.
    informative = other.informative
}
