/*
 * Checks that options start on easy with sound on and that a choice is stored as soon as its radio
 * button is clicked. It checks that the stored choices are shown when the screen opens again. The
 * new-game menu item must return RESULT_OK, finish and start a Game that deals the chosen hard
 * level.
 */
package org.alreno.FlowersMemory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.GridView;
import android.widget.RadioButton;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {

	private static boolean checked(Options options, int id) {
		return ((RadioButton) options.findViewById(id)).isChecked();
	}

	@Test
	public void choicesAreSavedShownAgainAndDealtByTheNewGame() {
		Options options = Robolectric.buildActivity(Options.class).setup().get();
		assertTrue(checked(options, R.id.radio_easy));
		assertTrue(checked(options, R.id.radio_on));
		options.findViewById(R.id.radio_hard).performClick();
		options.findViewById(R.id.radio_off).performClick();
		// Hard is saved as 2 on the click itself, with no menu action needed.
		assertEquals(2, options.getSharedPreferences("Preferences", Context.MODE_PRIVATE).getInt("difficulty", -1));

		// A second Options reads the same preferences, so hard and off must come up checked.
		options = Robolectric.buildActivity(Options.class).setup().get();
		assertTrue(checked(options, R.id.radio_hard));
		assertFalse(checked(options, R.id.radio_easy));
		assertTrue(checked(options, R.id.radio_off));
		assertFalse(checked(options, R.id.radio_on));

		shadowOf(options).clickMenuItem(R.id.menu_options_new_game);
		assertEquals(Activity.RESULT_OK, shadowOf(options).getResultCode());
		assertTrue(options.isFinishing());
		Intent next = shadowOf(options).getNextStartedActivity();
		assertEquals(Game.class.getName(), next.getComponent().getClassName());
		Game game = Robolectric.buildActivity(Game.class, next).setup().get();
		// Hard deals 30 cards.
		assertEquals(30, ((GridView) game.findViewById(R.id.gridview)).getCount());
	}
}
