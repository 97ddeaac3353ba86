/*
 * Enumerates the three social platforms: Instagram, TikTok and YouTube.
 */
package app.profile

enum class SocialPlatform {
    INSTAGRAM, TIKTOK, YOUTUBE
}
