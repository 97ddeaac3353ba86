/*
 * Holds integer constants for named attributes, which other code reads as plain ints. Most fields
 * are compile-time constants that javac copies into each referencing class, so changing a value
 * requires those classes to be recompiled. alpha, lStar and nestedScrollViewStyle are instead
 * blank finals set in the static block.
 */
package app.res3;

public final class AttributeIds {
    public static final int alpha;
    public static final int font = 2130969469;
    public static final int fontProviderAuthority = 2130969472;
    public static final int fontProviderCerts = 2130969473;
    public static final int fontProviderFallbackQuery = 2130969474;
    public static final int fontProviderFetchStrategy = 2130969475;
    public static final int fontProviderFetchTimeout = 2130969476;
    public static final int fontProviderPackage = 2130969477;
    public static final int fontProviderQuery = 2130969478;
    public static final int fontProviderSystemFontFamily = 2130969479;
    public static final int fontStyle = 2130969480;
    public static final int fontVariationSettings = 2130969481;
    public static final int fontWeight = 2130969482;
    public static final int lStar;
    public static final int nestedScrollViewStyle;
    public static final int queryPatterns = 2130970106;
    public static final int shortcutMatchRequired = 2130970201;
    public static final int ttcIndex = 2130970637;

    static {
        // Each blank final must be assigned exactly once here, or the class won't compile.
        alpha = 2130968634;
        lStar = 2130969675;
        nestedScrollViewStyle = 2130969993;
    }
}
