/*
 * Plays the memory game from its launcher intent and checks the deal for each difficulty, then
 * flipping, matching and the lock while a mismatch is shown. It also checks the end-of-round
 * dialog with its unlocks and next-level offers, the menu, and the music. Difficulty and sound are
 * set in the "Preferences" preferences and held achievements in "achiv" before a game starts. The
 * helpers find pairs by the grid's item ids, tap cards and move the main looper's clock on by
 * fixed times, so that flips, turn-backs and the end dialog can run. play combines them to finish
 * a round with a chosen number of moves.
 */
package org.alreno.FlowersMemory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	private final Context context = RuntimeEnvironment.getApplication();

	private SharedPreferences prefs(String name) {
		return context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/**
	 * Starting from the package's launch intent also checks that the launcher entry opens Game.
	 */
	private Game start() {
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(Game.class.getName(), launch.getComponent().getClassName());
		return Robolectric.buildActivity(Game.class, launch).setup().get();
	}

	/**
	 * Delayed work such as flips and turn-backs only runs when the looper's clock is moved on
	 * here.
	 */
	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static GridView grid(Game game) {
		return (GridView) game.findViewById(R.id.gridview);
	}

	/**
	 * Takes the grid child at the same index as the position, so it relies on cards being laid out
	 * from position 0. A closed card gives the card back's id and an open one its picture's id.
	 */
	private static int shown(Game game, int position) {
		ImageView card = (ImageView) grid(game).getChildAt(position);
		return shadowOf(card.getDrawable()).getCreatedFromResId();
	}

	private static String score(Game game) {
		return ((TextView) game.findViewById(R.id.tv_score)).getText().toString();
	}

	/* Taps a card and lets its flip run out. */
	private static void tap(Game game, int position) {
		GridView grid = grid(game);
		grid.performItemClick(grid.getChildAt(position), position, grid.getItemIdAtPosition(position));
		// 500 ms lets one flip finish before anything else is done.
		idle(500);
	}

	/* The positions of each pair, in the order of the first card of each. */
	private static List<int[]> pairs(Game game) {
		GridView grid = grid(game);
		// Item ids are image ids, so the two cards of a pair share a key, and the LinkedHashMap
		// keeps pairs in the order of their first cards. For ids A, B, A, B the result is {0, 2}
		// then {1, 3}.
		Map<Long, int[]> pairs = new LinkedHashMap<Long, int[]>();
		for (int i = 0; i < grid.getCount(); i++) {
			int[] pair = pairs.get(grid.getItemIdAtPosition(i));
			if (pair == null)
				pairs.put(grid.getItemIdAtPosition(i), new int[] {i, -1});
			else
				pair[1] = i;
		}
		return new ArrayList<int[]>(pairs.values());
	}

	/* Plays a round with the given number of mismatched moves before every pair is matched. */
	private static AlertDialog play(Game game, int mismatches) {
		List<int[]> pairs = pairs(game);
		// Each mismatch opens the first card of pair 0 and of pair 1, which counts as one move,
		// then waits so both can turn back. Easy's 6 pairs with 4 mismatches therefore end on 6 +
		// 4 = 10 moves.
		for (int i = 0; i < mismatches; i++) {
			tap(game, pairs.get(0)[0]);
			tap(game, pairs.get(1)[0]);
			idle(1500);
		}
		for (int[] pair : pairs) {
			tap(game, pair[0]);
			tap(game, pair[1]);
		}
		// The extra 500 ms lets the end dialog, which follows the last match, appear before it is
		// fetched.
		idle(500);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	private static Intent click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		idle(0);
		// Activities started from a dialog are recorded on the application's shadow, so the next
		// one is read there.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private boolean[] achievements() {
		// One flag per key of Achievements.ACHIEVMENTS, false where the key was never stored.
		boolean[] ach = new boolean[Achievements.ACHIEVMENTS.length];
		for (int i = 0; i < ach.length; i++)
			ach[i] = prefs("achiv").getBoolean(Achievements.ACHIEVMENTS[i], false);
		return ach;
	}

	private void hold(int... indices) {
		SharedPreferences.Editor ed = prefs("achiv").edit();
		for (int i : indices)
			ed.putBoolean(Achievements.ACHIEVMENTS[i], true);
		ed.commit();
	}

	@Test
	public void launcherDealsClosedCardsForEachDifficulty() {
		// Each row gives cards, columns and rows: 12 cards in 3 by 4 for easy, 20 in 4 by 5, and
		// 30 in 5 by 6.
		int[][] deals = {{12, 3, 4}, {20, 4, 5}, {30, 5, 6}};
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// The score, the ad banner and the action bar take 25, 52 and 48 dp.
		int freeHeight = metrics.heightPixels - (int) (125 * metrics.density);
		for (int diff = 0; diff < deals.length; diff++) {
			// Difficulty is left unset for the first deal, so the default is what gets checked.
			if (diff > 0)
				prefs("Preferences").edit().putInt("difficulty", diff).commit();
			Game game = start();
			assertEquals("Moves done: 0", score(game));
			GridView grid = grid(game);
			assertEquals(deals[diff][0], grid.getCount());
			assertEquals(deals[diff][1], grid.getNumColumns());
			ImageView card = (ImageView) grid.getChildAt(0);
			// The card size must let the columns fit the screen width and the rows fit the height
			// that is left.
			assertTrue(card.getLayoutParams().width * deals[diff][1] <= metrics.widthPixels);
			assertTrue(card.getLayoutParams().height * deals[diff][2] <= freeHeight);
			for (int i = 0; i < grid.getChildCount(); i++)
				assertEquals(R.drawable.background, shown(game, i));
			// Distinct ids are half the cards; for easy, 12 cards give 6 pairs.
			assertEquals(deals[diff][0] / 2, pairs(game).size());
		}
	}

	@Test
	public void perfectEasyRoundMatchesEveryPairAndEnds() {
		Game game = start();
		List<int[]> pairs = pairs(game);
		for (int[] pair : pairs) {
			tap(game, pair[0]);
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
			GridView grid = grid(game);
			// The second card is clicked without tap so the dialog's timing can be measured: 400
			// ms here plus 100 after the last pair make the half second.
			grid.performItemClick(grid.getChildAt(pair[1]), pair[1], grid.getItemIdAtPosition(pair[1]));
			idle(400);
			assertEquals(grid.getItemIdAtPosition(pair[0]), shown(game, pair[0]));
			assertEquals(grid.getItemIdAtPosition(pair[1]), shown(game, pair[1]));
		}
		assertEquals("Moves done: 6", score(game));
		// The end dialog comes half a second after the last match.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		idle(100);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void mismatchCountsLocksAndTurnsBothBack() {
		Game game = start();
		List<int[]> pairs = pairs(game);
		// a, b and c are first cards of three different pairs, so a and b cannot match.
		int a = pairs.get(0)[0], b = pairs.get(1)[0], c = pairs.get(2)[0];
		tap(game, a);
		tap(game, b);
		assertEquals("Moves done: 1", score(game));
		assertEquals(grid(game).getItemIdAtPosition(b), shown(game, b));
		// Clicks are ignored while the mismatch is shown.
		tap(game, c);
		assertEquals(R.drawable.background, shown(game, c));
		// The last tap's 500 ms plus these 1000 ms are enough for both mismatched cards to close.
		idle(1000);
		assertEquals(R.drawable.background, shown(game, a));
		assertEquals(R.drawable.background, shown(game, b));
		// Both can be opened again, and the next pair counts the next move.
		tap(game, a);
		// Opening a with its partner counts the next move and leaves both open.
		tap(game, pairs.get(0)[1]);
		assertEquals("Moves done: 2", score(game));
		// A matched card stays open when it is tapped again.
		idle(1000);
		tap(game, a);
		assertEquals("Moves done: 2", score(game));
		assertEquals(grid(game).getItemIdAtPosition(a), shown(game, a));
	}

	@Test
	public void endOfRoundUnlocksByMoveLimitsAndOffersRetry() {
		// From Android 7 on, an app that targets it may not open world-writable preferences.
		context.getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.N;
		// Easy: 10 moves reach only the first limit (11).
		AlertDialog dialog = play(start(), 4);
		// Index 0 is easy's first achievement; index 1, its second, stays unset.
		assertEquals("Congratulations!!! Your score is 10. You have unlocked achievement 1 for easy level.",
				message(dialog));
		assertEquals(true, achievements()[0]);
		assertEquals(false, achievements()[1]);
		// The positive button retries by starting Game again.
		assertEquals(Game.class.getName(), click(dialog, DialogInterface.BUTTON_POSITIVE).getComponent().getClassName());

		// Easy: 12 moves reach no limit; the dialog names the next one.
		dialog = play(start(), 6);
		// Six mismatches plus 6 pairs make 12 moves. The negative button opens the Achievements
		// screen.
		assertTrue(message(dialog).endsWith("You should do 9 moves to unlock achievement 2 for current level."));
		assertEquals(Achievements.class.getName(), click(dialog, DialogInterface.BUTTON_NEGATIVE).getComponent().getClassName());

		// Medium: 17 moves reach the second limit (18), which brings the first along.
		prefs("Preferences").edit().putInt("difficulty", 1).commit();
		// Medium deals 10 pairs, so 7 mismatches give 17 moves. Its achievements sit at indices 2
		// to 4, and only the first two get set.
		dialog = play(start(), 7);
		assertEquals("Congratulations!!! Your score is 17. You have unlocked achievement 1 and achievement 2 for medium level.",
				message(dialog));
		assertTrue(achievements()[2] && achievements()[3]);
		assertFalse(achievements()[4]);
	}

	@Test
	public void perfectRoundsUnlockTheirLevelAndOfferTheNextOne() {
		// Easy with all of medium held: the next level is hard.
		hold(2, 3, 4);
		// With medium fully held, a perfect easy round sets both easy flags, and its positive
		// button stores difficulty 2 and starts Game.
		Intent next = click(play(start(), 0), DialogInterface.BUTTON_POSITIVE);
		assertEquals(Game.class.getName(), next.getComponent().getClassName());
		assertEquals(2, prefs("Preferences").getInt("difficulty", -1));
		assertTrue(achievements()[0] && achievements()[1]);

		// Hard with only easy held: medium is left.
		prefs("achiv").edit().clear().commit();
		hold(0, 1);
		// A perfect hard round of 15 pairs sets indices 5 to 7. Medium has nothing held, so it is
		// the level offered.
		AlertDialog dialog = play(start(), 0);
		assertTrue(achievements()[5] && achievements()[6] && achievements()[7]);
		assertEquals("Medium", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, prefs("Preferences").getInt("difficulty", -1));

		// Every level done: Reset clears all achievements and closes the game.
		prefs("achiv").edit().clear().commit();
		// With indices 0 to 7 held, the round unlocks nothing new, and its positive button clears
		// every flag and finishes the game.
		hold(0, 1, 2, 3, 4, 5, 6, 7);
		Game game = start();
		dialog = play(game, 0);
		assertTrue(message(dialog).endsWith("you have already unlocked all achievements."));
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		for (boolean a : achievements())
			assertFalse(a);
		assertTrue(game.isFinishing());
	}

	@Test
	public void menuStartsNewGameOptionsOrQuits() {
		Game game = start();
		RoboMenu menu = new RoboMenu(game);
		game.onCreateOptionsMenu(menu);
		assertEquals("New game", menu.findItem(R.id.menu_new_game).getTitle().toString());
		assertEquals("Options", menu.findItem(R.id.menu_options).getTitle().toString());
		assertEquals("Quit", menu.findItem(R.id.quit_game).getTitle().toString());

		// Options is started for a result, and the game only finishes once RESULT_OK comes back
		// from it.
		shadowOf(game).clickMenuItem(R.id.menu_options);
		Intent options = shadowOf(game).getNextStartedActivityForResult().intent;
		assertEquals(Options.class.getName(), options.getComponent().getClassName());
		assertFalse(game.isFinishing());
		shadowOf(game).receiveResult(options, Activity.RESULT_OK, null);
		assertTrue(game.isFinishing());

		game = start();
		// New game starts a fresh Game and finishes this one, while Quit only finishes.
		shadowOf(game).clickMenuItem(R.id.menu_new_game);
		assertEquals(Game.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		assertTrue(game.isFinishing());

		game = start();
		shadowOf(game).clickMenuItem(R.id.quit_game);
		assertTrue(game.isFinishing());
	}

	@Test
	public void musicPlaysWhileGameIsShownAndSoundIsOn() {
		final List<MediaPlayer> players = new ArrayList<MediaPlayer>();
		// Every source gets 1000 ms of media info so MediaPlayer.create can prepare under the
		// shadow, and each player created is recorded.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		ActivityController<Game> controller = Robolectric.buildActivity(Game.class).setup();
		assertEquals(1, players.size());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(0)).getState());
		assertTrue(players.get(0).isLooping());
		// Pausing stops and releases the player, which the shadow reports as END.
		controller.pause();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());

		prefs("Preferences").edit().putBoolean("sound_state", false).commit();
		controller.resume();
		// With sound off, resuming creates no new player.
		assertEquals(1, players.size());
	}
}
