/*
 * Keeps achievement and leaderboard progress for the solitaire variants and pushes it to Google
 * Play Games. When the player is not signed in, pushAccomplishments saves the inner outbox's
 * per-game counters and the global Settings unlock and win records to a private file. loadLocal
 * reads them back in the same order and replaces both the outbox arrays and those Settings fields.
 * When signed in, it waits up to 60 seconds for the player's achievements and raises the selected
 * game's incremental achievements to match the local counts. It then unlocks the triple-deal
 * achievements and submits the leaderboard scores from Settings. Both the file round trip and the
 * push read or write the same static Settings fields.
 */
package kr.raldator.ultrasolitaire;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.achievement.Achievements;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.concurrent.TimeUnit;

import kr.raldator.framework.Game;

/**
 * Achievement manager
 */

public class AchieveManager {
    
    /**
     * The client passed to every Games call; it is only used on the signed-in path of
     * pushAccomplishments.
     */
    private GoogleApiClient mGoogleApiClient;
    
    /**
     * Comes from casting the game object, so the constructor throws ClassCastException if that
     * Game is not also a Context. It is used both for private file access and for looking up
     * achievement and leaderboard id strings.
     */
    Context context;

	/**
	 * Written as the first object of the save file and compared on load; a file whose first object
	 * differs is rejected by loadLocal, which returns false.
	 */
	private static final String SAVE_VERSION = "ultrasol_ach_00";
	/**
	 * Name of the file in the app's private storage; each save replaces it as a whole.
	 */
	private static final String SAVE_FILENAME = "ultrasol_ach.bin";

	/**
	 * Only stores references and does no I/O; the outbox is created by its field initializer, so
	 * nothing is loaded until loadLocal is called.
	 */
	public AchieveManager(GoogleApiClient gapi_client, Game game) {
		mGoogleApiClient = gapi_client;
        context = (Context) game;
	}
	
	/**
	 * Inner (non-static) class, so it reaches the outer context and file constants; each game has
	 * one three-slot counter array indexed by the IDX constants below.
	 */
	class AchieveOutbox {
		/**
		 * Slot indices into every per-game array; each array is created with length 3 to match
		 * these three indices.
		 */
		static final int IDX_10_TIMES = 0;
		static final int IDX_3_DEALS = 1;
		static final int IDX_UNLOCK = 2;
		
		/**
		 * Start at zero; loadLocal swaps in whole new array references rather than copying into
		 * these.
		 */
		int[] mFortyThieves = new int[3];
		int[] mFourSeasons = new int[3];
		int[] mFreecell = new int[3];
		int[] mKlondike = new int[3];
		int[] mScorpion = new int[3];
		int[] mSpider = new int[3];
		
		/**
		 * Returns true only when no slot of any of the six arrays is above zero, so negative
		 * values count as empty. Example: if only mSpider[2] is 1, the loop reaches i = 2, sets
		 * false and stops. The loop reads three slots of each array, so a loaded array shorter
		 * than three would throw.
		 */
		boolean isEmpty() {
			boolean retVal = true;
			
			for (int i = 0; i < 3; i++) {
				if (mFortyThieves[i] > 0 || mFourSeasons[i] > 0
					|| mFreecell[i] > 0 || mKlondike[i] > 0
	   				|| mScorpion[i] > 0 || mSpider[i] > 0) {
					retVal = false;
					break;
				}
			}
			
			return retVal;
		}
		
		/**
		 * Writes the version, then six outbox arrays, then six SettingsToUnlock objects, then six
		 * Wins objects; loadLocal reads in exactly this order, so any change here must be mirrored
		 * there. An object that cannot be serialized raises an IOException, which is logged and
		 * turns the result to false.
		 */
		public boolean saveLocal() {
			boolean retVal = true;
			
			try {
				// MODE_PRIVATE replaces any earlier contents of the file instead of appending to
				// it.
				FileOutputStream fout = context.openFileOutput(SAVE_FILENAME, Context.MODE_PRIVATE);
				ObjectOutputStream objOut = new ObjectOutputStream(fout);
				
				// The version goes first so a reader can reject a mismatched file before casting
				// any later object.
				objOut.writeObject(SAVE_VERSION);

				objOut.writeObject(mFortyThieves);
				objOut.writeObject(mFourSeasons);
				objOut.writeObject(mFreecell);
				objOut.writeObject(mKlondike);
				objOut.writeObject(mScorpion);
				objOut.writeObject(mSpider);
				
				// These are the static Settings objects, so the file carries global unlock
				// progress, not only the outbox.
				objOut.writeObject(Settings.S2U_FortyThieves);
				objOut.writeObject(Settings.S2U_FourSeasons);
				objOut.writeObject(Settings.S2U_Freecell);
				objOut.writeObject(Settings.S2U_Klondike);
				objOut.writeObject(Settings.S2U_Scorpion);
				objOut.writeObject(Settings.S2U_Spider);
				
				objOut.writeObject(Settings.Wins_FortyThieves);
				objOut.writeObject(Settings.Wins_FourSeasons);
				objOut.writeObject(Settings.Wins_Freecell);
				objOut.writeObject(Settings.Wins_Klondike);
				objOut.writeObject(Settings.Wins_Scorpion);
				objOut.writeObject(Settings.Wins_Spider);
				
				// Closing flushes the buffered object stream to the file; the success log is
				// reached only if every write succeeded.
				objOut.close();
				Log.i("[AchieveManager]", "[saveLocal] Saved.");
			} catch (FileNotFoundException e) {
				Log.e("[AchieveManager]", "[saveLocal] File not found.");
				retVal = false;
			} catch (IOException e) {
				Log.e("[AchieveManager]", "[saveLocal] IOException");
				retVal = false;
			}
			
			return retVal;
		}
		
		/**
		 * Try-with-resources closes both streams on every exit, including the early return on a
		 * version mismatch. It returns true only after all nineteen objects have been read and
		 * cast.
		 */
		public boolean loadLocal() {
			try (FileInputStream fin = context.openFileInput(SAVE_FILENAME);
				ObjectInputStream oin = new ObjectInputStream(fin)) {

				// A first object that is not a String fails this cast with a ClassCastException,
				// which none of the catch clauses below handles.
				String verStr = (String) oin.readObject();
				// On a mismatch nothing has been assigned yet, so the outbox and Settings keep
				// their current values.
				if (!verStr.equals(SAVE_VERSION)) {
					Log.e("[AchieveManager]", "[loadLocal] Invalid save version");
					return false;
				}
				
				// Fields are replaced one at a time; if a later read throws, the fields assigned
				// before it keep their new values, so a failed load can be partial.
				mFortyThieves = (int[]) oin.readObject();
				mFourSeasons = (int[]) oin.readObject();
				mFreecell = (int[]) oin.readObject();
				mKlondike = (int[]) oin.readObject();
				mScorpion = (int[]) oin.readObject();
				mSpider = (int[]) oin.readObject();
				
				// This writes straight into global Settings, so a successful load also restores the
				// unlocked settings and wins, not only the outbox.
				Settings.S2U_FortyThieves = (SettingsToUnlock) oin.readObject();
				Settings.S2U_FourSeasons = (SettingsToUnlock) oin.readObject();
				Settings.S2U_Freecell = (SettingsToUnlock) oin.readObject();
				Settings.S2U_Klondike = (SettingsToUnlock) oin.readObject();
				Settings.S2U_Scorpion = (SettingsToUnlock) oin.readObject();
				Settings.S2U_Spider = (SettingsToUnlock) oin.readObject();
				
				Settings.Wins_FortyThieves = (Wins) oin.readObject();
				Settings.Wins_FourSeasons = (Wins) oin.readObject();
				Settings.Wins_Freecell = (Wins) oin.readObject();
				Settings.Wins_Klondike = (Wins) oin.readObject();
				Settings.Wins_Scorpion = (Wins) oin.readObject();
				Settings.Wins_Spider = (Wins) oin.readObject();
				
				oin.close();
				return true;
			} catch (FileNotFoundException e) {
				Log.e("[AchieveManager]", "[loadLocal] File not found.");
			} catch (StreamCorruptedException e) {
				Log.e("[AchieveManager]", "[loadLocal] Stream corrupted.");
			} catch (IOException e) {
				Log.e("[AchieveManager]", "[loadLocal] IOException");
			} catch (ClassNotFoundException e) {
				Log.e("[AchieveManager]", "[loadLocal] Class not found.");
			}
			
			return false;
		}
	}
	
	/**
	 * One outbox per manager, created when the manager is built.
	 */
	private AchieveOutbox mOutbox = new AchieveOutbox();
	
	/**
	 * Returns the live instance, so changes a caller makes are what saveLocal later writes.
	 */
	public AchieveOutbox GetOutbox() {
		return mOutbox;
	}

	public void checkForAchievements(int requestedScore, int finalScore) {
	}

	/**
	 * Without sign-in it only saves locally, and the boolean from saveLocal is ignored. With
	 * sign-in it blocks the calling thread on the achievement load before doing any pushing.
	 */
	public void pushAccomplishments(boolean signedIn) {
		if (!signedIn) {
        	mOutbox.saveLocal();
        	return;
        }
		
		// Passing false lets the service answer from cached achievement data instead of forcing a
		// reload.
		PendingResult<Achievements.LoadAchievementsResult> p = Games.Achievements.load(mGoogleApiClient, false);
		// Waits at most 60 seconds; a timed-out or failed wait gives a status other than STATUS_OK
		// and goes to the else branch.
		Achievements.LoadAchievementsResult r = p.await(60, TimeUnit.SECONDS);
		int status = r.getStatus().getStatusCode();
		
		// Only this path pushes anything. On any other status nothing is sent and, unlike the
		// signed-out path, nothing is saved locally.
		if (status == GamesStatusCodes.STATUS_OK) {			
			AchievementBuffer buf = r.getAchievements();
			
			// Every loaded achievement is checked against the ids for the selected game, so other
			// games' achievements are left alone on this push.
			for (int i = 0; i < buf.getCount(); i++) {
				Achievement ach = buf.get(i);
				
				// Values 1 to 9 pick a game. Any other value matches no case, so no incremental
				// achievement changes, but the unlocks and leaderboard submissions after the loop
				// still run.
				switch (Settings.selectedGame) {
				case 1: // Klondike
					// Wins achievement: the step count is raised by the difference so the server
					// matches the local total. Example: total 7 and 4 current steps gives an
					// increment of 3. When the local total is not above the server count, nothing
					// is sent.
					if (context.getString(R.string.achievement_klondike_10_times).equals(ach.getAchievementId())) {
						int curSteps = ach.getCurrentSteps();
						if (Settings.Wins_Klondike.total > curSteps)
							Games.Achievements.increment(mGoogleApiClient, context.getString(R.string.achievement_klondike_10_times),
									Settings.Wins_Klondike.total - curSteps);
					}
					if (context.getString(R.string.achievement_klondike_unlock).equals(ach.getAchievementId())) {
						int curSteps = ach.getCurrentSteps();
						// Unlock steps are the sum of four Settings fields. Example: suits 2,
						// decks 1, ranks 0, deal 1 gives 4; with 3 current steps the increment is
						// 1.
						int unlockSteps = Settings.S2U_Klondike.suits + Settings.S2U_Klondike.decks +
								 		 Settings.S2U_Klondike.ranks + Settings.S2U_Klondike.deal;
						if (unlockSteps > curSteps)
							Games.Achievements.increment(mGoogleApiClient, context.getString(R.string.achievement_klondike_unlock),
									unlockSteps - curSteps);
					}
					break;
					
				case 2: // Freecell
					// Same difference rule as Klondike, applied to the Freecell wins and unlock
					// fields.
					if (context.getString(R.string.achievement_freecell_10_times).equals(ach.getAchievementId())) {
						int curSteps = ach.getCurrentSteps();
						if (Settings.Wins_Freecell.total > curSteps)
							Games.Achievements.increment(mGoogleApiClient, context.getString(R.string.achievement_freecell_10_times),
									Settings.Wins_Freecell.total - curSteps);
					}
					if (context.getString(R.string.achievement_freecell_unlock).equals(ach.getAchievementId())) {
						int curSteps = ach.getCurrentSteps();
						int unlockSteps = Settings.S2U_Freecell.suits + Settings.S2U_Freecell.decks +
								 		 Settings.S2U_Freecell.ranks + Settings.S2U_Freecell.deal;
						if (unlockSteps > curSteps)
							Games.Achievements.increment(mGoogleApiClient, context.getString(R.string.achievement_freecell_unlock),
									unlockSteps - curSteps);
					}
					break;
					
				case 3: // Spider
					// Same wins rule as the other games, applied to the Spider records.
					if (context.getString(R.string.achievement_spider_10_times).equals(ach.getAchievementId())) {
						int curSteps = ach.getCurrentSteps();
						if (Settings.Wins_Spider.total > curSteps)
							Games.Achievements.increment(mGoogleApiClient, context.getString(R.string.achievement_spider_10_times),
									Settings.Wins_Spider.total - curSteps);
					}
					if (context.getString(R.string.achievement_spider_unlock).equals(ach.getAchievementId())) {
						int curSteps = ach.getCurrentSteps();
						// Unlike most games, Spider subtracts one from the sum. Example: suits 1,
						// decks 1, ranks 1, deal 1 gives 3 steps, and an increment is sent only if
						// that exceeds the current steps.
						int unlockSteps = Settings.S2U_Spider.suits + Settings.S2U_Spider.decks +
								 		 Settings.S2U_Spider.ranks + Settings.S2U_Spider.deal - 1;
						if (unlockSteps > curSteps)
							Games.Achievements.increment(mGoogleApiClient, context.getString(R.string.achievement_spider_unlock),
									unlockSteps - curSteps);
					}
					break;
					
				case 4: // Scorpion
					// Scorpion uses the plain four-field sum with no offset.
					if (context.getString(R.string.achievement_scorpion_10_times).equals(ach.getAchievementId())) {
						int curSteps = ach.getCurrentSteps();
						if (Settings.Wins_Scorpion.total > curSteps)
							Games.Achievements.increment(mGoogleApiClient, context.getString(R.string.achievement_scorpion_10_times),
									Settings.Wins_Scorpion.total - curSteps);
					}
					if (context.getString(R.string.achievement_scorpion_unlock).equals(ach.getAchievementId())) {
						int curSteps = ach.getCurrentSteps();
						int unlockSteps = Settings.S2U_Scorpion.suits + Settings.S2U_Scorpion.decks +
								 		 Settings.S2U_Scorpion.ranks + Settings.S2U_Scorpion.deal;
						if (unlockSteps > curSteps)
							Games.Achievements.increment(mGoogleApiClient, context.getString(R.string.achievement_scorpion_unlock),
									unlockSteps - curSteps);
					}
					break;
					
				case 5: // Forty Thieves
					// Forty Thieves uses the same wins rule as the other games.
					if (context.getString(R.string.achievement_fortythieves_10_times).equals(ach.getAchievementId())) {
						int curSteps = ach.getCurrentSteps();
						if (Settings.Wins_FortyThieves.total > curSteps)
							Games.Achievements.increment(mGoogleApiClient, context.getString(R.string.achievement_fortythieves_10_times),
									Settings.Wins_FortyThieves.total - curSteps);
					}
					if (context.getString(R.string.achievement_fortythieves_unlock).equals(ach.getAchievementId())) {
						int curSteps = ach.getCurrentSteps();
						// As with Spider, one is subtracted. Example: suits 2, decks 1, ranks 1,
						// deal 1 gives 4 steps.
						int unlockSteps = Settings.S2U_FortyThieves.suits + Settings.S2U_FortyThieves.decks +
								 		 Settings.S2U_FortyThieves.ranks + Settings.S2U_FortyThieves.deal - 1;
						if (unlockSteps > curSteps)
							Games.Achievements.increment(mGoogleApiClient, context.getString(R.string.achievement_fortythieves_unlock),
									unlockSteps - curSteps);
					}
					break;
					
				case 6: // Four Seasons
					// Four Seasons uses the plain sum with no offset.
					if (context.getString(R.string.achievement_fourseasons_10_times).equals(ach.getAchievementId())) {
						int curSteps = ach.getCurrentSteps();
						if (Settings.Wins_FourSeasons.total > curSteps)
							Games.Achievements.increment(mGoogleApiClient, context.getString(R.string.achievement_fourseasons_10_times),
									Settings.Wins_FourSeasons.total - curSteps);
					}
					if (context.getString(R.string.achievement_fourseasons_unlock).equals(ach.getAchievementId())) {
						int curSteps = ach.getCurrentSteps();
						int unlockSteps = Settings.S2U_FourSeasons.suits + Settings.S2U_FourSeasons.decks +
								 		 Settings.S2U_FourSeasons.ranks + Settings.S2U_FourSeasons.deal;
						if (unlockSteps > curSteps)
							Games.Achievements.increment(mGoogleApiClient, context.getString(R.string.achievement_fourseasons_unlock),
									unlockSteps - curSteps);
					}
					break;
					
				case 7: // Canfield
					// Canfield, Yukon and FloodusFountain are pushed from Settings like the rest,
					// though saveLocal does not write their records.
					if (context.getString(R.string.achievement_canfield_10_times).equals(ach.getAchievementId())) {
						int curSteps = ach.getCurrentSteps();
						if (Settings.Wins_Canfield.total > curSteps)
							Games.Achievements.increment(mGoogleApiClient, context.getString(R.string.achievement_canfield_10_times),
									Settings.Wins_Canfield.total - curSteps);
					}
					if (context.getString(R.string.achievement_canfield_unlock).equals(ach.getAchievementId())) {
						int curSteps = ach.getCurrentSteps();
						int unlockSteps = Settings.S2U_Canfield.suits + Settings.S2U_Canfield.decks +
								 		 Settings.S2U_Canfield.ranks + Settings.S2U_Canfield.deal;
						if (unlockSteps > curSteps)
							Games.Achievements.increment(mGoogleApiClient, context.getString(R.string.achievement_canfield_unlock),
									unlockSteps - curSteps);
					}
					break;
					
				case 8: // Yukon
					// Yukon uses the same wins and plain-sum unlock rules as Klondike.
					if (context.getString(R.string.achievement_yukon_10_times).equals(ach.getAchievementId())) {
						int curSteps = ach.getCurrentSteps();
						if (Settings.Wins_Yukon.total > curSteps)
							Games.Achievements.increment(mGoogleApiClient, context.getString(R.string.achievement_yukon_10_times),
									Settings.Wins_Yukon.total - curSteps);
					}
					if (context.getString(R.string.achievement_yukon_unlock).equals(ach.getAchievementId())) {
						int curSteps = ach.getCurrentSteps();
						int unlockSteps = Settings.S2U_Yukon.suits + Settings.S2U_Yukon.decks +
								 		 Settings.S2U_Yukon.ranks + Settings.S2U_Yukon.deal;
						if (unlockSteps > curSteps)
							Games.Achievements.increment(mGoogleApiClient, context.getString(R.string.achievement_yukon_unlock),
									unlockSteps - curSteps);
					}
					break;
					
				case 9: // FloodusFountain
					// FloodusFountain follows the same two rules.
					if (context.getString(R.string.achievement_floodusfountain_10_times).equals(ach.getAchievementId())) {
						int curSteps = ach.getCurrentSteps();
						if (Settings.Wins_FloodusFountain.total > curSteps)
							Games.Achievements.increment(mGoogleApiClient, context.getString(R.string.achievement_floodusfountain_10_times),
									Settings.Wins_FloodusFountain.total - curSteps);
					}
					if (context.getString(R.string.achievement_floodusfountain_unlock).equals(ach.getAchievementId())) {
						int curSteps = ach.getCurrentSteps();
						int unlockSteps = Settings.S2U_FloodusFountain.suits + Settings.S2U_FloodusFountain.decks +
								 		 Settings.S2U_FloodusFountain.ranks + Settings.S2U_FloodusFountain.deal;
						if (unlockSteps > curSteps)
							Games.Achievements.increment(mGoogleApiClient, context.getString(R.string.achievement_floodusfountain_unlock),
									unlockSteps - curSteps);
					}
					break;
				}
			}
			// The buffer is released once the loop ends; nothing after this point reads the loaded
			// achievements.
			r.release();
			
			// Triple Dealers!
			if (Settings.Wins_Klondike.deal3 > 0)
				Games.Achievements.unlock(mGoogleApiClient, context.getString(R.string.achievement_klondike_3_deals));
			// Only four games have a triple-deal achievement. Each one is unlocked on every
			// signed-in push once its deal3 count is positive, whichever game is selected.
			if (Settings.Wins_FortyThieves.deal3 > 0)
				Games.Achievements.unlock(mGoogleApiClient, context.getString(R.string.achievement_fortythieves_3_deals));
			if (Settings.Wins_FourSeasons.deal3 > 0)
				Games.Achievements.unlock(mGoogleApiClient, context.getString(R.string.achievement_fourseasons_3_deals));
			if (Settings.Wins_Canfield.deal3 > 0)
				Games.Achievements.unlock(mGoogleApiClient, context.getString(R.string.achievement_canfield_3_deals));
			
			// Push leaderboard score
			// Klondike
			Games.Leaderboards.submitScore(mGoogleApiClient, context.getString(R.string.leaderboard_klondike_total_wins),
					Settings.Wins_Klondike.total);
			// Leaderboards for all nine games are submitted on every signed-in push, not just the
			// selected game's, using the raw Settings counts.
			Games.Leaderboards.submitScore(mGoogleApiClient, context.getString(R.string.leaderboard_klondike_flashy_suits),
					Settings.Wins_Klondike.suits8);
			Games.Leaderboards.submitScore(mGoogleApiClient, context.getString(R.string.leaderboard_klondike_deck_boost),
					Settings.Wins_Klondike.decks8);
			Games.Leaderboards.submitScore(mGoogleApiClient, context.getString(R.string.leaderboard_klondike_strict_ranks),
					Settings.Wins_Klondike.ranks23);
			Games.Leaderboards.submitScore(mGoogleApiClient, context.getString(R.string.leaderboard_klondike_triple_dealers),
					Settings.Wins_Klondike.deal3);
			Games.Leaderboards.submitScore(mGoogleApiClient, context.getString(R.string.leaderboard_klondike_the_largest_game),
					Settings.Wins_Klondike.largest);
			
			// Freecell
			Games.Leaderboards.submitScore(mGoogleApiClient, context.getString(R.string.leaderboard_freecell_total_wins),
					Settings.Wins_Freecell.total);
			// Freecell has no triple-dealers board, so its deal3 count is not submitted.
			Games.Leaderboards.submitScore(mGoogleApiClient, context.getString(R.string.leaderboard_freecell_flashy_suits),
					Settings.Wins_Freecell.suits8);
			Games.Leaderboards.submitScore(mGoogleApiClient, context.getString(R.string.leaderboard_freecell_deck_boost),
					Settings.Wins_Freecell.decks8);
			Games.Leaderboards.submitScore(mGoogleApiClient, context.getString(R.string.leaderboard_freecell_strict_ranks),
					Settings.Wins_Freecell.ranks23);
			Games.Leaderboards.submitScore(mGoogleApiClient, context.getString(R.string.leaderboard_freecell_the_largest_game),
					Settings.Wins_Freecell.largest);
			
			// Spider
			Games.Leaderboards.submitScore(mGoogleApiClient, context.getString(R.string.leaderboard_spider_total_wins),
					Settings.Wins_Spider.total);
			// Spider also has no triple-dealers board.
			Games.Leaderboards.submitScore(mGoogleApiClient, context.getString(R.string.leaderboard_spider_flashy_suits),
					Settings.Wins_Spider.suits8);
			Games.Leaderboards.submitScore(mGoogleApiClient, context.getString(R.string.leaderboard_spider_deck_boost),
					Settings.Wins_Spider.decks8);
			Games.Leaderboards.submitScore(mGoogleApiClient, context.getString(R.string.leaderboard_spider_strict_ranks),
					Settings.Wins_Spider.ranks23);
			Games.Leaderboards.submitScore(mGoogleApiClient, context.getString(R.string.leaderboard_spider_the_largest_game),
					Settings.Wins_Spider.largest);
			
			// Scorpion
			Games.Leaderboards.submitScore(mGoogleApiClient, context.getString(R.string.leaderboard_scorpion_total_wins),
					Settings.Wins_Scorpion.total);
			// Scorpion also has no triple-dealers board.
			Games.Leaderboards.submitScore(mGoogleApiClient, context.getString(R.string.leaderboard_scorpion_flashy_suits),
					Settings.Wins_Scorpion.suits8);
			Games.Leaderboards.submitScore(mGoogleApiClient, context.getString(R.string.leaderboard_scorpion_deck_boost),
					Settings.Wins_Scorpion.decks8);
			Games.Leaderboards.submitScore(mGoogleApiClient, context.getString(R.string.leaderboard_scorpion_strict_ranks),
					Settings.Wins_Scorpion.ranks23);
			Games.Leaderboards.submitScore(mGoogleApiClient, context.getString(R.string.leaderboard_scorpion_the_largest_game),
					Settings.Wins_Scorpion.largest);
			
			// Forty Thieves
			Games.Leaderboards.submitScore(mGoogleApiClient, context.getString(R.string.leaderboard_fortythieves_total_wins),
					Settings.Wins_FortyThieves.total);
			// Forty Thieves is one of the games with a triple-dealers board, matching its
			// triple-deal achievement above.
			Games.Leaderboards.submitScore(mGoogleApiClient, context.getString(R.string.leaderboard_fortythieves_flashy_suits),
					Settings.Wins_FortyThieves.suits8);
			Games.Leaderboards.submitScore(mGoogleApiClient, context.getString(R.string.leaderboard_fortythieves_deck_boost),
					Settings.Wins_FortyThieves.decks8);
			Games.Leaderboards.submitScore(mGoogleApiClient, context.getString(R.string.leaderboard_fortythieves_strict_ranks),
					Settings.Wins_FortyThieves.ranks23);
			Games.Leaderboards.submitScore(mGoogleApiClient, context.getString(R.string.leaderboard_fortythieves_triple_dealers),
					Settings.Wins_FortyThieves.deal3);
			Games.Leaderboards.submitScore(mGoogleApiClient, context.getString(R.string.leaderboard_fortythieves_the_largest_game),
					Settings.Wins_FortyThieves.largest);
			
			// Four Seasons
			Games.Leaderboards.submitScore(mGoogleApiClient, context.getString(R.string.leaderboard_fourseasons_total_wins),
					Settings.Wins_FourSeasons.total);
			// Four Seasons submits deal3 as well.
			Games.Leaderboards.submitScore(mGoogleApiClient, context.getString(R.string.leaderboard_fourseasons_flashy_suits),
					Settings.Wins_FourSeasons.suits8);
			Games.Leaderboards.submitScore(mGoogleApiClient, context.getString(R.string.leaderboard_fourseasons_deck_boost),
					Settings.Wins_FourSeasons.decks8);
			Games.Leaderboards.submitScore(mGoogleApiClient, context.getString(R.string.leaderboard_fourseasons_strict_ranks),
					Settings.Wins_FourSeasons.ranks23);
			Games.Leaderboards.submitScore(mGoogleApiClient, context.getString(R.string.leaderboard_fourseasons_triple_dealers),
					Settings.Wins_FourSeasons.deal3);
			Games.Leaderboards.submitScore(mGoogleApiClient, context.getString(R.string.leaderboard_fourseasons_the_largest_game),
					Settings.Wins_FourSeasons.largest);
			
			// Canfield
			Games.Leaderboards.submitScore(mGoogleApiClient, context.getString(R.string.leaderboard_canfield_total_wins),
					Settings.Wins_Canfield.total);
			// Canfield submits deal3 as well.
			Games.Leaderboards.submitScore(mGoogleApiClient, context.getString(R.string.leaderboard_canfield_flashy_suits),
					Settings.Wins_Canfield.suits8);
			Games.Leaderboards.submitScore(mGoogleApiClient, context.getString(R.string.leaderboard_canfield_deck_boost),
					Settings.Wins_Canfield.decks8);
			Games.Leaderboards.submitScore(mGoogleApiClient, context.getString(R.string.leaderboard_canfield_strict_ranks),
					Settings.Wins_Canfield.ranks23);
			Games.Leaderboards.submitScore(mGoogleApiClient, context.getString(R.string.leaderboard_canfield_triple_dealers),
					Settings.Wins_Canfield.deal3);
			Games.Leaderboards.submitScore(mGoogleApiClient, context.getString(R.string.leaderboard_canfield_the_largest_game),
					Settings.Wins_Canfield.largest);
			
			// Yukon
			Games.Leaderboards.submitScore(mGoogleApiClient, context.getString(R.string.leaderboard_yukon_total_wins),
					Settings.Wins_Yukon.total);
			// Yukon has no triple-dealers board.
			Games.Leaderboards.submitScore(mGoogleApiClient, context.getString(R.string.leaderboard_yukon_flashy_suits),
					Settings.Wins_Yukon.suits8);
			Games.Leaderboards.submitScore(mGoogleApiClient, context.getString(R.string.leaderboard_yukon_deck_boost),
					Settings.Wins_Yukon.decks8);
			Games.Leaderboards.submitScore(mGoogleApiClient, context.getString(R.string.leaderboard_yukon_strict_ranks),
					Settings.Wins_Yukon.ranks23);
			Games.Leaderboards.submitScore(mGoogleApiClient, context.getString(R.string.leaderboard_yukon_the_largest_game),
					Settings.Wins_Yukon.largest);
			
			// FloodusFountain
			Games.Leaderboards.submitScore(mGoogleApiClient, context.getString(R.string.leaderboard_floodusfountain_total_wins),
					Settings.Wins_FloodusFountain.total);
			// FloodusFountain has no triple-dealers board; this is the last submission of the
			// push.
			Games.Leaderboards.submitScore(mGoogleApiClient, context.getString(R.string.leaderboard_floodusfountain_flashy_suits),
					Settings.Wins_FloodusFountain.suits8);
			Games.Leaderboards.submitScore(mGoogleApiClient, context.getString(R.string.leaderboard_floodusfountain_deck_boost),
					Settings.Wins_FloodusFountain.decks8);
			Games.Leaderboards.submitScore(mGoogleApiClient, context.getString(R.string.leaderboard_floodusfountain_strict_ranks),
					Settings.Wins_FloodusFountain.ranks23);
			Games.Leaderboards.submitScore(mGoogleApiClient, context.getString(R.string.leaderboard_floodusfountain_the_largest_game),
					Settings.Wins_FloodusFountain.largest);
		}
		else {
			// The result is released on the failure path too, so it is freed whichever status came
			// back.
			r.release();
		}
	}

}
