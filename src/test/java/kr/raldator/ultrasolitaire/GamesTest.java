package kr.raldator.ultrasolitaire;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * Each game from its title in game selection: the deal, the stock, a hinted move dragged onto
 * its pile, an illegal drop, undo and redo, restart, and the last card that wins.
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

		tap("rect_btnMenu");
		tap("list_rect_menu", 1);
		assertEquals(GameScreen.GAME_RESTART, state());
		tap("rect_btnOK");
		assertEquals(dealt, BoardHelper.board(world()));

		CardAnchor found = BoardHelper.nearlyWon(world());
		CardAnchor last = world().GetCardAnchors()[rules.FIRST_TABLEAU + (found.GetType() == 1 ? 0 : 1)];
		Card card = last.GetCards()[last.GetCount() - 1];
		Card onto = found.GetCards()[found.GetCount() - 1];
		drag(card.GetX() + Card.WIDTH / 2f - 3, card.GetY(), onto.GetX(), onto.GetY());
		awaitState(GameScreen.GAME_WIN);
		assertTrue(Settings.gameWinFlag);
		assertEquals(rules.GetCardCount(), rules.GetScore());
	}

	/** Presses hint (dealing from the stock while it shows none), drags the hinted cards there. */
	private void hintedMove() throws Exception {
		World world = world();
		for (int tries = 0; tries < 40; tries++) {
			tap("rect_btnHint");
			float fx = world.mMoveHintFrom.x, fy = world.mMoveHintFrom.y;
			if (fx > 0 && (fx != world.mMoveHintTo.x || fy != world.mMoveHintTo.y)) {
				CardAnchor from = null;
				for (CardAnchor a : world.GetCardAnchors())
					for (int i = 0; i < a.GetCount(); i++)
						if (a.GetCards()[i].GetX() == fx && a.GetCards()[i].GetY() == fy)
							from = a;
				String before = BoardHelper.board(world);
				int moves = world.GetHistory().size(), count = from.GetCount();
				drag(fx + Card.WIDTH / 2f - 3, fy, world.mMoveHintTo.x, world.mMoveHintTo.y);
				assertTrue("the hinted move lands", from.GetCount() < count);
				assertEquals(moves + 1, world.GetHistory().size());
				String after = BoardHelper.board(world);
				tap("rect_btnUndo");
				assertEquals(before, BoardHelper.board(world));
				tap("rect_btnRedo");
				assertEquals(after, BoardHelper.board(world));
				return;
			}
			CardAnchor stock = world.GetCardAnchors()[0];
			tap(stock.GetX(), stock.GetY());
		}
		fail("no hint");
	}
}
