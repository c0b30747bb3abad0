/*
 * Test-only placeholder for an SDK 36 class. Robolectric 4.18.1's ShadowWallpaperManager names it
 * in a method signature, so WallpaperManager cannot load on SDK 35 without it. Nothing uses it.
 */
package android.app.wallpaper;

/**
 * It needs no members: only its name has to resolve when the shadow loads.
 */
public final class WallpaperDescription {
}
