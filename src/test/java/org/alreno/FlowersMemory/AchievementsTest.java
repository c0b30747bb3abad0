/*
 * Runs the achievements screen with two easy achievements already held, and checks its gallery,
 * its lock message and the two actions on the large picture. A long press saves the picture to
 * Downloads, and a click hands it to CropImage to become the wallpaper. Each test picks an item
 * with select, acts on the switcher, then confirms the latest dialog with confirm before it reads
 * the result. Pictures are told apart by the resource id each drawable was created from.
 */
package org.alreno.FlowersMemory;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.widget.Gallery;
import android.widget.ImageSwitcher;
import android.widget.ImageView;

@RunWith(RobolectricTestRunner.class)
public class AchievementsTest {
	private Achievements achievements;
	private Gallery gallery;
	private ImageSwitcher switcher;

	/* Opens the screen with achievement 1 and achievement 2 of easy held. */
	@Before
	public void open() {
		// The flags are committed before the activity is built, so the screen reads them during
		// setup.
		RuntimeEnvironment.getApplication().getSharedPreferences("achiv", Context.MODE_PRIVATE).edit()
				.putBoolean("ach1", true).putBoolean("ach2", true).commit();
		achievements = Robolectric.buildActivity(Achievements.class).setup().get();
		gallery = (Gallery) achievements.findViewById(R.id.PreviewImages);
		switcher = (ImageSwitcher) achievements.findViewById(R.id.switcher1);
	}

	/**
	 * Compares pictures by resource id rather than by pixels, through the drawable's shadow.
	 */
	private static int shown(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	private void select(int position) {
		// No child view is passed; the position and id are enough to reach the gallery's item
		// click listener.
		gallery.performItemClick(null, position, gallery.getItemIdAtPosition(position));
	}

	private static AlertDialog confirm() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper lets work posted by the button handler finish before the caller
		// checks files, wallpapers or started activities.
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	@Test
	public void galleryShowsOpenPicturesAndNamesTheLockOfOthers() {
		assertEquals(31, gallery.getCount());
		// The adapter is asked directly, so these checks do not depend on which items the gallery
		// has laid out.
		assertEquals(R.drawable.deasy6, shown((ImageView) gallery.getAdapter().getView(5, null, gallery)));
		assertEquals(R.drawable.ltmedium1, shown((ImageView) gallery.getAdapter().getView(6, null, gallery)));

		// A locked item only names the achievement that opens it and leaves the switcher empty,
		// while an open one, position 4, puts easy5 in it.
		select(13);
		assertEquals("To view this image you must unlock achievement 3 for medium level",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertNull(((ImageView) switcher.getCurrentView()).getDrawable());

		select(4);
		assertEquals(R.drawable.easy5, shown((ImageView) switcher.getCurrentView()));
	}

	@Test
	public void longPressSavesThePictureToDownloads() throws Exception {
		// The file name carries the position, 2, but its bytes must equal the raw resource easy3
		// byte for byte.
		select(2);
		switcher.performLongClick();
		assertEquals("Save the image?", shadowOf(confirm()).getMessage().toString());
		File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
				"FlowersMemory2.jpg");
		InputStream picture = achievements.getResources().openRawResource(R.drawable.easy3);
		assertArrayEquals(picture.readAllBytes(), Files.readAllBytes(saved.toPath()));
	}

	@Test
	public void clickSetsThePictureAsWallpaperThroughCropImage() {
		select(1);
		switcher.performClick();
		assertEquals("Set as wallpaper?", shadowOf(confirm()).getMessage().toString());
		Intent crop = shadowOf(achievements).getNextStartedActivity();
		assertEquals(CropImage.class.getName(), crop.getComponent().getClassName());
		WallpaperManager wallpapers = WallpaperManager.getInstance(achievements);

		// The same intent is built twice: once to discard and once to save.
		CropImage discarded = Robolectric.buildActivity(CropImage.class, crop).setup().get();
		assertEquals(R.drawable.easy2, shown((ImageView) discarded.findViewById(R.id.image)));
		discarded.findViewById(R.id.discard).performClick();
		assertTrue(discarded.isFinishing());
		// No system wallpaper has been set, so Discard must leave the shadow's bitmap null.
		assertNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));

		CropImage saved = Robolectric.buildActivity(CropImage.class, crop).setup().get();
		saved.findViewById(R.id.save).performClick();
		assertTrue(saved.isFinishing());
		Bitmap wallpaper = shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM);
		DisplayMetrics screen = saved.getResources().getDisplayMetrics();
		// The ratio only has to match within 0.02 because crop rounds the kept width down. A
		// 600-pixel-high picture on a 480 by 854 screen keeps 288000 / 854 = 337 columns, a ratio
		// of 0.5617 against 0.5621.
		assertEquals((float) screen.widthPixels / screen.heightPixels,
				(float) wallpaper.getWidth() / wallpaper.getHeight(), 0.02f);
		Bitmap picture = BitmapFactory.decodeResource(saved.getResources(), R.drawable.easy2);
		// Equal heights mean this picture is wider than the screen's proportions, so crop keeps
		// the full height and trims the sides.
		assertEquals(picture.getHeight(), wallpaper.getHeight());
		// The centre pixels must agree within 8 per colour channel, which shows the cut is taken
		// around the centre.
		int expected = picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
		int actual = wallpaper.getPixel(wallpaper.getWidth() / 2, wallpaper.getHeight() / 2);
		assertEquals(Color.red(expected), Color.red(actual), 8);
		assertEquals(Color.green(expected), Color.green(actual), 8);
		assertEquals(Color.blue(expected), Color.blue(actual), 8);
	}
}
