/*
 * Drives the running program with GameDriver's taps. openAchievements reaches the achievements
 * screen through the menu, and win starts game 1 and plays its last card. The tests then check the
 * sign-in flag, the intents the activity starts, the static Games maps, and the file a signed-out
 * win writes.
 */
package kr.raldator.ultrasolitaire;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;

import org.junit.Test;

/** Sign-in from the start, the achievements screen, and what a win pushes or keeps. */
public class AchievementsTest extends GameDriver {

	private void openAchievements() throws Exception {
		openMenu();
		// Scrolls until the left index is at least 1; the tapped item is 5 minus that index, so at
		// left index 1 it is list item 4.
		while (screen().menu_leftIdx < 1)
			tap("rect_rightmenuscroll");
		tap("list_rect_menu", 5 - screen().menu_leftIdx);
		assertEquals(GameScreen.GAME_ACHIEVE, state());
	}

	private void win() throws Exception {
		newGame(1);
		playLastCard();
	}

	@Test
	public void screenSignsOutAndInAndOpensAchievementsAndLeaderboards() throws Exception {
		assertTrue(Settings.signedInFlag);
		openAchievements();
		// OK toggles sign-in: this first tap signs out, so the Achievements button starts nothing
		// until the next OK signs back in.
		tap("rect_btnOK");
		assertFalse(Settings.signedInFlag);
		tap("rect_btnAchieve");
		assertNull(shadowOf(activity).getNextStartedActivity());

		tap("rect_btnOK");
		assertTrue(Settings.signedInFlag);
		tap("rect_btnAchieve");
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Achievements.ACTION_SHOW_ACHIEVEMENTS, started.getAction());
		tap("rect_btnLeader");
		started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Leaderboards.ACTION_SHOW_LEADERBOARDS, started.getAction());
		tap("rect_btnCancel");
		assertEquals(GameScreen.GAME_EXECUTE, state());
	}

	@Test
	public void winPushesWhenSignedIn() throws Exception {
		// These maps are static and are not in GameDriver's reset list, so each test clears them
		// itself.
		Games.Achievements.steps.clear();
		Games.Leaderboards.scores.clear();
		win();
		String tenTimes = activity.getString(R.string.achievement_klondike_10_times);
		assertEquals(Integer.valueOf(1), Games.Achievements.steps.get(tenTimes));
		assertEquals(Long.valueOf(1), Games.Leaderboards.scores.get(activity.getString(R.string.leaderboard_klondike_total_wins)));
		assertEquals(49, Games.Leaderboards.scores.size());
	}

	@Test
	public void winIsKeptLocallyWhenSignedOut() throws Exception {
		openAchievements();
		tap("rect_btnOK");
		tap("rect_btnCancel");
		assertFalse(Settings.signedInFlag);
		win();
		File file = new File(activity.getFilesDir(), "ultrasol_ach.bin");
		// The file holds serialized objects in order: a header string, then twelve objects this
		// test skips, then Wins records, with Klondike's fourth.
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
			assertEquals("ultrasol_ach_00", in.readObject());
			for (int i = 0; i < 12; i++)
				in.readObject();
			// Forty Thieves, Four Seasons and Freecell come before Klondike
			for (int i = 0; i < 3; i++)
				in.readObject();
			assertEquals(1, ((Wins) in.readObject()).total);
		}
		// what was kept comes back
		Settings.Wins_Klondike = new Wins();
		assertTrue(activity.mAchMgr.GetOutbox().loadLocal());
		assertEquals(1, Settings.Wins_Klondike.total);
	}
}
