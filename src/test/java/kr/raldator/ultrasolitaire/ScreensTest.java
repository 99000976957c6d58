/*
 * Reaches each screen around play by taps from the start screen and checks both the state it shows
 * and the Settings fields it changes. Covered are menu scrolling and items, game selection pages,
 * new-game settings with experience credit, board zoom and column scrolling, wins with their stats
 * and unlocks, stats paging, options kept or dropped, and help pages. Saving is checked through
 * the files in the activity's files directory, and loading through startAgain. Several tests seed
 * progress fields first, so that choices that are normally locked can be made.
 */
package kr.raldator.ultrasolitaire;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.Test;

/** The screens around play, each reached by taps from the start. */
public class ScreensTest extends GameDriver {

	/**
	 * File.length gives 0 for a missing file, so a file that was never written counts as not
	 * saved.
	 */
	private boolean saved(String name) {
		return new File(activity.getFilesDir(), name).length() > 0;
	}

	@Test
	public void menuScrollsClosesAndOpensEachScreen() throws Exception {
		openMenu();
		assertTrue(screen().tmpMenuShown);
		tap("rect_rightmenuscroll");
		assertEquals(1, screen().menu_leftIdx);
		tap("rect_leftmenuscroll");
		assertEquals(0, screen().menu_leftIdx);
		tap(500, 640);
		assertFalse(screen().tmpMenuShown);

		// Each pair is a menu item index and the state that item must open. The items are listed
		// in rising order, so the scroll loop never passes the item being tapped.
		int[][] items = { { 0, GameScreen.GAME_SELECTGAME }, { 3, GameScreen.GAME_STATS },
				{ 4, GameScreen.GAME_OPTIONS }, { 5, GameScreen.GAME_ACHIEVE }, { 6, GameScreen.GAME_HELP },
				{ 7, GameScreen.GAME_QUIT } };
		for (int[] item : items) {
			openMenu();
			// Scrolling until leftIdx reaches item − 4 brings the item into the five visible
			// slots. For example, item 7 stops at leftIdx 3 and is tapped at slot 4.
			while (screen().menu_leftIdx < item[0] - 4)
				tap("rect_rightmenuscroll");
			tap("list_rect_menu", item[0] - screen().menu_leftIdx);
			assertEquals(item[1], state());
			// Each screen closes with its own button, and every one of them must return to
			// GAME_EXECUTE.
			if (item[1] == GameScreen.GAME_HELP)
				tap(screen().gameset.getRectBtnOkWWOnly());
			else
				tap(item[1] == GameScreen.GAME_STATS ? "rect_btnOKWWOnly"
						: item[1] == GameScreen.GAME_OPTIONS ? "rect_btnCancelWW" : "rect_btnCancel");
			assertEquals(GameScreen.GAME_EXECUTE, state());
		}
	}

	@Test
	public void selectGamePagesAndCancel() throws Exception {
		openMenu();
		tap("list_rect_menu", 0);
		// Position 3 moves the page forward and -1 moves it back. Three forward taps leave page 2,
		// one back tap leaves page 1, and position 1 on that page chooses game 5.
		tap(screen().gameset.getRectTitlesList(3));
		tap(screen().gameset.getRectTitlesList(3));
		tap(screen().gameset.getRectTitlesList(3));
		assertEquals(2, screen().selectgame_page);
		tap(screen().gameset.getRectTitlesList(-1));
		tap(screen().gameset.getRectTitlesList(1));
		assertEquals(1, screen().selectgame_index);
		tap("rect_btnOK");
		assertEquals(GameScreen.GAME_GAMESETTINGS, state());
		assertEquals(5, Settings.selectedGameSettings);
		assertEquals(1, Settings.newGameSettings[1]);
		tap("rect_btnCancel");
		assertEquals(GameScreen.GAME_SELECTGAME, state());
		tap("rect_btnCancel");
		assertEquals(GameScreen.GAME_EXECUTE, state());
	}

	/** At the lowest settings all four count, each getting half the score. */
	@Test
	public void settingsHoldToUnlockedLevelsAndProgressCreditsExperience() throws Exception {
		// leaving a game in play credits its own score
		newGame(1);
		// nearlyWon raises Klondike's score, and leaving this game for a new one credits that
		// score.
		BoardHelper.nearlyWon(world());
		int score = world().GetRules().GetScore();
		openMenu();
		tap("list_rect_menu", 0);
		tap(screen().gameset.getRectTitlesList(0));
		tap("rect_btnOK");
		// Slot 3 of the first setting is still locked, so the choice stays at 0.
		tap("list_rect_settings", 3);
		assertEquals("a locked suits choice is refused", 0, Settings.newGameSettings[0]);
		tap("rect_btnOK");
		assertEquals(GameScreen.GAME_PROGRESS, state());
		// Half the score goes to each setting, so a score of 40 would leave suits at 20.0.
		assertEquals(score / 2f, Settings.EXP_Klondike.suits, 0);
		tap("rect_btnOKOnly");
		assertEquals(GameScreen.GAME_RUNNING, state());
		assertTrue(saved("ultrasol_prog.bin"));

		// a saved game left after a new start credits the score it was saved with
		BoardHelper.nearlyWon(world());
		int saved = world().GetRules().GetScore();
		quit();
		startAgain();
		openMenu();
		tap("list_rect_menu", 0);
		// The saved game is shown as GAME_LASTPLAY with its score loaded. Suits does not change
		// yet, because the credit comes only once a new game replaces the saved one.
		assertEquals(GameScreen.GAME_LASTPLAY, state());
		assertEquals(saved, Settings.loadedScore);
		assertEquals(score / 2f, Settings.EXP_Klondike.suits, 0);
		tap("rect_btnCancel");
		tap(screen().gameset.getRectTitlesList(0));
		tap("rect_btnOK");
		// The first OK confirms the chosen title's settings, and the second starts the game. Only
		// then is half of the saved score added on top of the earlier credit.
		tap("rect_btnOK");
		assertEquals((score + saved) / 2f, Settings.EXP_Klondike.suits, 0);
	}

	@Test
	public void boardControls() throws Exception {
		// a player whose Forty Thieves progress has unlocked more decks
		Settings.EXP_FortyThieves.decks = 100000;
		openMenu();
		tap("list_rect_menu", 0);
		tap(screen().gameset.getRectTitlesList(3));
		tap(screen().gameset.getRectTitlesList(1));
		tap("rect_btnOK");
		// Slot 4 + 3 sets the second setting to 3, which the high Forty Thieves decks progress
		// allows. That setting gives 16 foundations.
		tap("list_rect_settings", 4 + 3);
		assertEquals(3, Settings.newGameSettings[1]);
		tap("rect_btnOK");
		tap("rect_btnOKOnly");
		assertEquals(16, world().GetRules().NUM_FOUNDS);

		// Zoom starts at 16 columns. ZIn removes one and ZOut adds one, so the count goes 16 → 15
		// → 17, and ten more ZOut taps stop at MAX_COLUMN_NUM.
		tap("rect_btnZIn");
		assertEquals(15, Settings.columnNum);
		tap("rect_btnZOut");
		tap("rect_btnZOut");
		assertEquals(17, Settings.columnNum);
		for (int i = 0; i < 10; i++)
			tap("rect_btnZOut");
		assertEquals(Settings.MAX_COLUMN_NUM, Settings.columnNum);
		tap("rect_btnNumDisplay");
		assertTrue(Settings.numDisplayFlag);
		tap("rect_btnRules");
		assertTrue(Settings.rulesDescFlag);
		tap("rect_btnRules");
		assertFalse(Settings.rulesDescFlag);
		boolean autoplay = Settings.autoplayFlag;
		tap("rect_btnAutoplay");
		assertEquals(!autoplay, Settings.autoplayFlag);

		// Fourteen ZIn taps reach the lower bound, MIN_COLUMN_NUM, and stop there.
		for (int i = 0; i < 14; i++)
			tap("rect_btnZIn");
		assertEquals(Settings.MIN_COLUMN_NUM, Settings.columnNum);
		CardAnchor tableau = world().GetCardAnchors()[world().GetRules().FIRST_TABLEAU];
		float y = tableau.GetY();
		tap("rect_colscrollRightTab");
		tap("rect_colscrollRightFound");
		// the strips scroll 500 units a second, each frame by at most 0.1 s
		for (int i = 0; i < 4; i++) {
			Thread.sleep(100);
			frames(1);
		}
		assertEquals(1, Settings.columnIndices[0], 0);
		assertEquals(1, Settings.columnIndices[1], 0);
		// Scrolling the tableau strip by one column moves its anchor by 1200 / columnNum, with 0.5
		// units of leeway.
		assertEquals(y + 1200f / Settings.columnNum, tableau.GetY(), 0.5f);
		tap("rect_colscrollLeftTab");
		// Two left taps from index 1 stop at 0, not −1.
		tap("rect_colscrollLeftTab");
		assertEquals(0, Settings.columnIndices[0], 0);
	}

	@Test
	public void winIsCountedAndSavedThenProgressThenBoardStays() throws Exception {
		// a player one win short of Klondike's deal unlock
		Settings.EXP_Klondike.deal = 490;
		newGame(1);
		// Freecell picked and cancelled, then progress looked at: Klondike stays the game in play
		openMenu();
		tap("list_rect_menu", 0);
		tap(screen().gameset.getRectTitlesList(1));
		tap("rect_btnOK");
		tap("rect_btnCancel");
		tap("rect_btnCancel");
		openMenu();
		tap("list_rect_menu", 2);
		tap("rect_btnOKOnly");
		assertEquals(GameScreen.GAME_RUNNING, state());
		assertEquals(1, Settings.lastPlayedGame);
		// The win bumps Klondike's win total and must write the stats file straight away.
		playLastCard();
		assertEquals(1, Settings.Wins_Klondike.total);
		assertTrue(saved("ultrasol_stat.bin"));
		tap("rect_btnOKOnly");
		assertEquals(GameScreen.GAME_PROGRESS, state());
		// the won game's score, half of it to each of the four settings
		assertEquals(world().GetRules().GetCardCount() / 2f, Settings.EXP_Klondike.suits, 0);
		tap("rect_btnOKOnly");
		// The added half-score carries deal past its unlock, which S2U_Klondike.deal records.
		assertEquals(GameScreen.GAME_WIN2, state());
		assertEquals(1, Settings.S2U_Klondike.deal);
		// Undo has no effect on the second win screen: the state stays and the score is still the
		// full card count.
		tap("rect_btnUndo");
		assertEquals(GameScreen.GAME_WIN2, state());
		assertEquals(world().GetRules().GetCardCount(), world().GetRules().GetScore());

		// The win total survives a fresh start, so stats are read back from the saved file.
		startAgain();
		openMenu();
		tap("list_rect_menu", 3);
		assertEquals(GameScreen.GAME_STATS, state());
		assertEquals(1, Settings.Wins_Klondike.total);
	}

	@Test
	public void statsPagesWrapAround() throws Exception {
		openMenu();
		tap("list_rect_menu", 3);
		assertEquals(1, Settings.selectedGameStats);
		// Paging starts at game 1. The true arrow wraps back to 9, and two false taps go 9 → 1 →
		// 2.
		tap(screen().gameset.getRectStatsGameTitleArrows(true));
		assertEquals(9, Settings.selectedGameStats);
		tap(screen().gameset.getRectStatsGameTitleArrows(false));
		tap(screen().gameset.getRectStatsGameTitleArrows(false));
		assertEquals(2, Settings.selectedGameStats);
		tap("rect_btnOKWWOnly");
		assertEquals(GameScreen.GAME_EXECUTE, state());
	}

	@Test
	public void optionsSaveOnOkRestoreOnCancelAndLoadAtStart() throws Exception {
		openMenu();
		tap("list_rect_menu", 4);
		tap("list_rect_options", 2);
		tap("list_rect_options", 4 + 3);
		tap("rect_btnCancelWW");
		// Cancel throws the changed choice away, so option 0 stays 0.
		assertEquals(0, Settings.selectedOptions[0]);

		openMenu();
		tap("list_rect_menu", 4);
		tap("list_rect_options", 2);
		tap("list_rect_options", 8 + 1);
		tap(screen().gameset.getRectOptionsCheck());
		tap("rect_btnOKWW");
		// OK keeps every choice and writes the options file, which startAgain reads back.
		assertArrayEquals(new int[] { 2, 0, 1, 1 }, Settings.selectedOptions);
		assertTrue(saved("ultrasol_opt.bin"));

		startAgain();
		assertEquals(2, Settings.selectedOptions[0]);
		assertEquals(1, Settings.selectedOptions[2]);
	}

	@Test
	public void helpHasFivePages() throws Exception {
		openMenu();
		// After two scrolls, slot 4 holds item 6, help.
		tap("rect_rightmenuscroll");
		tap("rect_rightmenuscroll");
		tap("list_rect_menu", 4);
		assertEquals(GameScreen.GAME_HELP, state());
		for (int i = 0; i < 6; i++)
			tap(screen().gameset.getRectBtnNextWW());
		// Next stops on the last page even after six taps. Prev then gives 3, which shows there
		// are 5 pages.
		assertEquals(GameScreen.NUM_HELP_PAGES - 1, screen().help_index);
		tap(screen().gameset.getRectBtnPrevWW());
		assertEquals(3, screen().help_index);
		tap(screen().gameset.getRectBtnOkWWOnly());
		assertEquals(GameScreen.GAME_EXECUTE, state());
	}
}
