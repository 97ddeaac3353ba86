/*
 * Final class with no members, fields or methods; nothing to call.
 */
package app.bitmap;

public final class BitmapDecodeDefaults {
}
