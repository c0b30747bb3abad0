/*
 * Runs one round of a pair-matching card game on a grid and, when every pair is found, grants
 * move-count achievements and offers where to go next. onCreate reads the difficulty from the
 * "Preferences" store, picks the matching deck, sizes the cells to fit the screen and installs a
 * click listener. Each click flips a card through flipWith, and every second click counts as a
 * move; a mismatched pair is closed again by a delayed Runnable while further clicks are locked.
 * When the remaining-pair counter reaches zero, endGame compares the move count with
 * unlock_counter, writes flags into the "achiv" store and shows a dialog whose buttons restart,
 * switch difficulty through clickNext, open the Achievements screen or clear all flags through
 * reset. The fields iv, store, last_pos, cur_pos and lock are shared between the listener,
 * closeIcons and the Runnables, so a close may only run after both cards of a pair have been
 * recorded.
 */
package org.alreno.FlowersMemory;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

/**
 * Holds all state for one round. Restarts and difficulty changes finish this instance and start a
 * new Game instead of resetting fields in place.
 */
public class Game extends Activity{
	
	/**
	 * Difficulty chosen for the easy-level Next level button in endGame. It is a field because the
	 * button's listener reads it when clicked, after endGame has returned.
	 */
	private int tempDif = 0;

	private Handler mHandler = new Handler();

	/**
	 * Grid view saved by the click listener so mUpdateUIEnd can pass it to endGame, which uses its
	 * context for the dialog.
	 */
	private AdapterView<?> parent_p;
	/**
	 * View of the most recently clicked card; during the one-second pause after a mismatch it is
	 * the second card of the pair.
	 */
	private ImageView iv;
	/**
	 * View of the first card of the current pair, set on odd clicks.
	 */
	private ImageView store;

	int diff;
	/**
	 * Starts as the card count and is halved in onCreate, so it holds the pairs still to match: 6,
	 * 10 or 15.
	 */
	private int end_game_indicator = 0;
	/**
	 * Moves made, one per second flip whether matched or not; this is the score compared with
	 * unlock_counter.
	 */
	private int count_steps = 0;
	/**
	 * Total flips; an odd value means the first card of a pair is open, an even value the second.
	 */
	private int count = 0; // counter
	/**
	 * Adapter id of the first card of the pending pair; the second card counts as a match when its
	 * id equals this.
	 */
	private long last_pos_id = -1;

	/**
	 * True while a mismatched pair waits to be turned back; clicks are ignored until mUpdateUI
	 * clears it.
	 */
	private boolean lock = false;
	
	/**
	 * Grid positions of the first and second card of the pair, used by closeIcons to mark both
	 * closed again.
	 */
	private int last_pos = -1;
	private int cur_pos = -1;

	/**
	 * Cell size in pixels, computed in onCreate before the adapter is built.
	 */
	private int imgWidth = -1;
	private int imgHeight = -1;

	GridView gridview;
	
	private ImageAdapter adapter;

	/* States of the card */
	enum CardState { OPENED, CLOSED}

	/* This is class, that keeps information about card's type. */
	public class Card {
		/**
		 * Drawable resource id; in each deck below every id appears on exactly two Cards.
		 */
		private Integer imageId;
		/**
		 * Starts CLOSED, becomes OPENED when flipped, and returns to CLOSED only when a mismatched
		 * pair is turned back. The listener ignores OPENED cards, so matched cards stay face up
		 * for the rest of the round.
		 */
		private CardState state;

		public Card(Integer im) {
			this.imageId = im;
			state = CardState.CLOSED;

		}

		public Integer getImage() {
			return this.imageId;
		}

		public CardState getState() {
			return state;
		}

		public void setState(CardState cs) {
			this.state = cs;
		}
	}

	/**
	 * Deck for the current difficulty, chosen in onCreate and handed to the adapter.
	 */
	private Card[] cardDependOnDiff = null;

	/**
	 * Maximum move counts for the eight achievement flags, indexed like Achievements.ACHIEVMENTS:
	 * 0-1 for easy (11, 9), 2-4 for medium (20, 18, 16) and 5-7 for hard (30, 27, 25). Within a
	 * level, a lower limit is a higher tier.
	 */
	private Integer[] unlock_counter = {11, 9, 20, 18, 16, 30, 27, 25};

	/**
	 * Values stored under the "difficulty" preference key and switched on in onCreate and endGame.
	 */
	public static final int DIFFICULTY_EASY = 0;
	public static final int DIFFICULTY_MEDIUM = 1;
	public static final int DIFFICULTY_HARD = 2;

	/**
	 * 12 cards, 6 pairs, laid out 3 columns by 4 rows.
	 */
	private Card[] difficulty_easy = { 
			new Card(R.drawable.teasy1),
			new Card(R.drawable.teasy1),
			new Card(R.drawable.teasy2),
			new Card(R.drawable.teasy2),
			new Card(R.drawable.teasy3),
			new Card(R.drawable.teasy3),
			new Card(R.drawable.teasy4),
			new Card(R.drawable.teasy4),
			new Card(R.drawable.teasy5),
			new Card(R.drawable.teasy5),
			new Card(R.drawable.teasy6),
			new Card(R.drawable.teasy6) };

	/**
	 * 20 cards, 10 pairs, laid out 4 columns by 5 rows.
	 */
	private Card[] difficulty_medium = { 
			new Card(R.drawable.tmedium1),
			new Card(R.drawable.tmedium1),
			new Card(R.drawable.tmedium2),
			new Card(R.drawable.tmedium2),
			new Card(R.drawable.tmedium3),
			new Card(R.drawable.tmedium3),
			new Card(R.drawable.tmedium4),
			new Card(R.drawable.tmedium4),
			new Card(R.drawable.tmedium5),
			new Card(R.drawable.tmedium5),
			new Card(R.drawable.tmedium6),
			new Card(R.drawable.tmedium6),
			new Card(R.drawable.tmedium7),
			new Card(R.drawable.tmedium7),
			new Card(R.drawable.tmedium8),
			new Card(R.drawable.tmedium8),
			new Card(R.drawable.tmedium9),
			new Card(R.drawable.tmedium9),
			new Card(R.drawable.tmedium10),
			new Card(R.drawable.tmedium10)};

	/**
	 * 30 cards, 15 pairs, laid out 5 columns by 6 rows.
	 */
	private Card[] difficulty_hard = { 
			new Card(R.drawable.thard1),
			new Card(R.drawable.thard1),
			new Card(R.drawable.thard2),
			new Card(R.drawable.thard2),
			new Card(R.drawable.thard3),
			new Card(R.drawable.thard3),
			new Card(R.drawable.thard4),
			new Card(R.drawable.thard4),
			new Card(R.drawable.thard5),
			new Card(R.drawable.thard5),
			new Card(R.drawable.thard6),
			new Card(R.drawable.thard6),
			new Card(R.drawable.thard7),
			new Card(R.drawable.thard7),
			new Card(R.drawable.thard8),
			new Card(R.drawable.thard8),
			new Card(R.drawable.thard9),
			new Card(R.drawable.thard9),
			new Card(R.drawable.thard10),
			new Card(R.drawable.thard10),
			new Card(R.drawable.thard11),
			new Card(R.drawable.thard11),
			new Card(R.drawable.thard12),
			new Card(R.drawable.thard12),
			new Card(R.drawable.thard13),
			new Card(R.drawable.thard13),
			new Card(R.drawable.thard14),
			new Card(R.drawable.thard14),
			new Card(R.drawable.thard15),
			new Card(R.drawable.thard15)};


	/**
	 * Builds the board: reads the difficulty, sizes the cells so the whole grid fits below the
	 * score text, banner and action bar, shuffles the deck through the adapter and wires up the
	 * click logic.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gridview);
		
		/* Load the ad banner. */
		AdView adView = findViewById(R.id.adView);
		AdRequest adReq = new AdRequest();
        adReq.setGender(AdRequest.Gender.FEMALE);
        adView.loadAd(adReq);
		
		/* Access to game difficulty, which was defined in object Options. */
		SharedPreferences pref = getSharedPreferences("Preferences", 
				Context.MODE_PRIVATE);
		// A missing key falls back to easy.
		diff = pref.getInt("difficulty", DIFFICULTY_EASY);
		
		TextView tv = findViewById(R.id.tv_score);
		tv.setText("Moves done: 0");
		
		DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics); 

        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        
        int numColumns = -1;
        int numRows = -1;
        
        // Density turns dp into pixels; at density 2.0 the 25 dp score line takes 50 px and the 52
        // dp banner 104 px, and both come off the usable height.
        int heightTextView = (int)(25*metrics.density);
        int heightAds = (int)(52*metrics.density);
        
        height -= (heightTextView+heightAds);
        
        // The action bar that holds the menu takes its height from the screen too.
        TypedValue actionBar = new TypedValue();
        getTheme().resolveAttribute(android.R.attr.actionBarSize, actionBar, true);
        height -= TypedValue.complexToDimensionPixelSize(actionBar.data, metrics);
        
        // Sets columns, rows, deck and card count. The row counts are exact because each deck
        // length divides evenly by its column count.
        switch(diff) {
        
		    case DIFFICULTY_EASY:
		        numColumns=3;
		        numRows = difficulty_easy.length/numColumns;
		        cardDependOnDiff = difficulty_easy;
		        end_game_indicator = difficulty_easy.length;
		        break;
		        
		    case DIFFICULTY_MEDIUM:
		        numColumns=4;
		        numRows = difficulty_medium.length/numColumns;
		        cardDependOnDiff = difficulty_medium;
		        end_game_indicator = difficulty_medium.length;
		        break;
		        
		    case DIFFICULTY_HARD:
		        numColumns=5;
		        numRows = difficulty_hard.length/numColumns;
		        cardDependOnDiff = difficulty_hard;
		        end_game_indicator = difficulty_hard.length;
		        break;
        
        }
        
        // Cells are first sized by width with a 1.1 height ratio; if the rows would overflow,
        // height decides and width becomes 0.9 of it. Example: 720 px wide on easy gives 240 by
        // 264, and 4 rows need 1056; with 1000 px left, height becomes 250 and width 225.
        imgWidth = width/numColumns;
        imgHeight = (int)(imgWidth*1.1);
        
        if (imgHeight*numRows > height) {
        	imgHeight = height/numRows;
        	imgWidth = (int)(imgHeight*0.9);
        }
        
        adapter = new ImageAdapter(this, cardDependOnDiff, imgWidth, imgHeight);
        
        // Turns the card count into the pair count, e.g. 12 into 6.
        end_game_indicator = end_game_indicator/2;

		/* Randomize and show pictures which are hidden on top.*/
		adapter.randomize();
		gridview = findViewById(R.id.gridview); // parent view
		gridview.setAdapter(adapter);
		gridview.setNumColumns(numColumns);
		

		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {		
				
				/* Records only closed card */
				if ((adapter.getCard(position).getState() == CardState.CLOSED) && (lock == false)) {
					// The card is flipped and marked OPENED before parity is checked, so tapping
					// an already open card again is rejected by the state test and never counts as
					// a second flip.
					count+=1;
					cur_pos = position;
					Game.this.iv = (ImageView) v;
					Game.this.flipWith(iv, (Integer) adapter.getItem(position));
					adapter.getCard(position).setState(CardState.OPENED);
					
					if (count%2 == 0) // count how many pairs of cards were clicked
                    {
						// A move is counted for every second flip, matched or not.
						count_steps += 1;
						tv.setText("Moves done: " + count_steps);

                        // If the adapter ids of the two positions differ, both cards stay face up
                        // for 1000 ms before mUpdateUI turns them back, and clicks are locked in
                        // between.
                        if (adapter.getItemId(position) != last_pos_id) {
                        	lock = true; // block clicks until the pair is closed again
                        	
                        	// Removing any pending close first keeps at most one mUpdateUI queued.
                        	mHandler.removeCallbacks(mUpdateUI); 
        					mHandler.postDelayed(mUpdateUI, 1000);// displays cards with a small pause
                        }
                        else {
                        	end_game_indicator -= 1; // counts the remaining valid pairs
                        	// lock is set only on a mismatch and cleared by mUpdateUI, so it is
                        	// already false on this path.
                        	lock = false;
                        }
                    }
                    else {
                    	// Odd flip: remember the first card's view, position and id for the coming
                    	// comparison and for closeIcons.
                    	Game.this.store = (ImageView) v;
                        last_pos = position;
                        last_pos_id = adapter.getItemId(position);
                    }
					
					// This reaches zero only right after the last matching pair; the 500 ms delay
					// lets that flip play before the dialog appears.
					if (end_game_indicator == 0){
						Game.this.parent_p = parent;
						mHandler.removeCallbacks(mUpdateUIEnd);
						mHandler.postDelayed(mUpdateUIEnd, 500);
					}
				}
			}
		});
	}
	
	/**
	 * Clears every achievement flag in the "achiv" store and closes the game without starting a
	 * new one.
	 */
	private void reset() { /* method which used for reset of the game */
		SharedPreferences achPrefs = getSharedPreferences("achiv", 
				Context.MODE_PRIVATE);
		Editor ed = achPrefs.edit();
		for (int i = 0; i < Achievements.ACHIEVMENTS.length; i++)
			 ed.putBoolean(Achievements.ACHIEVMENTS[i], false);
			// Only the putBoolean is inside the loop; commit runs once, after all flags are
			// written.
			ed.commit();
	    finish();
	}
	
	/**
	 * Runs 1000 ms after a mismatch: it unlocks clicks, then turns both cards of the pair face
	 * down.
	 */
	private Runnable mUpdateUI = new Runnable() { /* Displays cards with a small pause between */
		public void run() {
			lock = false;
			closeIcons();
		}
    };
    
    
    private Runnable mUpdateUIEnd = new Runnable() { /* Shows the end of game dialog after a small pause */
		public void run() {
			// Uses parent_p, which the click listener sets just before posting this Runnable.
			endGame(parent_p);
		}
    };

	/**
	 * Listener for the first half of a flip. When the card reaches its edge-on pose, it posts
	 * SwapViews with the view, the new image resource and the duration to the view's message
	 * queue, so that step runs after this callback returns.
	 */
	public final class DisplayNextView implements Animation.AnimationListener {
		int duration;
		ImageView iv;
		int res;
		
		public DisplayNextView(ImageView iv, int res, int duration) {
			this.duration = duration;
			this.iv = iv;
			this.res = res;
		}

		public void onAnimationStart(Animation animation) {
		}

		public void onAnimationEnd(Animation animation) {
			iv.post(new SwapViews(iv, res, duration));
		}

		public void onAnimationRepeat(Animation animation) {
		}
	}
	
	/**
	 * Starts the first half of a flip: a 200 ms accelerating rotation from 0 to 90 about the
	 * view's center. setFillAfter holds the final pose until DisplayNextView hands resId to
	 * SwapViews. The center uses integer division, so a 225 px wide view pivots at 112.
	 */
	private void flipWith(ImageView imageIV, int resId) {
		final float centerX = imageIV.getWidth() / 2;
		final float centerY = imageIV.getHeight() / 2;
		Flip3dAnimation rotation = new Flip3dAnimation(0, 90, centerX, centerY);

		rotation.setDuration(200);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new DisplayNextView(imageIV, resId, 200));

		imageIV.startAnimation(rotation);
	}

	// close onclick cards
	private void closeIcons() {
		// Turns the pending pair back to the background image and marks both cards CLOSED so they
		// can be clicked again. It relies on iv, store, last_pos and cur_pos from the last two
		// clicks.
		flipWith(iv, R.drawable.background);
		flipWith(store, R.drawable.background);
		adapter.getCard(last_pos).setState(CardState.CLOSED);
		adapter.getCard(cur_pos).setState(CardState.CLOSED);
		
	}
	
	/**
	 * Grants achievements for the finished round and shows one dialog. It checks the current
	 * level's tiers from the strictest limit down and writes at most one tier together with the
	 * lower tiers of that level. indicator then picks the dialog: -1 means nothing new, 8 means
	 * the level was already complete, and any other value is the index of the tier just reached.
	 */
	private void endGame(final AdapterView<?> parent) { /* check achievements */
		SharedPreferences achPrefs = getSharedPreferences("achiv", 
				Context.MODE_PRIVATE);
		// Eight flags, indexed like unlock_counter.
		Boolean ach[] = new Boolean[8];
		int indicator = -1;
		int exp_counter = 0;
		
		for (int i = 0; i < ach.length; i++)
			ach[i] = achPrefs.getBoolean(Achievements.ACHIEVMENTS[i], false);

		Editor ed = achPrefs.edit();
		String achString = null;

	    // Only the first branch whose limit is met and whose flag is still unset applies; reaching
	    // a tier also sets the lower tiers of that level.
	    switch(diff) {
	        
		    case DIFFICULTY_EASY:
		    	if ((count_steps <= unlock_counter[1]) && (ach[1] == false)){
		    	    ed.putBoolean(Achievements.ACHIEVMENTS[1], true);
		    	    ed.putBoolean(Achievements.ACHIEVMENTS[0], true);
		    	    indicator = 1;
		   	    }
		    	else if ((count_steps <= unlock_counter[0]) && (ach[0] == false)){
		    		ed.putBoolean(Achievements.ACHIEVMENTS[0], true);
			    	achString = "achievement 1 for easy level.";
			    	indicator = 0;
		    	}
		        break;
		        
		    case DIFFICULTY_MEDIUM:
		    	// Example: medium with 17 moves and no flags set. 17 > 16 skips tier 4; 17 <= 18
		    	// sets flags 3 and 2, indicator becomes 3, and achString names both achievements.
		    	if ((count_steps <= unlock_counter[4]) && (ach[4] == false)){
		    	    ed.putBoolean(Achievements.ACHIEVMENTS[4], true);
		    	    ed.putBoolean(Achievements.ACHIEVMENTS[3], true);
		    	    ed.putBoolean(Achievements.ACHIEVMENTS[2], true);
		    	    indicator = 4;
		        }
		    	else if ((count_steps <= unlock_counter[3]) && (ach[3] == false)){
		    		ed.putBoolean(Achievements.ACHIEVMENTS[3], true);
				    if (ach[2] == true)
				    	 achString = "achievement 2 for medium level.";
				    else {
				    	ed.putBoolean(Achievements.ACHIEVMENTS[2], true);
				    	achString = "achievement 1 and achievement 2 for medium level.";
				    }
			    	indicator = 3;
		    	}
		    	else if ((count_steps <= unlock_counter[2]) && (ach[2] == false)){
		    		ed.putBoolean(Achievements.ACHIEVMENTS[2], true);
			    	achString = "achievement 1 for medium level.";
			    	indicator = 2;
		    	}
		        break;
		        
		    case DIFFICULTY_HARD:
		    	if ((count_steps <= unlock_counter[7]) && (ach[7] == false)){
		    	    ed.putBoolean(Achievements.ACHIEVMENTS[7], true);
		    	    ed.putBoolean(Achievements.ACHIEVMENTS[6], true);
		    	    ed.putBoolean(Achievements.ACHIEVMENTS[5], true);
		    	    achString = "achievement 1, achievement 2 and achievement 3 for hard level.";
		    	    indicator = 7;
		    	}
		    	else if ((count_steps <= unlock_counter[6]) && (ach[6] == false)){
		    		ed.putBoolean(Achievements.ACHIEVMENTS[6], true);
		    		if (ach[5] == true)
		    			achString = "achievement 2 for hard level.";
		    		else {
		    			ed.putBoolean(Achievements.ACHIEVMENTS[5], true);
		    			achString = "achievement 1 and achievement 2 for hard level.";
		    		}
		    		indicator = 6; 
		    	}
		    	else if ((count_steps <= unlock_counter[5]) && (ach[5] == false)){
		    		ed.putBoolean(Achievements.ACHIEVMENTS[5], true);
		    		achString = "achievement 1 for hard level.";
		    		indicator = 5; 
		    	}	    
		        break;
	    }
	    
	    // Commit before re-reading so that ach includes the flags just granted; every decision
	    // below uses these updated values.
	    ed.commit();
	    
	    for (int i = 0; i < ach.length; i++)
			ach[i] = achPrefs.getBoolean(Achievements.ACHIEVMENTS[i], false);
	    
	    // Flags 1, 4 and 7 are the top tiers of easy, medium and hard. All three set with nothing
	    // new this round means every level was already complete.
	    if (ach[1] && ach[4] && ach[7] && indicator == -1){
	    	final String string = "Your score is " + count_steps +", but you have already unlocked all achievements." ;
	    	new AlertDialog.Builder(parent.getContext())
	    	.setMessage(string)
	    	.setPositiveButton("Reset", new DialogInterface.OnClickListener() {
	    	public void onClick(DialogInterface dialog,int which) {
	    		  reset();
	    	  	}
	    	})
		.setNegativeButton("Achievements", new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int which) {
		    	Intent i_ach = new Intent(Game.this, Achievements.class);
				Game.this.finish();
				startActivity(i_ach);
		    }
		})
	    .show();	    		
	    }
	    else{
		    /* check on whether the user has unlocked all available achievements */
	    	if (indicator == -1){
			    // When nothing new was granted, a set top flag for this level marks it as already
			    // complete (indicator 8).
			    switch(diff) {
			        
				    case DIFFICULTY_EASY:
				    	if (ach[1]) indicator = 8; /* it means that the user have unlocked all available achievements */
				        break;
				        
				    case DIFFICULTY_MEDIUM:
				    	if (ach[4]) indicator = 8;
				        break;
				        
				    case DIFFICULTY_HARD:
				    	if (ach[7]) indicator = 8;
				        break;
			    }
	    	}
		    
		    // 8 means the level was completed before; 0, 2, 3, 5 and 6 are partial unlocks; 1, 4
		    // and 7 mean the level was completed in this round; -1 goes to default, meaning no
		    // unlock.
		    switch (indicator){
			    case 8: /* user have already unlocked all achievements for the current level */
			    	final String string8 = "Your score is " + count_steps 
			    	+", but you have already unlocked all achievements for current level.";
			    	
			    	// Offers a level whose top flag is still unset. The branch above already
			    	// handled all three top flags being set, so the level offered in each else
			    	// branch is always incomplete.
			    	switch(diff) {
			        
					    case DIFFICULTY_EASY:
					    	if (!ach[4]){					    	
							    new AlertDialog.Builder(parent.getContext())
						    	.setMessage(string8)
						    	.setPositiveButton("Next level", new DialogInterface.OnClickListener() {
						    	public void onClick(DialogInterface dialog,int which) {
						    		clickNext(DIFFICULTY_MEDIUM);
						    	  	}
						    	})
							.setNegativeButton("Achievements", new DialogInterface.OnClickListener() {
							    public void onClick(DialogInterface dialog, int which) {
									clickAchievements();
							    }
							})
						    .show();	
							}
						    else {
						    	new AlertDialog.Builder(parent.getContext())
						    	.setMessage(string8)
						    	.setPositiveButton("Next level", new DialogInterface.OnClickListener() {
						    	public void onClick(DialogInterface dialog,int which) {
						    		clickNext(DIFFICULTY_HARD);
						    	  	}
						    	})
							.setNegativeButton("Achievements", new DialogInterface.OnClickListener() {
							    public void onClick(DialogInterface dialog, int which) {
									clickAchievements();
							    }
							})
						    .show();	
						}
				        break;
				        
					case DIFFICULTY_MEDIUM:
						if (!ach[7]){
						    new AlertDialog.Builder(parent.getContext())
					    	.setMessage(string8)
					    	.setPositiveButton("Next level", new DialogInterface.OnClickListener() {
					    	public void onClick(DialogInterface dialog,int which) {
					    		clickNext(DIFFICULTY_HARD);
					    	  	}
					    	})
						.setNegativeButton("Achievements", new DialogInterface.OnClickListener() {
						    public void onClick(DialogInterface dialog, int which) {
								clickAchievements();
						    }
						})
					    .show();	
						}
						else {
						    new AlertDialog.Builder(parent.getContext())
					    	.setMessage(string8)
					    	.setPositiveButton("Easy", new DialogInterface.OnClickListener() {
					    	public void onClick(DialogInterface dialog,int which) {
					    		clickNext(DIFFICULTY_EASY);
					    	  	}
					    	})
						.setNegativeButton("Achievements", new DialogInterface.OnClickListener() {
						    public void onClick(DialogInterface dialog, int which) {
								clickAchievements();
						    }
						})
					    .show();	
						}
				        break;
				        
					case DIFFICULTY_HARD:
						if (!ach[1]){
						    new AlertDialog.Builder(parent.getContext())
					    	.setMessage(string8)
					    	.setPositiveButton("Easy", new DialogInterface.OnClickListener() {
					    	public void onClick(DialogInterface dialog,int which) {
					    		clickNext(DIFFICULTY_EASY);
					    	  	}
					    	})
						.setNegativeButton("Achievements", new DialogInterface.OnClickListener() {
						    public void onClick(DialogInterface dialog, int which) {
								clickAchievements();
						    }
						})
					    .show();	
						}
						else {
						    new AlertDialog.Builder(parent.getContext())
					    	.setMessage(string8)
					    	.setPositiveButton("Medium", new DialogInterface.OnClickListener() {
					    	public void onClick(DialogInterface dialog,int which) {
					    		clickNext(DIFFICULTY_MEDIUM);
					    	  	}
					    	})
						.setNegativeButton("Achievements", new DialogInterface.OnClickListener() {
						    public void onClick(DialogInterface dialog, int which) {
								clickAchievements();
						    }
						})
					    .show();
						}
				        break;
			    }
			    		    	
		    break;
		    // Partial unlock: congratulate with achString, then offer Retry at the same difficulty
		    // or the Achievements screen.
		    case 5:
		    case 6:
		    case 3:
		    case 2:
		    case 0:
		        final String sMade = "Congratulations!!! Your score is " + count_steps 
						+". You have unlocked " + achString;
				new AlertDialog.Builder(parent.getContext())
				.setMessage(sMade)
				.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int which) {
					Intent i_game = new Intent(Game.this, Game.class);
					Game.this.finish();
					startActivity(i_game);
				}
				})
				.setNegativeButton("Achievements", new DialogInterface.OnClickListener() {
				    public void onClick(DialogInterface dialog, int which) {
						Intent i_achi = new Intent(Game.this, Achievements.class);
						Game.this.finish();
						startActivity(i_achi);
				    }
				})
			    .show();
		        break;
		    // Medium completed this round: offer hard if it is unfinished, else easy if it is
		    // unfinished, else Reset, since every level is done.
		    case 4:
				final String string41 = "Congratulations!!! Your score is " + count_steps 
						+". You have unlocked all achievements for current level.";
		    	if (!ach[7]){  			
				    new AlertDialog.Builder(parent.getContext())
			    	.setMessage(string41)
			    	.setPositiveButton("Next level", new DialogInterface.OnClickListener() {
			    	public void onClick(DialogInterface dialog,int which) {
			    		clickNext(DIFFICULTY_HARD);
			    	  	}
			    	})
				.setNegativeButton("Achievements", new DialogInterface.OnClickListener() {
				    public void onClick(DialogInterface dialog, int which) {
						clickAchievements();
				    }
				})
			    .show();	 
		    	}
		    	else 
		    		if (!ach[1]){  			
					    new AlertDialog.Builder(parent.getContext())
				    	.setMessage(string41)
				    	.setPositiveButton("Easy", new DialogInterface.OnClickListener() {
				    	public void onClick(DialogInterface dialog,int which) {
				    		clickNext(DIFFICULTY_EASY);
				    	  	}
				    	})
					.setNegativeButton("Achievements", new DialogInterface.OnClickListener() {
					    public void onClick(DialogInterface dialog, int which) {
							clickAchievements();
					    }
					})
				    .show();	 
			    	}
		    		else {
		    		final String string43 = "Congratulations!!! Your score is " + count_steps 
							+". You have unlocked all achievements.";
					    new AlertDialog.Builder(parent.getContext())
				    	.setMessage(string43)
				    .setPositiveButton("Reset", new DialogInterface.OnClickListener() {
				    	public void onClick(DialogInterface dialog,int which) {
				    		reset();
				    	  	}
					})
					.setNegativeButton("Achievements", new DialogInterface.OnClickListener() {
					    public void onClick(DialogInterface dialog, int which) {
							clickAchievements();
					    }
					})
				    .show();	 
					}
		        break;
		    // Hard completed this round: Reset if easy and medium are both done, Easy and Medium
		    // buttons if neither is, otherwise a button for the one that remains.
		    case 7:
		    	if (ach[1] && ach[4]){
		    		final String string71 = "Congratulations!!! Your score is " + count_steps 
							+". You have unlocked all achievements.";
				    new AlertDialog.Builder(parent.getContext())
				    .setMessage(string71)
				    .setPositiveButton("Reset", new DialogInterface.OnClickListener() {
				    	public void onClick(DialogInterface dialog,int which) {
				    		reset();
				   	  	}
				    })
				    .setNegativeButton("Achievements", new DialogInterface.OnClickListener() {
				    	 public void onClick(DialogInterface dialog, int which) {
				    	     clickAchievements();
				       	 }
				    })
				    .show();
		    	}
		    	else {
		    		if ((!ach[1]) && (!ach[4])){
		    			final String string72 = "Congratulations!!! Your score is " + count_steps 
		    			+". You have unlocked all achievements for current level." ;
		        
		    			new AlertDialog.Builder(parent.getContext())
		    			.setMessage(string72)
		    			.setPositiveButton("Easy", new DialogInterface.OnClickListener() {
		    				public void onClick(DialogInterface dialog,int which) {
		    					clickNext(DIFFICULTY_EASY);
		    	     		}
		    				})
		    				.setNeutralButton("Medium", new DialogInterface.OnClickListener() {
		    					public void onClick(DialogInterface dialog,int which) {
		    						/* Set Medium level */
		    						clickNext(DIFFICULTY_MEDIUM);
		    	   	    		}
		    				})
		    				.setNegativeButton("Achievements", new DialogInterface.OnClickListener() {
		    					 public void onClick(DialogInterface dialog, int which) {
		    					     clickAchievements();
		    					 }
		    				})
		    				.show();
		    		}
		    		else {
		    			// Exactly one of flags 1 and 4 is set here, so the other level is offered.
		    			if (ach[1]){
		    				final String string73 = "Congratulations!!! Your score is " + count_steps 
		    				+". You have unlocked all achievements for current level." ;
		        
		    				new AlertDialog.Builder(parent.getContext())
		    				.setMessage(string73)
		    				.setPositiveButton("Medium", new DialogInterface.OnClickListener() {
		    					public void onClick(DialogInterface dialog,int which) {
		    						/* Set Medium level */
		    						clickNext(DIFFICULTY_MEDIUM);
		    					}
		    				})
		        
		    				.setNegativeButton("Achievements", new DialogInterface.OnClickListener() {
		        				public void onClick(DialogInterface dialog, int which) {
		        					clickAchievements();
		        				}
		    				})
		    				.show();
		    			}
		    			else{
		    				final String string74 = "Congratulations!!! Your score is " + count_steps 
		    				+". You have unlocked all achievements for current level." ;
		    				new AlertDialog.Builder(parent.getContext())
		    				.setMessage(string74)
		    				.setPositiveButton("Easy", new DialogInterface.OnClickListener() {
		    					 public void onClick(DialogInterface dialog,int which) {
		    						 clickNext(DIFFICULTY_EASY);
		    					}
		    				})
		    					.setNegativeButton("Achievements", new DialogInterface.OnClickListener() {
		        					public void onClick(DialogInterface dialog, int which) {
		        						clickAchievements();
		        					}
		    					})
		    					.show();
		    			}
		    		}
		    	}
		    	break;
		    // Easy completed this round: tempDif becomes medium, or hard if medium is done; if
		    // both are done, Reset is offered instead.
		    case 1:
		    	boolean whether_next_level = true;
		    	if (!ach[4])
					tempDif = DIFFICULTY_MEDIUM;
				else
					if (!ach[7])
						tempDif = DIFFICULTY_HARD;
					else
						whether_next_level = false;
			    
		    	if (whether_next_level) {
				    final String string1 = "Congratulations!!! Your score is " + count_steps 
							+". You have unlocked all achievements for current level.";
				    new AlertDialog.Builder(parent.getContext())
			    	.setMessage(string1)
			    	.setPositiveButton("Next level", new DialogInterface.OnClickListener() {
			    	public void onClick(DialogInterface dialog,int which) {
							// Stores tempDif as the new difficulty before restarting, the same
							// steps clickNext performs.
							SharedPreferences pref = getSharedPreferences("Preferences", 
									Context.MODE_PRIVATE);
							pref.edit().putInt("difficulty", tempDif).commit();
			    			Intent i_g = new Intent(Game.this, Game.class);
			    			Game.this.finish();
					    	startActivity(i_g);
			    	  	}
			    	})
				.setNegativeButton("Achievements", new DialogInterface.OnClickListener() {
				    public void onClick(DialogInterface dialog, int which) {
						clickAchievements();
				    }
				})
			    .show();	    		
		    	}
		    	else {
		    		final String string = "Congratulations!!! Your score is " + count_steps 
							+". You have unlocked all achievements.";
				    new AlertDialog.Builder(parent.getContext())
			    	.setMessage(string)
				.setPositiveButton("Reset", new DialogInterface.OnClickListener() {
				    public void onClick(DialogInterface dialog,int which) {
				    	reset();
				  	}
				})
				.setNegativeButton("Achievements", new DialogInterface.OnClickListener() {
					 public void onClick(DialogInterface dialog, int which) {
					     clickAchievements();
					 }
				})
				.show();	    		
				break;
		    	}
		    	break;
		    default: /* no achievement unlocked, tell how many moves the next one needs */
		    	String strAch = null;
		    	// The target is the lowest unset tier of this level. Example: medium with flag 2
		    	// set and flag 3 unset asks for at most 18 moves to unlock achievement 2.
		    	switch(diff) {
			    	case DIFFICULTY_EASY:
			    		if (ach[0]) {
			    			exp_counter = unlock_counter[1];
			    			strAch = "achievement 2";
			    		}
			    		else {
			    			exp_counter = unlock_counter[0];
			    			strAch = "achievement 1";
			    		}
			    		break;
			    		
			    	case DIFFICULTY_MEDIUM:
			    		if (ach[2]) {
			    			if (ach[3]) {
			    				exp_counter = unlock_counter[4];
			    				strAch = "achievement 3";
			    			}
			    			else {
			    				exp_counter = unlock_counter[3];
			    				strAch = "achievement 2";
			    			}
			    		}
			    		else {
			    			exp_counter = unlock_counter[2];
			    			strAch = "achievement 1";
			    		}
			    		break;
			    		
			    	case DIFFICULTY_HARD:
			    		if (ach[5]) {
			    			if (ach[6]) {
			    				exp_counter = unlock_counter[7];
			    				strAch = "achievement 3";
			    			}
			    			else {
			    				exp_counter = unlock_counter[6];
			    				strAch = "achievement 2";
			    			}
			    		}
			    		else {
			    			exp_counter = unlock_counter[5];
			    			strAch = "achievement 1";
			    		}
			    		break;
		    	}
		    	
		    	final String sFail = "You have done " + count_steps
		    			+ " moves. Sorry, but you haven't unlocked any achievement.You should do " + exp_counter
		    			+ " moves to unlock " + strAch + " for current level.";
				new AlertDialog.Builder(parent.getContext())
				.setMessage(sFail)
				.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int which) {
					Intent i_game = new Intent(Game.this, Game.class);
					Game.this.finish();
					startActivity(i_game);
				}
				})
				.setNegativeButton("Achievements", new DialogInterface.OnClickListener() {
				    public void onClick(DialogInterface dialog, int which) {
				    	// Detaches the grid listener before leaving so no further clicks reach
				    	// this round.
				    	gridview.setOnItemClickListener(null);
						Game.this.finish();
						Intent i_achi = new Intent(getApplicationContext(), Achievements.class);
						startActivity(i_achi);
				    }
				})
			    .show();
		    	break;
	    }
	    }
	}
	
    /**
     * Saves the given difficulty under the key onCreate reads, then replaces this activity with a
     * new Game that starts at that level.
     */
    private void clickNext(int diff)
    {
    	/* Store the chosen game difficulty. */
		SharedPreferences pref = getSharedPreferences("Preferences", 
				Context.MODE_PRIVATE);
		pref.edit().putInt("difficulty", diff).commit();

		// a new activity
		Intent i_g = new Intent(Game.this, Game.class);
		Game.this.finish();
		startActivity(i_g);
    }

    /**
     * Closes the game and opens the Achievements screen.
     */
    private void clickAchievements()
    {
    	Intent i_ach = new Intent(Game.this, Achievements.class);
		Game.this.finish();
		startActivity(i_ach);
    }

	/* The following method create menu and bind it. */
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the game menu; returning true lets it be shown.
        super.onCreateOptionsMenu(menu);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        return true;
    }
  
	
	/* Defines action of each of menu button. */
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // New game restarts at the stored difficulty; Options opens with request code 1, which
        // onActivityResult checks; quit closes without starting a new game.
        switch (item.getItemId()) {
       
            case R.id.menu_new_game:
        	    // Start the new activity.
        	    Intent intent = new Intent(this, Game.class);
        	    finish();
        	    startActivity(intent);
        	    return true;
        	    
            case R.id.menu_options: // request for run internally of application
           	    Intent i_o = new Intent(Game.this, Options.class);
           	    // Calls an internal opening of the Options Activity
           	    startActivityForResult(i_o, 1);
           	    return true;
           	    
            case R.id.quit_game:
        	    super.finish();
        	    return true;
            default:
              return false;
        }
    }

	/* Play the music. */
	@Override
	protected void onResume() {
		// Music plays on every resume unless "sound_state" is false, and a missing key counts as
		// on; onPause stops it again.
		super.onResume();
		SharedPreferences pref = getSharedPreferences("Preferences", 
				Context.MODE_PRIVATE);
		Boolean ss = pref.getBoolean("sound_state", true);
		
		if (ss == true)
			Music.play(this, R.raw.gam_sounda);
	}

	/* Stops the music if it is played. */
	@Override
	protected void onPause() {
		super.onPause();
		Music.stop(this);
	}

	@Override
	/* This method will be activated when the activation which has been called from here,
	 * will stop being displayed */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	    // The game closes only when request 1, the Options screen, ends with RESULT_OK; any other
	    // result keeps the current round.
	    if (resultCode == RESULT_OK && requestCode == 1)
	        // Options returned OK, so close this activity.
	        finish();
	}

}
