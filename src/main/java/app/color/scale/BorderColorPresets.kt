/*
 * Builds the two fixed sets of border colours and copies one set into another in place. Each
 * builder fills all ten BorderColors fields from palette constants: eight eleven-position scales
 * and two single default colours. Each call returns a new BorderColors with its own state holders,
 * so changing one result never changes another. copyBorderColors is the in-place path. It writes
 * every field of the receiver from a source set, and copyTheme uses it to switch the border part
 * of a theme without replacing the object that readers already hold.
 */
package app.color.scale

/**
 * Light border set, used by darkTheme. Several scales here reuse one palette entry at more than
 * one position, so editing that entry moves all of them. Neutral takes hue3 at positions 2 and 3,
 * hue4 at 4 and 5, and hue7 at 6 and 9. Yellow takes tone8 at 8 and 9 and tone9 at 10 and 11, and
 * accent takes brandShade1 at positions 1 to 3. Only marketplace maps position n to entry n for
 * all eleven positions.
 */
fun lightBorderColors(): BorderColors =
    BorderColors(
        /* neutrals */
        neutral = ElevenColorScale(
            shade1 = ElevenColorPaletteC.hue2,  // position 1
            shade2 = ElevenColorPaletteC.hue3,  // position 2
            shade3 = ElevenColorPaletteC.hue3,  // position 3
            shade4 = ElevenColorPaletteC.hue4,  // position 4
            shade5 = ElevenColorPaletteC.hue4,  // position 5
            shade6 = ElevenColorPaletteC.hue7,  // position 6
            shade7 = ElevenColorPaletteC.hue6,  // position 7
            shade8 = ElevenColorPaletteC.hue5,  // position 8
            shade9 = ElevenColorPaletteC.hue7,  // position 9
            shade10 = ElevenColorPaletteC.hue9, // position 10
            shade11 = ElevenColorPaletteC.hue10 // position 11
        ),
        /* yellow */
        yellow = ElevenColorScale(
            shade1 = ColorPalette.tone1,  // Position 1
            shade2 = ColorPalette.tone2,  // Position 2
            shade3 = ColorPalette.tone3,  // Position 3
            shade4 = ColorPalette.tone4,  // Position 4
            shade5 = ColorPalette.tone5,  // Position 5
            shade6 = ColorPalette.tone6,  // Position 6
            shade7 = ColorPalette.tone7,  // Position 7
            shade8 = ColorPalette.tone8,  // Position 8
            shade9 = ColorPalette.tone8,  // Position 9
            shade10 = ColorPalette.tone9, // Position 10
            shade11 = ColorPalette.tone9  // Position 11
        ),
        /* primary default */
        primaryDefault = FourColorPalette.level3,
        /* marketplace */
        marketplace = ElevenColorScale(
            shade1 = ElevenColorPaletteB.tone1,   // Position 1
            shade2 = ElevenColorPaletteB.tone2,   // Position 2
            shade3 = ElevenColorPaletteB.tone3,   // Position 3
            shade4 = ElevenColorPaletteB.tone4,   // Position 4
            shade5 = ElevenColorPaletteB.tone5,   // Position 5
            shade6 = ElevenColorPaletteB.tone6,   // Position 6
            shade7 = ElevenColorPaletteB.tone7,   // Position 7
            shade8 = ElevenColorPaletteB.tone8,   // Position 8
            shade9 = ElevenColorPaletteB.tone9,   // Position 9
            shade10 = ElevenColorPaletteB.tone10, // Position 10
            shade11 = ElevenColorPaletteB.tone11  // Position 11
        ),
        /* plus */
        plus = ElevenColorScale(
            shade1 = ElevenColorPaletteD.pale1,   // Position 1
            shade2 = ElevenColorPaletteD.pale1,   // Position 2
            shade3 = ElevenColorPaletteD.pale3,   // Position 3
            shade4 = ElevenColorPaletteD.pale4,   // Position 4
            shade5 = ElevenColorPaletteD.pale5,   // Position 5
            shade6 = ElevenColorPaletteD.pale5,   // Position 6
            shade7 = ElevenColorPaletteD.pale7,   // Position 7
            shade8 = ElevenColorPaletteD.pale8,   // Position 8
            shade9 = ElevenColorPaletteD.pale10,  // Position 9
            shade10 = ElevenColorPaletteD.pale11, // Position 10
            shade11 = ElevenColorPaletteD.pale11  // Position 11
        ),
        /* skoop */
        skoop = ElevenColorScale(
            shade1 = ElevenColorPaletteE.fade1,   // Position 1
            shade2 = ElevenColorPaletteE.fade2,   // Position 2
            shade3 = ElevenColorPaletteE.fade3,   // Position 3
            shade4 = ElevenColorPaletteE.fade4,   // Position 4
            shade5 = ElevenColorPaletteE.fade5,   // Position 5
            shade6 = ElevenColorPaletteE.fade6,   // Position 6
            shade7 = ElevenColorPaletteE.fade7,   // Position 7
            shade8 = ElevenColorPaletteE.fade8,   // Position 8
            shade9 = ElevenColorPaletteE.fade9,   // Position 9
            shade10 = ElevenColorPaletteE.fade10, // Position 10
            shade11 = ElevenColorPaletteE.fade10  // Position 11
        ),
        /* informative default */
        informativeDefault = FourColorPaletteB.accent2,
        /* accent */
        accent = ElevenColorScale(
            shade1 = BrandShades.brandShade1,
            shade2 = BrandShades.brandShade1,
            shade3 = BrandShades.brandShade1,
            shade4 = BrandShades.brandShade3,
            shade5 = BrandShades.brandShade4,
            shade6 = BrandShades.brandShade5,
            shade7 = BrandShades.brandShade6,
            shade8 = BrandShades.brandShade7,
            shade9 = BrandShades.brandShade8,
            shade10 = BrandShades.brandShade8,
            shade11 = BrandShades.brandShade9,
        ),
        /* danger */
        danger = ElevenColorScale(
            shade1 = TenColorPalette.color1,
            shade2 = TenColorPalette.color1,
            shade3 = TenColorPalette.color3,
            shade4 = TenColorPalette.color4,
            shade5 = TenColorPalette.color4,
            shade6 = TenColorPalette.color5,
            shade7 = TenColorPalette.color6,
            shade8 = TenColorPalette.color7,
            shade9 = TenColorPalette.color7,
            shade10 = TenColorPalette.color8,
            shade11 = TenColorPalette.color9,
        ),
        /* informative */
        informative = ElevenColorScale(
            shade1 = ElevenColorPalette.shade1,   // position 1
            shade2 = ElevenColorPalette.shade2,   // position 2
            shade3 = ElevenColorPalette.shade2,   // position 3
            shade4 = ElevenColorPalette.shade4,   // position 4
            shade5 = ElevenColorPalette.shade5,   // position 5
            shade6 = ElevenColorPalette.shade6,   // position 6
            shade7 = ElevenColorPalette.shade8,   // position 7
            shade8 = ElevenColorPalette.shade9,   // position 8
            shade9 = ElevenColorPalette.shade10,  // position 9
            shade10 = ElevenColorPalette.shade11, // position 10
            shade11 = ElevenColorPalette.shade11  // position 11
        )
    )


/**
 * Dark-named border set, used by lightTheme. Every scale takes a different palette constant at
 * each of its eleven positions, in order, with no reuse. The ElevenShadePalette A to D constants
 * start at shade0, so position n takes shade(n−1): yellow position 1 is ElevenShadePaletteD.shade0
 * and position 11 is shade10. The other palettes start at shade1, so position n takes shadeN, as
 * when neutral position 11 is LightColorPalette.shade11.
 */
fun darkBorderColors(): BorderColors =
    BorderColors(
        /* neutrals */
        neutral = ElevenColorScale(
            shade1 = LightColorPalette.shade1,
            shade2 = LightColorPalette.shade2,
            shade3 = LightColorPalette.shade3,
            shade4 = LightColorPalette.shade4,
            shade5 = LightColorPalette.shade5,
            shade6 = LightColorPalette.shade6,
            shade7 = LightColorPalette.shade7,
            shade8 = LightColorPalette.shade8,
            shade9 = LightColorPalette.shade9,
            shade10 = LightColorPalette.shade10,
            shade11 = LightColorPalette.shade11,
        ),
        /* yellow */
        yellow = ElevenColorScale(
            shade1 = ElevenShadePaletteD.shade0,
            shade2 = ElevenShadePaletteD.shade1,
            shade3 = ElevenShadePaletteD.shade2,
            shade4 = ElevenShadePaletteD.shade3,
            shade5 = ElevenShadePaletteD.shade4,
            shade6 = ElevenShadePaletteD.shade5,
            shade7 = ElevenShadePaletteD.shade6,
            shade8 = ElevenShadePaletteD.shade7,
            shade9 = ElevenShadePaletteD.shade8,
            shade10 = ElevenShadePaletteD.shade9,
            shade11 = ElevenShadePaletteD.shade10
        ),
        /* primary default */
        primaryDefault = FourShadePalette.shade1,
        /* marketplace */
        marketplace = ElevenColorScale(
            shade1 = DeepColorPalette.shade1,
            shade2 = DeepColorPalette.shade2,
            shade3 = DeepColorPalette.shade3,
            shade4 = DeepColorPalette.shade4,
            shade5 = DeepColorPalette.shade5,
            shade6 = DeepColorPalette.shade6,
            shade7 = DeepColorPalette.shade7,
            shade8 = DeepColorPalette.shade8,
            shade9 = DeepColorPalette.shade9,
            shade10 = DeepColorPalette.shade10,
            shade11 = DeepColorPalette.shade11,
        ),
        /* plus */
        plus = ElevenColorScale(
            shade1 = ElevenShadePaletteA.shade0,
            shade2 = ElevenShadePaletteA.shade1,
            shade3 = ElevenShadePaletteA.shade2,
            shade4 = ElevenShadePaletteA.shade3,
            shade5 = ElevenShadePaletteA.shade4,
            shade6 = ElevenShadePaletteA.shade5,
            shade7 = ElevenShadePaletteA.shade6,
            shade8 = ElevenShadePaletteA.shade7,
            shade9 = ElevenShadePaletteA.shade8,
            shade10 = ElevenShadePaletteA.shade9,
            shade11 = ElevenShadePaletteA.shade10
        ),
        /* skoop */
        skoop  = ElevenColorScale(
            shade1 = ElevenShadePaletteB.shade0,
            shade2 = ElevenShadePaletteB.shade1,
            shade3 = ElevenShadePaletteB.shade2,
            shade4 = ElevenShadePaletteB.shade3,
            shade5 = ElevenShadePaletteB.shade4,
            shade6 = ElevenShadePaletteB.shade5,
            shade7 = ElevenShadePaletteB.shade6,
            shade8 = ElevenShadePaletteB.shade7,
            shade9 = ElevenShadePaletteB.shade8,
            shade10 = ElevenShadePaletteB.shade9,
            shade11 = ElevenShadePaletteB.shade10
        ),
        /* informative default */
        informativeDefault = TwoShadePalette.shade1,
        /* accent */
        accent = ElevenColorScale(
            shade1 = MidColorPalette.shade1,
            shade2 = MidColorPalette.shade2,
            shade3 = MidColorPalette.shade3,
            shade4 = MidColorPalette.shade4,
            shade5 = MidColorPalette.shade5,
            shade6 = MidColorPalette.shade6,
            shade7 = MidColorPalette.shade7,
            shade8 = MidColorPalette.shade8,
            shade9 = MidColorPalette.shade9,
            shade10 = MidColorPalette.shade10,
            shade11 = MidColorPalette.shade11,
        ),
        /* danger */
        danger = ElevenColorScale(
            shade1 = ElevenShadePaletteC.shade0,
            shade2 = ElevenShadePaletteC.shade1,
            shade3 = ElevenShadePaletteC.shade2,
            shade4 = ElevenShadePaletteC.shade3,
            shade5 = ElevenShadePaletteC.shade4,
            shade6 = ElevenShadePaletteC.shade5,
            shade7 = ElevenShadePaletteC.shade6,
            shade8 = ElevenShadePaletteC.shade7,
            shade9 = ElevenShadePaletteC.shade8,
            shade10 = ElevenShadePaletteC.shade9,
            shade11 = ElevenShadePaletteC.shade10
        ),
        /* informative */
        informative = ElevenColorScale(
            shade1 = DarkColorPalette.shade1,
            shade2 = DarkColorPalette.shade2,
            shade3 = DarkColorPalette.shade3,
            shade4 = DarkColorPalette.shade4,
            shade5 = DarkColorPalette.shade5,
            shade6 = DarkColorPalette.shade6,
            shade7 = DarkColorPalette.shade7,
            shade8 = DarkColorPalette.shade8,
            shade9 = DarkColorPalette.shade9,
            shade10 = DarkColorPalette.shade10,
            shade11 = DarkColorPalette.shade11,
        ),
    )

/**
 * Overwrites the receiver field by field from other instead of building a new set. Code still
 * holding this BorderColors therefore sees the new colours, and since every field is snapshot
 * state, composables that read one recompose. All ten fields are written, both default colours
 * included. A field added to BorderColors must also be added here, or it keeps its old value when
 * a theme is switched through copyTheme. Afterwards the two sets still have separate state
 * holders, so later writes to other do not reach the receiver.
 */
fun BorderColors.copyBorderColors(other: BorderColors) {
    // Writes follow the constructor's parameter order. Each is an independent state write, so the
    // order does not change the final values.
    this.neutral = other.neutral
    this.yellow = other.yellow
    // One of the two single-colour fields: the light set takes it from FourColorPalette.level3 and
    // the dark set from FourShadePalette.shade1.
    this.primaryDefault = other.primaryDefault
    this.marketplace = other.marketplace
    this.plus = other.plus
    this.skoop = other.skoop
    // The other single-colour field: FourColorPaletteB.accent2 in the light set,
    // TwoShadePalette.shade1 in the dark set.
    this.informativeDefault = other.informativeDefault
    this.accent = other.accent
    this.danger = other.danger
    this.informative = other.informative
}
