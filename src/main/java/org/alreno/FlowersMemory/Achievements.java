/*
 * Shows a gallery of 31 flower images, each locked or unlocked according to eight achievement
 * flags read from the "achiv" preferences. onCreate builds aImgid from those flags, and
 * ImageAdapter then shows the lImg or thumbs entry for each index as its thumbnail. Tapping a
 * locked thumbnail names the achievement that opens it. Tapping an unlocked one shows its Imgid
 * image in the ImageSwitcher and stores the index in hold_position. The switcher's click and
 * long-click handlers read hold_position to send that image to CropImage as a wallpaper or to copy
 * it into Downloads.
 */
package org.alreno.FlowersMemory;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Achievements extends Activity implements ViewSwitcher.ViewFactory {
	/**
	 * Index of the last unlocked image opened in the switcher; the switcher's listeners and
	 * saveToPhone all read it when they run.
	 */
	private int hold_position;
	/**
	 * Pairs an Imgid resource with whether it is still locked; lock true means the gallery shows
	 * the lImg version and a tap only shows a hint.
	 */
	public class AchImage{
		private Integer imageId;
		private boolean lock;
		public AchImage(Integer im, Boolean b){
			imageId=im;
			lock=b;
		}
		public Integer getImage(){
			return imageId;
		}
		public boolean getLock(){
			return lock;
		}
	}
	/**
	 * Filled in onCreate with one entry per index of Imgid, lImg and thumbs, which all hold 31
	 * entries in the same order; getView and the click handlers index it by gallery position.
	 */
	AchImage[] aImgid;
	/**
	 * Full-size images, shown in the switcher, sent to CropImage and saved to storage.
	 */
	private  Integer[] Imgid = {
			R.drawable.easy1, R.drawable.easy2, R.drawable.easy3,
			R.drawable.easy4, R.drawable.easy5, R.drawable.easy6,
			R.drawable.medium1, R.drawable.medium2,
			R.drawable.medium3, R.drawable.medium4,
			R.drawable.medium5, R.drawable.medium6,
			R.drawable.medium7, R.drawable.medium8,
			R.drawable.medium9, R.drawable.medium10,
			R.drawable.hard1, R.drawable.hard2,
			R.drawable.hard3, R.drawable.hard4,
			R.drawable.hard5, R.drawable.hard6,
			R.drawable.hard7, R.drawable.hard8,
			R.drawable.hard9, R.drawable.hard10,
			R.drawable.hard11, R.drawable.hard12,
			R.drawable.hard13, R.drawable.hard14,
			R.drawable.hard15
			
	};
	/**
	 * Thumbnails shown for locked positions; entry i must match Imgid[i].
	 */
	private Integer[] lImg = {
			R.drawable.lteasy1, R.drawable.lteasy2, R.drawable.lteasy3,
			R.drawable.lteasy4, R.drawable.lteasy5, R.drawable.lteasy6,
			R.drawable.ltmedium1, R.drawable.ltmedium2,
			R.drawable.ltmedium3, R.drawable.ltmedium4,
			R.drawable.ltmedium5, R.drawable.ltmedium6,
			R.drawable.ltmedium7, R.drawable.ltmedium8,
			R.drawable.ltmedium9, R.drawable.ltmedium10,
			R.drawable.lthard1, R.drawable.lthard2,
			R.drawable.lthard3, R.drawable.lthard4,
			R.drawable.lthard5, R.drawable.lthard6,
			R.drawable.lthard7, R.drawable.lthard8,
			R.drawable.lthard9, R.drawable.lthard10,
			R.drawable.lthard11, R.drawable.lthard12,
			R.drawable.lthard13, R.drawable.lthard14,
			R.drawable.lthard15
			
	};
	/**
	 * Feeds the gallery; its count comes from Imgid, and each view picks a locked or unlocked
	 * thumbnail from aImgid, so aImgid must be filled before this adapter is set.
	 */
	public class ImageAdapter extends BaseAdapter {
		private Context context;
		private int itemBackground;

		public ImageAdapter(Context c) {
			context = c;
			// Reads the gallery item background of GalleryTheme; a.recycle() must
			// follow because the TypedArray is pooled.
			TypedArray a = obtainStyledAttributes(R.styleable.GalleryTheme);
			itemBackground = a.getResourceId(R.styleable.GalleryTheme_android_galleryItemBackground, 0);
			a.recycle();
		}
		
		// ---returns the number of images---
		public int getCount() {
			return Imgid.length;
			
		}

		// ---returns the ID of an item---
		public Object getItem(int position) {
			return Imgid[position];
		}

		/**
		 * Uses the drawable resource ID itself as the item ID.
		 */
		public long getItemId(int position) {
			return Imgid[position];
		}

		// ---returns an ImageView view---
		
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView imageView;
			// New views are sized once from the display height; recycled views keep that size and
			// only get a new image.
			if (convertView == null) {
				Display d = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
				int height = d.getHeight();
				imageView = new ImageView(context);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);

				// Tiles are a quarter of the display height tall, with a 930:1024 width-to-height
				// ratio. For a display 1024 pixels tall that gives 256 high and 232 wide (232.5
				// cut down by the int cast).
				imageView.setLayoutParams(new Gallery.LayoutParams((int) (height*0.25*930/1024.0), (int) (height*0.25)));
				imageView.setBackgroundResource(itemBackground);

			}
			 else {
				 imageView = (ImageView) convertView;
			}
			// Locked positions show the lImg thumbnail and unlocked ones the thumbs thumbnail; the
			// full Imgid image appears only in the switcher.
			if(aImgid[position].lock){	
				imageView.setImageResource(lImg[position]);
		}
		else
			imageView.setImageResource(thumbs[position]);
		return imageView;
		}
	}

	private ImageSwitcher imageSwitcher;
	/**
	 * Preference keys of the eight achievements, stored as booleans in the PREFS_NAME file; the
	 * flag at index k unlocks one block of images in onCreate.
	 */
	public static final String ACHIEVMENTS[] = { "ach1", "ach2", "ach3","ach4","ach5","ach6","ach7","ach8" ,};
	public static final String PREFS_NAME = "achiv";

	/**
	 * Thumbnails shown for unlocked positions, in the same order as Imgid.
	 */
	private Integer[] thumbs= {
			R.drawable.deasy1, R.drawable.deasy2, R.drawable.deasy3,
			R.drawable.deasy4, R.drawable.deasy5, R.drawable.deasy6,
			R.drawable.dmedium1, R.drawable.dmedium2,
			R.drawable.dmedium3, R.drawable.dmedium4,
			R.drawable.dmedium5, R.drawable.dmedium6,
			R.drawable.dmedium7, R.drawable.dmedium8,
			R.drawable.dmedium9, R.drawable.dmedium10,
			R.drawable.dhard1, R.drawable.dhard2,
			R.drawable.dhard3, R.drawable.dhard4,
			R.drawable.dhard5, R.drawable.dhard6,
			R.drawable.dhard7, R.drawable.dhard8,
			R.drawable.dhard9, R.drawable.dhard10,
			R.drawable.dhard11, R.drawable.dhard12,
			R.drawable.dhard13, R.drawable.dhard14,
			R.drawable.dhard15
			
	};

	private static int imageNumber = 1;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.achievements);

		 // The length must match Imgid, lImg and thumbs, since the adapter indexes all four by
		 // position.
		 aImgid= new AchImage[31];
		 // Restore preferences
		 SharedPreferences settings = getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
		// An achievement never written to preferences counts as not earned.
		boolean[] ach=new boolean[ACHIEVMENTS.length];
		 for (int i = 0; i < ach.length; i++) 
			 ach[i]=  settings.getBoolean(ACHIEVMENTS[i], false);
		 
		 // Each nested level first marks the image locked, then unlocks it only if i falls in that
		 // level's range and that level's flag is set. An image therefore ends unlocked exactly
		 // when its own range's flag is true. The ranges are 0-2, 3-5, 6-8, 9-12, 13-17, 18-21,
		 // 22-26 and 27 onward, for ach[0] to ach[7]. For i=10 with ach[3] true, the first three
		 // tests fail and the fourth unlocks it.
		 for (int i = 0; i < aImgid.length; i++) {
			 if(i>=0&&i<3&&ach[0])
				 aImgid[i]=new AchImage(Imgid[i], false);
			 else{
				 aImgid[i]=new AchImage(Imgid[i], true);
				 if(i>=3&&i<6&&ach[1])
					 aImgid[i]=new AchImage(Imgid[i], false);
				 else{
					 aImgid[i]=new AchImage(Imgid[i], true);
					 if(i>=6&&i<9&&ach[2])
						 aImgid[i]=new AchImage(Imgid[i], false);
					 else{
						 aImgid[i]=new AchImage(Imgid[i], true);
						 if(i>=9&&i<13&&ach[3])
							 aImgid[i]=new AchImage(Imgid[i], false);
						 else{
							 aImgid[i]=new AchImage(Imgid[i], true);
							 if(i>=13&&i<18&&ach[4])
								 aImgid[i]=new AchImage(Imgid[i], false);
							 else{
								 aImgid[i]=new AchImage(Imgid[i], true);
								 if(i>=18&&i<22&&ach[5])
									 aImgid[i]=new AchImage(Imgid[i], false);
								 else{
									 aImgid[i]=new AchImage(Imgid[i], true);
									 if(i>=22&&i<27&&ach[6])
										 aImgid[i]=new AchImage(Imgid[i], false);
									 else{
										 aImgid[i]=new AchImage(Imgid[i], true);
										 if(i>=27&&i<33&&ach[7])
											 aImgid[i]=new AchImage(Imgid[i], false);
										 else
										 aImgid[i]=new AchImage(Imgid[i], true);
									 }
								 }
							 }
						 }
							
					 }
				 }
			 }
		 }
		// The factory must be set before any image is shown, because the switcher builds its views
		// through makeView.
		imageSwitcher = findViewById(R.id.switcher1);
		imageSwitcher.setFactory(this);
		imageSwitcher.setInAnimation(AnimationUtils.loadAnimation(this,
				android.R.anim.fade_in));
		imageSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this,
				android.R.anim.fade_out));

	
		Gallery g = findViewById(R.id.PreviewImages);
		g.setAdapter(new ImageAdapter(this));
		g.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				// These ranges match the unlock ranges in onCreate, so the message names the
				// achievement whose flag opens this position.
				if(aImgid[position].getLock()){
					String ach="";
					if(position>=0&&position<3)
						ach="achievement 1 for easy level";
					if(position>=3&&position<6)
						ach="achievement 2 for easy level";
					if(position>=6&&position<9)
						ach="achievement 1 for medium level";
					if(position>=9&&position<13)
						ach="achievement 2 for medium level";
					if(position>=13&&position<18)
						ach="achievement 3 for medium level";
					if(position>=18&&position<22)
						ach="achievement 1 for hard level";
					if(position>=22&&position<27)
						ach="achievement 2 for hard level";
					if(position>=27&&position<33)
						ach="achievement 3 for hard level";
					new AlertDialog.Builder(parent.getContext()).setMessage("To view this image you must unlock "+ ach)
				    .setPositiveButton("ok",
					        new DialogInterface.OnClickListener() {
					          public void onClick(DialogInterface dialog,
					              int which) {
					           
					          }
					        }).show();
				}

				else{
					
				
				// The listeners added below read hold_position when they fire, not when they are
				// added, so they act on the most recently shown image; each tap replaces both
				// listeners.
				imageSwitcher.setImageResource(aImgid[position].getImage());
				hold_position=position;
				imageSwitcher.setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View v) {
						
						if (!aImgid[hold_position].getLock())
							new AlertDialog.Builder(v.getContext()).setMessage("Set as wallpaper?")
									.setPositiveButton("Ok",
											new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog,
														int which) {
													Intent i = new Intent(
															getApplicationContext(),
															CropImage.class);
													// CropImage receives the full Imgid resource ID
													// under the "drawable" extra, not a thumbnail.
													i.putExtra("drawable",
															Imgid[hold_position]);
												
													startActivity(i);

												}
											}).setNegativeButton("Cancel",
											new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog,
														int which) {

												}
											}).show();
					}
				});
				imageSwitcher.setOnLongClickListener(new View.OnLongClickListener() {
					
					public boolean onLongClick(View v) {
						if(!aImgid[hold_position].getLock())
							new AlertDialog.Builder(v.getContext())
							.setMessage("Save the image?")
							.setPositiveButton("Ok",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int which) {
											// saveToPhone takes the image from hold_position as it
											// stands when Ok is pressed.
											saveToPhone(getApplicationContext());									
										}
									}).setNegativeButton("Cancel",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int which) {

										}
									}).show();
						// Returning true consumes the press, so no click follows it.
						return true;
		};});	
		}
				}});
	}

	

    /**
     * Copies the Imgid image at hold_position as raw bytes into the public Downloads directory,
     * named by index: position 4 gives FlowersMemory4.jpg, and an existing file of that name is
     * overwritten. The buffer is sized by available() and filled by a single read before being
     * written out. Any IOException is reported in a short toast built with the given context.
     */
    private void saveToPhone(Context context)
    {	
		File sdCard = Environment
			.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		File saveFile = new File(sdCard, "FlowersMemory" + hold_position
				+ ".jpg");
        InputStream is = null;
        OutputStream file = null;
        try {
                int resource=Imgid[hold_position];
                is = getResources().openRawResource(resource);
                byte[] buffer = new byte[is.available()];
                file = new FileOutputStream(saveFile);
                is.read(buffer);
                file.write(buffer);
                is.close();
                file.close();
        }
        catch (IOException e)
        {
                Toast fail = Toast.makeText(context, "Fail to save"+e.getMessage(), Toast.LENGTH_SHORT);
                fail.show();
                
        }
        finally
        {
                // Closes what a failed read or write left open; a second close does nothing.
                try {
                        if (is != null) is.close();
                        if (file != null) file.close();
                } catch (IOException e) {
                }
        }
    }

	/**
	 * Builds each view the ImageSwitcher fades between. Each view fills the width and three
	 * quarters of the display height, with black behind the image, which is scaled to fit inside
	 * without cropping.
	 */
	public View makeView() {
		
		Display d = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
		int height = d.getHeight();
		ImageView i = new ImageView(this);
		i.setBackgroundColor(Color.BLACK);
		i.setScaleType(ImageView.ScaleType.FIT_CENTER);
		i.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT, (int)(height*0.75)));
		return i;
	}

	@Override
    protected void onPause() {
		super.onPause();
		
    }
	@Override
    protected void onResume() {
		super.onResume();
		
    }

}
