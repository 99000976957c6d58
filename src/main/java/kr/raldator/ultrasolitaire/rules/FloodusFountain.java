/*
 * Sets up and runs a solitaire variant with a stock, a waste pile, same-suit ascending foundations
 * that start at ace and wrap, and two equal groups of tableaus that accept any card. Init sizes
 * everything from Settings.gameSettings and lays the anchors out in one array: stock at 0, waste
 * at 1, foundations from FIRST_FOUND, then the first tableau group followed by the second. It then
 * either rebuilds a saved Bundle or fills the stock from a new Deck. Resize and the two scroll
 * methods place anchors in three columns: tableaus, foundations, and stock/waste. Taps deal one
 * card; flings and autosink move single cards to the first foundation that accepts them; event 10
 * recomputes AVAILABILITIES, which decides which tableau group may receive cards.
 */
package kr.raldator.ultrasolitaire.rules;

import android.os.Bundle;

import java.util.ArrayList;

import kr.raldator.ultrasolitaire.AnimObject;
import kr.raldator.ultrasolitaire.Card;
import kr.raldator.ultrasolitaire.CardAnchor;
import kr.raldator.ultrasolitaire.Deck;
import kr.raldator.ultrasolitaire.FoundAnchor;
import kr.raldator.ultrasolitaire.GameBoardLayout;
import kr.raldator.ultrasolitaire.MoveCard;
import kr.raldator.ultrasolitaire.Rules;
import kr.raldator.ultrasolitaire.Settings;

public class FloodusFountain extends Rules {

	/**
	 * Size of the first tableau group; NUM_TABLEAUS2 always equals it, and both groups share row
	 * positions.
	 */
	int	NUM_TABLEAUS1		=	0;
	int	NUM_TABLEAUS2		=	0;
	/**
	 * 0 means no tableau accepts cards, 1 the first group, 2 the second; it is saved and restored
	 * as "rulesExtra0" through GetRulesExtra.
	 */
	int	AVAILABILITIES	=	0;	
	
	@Override
	public void Init(Bundle state) {
		// Settings 0 and 1 give 2 or 4 suits, 13, 18 or 23 ranks, and a waste showing 1 or 3
		// cards.
		SUITS = 2 * Settings.gameSettings[Settings.IDX_SUITS] + 2;
		DECKS = Settings.gameSettings[Settings.IDX_DECKS] + 1;
		RANKS = 5 * Settings.gameSettings[Settings.IDX_RANKS] + 13;
		DEAL = 2 * Settings.gameSettings[Settings.IDX_DEAL] + 1;
		
		mIgnoreEvents = true;
		Card.SetFaceValue(RANKS);

		NUM_REDEALS = 0;
		NUM_FOUNDS = SUITS * DECKS;
		// With two suits the foundation count is doubled, e.g. SUITS=2, DECKS=1 gives 2 * (4/2) =
		// 4 foundations, the same as four suits with one deck.
		if (SUITS < 4) {
			NUM_FOUNDS *= (4 / SUITS);

		}

		// Example: 4 foundations and 13 ranks give 4/4 + 2 = 3 tableaus per group; 18 ranks add
		// 4/4 for 4, and 23 ranks add 4/2 for 5.
		NUM_TABLEAUS1 = (NUM_FOUNDS * 1 / 4) + 2;
		if (18 == RANKS) {
			NUM_TABLEAUS1 += NUM_FOUNDS / 4;
		} else if (23 == RANKS) {
			NUM_TABLEAUS1 += NUM_FOUNDS / 2;
		}

		NUM_TABLEAUS2 = NUM_TABLEAUS1;
		
		NUM_TABLEAUS = NUM_TABLEAUS1 + NUM_TABLEAUS2;
		
		AVAILABILITIES = 0;		
		// Foundations start after the stock and waste, and tableaus follow the last foundation.
		FIRST_FOUND = 2;
		FIRST_TABLEAU = FIRST_FOUND + NUM_FOUNDS;

		// fill arrays
		Settings.anchorNum[0] = NUM_TABLEAUS2;
		Settings.anchorNum[1] = NUM_FOUNDS;
		Settings.anchorNum[2] = 2;

		Settings.anchor2anchor[Settings.IDX_FROMEND] = Settings.anchor2anchor[Settings.IDX_FROMBEGIN] = 0;
		Settings.anchor2anchor[Settings.IDX_TOEND] = Settings.anchor2anchor[Settings.IDX_TOBEGIN] = 0;
		Settings.anchor2anchor[4] = 0;
		Settings.anchor2anchor[5] = 1;
		Settings.anchor2anchor[Settings.IDX_AUTO] = 0;

		// create card anchors
		mCardCount = RANKS * NUM_FOUNDS;
		mCardAnchorCount = 2 + NUM_FOUNDS + NUM_TABLEAUS;
		mCardAnchor = new CardAnchor[mCardAnchorCount];
		// 0 -> stock
		mCardAnchor[0] = CardAnchor
				.CreateAnchor(3, 2, 0, this);
		// 1 -> waste
		mCardAnchor[1] = CardAnchor.CreateAnchor(
				4, 2, 1,
				this);
		mCardAnchor[1].SetShowing(DEAL);

		// One animation pair per foundation, index-aligned with the foundation loop below.
		list_anim_found = new ArrayList<AnimObject>();
		list_anim_found_comp = new ArrayList<AnimObject>();

		int i;
		for (i = 0; i < NUM_FOUNDS; i++) {
			mCardAnchor[FIRST_FOUND + i] = CardAnchor.CreateAnchor(
					1, 1, FIRST_FOUND + i, this);
			mCardAnchor[FIRST_FOUND + i].SetStartSeq(Card.ACE);
			mCardAnchor[FIRST_FOUND + i].SetBuildSeq(FoundAnchor.SEQ_ASC);
			mCardAnchor[FIRST_FOUND + i].SetSuit(FoundAnchor.SUIT_SAME);
			mCardAnchor[FIRST_FOUND + i].SetWrap(true);
			mCardAnchor[FIRST_FOUND + i].SetFullCount(RANKS);

			AnimObject anim_found = new AnimObject(0, 0, 0, 0);
			AnimObject anim_found_comp = new AnimObject(0, 0, 0, 0);
			list_anim_found.add(anim_found);
			list_anim_found_comp.add(anim_found_comp);
		}

		for (i = 0; i < NUM_TABLEAUS; i++) {
			mCardAnchor[FIRST_TABLEAU + i] = CardAnchor.CreateAnchor(
					9, 0, FIRST_TABLEAU + i, this);
			mCardAnchor[FIRST_TABLEAU + i].SetBuildSeq(FoundAnchor.SEQ_ANY);
			mCardAnchor[FIRST_TABLEAU + i].SetMoveSeq(FoundAnchor.SEQ_ANY);
			mCardAnchor[FIRST_TABLEAU + i].SetSuit(FoundAnchor.SUIT_ANY);
			mCardAnchor[FIRST_TABLEAU + i].SetWrap(false);
			mCardAnchor[FIRST_TABLEAU + i].SetPickup(2);
			mCardAnchor[FIRST_TABLEAU + i].SetDropoff(2);
			mCardAnchor[FIRST_TABLEAU + i].SetDisplay(1);	
		}
		
		// The first group is flagged true and the second false; event 10 enables them as separate
		// groups.
		for ( i = 0; i < NUM_TABLEAUS1; i++)
			mCardAnchor[FIRST_TABLEAU + i].setLowerUpperTab(true);
		
		for ( i = 0; i < NUM_TABLEAUS2; i++)
			mCardAnchor[FIRST_TABLEAU + i + NUM_TABLEAUS1].setLowerUpperTab(false);

		// A saved game is restored only when its anchor and card counts match the current
		// settings; otherwise it is dropped and a new deal starts.
		if (state != null
				&& state.getInt("cardAnchorCount") == mCardAnchorCount
				&& state.getInt("cardCount") == (NUM_FOUNDS * RANKS)) {
			int[] anchCardCount = state.getIntArray("anchorCardCount");
			int[] anchHidCount = state.getIntArray("anchorHiddenCount");
			int[] cardVal = state.getIntArray("value");
			int[] cardSuit = state.getIntArray("suit");

			int currentCard = 0;
			
			AVAILABILITIES = state.getInt("rulesExtra0");
					

			// Cards are stored flat in anchor order, so currentCard walks the value and suit
			// arrays while each anchor takes its saved count.
			for (i = 0; i < mCardAnchorCount; i++) {
				for (int j = 0; j < anchCardCount[i]; j++) {
					Card card = new Card(cardVal[currentCard],
							cardSuit[currentCard]);
					mCardAnchor[i].AddCard(card);
					currentCard++;
				}
				mCardAnchor[i].SetHiddenCount(anchHidCount[i]);
			}
			// Events must be re-enabled before this early return, or every later event would be
			// ignored.
			mIgnoreEvents = false;
			return;
		}

		// A new deal puts every card in the stock; tableaus start empty and fill only through
		// moves.
		mDeck = new Deck(DECKS, SUITS, RANKS);
		
		while(!mDeck.Empty())
			mCardAnchor[0].AddCard(mDeck.PopCard());
		mIgnoreEvents = false;
	}

	@Override
	public void Resize(int width, int height) {
		// Each tableau group gets half of the width left after two card columns and margins.
		int maxHeight = width - ((Card.WIDTH + 20) * 2) - 100;
		int i;
		for (i = 0; i < NUM_TABLEAUS1; i++) {
			mCardAnchor[FIRST_TABLEAU + i].SetPosition(400 - (Card.WIDTH / 2),
					GameBoardLayout.getAnchorY(i), 0);
			mCardAnchor[FIRST_TABLEAU + i].SetMaxHeight(maxHeight / 2);
		}
		for (i = 0; i < NUM_TABLEAUS2; i++) {
			mCardAnchor[FIRST_TABLEAU + i + NUM_TABLEAUS1].SetPosition(width
					- ((3 * Card.WIDTH / 2) + 20), GameBoardLayout.getAnchorY(i), 0);
			mCardAnchor[FIRST_TABLEAU + i + NUM_TABLEAUS1].SetMaxHeight(maxHeight/2);
		}			
		for (i = 0; i < NUM_FOUNDS; i++) {
			mCardAnchor[FIRST_FOUND + i].SetPosition(width - ((Card.WIDTH / 2) + 10), GameBoardLayout.getAnchorY(i),
					1);
		}
		for (i = 0; i < 2; i++) {
			mCardAnchor[i].SetPosition(80 + (Card.WIDTH / 2) + 10, GameBoardLayout.getAnchorY(i), 2);
		}
		
		// The scroll offsets come from the saved row index of each column, so a resize keeps each
		// column on the row it showed before.
		float anchor_height = GameBoardLayout.getAnchorHeight();
		float start_y = GameBoardLayout.getAnchorY(0);

		// set proper scroll
		ScrollImmed(0, start_y + (anchor_height * Settings.columnIndices[0]));
		ScrollImmed(1, start_y + (anchor_height * Settings.columnIndices[1]));
		ScrollImmed(2, start_y + (anchor_height * Settings.columnIndices[2]));

		
		// The first group's bottom limit depends on card width, while the second group uses a
		// fixed 400.
		for (i = 0; i < NUM_TABLEAUS1; i++) {			
			mCardAnchor[FIRST_TABLEAU + i].SetBottom( 120 + Card.WIDTH);
		}

		for (i = 0; i < NUM_TABLEAUS2; i++) {			
			mCardAnchor[FIRST_TABLEAU + i + NUM_TABLEAUS1].SetBottom(400);
		}

	}

	@Override
	public boolean Fling(MoveCard mov) {
		boolean retVal = false;
		// Only a single card is flung; a stack is released back to its source.
		if (1 == mov.GetCount()) {
			CardAnchor fromAnch = mov.GetAnchor();
			// The check below does not keep the card: on the first foundation that accepts it,
			// event 3 is raised, and EventProcess(int, CardAnchor, Card) searches the foundations
			// again, records the move and adds the card.
			Card[] movCard = mov.DumpCards(false);

			boolean added = false;
			for (int i = 0; (i < NUM_FOUNDS) && !added; i++) {
				if (mCardAnchor[FIRST_FOUND + i].DropSingleCard(movCard[0])) {
					added = true;
					retVal = true;

					EventAlert(3, fromAnch,
							movCard[0]);
				}
			}

			// No foundation accepted the card, so it returns to the anchor it came from.
			if (!added) {
				fromAnch.AddCard(movCard[0]);
			}
		} else {
			mov.Release();
		}

		return retVal;
	}

	@Override
	public void EventProcess(int event, CardAnchor anchorSource, Card card) {
		// While Init is building anchors, cards are put straight back and no move is recorded.
		if (mIgnoreEvents) {
			anchorSource.AddCard(card);
			return;
		}

		// fling succeeded
		if (3 == event) {
			// autosink card
			mWasFling = true;
			// If sinking fails the card goes back to its source and the fling flag is cleared, so
			// no fling is left pending.
			if (!TryToSinkCard(anchorSource, card)) {
				anchorSource.AddCard(card);
				mWasFling = false;
			}
		} else {
			anchorSource.AddCard(card);
		}
	}

	/**
	 * Pops the top card of anch to test it and pushes it back if no foundation takes it, leaving
	 * the anchor unchanged on failure.
	 */
	private boolean TryToSink(CardAnchor anch, int anchNum) {
		Card anchCard = anch.PopCard();
		boolean retVal = TryToSinkCard(anch, anchNum, anchCard);
		if (!retVal) {
			anch.AddCard(anchCard);
		}
		return retVal;
	}	

	/**
	 * Used for flung cards, which are already off their anchor, so no hidden card is revealed and
	 * the animation has no source anchor (-1).
	 */
	private boolean TryToSinkCard(CardAnchor anch, Card c) {
		boolean added = false;
		for (int i = 0; (i < NUM_FOUNDS) && !added; i++) {
			if (mCardAnchor[FIRST_FOUND + i].DropSingleCard(c)) {
				added = true;

				// add move
				MovePush(anch.GetNumber(), FIRST_FOUND + i, 1, false, false);
				// add animation
				Settings.setCardAnim(-1, -1, FIRST_FOUND + i, FIRST_FOUND + i,
						1, true);
				mCardAnchor[FIRST_FOUND + i].AddCard(c);
			}
		}
		return added;
	}

	/**
	 * UnhideTopCard runs only once a foundation has accepted the card, so a failed attempt reveals
	 * nothing; its result is stored with the move.
	 */
	private boolean TryToSinkCard(CardAnchor anch, int anchNum, Card c) {
		boolean added = false;
		for (int i = 0; (i < NUM_FOUNDS) && !added; i++) {

			if (mCardAnchor[FIRST_FOUND + i].DropSingleCard(c)) {
				added = true;

				// add move
				MovePush(anch.GetNumber(), FIRST_FOUND + i, 1, false,
						anch.UnhideTopCard());
				// add animation
				Settings.setCardAnim(anchNum, anchNum, FIRST_FOUND + i,
						FIRST_FOUND + i, 1, true);
				mCardAnchor[FIRST_FOUND + i].AddCard(c);
			}
		}
		return added;
	}

	@Override
	public int GetRulesExtra(int index) {
		// The index is ignored; AVAILABILITIES is the only extra value.
		return AVAILABILITIES;
	}	
	
	@Override
	public void EventProcess(int event, CardAnchor anchorSource) {
		if (mIgnoreEvents) {
			return;
		}

		// deck tapped
		if (1 == event) {
			// Each tap deals exactly one card (tabNum is 1) from stock to waste, with one
			// animation per card.
			if (mCardAnchor[0].GetCount() != 0) {
				int count = 0;
				int tabNum = 1;
				for (int i = 0; (i < tabNum) && (mCardAnchor[0].GetCount() > 0); i++) {
					mCardAnchor[1].AddCard(mCardAnchor[0].PopCard());

					Settings.setCardAnim(0, 0, 1, 1, 1, true);
					++count;
				}

				// NUM_REDEALS starts at 0, so an empty stock is marked done unless AddDealCount
				// has raised the count.
				if (NUM_REDEALS <= 0 && mCardAnchor[0].GetCount() == 0) {
					mCardAnchor[0].SetDone(true);
				}

				// count cards are recorded as one undoable move from stock to waste.
				MovePush(0, 1, count, true, false);
			}
		} else if (2 == event) {
			// check score
			if (GetScore() == (NUM_FOUNDS * RANKS)) {
				// The score must equal every card, NUM_FOUNDS * RANKS, e.g. 4 * 13 = 52.
				Settings.gameWinFlag = true;
			}
		}
	}

	@Override
	public void EventProcess(int event) {
		if (mIgnoreEvents) {
			return;
		}

		// Autosink moves at most one card per event, trying the waste first, then tableaus in
		// array order.
		if (5 == event) {
			// autosink current card-story
			if (mCardAnchor[1].GetCount() > 0
					&& TryToSink(mCardAnchor[1], 1)) {
				return;
			}
			int i = 0;
			for (i = 0; i < NUM_TABLEAUS; i++) {
				if (mCardAnchor[FIRST_TABLEAU + i].GetCount() > 0
						&& TryToSink(mCardAnchor[FIRST_TABLEAU + i],
								FIRST_TABLEAU + i)) {
					return;
				}
			}
			// Reached only when no anchor could sink a card, which ends the autosink run.
			if (i == NUM_TABLEAUS) {
				mWasFling = false;
				Settings.anchor2anchor[Settings.IDX_AUTO] = 0;
			}			
		}
		else if(10 == event) {
			// update which tableau row accepts cards
			if(0 == mCardAnchor[0].GetCount()) {
				// Example: stock empty and waste holding cards gives 1; stock and waste both empty
				// gives 2 unless Settings.idxMoveCardFrom is 1.
				AVAILABILITIES = 1;
				if(0 == mCardAnchor[1].GetCount() && 1 != Settings.idxMoveCardFrom)
					AVAILABILITIES = 2;
			}
			else
				AVAILABILITIES = 0;
			
			// Exactly one group is enabled in cases 1 and 2; in any other case no tableau is.
			switch(AVAILABILITIES) {
				case 1: {
					int i;
					for (i = 0; i < NUM_TABLEAUS1; i++) {
						mCardAnchor[FIRST_TABLEAU + i].setAvailable(true);
					}			
					for (i = 0; i < NUM_TABLEAUS2; i++) {
						mCardAnchor[FIRST_TABLEAU + i + NUM_TABLEAUS1].setAvailable(false);
					}				
				} break;
				case 2: {
					int i;
					for (i = 0; i < NUM_TABLEAUS1; i++) {
						mCardAnchor[FIRST_TABLEAU + i].setAvailable(false);
					}			
					for (i = 0; i < NUM_TABLEAUS2; i++) {
						mCardAnchor[FIRST_TABLEAU + i + NUM_TABLEAUS1].setAvailable(true);
					}			
				} break;
				default: {
					for (int i = 0; i < NUM_TABLEAUS; i++) {
						mCardAnchor[FIRST_TABLEAU + i].setAvailable(false);
					}					
				}
			}
		}
	}

	@Override
	public void Scroll(int tab_found_other, float dy) {
		// Moves every anchor in the column by dy relative to its current Y; columns 0, 1 and 2 are
		// tableaus, foundations and stock/waste.
		switch (tab_found_other) {
		case 0: {
			for (int i = 0; i < NUM_TABLEAUS; i++) {
				mCardAnchor[FIRST_TABLEAU + i].SetPosition(
						mCardAnchor[FIRST_TABLEAU + i].GetX(),
						mCardAnchor[FIRST_TABLEAU + i].GetY() + dy,
						tab_found_other);
			}
		}
			break;
		case 1: {
			for (int i = 0; i < NUM_FOUNDS; i++) {
				mCardAnchor[FIRST_FOUND + i].SetPosition(
						mCardAnchor[FIRST_FOUND + i].GetX(),
						mCardAnchor[FIRST_FOUND + i].GetY() + dy,
						tab_found_other);
			}
		}
			break;
		case 2: {
			for (int i = 0; i < 2; i++) {
				mCardAnchor[i].SetPosition(mCardAnchor[i].GetX(),
						mCardAnchor[i].GetY() + dy, tab_found_other);
			}
		}
			break;
		}
	}		
	
	@Override
	public void ScrollImmed(int tab_found_other, float dy) {
		// Unlike Scroll, this sets absolute Y positions, with row i at dy - i * anchor_height;
		// with columnNum 6, rows are 200 apart, so dy 100 puts rows at 100, -100, -300.
		float anchor_height = 1200.0F
				/ Settings.columnNum;
		switch (tab_found_other) {
		case 0: {
			int i = 0;
			
			for (i = 0; i < NUM_TABLEAUS1; i++) {
				mCardAnchor[FIRST_TABLEAU + i].SetPosition(
						mCardAnchor[FIRST_TABLEAU + i].GetX(),
						dy - (i * anchor_height), tab_found_other);
			}
			
			for (i = 0; i < NUM_TABLEAUS2; i++) {
				mCardAnchor[FIRST_TABLEAU + i + NUM_TABLEAUS1].SetPosition(
						mCardAnchor[FIRST_TABLEAU + i + NUM_TABLEAUS1].GetX() ,
						dy - (i * anchor_height), tab_found_other);
			}
		}
			break;
		case 1: {
			for (int i = 0; i < NUM_FOUNDS; i++) {
				mCardAnchor[FIRST_FOUND + i].SetPosition(
						mCardAnchor[FIRST_FOUND + i].GetX(),
						dy - (i * anchor_height), tab_found_other);
			}
		}
			break;
		case 2: {
			for (int i = 0; i < 2; i++) {
				mCardAnchor[i].SetPosition(mCardAnchor[i].GetX(),
						dy - (i * anchor_height), tab_found_other);
			}
		}
			break;
		}
	}	

	@Override
	public int CountFreeSpaces() {
		int count = 0;
		// Empty tableaus in both groups are counted.
		for (int i = 0; i < NUM_TABLEAUS; i++) {
			if (0 == mCardAnchor[FIRST_TABLEAU + i].GetCount())
				count++;
		}
		return count;
	}

	@Override
	public String GetGameTitle() {
		return "FLOODUS FOUNTAIN";
	}

	@Override
	public String GetRulesDesc() {
		return ("!NO REDEALS ALLOWED." + '@'
				+ "AVAILABLE TO LOWER TABLEAUS WHEN ALL_ CARDS IN STOCK ARE MOVED TO WASTE." + '#'
		+ "BUILD UP BY SUIT."+ '$'+"AVAILABLE TO UPPER TABLEAUS WHEN ALL_ CARDS IN WASTE ARE MOVED TO LOWER.");
	}

	@Override
	public String GetPrettyGameTypeString() {
		return "Floodus Fountain";
	}

	/**
	 * Add deal count.
	 */
	@Override
	public void AddDealCount() {
		// A count of -1 is left unchanged; otherwise the stock's done flag from event 1 is
		// cleared.
		if (NUM_REDEALS != -1) {
			NUM_REDEALS++;
			mCardAnchor[0].SetDone(false);
		}
	}

	/**
	 * Subtract deal count.
	 */
	@Override
	public void SubtractDealCount() {
		if (NUM_REDEALS != -1) {
			NUM_REDEALS--;
			mCardAnchor[0].SetDone(false);
		}
	}	
}
