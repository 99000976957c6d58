package kr.raldator.ultrasolitaire;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * Each game from its title in game selection: the deal, the stock, a hinted move dragged onto
 * its pile, undo and redo, an illegal drop, the game saved and taken back with its moves after
 * a new start, restart, and the last card that wins.
 */
public class GamesTest extends GameDriver {

	@Test public void klondike() throws Exception { play(1, "KLONDIKE"); }
	@Test public void freecell() throws Exception { play(2, "FREECELL"); }
	@Test public void spider() throws Exception { play(3, "SPIDER"); }
	@Test public void scorpion() throws Exception { play(4, "SCORPION"); }
	@Test public void fortyThieves() throws Exception { play(5, "FORTY THIEVES"); }
	@Test public void fourSeasons() throws Exception { play(6, "FOUR SEASONS"); }
	@Test public void canfield() throws Exception { play(7, "CANFIELD"); }
	@Test public void yukon() throws Exception { play(8, "YUKON"); }
	@Test public void floodusFountain() throws Exception { play(9, "FLOODUS FOUNTAIN"); }

	private void play(int game, String title) throws Exception {
		newGame(game);
		assertEquals(GameScreen.GAME_RUNNING, state());
		Rules rules = world().GetRules();
		assertEquals(title, rules.GetGameTitle());
		assertEquals(game, rules.GetType());
		assertEquals(rules.GetCardCount(), BoardHelper.total(world()));
		if (game != 3)
			tap("rect_btnAutoplay");
		String dealt = BoardHelper.board(world());

		CardAnchor stock = world().GetCardAnchors()[0];
		if (stock.GetType() == 3) {
			int before = stock.GetCount();
			tap(stock.GetX(), stock.GetY());
			assertTrue(title + " stock deals", stock.GetCount() < before);
			assertEquals(rules.GetCardCount(), BoardHelper.total(world()));
			tap("rect_btnUndo");
			assertEquals(dealt, BoardHelper.board(world()));
		}

		hintedMove();
		illegalDropGoesBack();

		// quit, start again and take the saved game back with its moves
		String board = BoardHelper.board(world());
		int moves = world().GetHistory().size();
		quit();
		startAgain();
		openMenu();
		tap("list_rect_menu", 0);
		tap("rect_btnOK");
		assertEquals(board, BoardHelper.board(world()));
		assertEquals(moves, world().GetHistory().size());
		tap("rect_btnUndo");
		assertEquals(moves - 1, world().GetHistory().size());
		rules = world().GetRules();
		if (game != 3)
			tap("rect_btnAutoplay");

		tap("rect_btnMenu");
		tap("list_rect_menu", 1);
		assertEquals(GameScreen.GAME_RESTART, state());
		tap("rect_btnOK");
		assertEquals(dealt, BoardHelper.board(world()));

		playLastCard();
		assertTrue(Settings.gameWinFlag);
		assertEquals(rules.GetCardCount(), rules.GetScore());
	}

	/** A top card dropped on a pile that does not take it, fitting no foundation, goes back. */
	private void illegalDropGoesBack() throws Exception {
		Rules rules = world().GetRules();
		CardAnchor[] anchors = world().GetCardAnchors();
		for (int tries = 0; tries < 20; tries++) {
			for (CardAnchor from : anchors) {
				if (from.GetMovableCount() == 0 || from.GetType() == 1 || !BoardHelper.visible(from, from.mScroll))
					continue;
				Card card = from.GetCards()[from.GetCount() - 1];
				boolean sinks = false;
				for (int f = rules.FIRST_FOUND; f < rules.FIRST_FOUND + rules.NUM_FOUNDS; f++)
					sinks |= anchors[f].DropSingleCard(card);
				for (int t = rules.FIRST_TABLEAU; t < rules.FIRST_TABLEAU + rules.NUM_TABLEAUS && !sinks; t++) {
					CardAnchor to = anchors[t];
					if (to == from || to.DropSingleCard(card) || !BoardHelper.visible(to, 0))
						continue;
					Card onto = to.GetCount() > 0 ? to.GetCards()[to.GetCount() - 1] : null;
					String before = BoardHelper.board(world());
					dragCard(card, onto != null ? onto.GetX() : to.GetX(), onto != null ? onto.GetY() : to.GetY());
					assertEquals(before, BoardHelper.board(world()));
					return;
				}
			}
			tap(anchors[0].GetX(), anchors[0].GetY());
		}
		fail("no card to drop");
	}

	/**
	 * Presses hint and drags the hinted cards there; while it shows none it deals from the stock,
	 * and where it points at an empty free cell, a tableau's top card goes there.
	 */
	private void hintedMove() throws Exception {
		World world = world();
		CardAnchor[] anchors = world.GetCardAnchors();
		for (int tries = 0; tries < 40; tries++) {
			tap("rect_btnHint");
			float fx = world.mMoveHintFrom.x, fy = world.mMoveHintFrom.y;
			float tx = world.mMoveHintTo.x, ty = world.mMoveHintTo.y;
			if (fx > 0 && fx == tx && fy == ty && anchors[0].GetType() == 7) {
				CardAnchor tableau = anchors[world.GetRules().FIRST_TABLEAU];
				Card top = tableau.GetCards()[tableau.GetCount() - 1];
				fx = top.GetX();
				fy = top.GetY();
			} else if (fx <= 0 || (fx == tx && fy == ty)) {
				tap(anchors[0].GetX(), anchors[0].GetY());
				continue;
			}
			CardAnchor from = null;
			for (CardAnchor a : anchors)
				for (int i = 0; i < a.GetCount(); i++)
					if (a.GetCards()[i].GetX() == fx && a.GetCards()[i].GetY() == fy)
						from = a;
			String before = BoardHelper.board(world);
			int moves = world.GetHistory().size(), count = from.GetCount();
			drag(fx + Card.WIDTH / 2f - 3, fy, tx, ty);
			assertTrue("the hinted move lands", from.GetCount() < count);
			assertEquals(moves + 1, world.GetHistory().size());
			String after = BoardHelper.board(world);
			tap("rect_btnUndo");
			assertEquals(before, BoardHelper.board(world));
			tap("rect_btnRedo");
			assertEquals(after, BoardHelper.board(world));
			return;
		}
		fail("no hint");
	}
}
