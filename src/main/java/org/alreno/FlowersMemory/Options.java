/*
 * Lets the player pick a difficulty and turn sound on or off, storing both choices in the
 * "Preferences" file under "difficulty" and "sound_state". onCreate reads the stored values into
 * diff_level and sound_state and checks the matching radio buttons. Every radio click then updates
 * one of the two fields and writes both back with commit. The options menu's new-game item closes
 * this screen with RESULT_OK and starts Game.
 */
package org.alreno.FlowersMemory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;

public class Options extends Activity implements View.OnClickListener{

	/**
	 * Both fields hold the current choice between clicks, since onClick writes both even when only
	 * one changed.
	 */
	public Boolean sound_state;
	public SharedPreferences preferences;
	public static final String	PREFS_NAME	 = "Preferences";
	public int diff_level;


	public void onCreate(Bundle savedInstanceState){

		super.onCreate(savedInstanceState);
		setContentView(R.layout.options);
				
		RadioButton dif_easy = findViewById(R.id.radio_easy);
		dif_easy.setOnClickListener(this);
		RadioButton dif_medium = findViewById(R.id.radio_medium);
		dif_medium.setOnClickListener(this);
		RadioButton dif_hard = findViewById(R.id.radio_hard);
		dif_hard.setOnClickListener(this);	
		
		// Restore preferences
	    preferences = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	    // Defaults are easy and sound on; stored values other than 0-2 leave no difficulty
	    // button checked.
	    diff_level = preferences.getInt("difficulty", Game.DIFFICULTY_EASY);
	    sound_state = preferences.getBoolean("sound_state", true);
	    switch(diff_level){
		case Game.DIFFICULTY_EASY:
			dif_easy.setChecked(true);
			break;
		case Game.DIFFICULTY_MEDIUM:
			dif_medium.setChecked(true);
			break;
		case Game.DIFFICULTY_HARD:
			dif_hard.setChecked(true);
			break;
		}
	    RadioButton sound_on = findViewById(R.id.radio_on);
		sound_on.setOnClickListener(this);
		RadioButton sound_off = findViewById(R.id.radio_off);
		sound_off.setOnClickListener(this);
	    
		if(sound_state)
			sound_on.setChecked(true);
		else
			sound_off.setChecked(true);
	}
	
	
	/**
	 * A view other than the five radio buttons leaves both fields unchanged but still rewrites
	 * them. commit writes synchronously, so the stored values are current once this returns.
	 */
	public void onClick(View v) {
	    // Check which radio button was clicked
	    switch(v.getId()) {
	        case R.id.radio_easy:
	        	diff_level=Game.DIFFICULTY_EASY;
	            break;
	        case R.id.radio_medium:
	        	diff_level=Game.DIFFICULTY_MEDIUM;
	            break;
	        case R.id.radio_hard:
	        	diff_level=Game.DIFFICULTY_HARD;
	            break;
	        // sound states
		case R.id.radio_on:
			sound_state = true;
			break;
		case R.id.radio_off:
			sound_state = false;
			break;
	    }
	    
		// Save the difficulty level and sound state
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("difficulty", diff_level);
		editor.putBoolean("sound_state", sound_state);
		// Commit the edits!
		editor.commit();
	    
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		MenuInflater inflater	 = getMenuInflater();
		inflater.inflate(R.menu.menu_options, menu);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()) {
		// The launching intent is handed back as the result before finish, and Game is still
		// started afterward in the same call.
		case R.id.menu_options_new_game:

			// Go to game activity
			Intent i	 = new Intent(this, Game.class);
			Intent result	 = getIntent();
			setResult(Activity.RESULT_OK, result);
			finish();
			startActivity(i);

			return true;
		}

		return false;
	}
}
