/*
 * Builds small boards, often laid by hand with events switched off, and checks the rule handling
 * that the games share. It covers Spider's stock deal and its single undo, Spider's one-suit runs,
 * moves made by tap, fling, pile event and card select, Klondike's redeal with undo and redo,
 * autoplay finishing a game, hints falling back to the stock, restart while help text is shown,
 * and a menu tap that must not pass through. Several Klondike cases first tap autoplay, which
 * flips it off because autoplay is on after newGame(1), as autoplaySinksTheCardThatFitsAfterAMove
 * asserts.
 */
package kr.raldator.ultrasolitaire;

import static org.junit.Assert.*;

import org.junit.Test;

/** Faults in what the games rest on: events, deals and their undo, runs, autoplay, hints, menu taps. */
public class RulesTest extends GameDriver {

	/**
	 * The array is read from world() on every call, so each lookup uses whatever world the latest
	 * newGame left.
	 */
	private CardAnchor anchor(int i) {
		return world().GetCardAnchors()[i];
	}

	@Test
	public void spiderDealsOneCardToEveryTableauAsOneMove() throws Exception {
		newGame(3);
		Rules rules = world().GetRules();
		int[] before = new int[rules.NUM_TABLEAUS];
		for (int i = 0; i < rules.NUM_TABLEAUS; i++)
			before[i] = anchor(rules.FIRST_TABLEAU + i).GetCount();
		String dealt = BoardHelper.board(world());
		tap(anchor(0).GetX(), anchor(0).GetY());
		for (int i = 0; i < rules.NUM_TABLEAUS; i++)
			assertEquals(before[i] + 1, anchor(rules.FIRST_TABLEAU + i).GetCount());
		assertEquals(1, world().GetHistory().size());
		tap("rect_btnUndo");
		assertEquals(dealt, BoardHelper.board(world()));
	}

	@Test
	public void spiderMovesOnlyRunsOfOneSuit() throws Exception {
		newGame(3);
		Rules rules = world().GetRules();
		CardAnchor from = anchor(rules.FIRST_TABLEAU), to = anchor(rules.FIRST_TABLEAU + 1);
		// Events stay off while the piles are rebuilt by hand and are turned back on only once the
		// setup is done, so the setup itself sets off no rule handling.
		rules.SetIgnoreEvents(true);
		while (from.GetCount() > 0)
			from.PopCard();
		while (to.GetCount() > 0)
			to.PopCard();
		from.AddCard(new Card(5, Card.CLUBS));
		from.AddCard(new Card(4, Card.DIAS));
		from.AddCard(new Card(3, Card.DIAS));
		to.AddCard(new Card(6, Card.SPADES));
		CardAnchor other = anchor(rules.FIRST_TABLEAU + 2);
		other.AddCard(new Card(5, Card.HEARTS));
		rules.SetIgnoreEvents(false);
		// The pile holds 5C, 4D and 3D. Only 4D and 3D form a one-suit run, so the movable count
		// is 2, not 3.
		assertEquals(2, from.GetMovableCount());

		Card five = from.GetCards()[0], six = to.GetCards()[0];
		// The 5 of clubs sits under a mixed-suit run, so dropping it on the 6 of spades is refused
		// and the pile keeps all 3 cards.
		dragCard(five, six.GetX(), six.GetY());
		assertEquals(3, from.GetCount());
		Card four = from.GetCards()[1], five2 = other.GetCards()[other.GetCount() - 1];
		int count = other.GetCount();
		// Dragging the 4 of diamonds takes the 3 with it: the source drops from 3 cards to 1, and
		// the 5 of hearts pile grows by 2.
		dragCard(four, five2.GetX(), five2.GetY());
		assertEquals(1, from.GetCount());
		assertEquals(count + 2, other.GetCount());
	}

	/** Empties the first two tableaus and lays the given cards on them, all face up. */
	private CardAnchor[] lay(Card[] first, Card[] second) {
		Rules rules = world().GetRules();
		CardAnchor[] piles = { anchor(rules.FIRST_TABLEAU), anchor(rules.FIRST_TABLEAU + 1) };
		Card[][] cards = { first, second };
		rules.SetIgnoreEvents(true);
		for (int p = 0; p < 2; p++) {
			while (piles[p].GetCount() > 0)
				piles[p].PopCard();
			for (Card c : cards[p])
				piles[p].AddCard(c);
			// A hidden count of 0 leaves every laid card face up, so taps and drags reach any of
			// them.
			piles[p].SetHiddenCount(0);
		}
		rules.SetIgnoreEvents(false);
		return piles;
	}

	/** Forty Thieves: a tapped ace goes to a foundation; a tapped card goes to another pile. */
	@Test
	public void aTappedCardGoesToAFoundationFirstAndNeverBackOntoItsOwnPile() throws Exception {
		newGame(5);
		tap("rect_btnAutoplay");
		Card ace = new Card(1, Card.HEARTS), four = new Card(4, Card.CLUBS);
		CardAnchor[] piles = lay(new Card[] { new Card(5, Card.CLUBS), four },
				new Card[] { new Card(5, Card.CLUBS), ace });
		// The ace goes straight to a foundation, which the score of 1 and the pile left holding
		// only its 5 show.
		tap(ace.GetX(), ace.GetY());
		assertEquals(1, world().GetRules().GetScore());
		assertEquals(1, piles[1].GetCount());
		// Both piles end in a 5 of clubs, so the 4 of clubs fits either one. It must land on the
		// other pile at index 1, never back on its own.
		tap(four.GetX(), four.GetY());
		assertEquals(1, piles[0].GetCount());
		assertSame(four, piles[1].GetCards()[1]);
	}

	/** Klondike, Freecell, Canfield, Yukon: event 4 for a pile moves its top card to another pile, once. */
	@Test
	public void aPileEventMovesItsTopCardOnce() throws Exception {
		for (int game : new int[] { 1, 2, 7, 8 }) {
			newGame(game);
			// Autoplay is tapped only when it is on, so each game in the loop runs with autoplay
			// off, whatever the previous game left.
			if (Settings.autoplayFlag)
				tap("rect_btnAutoplay");
			Card four = new Card(4, Card.HEARTS);
			CardAnchor[] piles = lay(new Card[] { new Card(13, Card.CLUBS), four },
					new Card[] { new Card(5, Card.SPADES) });
			int total = BoardHelper.total(world());
			// Event 4 is raised on the first pile, and one frame is then run before the checks.
			// The 4 of hearts must move onto the 5 of spades only once, leaving the king alone,
			// and the unchanged total shows that no card was lost or copied.
			world().GetRules().EventAlert(4, piles[0]);
			frames(1);
			assertEquals(1, piles[0].GetCount());
			assertSame(four, piles[1].GetCards()[1]);
			assertEquals(total, BoardHelper.total(world()));
		}
	}

	@Test
	public void restartUndoesEveryMoveWhileTextIsShown() throws Exception {
		newGame(1);
		tap("rect_btnAutoplay");
		String dealt = BoardHelper.board(world());
		tap(anchor(0).GetX(), anchor(0).GetY());
		// Help text is put up after one stock deal, so the restart has to undo that move and also
		// bring the view mode back to MODE_NORMAL.
		world().DisplayHelp();
		tap("rect_btnMenu");
		tap("list_rect_menu", 1);
		tap("rect_btnOK");
		assertEquals(dealt, BoardHelper.board(world()));
		assertEquals(World.MODE_NORMAL, world().mViewMode);
	}

	@Test
	public void anExpandedPileGivesTheRunFromTheChosenCard() throws Exception {
		newGame(1);
		tap("rect_btnAutoplay");
		Card queen = new Card(12, Card.HEARTS);
		CardAnchor[] piles = lay(new Card[] { new Card(13, Card.CLUBS), queen, new Card(11, Card.SPADES) },
				new Card[] { new Card(13, Card.SPADES) });
		// The queen is not the top card, so tapping it opens card select. Dragging from it then
		// carries the queen and the jack together onto the king, leaving 1 card on the first pile
		// and 3 on the second.
		tap(queen.GetX() + Card.WIDTH / 2f - 3, queen.GetY());
		assertEquals(World.MODE_CARD_SELECT, world().mViewMode);
		Card king = piles[1].GetCards()[0];
		drag(queen.GetX(), queen.GetY(), king.GetX(), king.GetY());
		assertEquals(1, piles[0].GetCount());
		assertEquals(3, piles[1].GetCount());
		assertSame(queen, piles[1].GetCards()[1]);
		assertEquals(World.MODE_NORMAL, world().mViewMode);
	}

	@Test
	public void aFlungCardGoesToAFoundation() throws Exception {
		newGame(1);
		tap("rect_btnAutoplay");
		Card ace = new Card(1, Card.CLUBS);
		CardAnchor[] piles = lay(new Card[] { ace }, new Card[] { new Card(13, Card.SPADES) });
		// The ace is dragged 200 units to the left and let go, not dropped on any pile. An empty
		// pile and a score of 1 show that it went to a foundation.
		dragCard(ace, ace.GetX() - 200, ace.GetY());
		assertEquals(0, piles[0].GetCount());
		assertEquals(1, world().GetRules().GetScore());
	}

	@Test
	public void klondikeRedealIsUndoneAndRedone() throws Exception {
		newGame(1);
		tap("rect_btnAutoplay");
		Rules rules = world().GetRules();
		rules.SetIgnoreEvents(true);
		// Every stock card is moved to anchor 1, so the stock is empty. The tap on the stock that
		// follows is a redeal, which empties anchor 1 again.
		while (anchor(0).GetCount() > 0)
			anchor(1).AddCard(anchor(0).PopCard());
		rules.SetIgnoreEvents(false);
		String emptyStock = BoardHelper.board(world());
		tap(anchor(0).GetX(), anchor(0).GetY());
		assertEquals(0, anchor(1).GetCount());
		String redealt = BoardHelper.board(world());
		tap("rect_btnUndo");
		assertEquals(emptyStock, BoardHelper.board(world()));
		tap("rect_btnRedo");
		assertEquals(redealt, BoardHelper.board(world()));
	}

	@Test
	public void autoplaySinksTheCardThatFitsAfterAMove() throws Exception {
		newGame(1);
		assertTrue(Settings.autoplayFlag);
		Rules rules = world().GetRules();
		// The queen is lifted off the nearly won foundation and dropped back on it by a drag. With
		// autoplay on, that move must let the game carry the king on and reach GAME_WIN.
		CardAnchor found = BoardHelper.nearlyWon(world());
		rules.SetIgnoreEvents(true);
		Card queen = found.PopCard();
		anchor(rules.FIRST_TABLEAU + 1).AddCard(queen);
		rules.SetIgnoreEvents(false);
		Card onto = found.GetCards()[found.GetCount() - 1];
		dragCard(queen, onto.GetX(), onto.GetY());
		awaitState(GameScreen.GAME_WIN);
		assertEquals(GameScreen.GAME_WIN, state());
		assertEquals(Card.KING, found.GetCards()[found.GetCount() - 1].GetValue());
	}

	@Test
	public void hintRunsOutThenPointsAtTheStock() throws Exception {
		newGame(1);
		CardAnchor stock = anchor(0);
		// The loop is capped at 30 hint taps. It stops once the hint's source x is the stock's x,
		// meaning the hints have run out of other moves.
		for (int i = 0; i < 30 && world().mMoveHintFrom.x != stock.GetX(); i++)
			tap("rect_btnHint");
		assertEquals(stock.GetX(), world().mMoveHintFrom.x, 0);
		assertEquals(world().mMoveHintFrom.y, world().mMoveHintTo.y, 0);
	}

	@Test
	public void aMenuTapDoesNotReachTheButtonUnderIt() throws Exception {
		newGame(1);
		tap("rect_btnMenu");
		// With the menu open, the tap must only choose from the menu. columnNum staying at 16, the
		// value the zoom buttons move in ScreensTest.boardControls, shows the board under the menu
		// got nothing.
		tap(40, 1100);
		assertEquals(GameScreen.GAME_SELECTGAME, state());
		assertEquals(16, Settings.columnNum);
	}
}
