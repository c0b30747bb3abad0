package org.alreno.FlowersMemory;

import java.io.IOException;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

/**
 * Shows the picture given in the "drawable" extra. Save crops it to the screen's proportions
 * around its centre and sets it as the wallpaper; Discard leaves the wallpaper as it was.
 */
public class CropImage extends Activity {
	private int drawable;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cropimage);

		// The caller must pass a drawable resource id here; a missing extra gives 0, which names
		// no resource.
		drawable = getIntent().getIntExtra("drawable", 0);
		ImageView image = findViewById(R.id.image);
		image.setImageResource(drawable);

		findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					// crop() decodes the full picture only when Save is pressed. The screen
					// finishes only after the wallpaper is set, so on failure it stays open with
					// the toast.
					WallpaperManager.getInstance(CropImage.this).setBitmap(crop());
					finish();
				}
				catch (IOException e) {
					Toast.makeText(CropImage.this, "Fail to set wallpaper" + e.getMessage(),
							Toast.LENGTH_SHORT).show();
				}
			}
		});
		findViewById(R.id.discard).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Cuts the largest part of the picture that has the screen's proportions, around its centre.
	 */
	private Bitmap crop() {
		Bitmap picture = BitmapFactory.decodeResource(getResources(), drawable);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// The test below compares products as long so that large pictures on large screens cannot
		// overflow int.
		int width = picture.getWidth();
		int height = picture.getHeight();
		// Too wide for the screen: keep the full height. Too tall: keep the full width.
		if ((long) width * metrics.heightPixels > (long) height * metrics.widthPixels)
			width = height * metrics.widthPixels / metrics.heightPixels;
		else
			height = width * metrics.heightPixels / metrics.widthPixels;
		// Example: a 1000x800 picture on a 1080x1920 screen is too wide (1,920,000 > 864,000).
		// Width becomes 800*1080/1920 = 450, and the cut starts at x = (1000-450)/2 = 275, y = 0.
		return Bitmap.createBitmap(picture, (picture.getWidth() - width) / 2,
				(picture.getHeight() - height) / 2, width, height);
	}
}
