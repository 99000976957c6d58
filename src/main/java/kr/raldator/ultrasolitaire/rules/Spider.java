/*
 * Sets up and plays a Spider solitaire variant. Init derives suit, deck, rank and pile counts from
 * Settings.gameSettings, builds the anchor array and either deals a fresh deck or rebuilds the
 * piles from a saved Bundle. Resize lays the piles out and scrolls the three anchor groups. In
 * EventProcess, event 1 starts a deal from the stock, event 6 puts one stock card on a tableau,
 * and event 2 moves a finished run to a foundation and advances a running deal; mStillDealing
 * links these, and mIgnoreEvents blocks them during setup.
 */
package kr.raldator.ultrasolitaire.rules;

import android.os.Bundle;

import java.util.ArrayList;

import kr.raldator.ultrasolitaire.AnimObject;
import kr.raldator.ultrasolitaire.Card;
import kr.raldator.ultrasolitaire.CardAnchor;
import kr.raldator.ultrasolitaire.Deck;
import kr.raldator.ultrasolitaire.FoundAnchor;
import kr.raldator.ultrasolitaire.Rules;
import kr.raldator.ultrasolitaire.Settings;

public class Spider extends Rules {
	
	/**
	 * Set from the event that starts a deal until the last tableau is reached or the stock runs
	 * out; while it is set, each event 2 passes the deal on to the next tableau.
	 */
	private boolean mStillDealing;
	
	@Override
	public void Init(Bundle b) {
		// Each setting step adds 2 suits, 1 deck or 5 ranks to the base of 2, 1 and 13; for
		// example, a ranks index of 1 gives 18.
		SUITS = Settings.gameSettings[Settings.IDX_SUITS] * 2 + 2;
		DECKS = Settings.gameSettings[Settings.IDX_DECKS] + 1;
		RANKS = Settings.gameSettings[Settings.IDX_RANKS] * 5 + 13;

		mIgnoreEvents = true;
		mStillDealing = false;

		Card.SetFaceValue(RANKS);

		NUM_REDEALS = 0;
		
		// With fewer than 4 suits the count is scaled up: 2 suits and 1 deck give 2*2 = 4
		// foundations, and 4 suits and 2 decks give 8.
		NUM_FOUNDS = SUITS * DECKS;
		if (SUITS < 4)
			NUM_FOUNDS *= (4 / SUITS);
		
		// Six tableaus plus two per four foundations, plus extras for longer ranks: 4 foundations
		// give 8 tableaus at 13 ranks, 9 at 18 ranks and 10 at 23 ranks.
		NUM_TABLEAUS = 6 + NUM_FOUNDS * 2 / 4;
		
		if (RANKS == 18)
			NUM_TABLEAUS += NUM_FOUNDS / 4;
		else if (RANKS == 23)
			NUM_TABLEAUS += NUM_FOUNDS / 2;

		// The stock is anchor 0, the foundations start at 1 and the tableaus follow them; the
		// event checks and Resize depend on these ranges.
		FIRST_FOUND = 1;
		FIRST_TABLEAU = FIRST_FOUND + NUM_FOUNDS;
		
		Settings.anchorNum[0] = NUM_TABLEAUS;
		Settings.anchorNum[1] = NUM_FOUNDS;
		Settings.anchorNum[2] = 1;
		
		Settings.anchor2anchor[Settings.IDX_FROMEND] = Settings.anchor2anchor[Settings.IDX_FROMBEGIN] = 0f;
		Settings.anchor2anchor[Settings.IDX_TOEND] = Settings.anchor2anchor[Settings.IDX_TOBEGIN] = 0f;
		Settings.anchor2anchor[4] = 0f;
		Settings.anchor2anchor[5] = 1f;
		Settings.anchor2anchor[Settings.IDX_AUTO] = 0f;

		// Each foundation holds one full run, so the card total is foundations times ranks; a
		// saved Bundle must match it.
		mCardCount = NUM_FOUNDS * RANKS;
		mCardAnchorCount = 1 + NUM_FOUNDS + NUM_TABLEAUS;
		
		mCardAnchor = new CardAnchor[mCardAnchorCount];

		// TABLEAUS
		for (int i = 0; i < NUM_TABLEAUS; i++) {
			mCardAnchor[FIRST_TABLEAU+i] = CardAnchor.CreateAnchor(
					8,
					0,
					FIRST_TABLEAU+i,
					this);
			mCardAnchor[FIRST_TABLEAU+i].SetBuildSeq(FoundAnchor.SEQ_DSC);
			mCardAnchor[FIRST_TABLEAU+i].SetBuildSuit(FoundAnchor.SUIT_ANY);
			mCardAnchor[FIRST_TABLEAU+i].SetMoveSeq(FoundAnchor.SEQ_ASC);
			mCardAnchor[FIRST_TABLEAU+i].SetMoveSuit(FoundAnchor.SUIT_SAME);
			mCardAnchor[FIRST_TABLEAU+i].SetBehavior(3);
			mCardAnchor[FIRST_TABLEAU+i].SetDisplay(3);
			mCardAnchor[FIRST_TABLEAU+i].SetHack(1);
		}

		// DECK
		mCardAnchor[0] = CardAnchor.CreateAnchor(
				3,
				2,
				0,
				this);

		// FOUNDATION
		list_anim_found = new ArrayList<AnimObject>();
		list_anim_found_comp = new ArrayList<AnimObject>();
		for (int i = 0; i < NUM_FOUNDS; i++) {
			mCardAnchor[FIRST_FOUND+i] = CardAnchor.CreateAnchor(
					5,
					1,
					FIRST_FOUND+i,
					this);
			AnimObject anim_found = new AnimObject(0f, 0f, 0f, 0f);
			AnimObject anim_found_comp = new AnimObject(0f, 0f, 0f, 0f);
			list_anim_found.add(anim_found);
			list_anim_found_comp.add(anim_found_comp);
		}
		
		// The saved state is used only when its anchor and card counts match the current settings;
		// otherwise a fresh deal is made.
		if (b == null || 
				b.getInt("cardAnchorCount") != mCardAnchorCount ||
				b.getInt("cardCount") != NUM_FOUNDS * RANKS) {
			// Regular setup
			mDeck = new Deck(DECKS, SUITS, RANKS);
			// Five cards per tableau, plus two, plus one per four foundations: 8 tableaus and 4
			// foundations deal 43 of 52 cards and leave 9 in the stock.
			int cardsToDeal = NUM_TABLEAUS * 5 + 2 + (int) (NUM_FOUNDS / 4f);
			while (cardsToDeal > 0) {
				for (int i=0 ; i < NUM_TABLEAUS && cardsToDeal > 0 ; i++, cardsToDeal--) {
					mCardAnchor[FIRST_TABLEAU+i].AddCard(mDeck.PopCard());
					// Only the card just placed stays face up.
					mCardAnchor[FIRST_TABLEAU+i].SetHiddenCount(mCardAnchor[FIRST_TABLEAU+i].GetCount() - 1);
				}
			}
			while (!mDeck.Empty()) {
				mCardAnchor[0].AddCard(mDeck.PopCard());
			}
		} else {
			// Setup from saved state
			int[] anchorCardCount = b.getIntArray("anchorCardCount");
			int[] anchorHiddenCount = b.getIntArray("anchorHiddenCount");
			int[] value = b.getIntArray("value");
			int[] suit = b.getIntArray("suit");

			// value and suit are flat arrays in anchor order, and count runs across all anchors,
			// so each anchor takes the next anchorCardCount[i] entries.
			for (int i = 0, count = 0; i < mCardAnchorCount; i++) {
				for (int j = 0; j < anchorCardCount[i]; j++, count++) {
					Card card = new Card(value[count], suit[count]);
					mCardAnchor[i].AddCard(card);
				}
				mCardAnchor[i].SetHiddenCount(anchorHiddenCount[i]);
			}
		}
		
		mIgnoreEvents = false;
	}

	@Override
	public void Resize(int width, int height) {
		// The free height is split evenly among Settings.columnNum slots: height 1280, 10 columns
		// and card height 100 give (1200 - 1000) / 10 = 20 per slot.
		int height_avail = height - 80;
		float height_space = height_avail - Card.HEIGHT*Settings.columnNum;
		int max_height = width - (Card.WIDTH + 20) - 100;
		height_space /= Settings.columnNum;
		
		// Tableau
		for (int i = 0; i < NUM_TABLEAUS; i++)
		{
			mCardAnchor[FIRST_TABLEAU+i].SetPosition(width
					- (Card.WIDTH*3/2 + 20),
					height - 40 - 
					Card.HEIGHT/2 - 
					(height_space/2 + i * (Card.HEIGHT + height_space)),
					0);
			mCardAnchor[FIRST_TABLEAU+i].SetMaxHeight(max_height);
		}
		for (int i = 0; i < NUM_TABLEAUS; i++) {
			mCardAnchor[FIRST_TABLEAU+i].SetBottom(120f);
		}

		// Draw
		mCardAnchor[0].SetPosition(width - (Card.WIDTH/2 + 10),
				height - 40 - Card.HEIGHT/2 - height_space/2,
				1);

		// Foundations
		for (int i = 0; i < NUM_FOUNDS; i++)
		{
			// Foundation i sits in slot FIRST_FOUND + i + 1, so the first foundation is in slot 2,
			// while the stock is in slot 0; the value is rounded to a whole pixel.
			float coordY = height - 40 -
					Card.HEIGHT/2 - (height_space/2 + (FIRST_FOUND + i + 1) *
						(Card.HEIGHT + height_space));
			
			mCardAnchor[FIRST_FOUND+i].SetPosition(
					width - (Card.WIDTH/2 + 10),
					Math.round(coordY),
					2);
		}
		
		// Each group scrolls to its saved column index times 1200 / columnNum. Group 1 is shifted
		// back by extraVisible slots, which is one more when there are 16 or more columns.
		float anchorHeight = 1200f/Settings.columnNum;
		float leftAnchorY = 1240f-anchorHeight/2;
		float extraVisible =
				(Settings.columnNum >= 16)?(Settings.anchorNum[2] + 2) : (Settings.anchorNum[2] + 1);
		ScrollImmed(0, leftAnchorY+Settings.columnIndices[0]*anchorHeight);
		ScrollImmed(1, leftAnchorY+(-extraVisible+Settings.columnIndices[1])*anchorHeight);
		ScrollImmed(2, leftAnchorY+Settings.columnIndices[2]*anchorHeight);
	}

	@Override
	public void EventProcess(int what) {
	}
	
	@Override
	public void EventProcess(int what, CardAnchor anchorSelf, Card card) {
		// The card is appended with no rule check here.
		anchorSelf.AddCard(card);
	}

	@Override
	public void EventProcess(int what, CardAnchor anchorSelf) {
		if (mIgnoreEvents)
			return;
		
		if (what == 2) {
			// Check Founds
			if (anchorSelf.GetCount() - anchorSelf.GetHiddenCount() >= RANKS) {
				Card[] card = anchorSelf.GetCards();
				
				if (card[anchorSelf.GetCount()-1].GetValue() == 1) {
					int suit = card[anchorSelf.GetCount()-1].GetSuit();
					
					int val = 2;
					// The loop walks down from the card under the ace, expecting 2, 3, ... in the
					// ace's suit; with 13 ranks a complete run ends with val at 14.
					for (int i = anchorSelf.GetCount() - 2;
							i >= 0 && val < RANKS+1 && card[i].GetValue() == val && card[i].GetSuit() == suit;
							i--, val++) {
						/* Empty */
					}
					
					if (val == RANKS + 1){
						int i, j;
						for (i = FIRST_FOUND;i < FIRST_FOUND + NUM_FOUNDS;i++) {
							if (mCardAnchor[i].GetCount() == 0)
								break;
						}
						
						// Popping from the top puts the ace at the bottom of the foundation and
						// the highest rank on top.
						for (j = 0;j < RANKS; j++) {
							mCardAnchor[i].AddCard(anchorSelf.PopCard());
						}
						Settings.setCardAnim(
								anchorSelf.GetNumber(), anchorSelf.GetNumber(),
								i, i,
								RANKS, false);
						// The move records RANKS cards and the result of turning up the card left
						// on top.
						MovePush(anchorSelf.GetNumber(), i, RANKS, true, anchorSelf.UnhideTopCard());
						//scoring
						if (GetScore() == NUM_FOUNDS * RANKS) {
							Settings.gameWinFlag = true;
						}
					}
				}
			}
			// During a deal, each tableau sends event 6 to the next one, and the last tableau ends
			// the deal.
			if (mStillDealing) {
				if (anchorSelf.GetNumber() < FIRST_TABLEAU + NUM_TABLEAUS - 1) {
					EventAlert(6, mCardAnchor[anchorSelf.GetNumber()+1]);
				} else { // End of dealing
					mStillDealing = false;
				}
			}
		} else if (what == 1) {
			if (mCardAnchor[0].GetCount() > 0 ) {
				int i;
				// i is how many tableaus this deal reaches: 3 stock cards and 8 tableaus reach
				// only the first 3.
				if (mCardAnchor[0].GetCount() > NUM_TABLEAUS) {
					i = NUM_TABLEAUS;
				} else {
					i = mCardAnchor[0].GetCount();
				}
				// Only the first card is placed here; the others follow one tableau at a time
				// through events 2 and 6, while the animation and move record cover the whole
				// range.
				mCardAnchor[FIRST_TABLEAU].AddCard(mCardAnchor[0].PopCard());
				Settings.setCardAnim(0, 0, FIRST_TABLEAU, FIRST_TABLEAU+i-1,
						1, false);
				MovePush(0, FIRST_TABLEAU, FIRST_TABLEAU+i-1, 1, false, false);
				mStillDealing = true;
			}
		} else if (what == 6) {
			// A stock card goes only onto a tableau; an empty stock or a non-tableau target stops
			// the deal.
			if (mCardAnchor[0].GetCount() > 0 && 
					anchorSelf.GetNumber() >= FIRST_TABLEAU &&
					anchorSelf.GetNumber() <= FIRST_TABLEAU + NUM_TABLEAUS - 1) {
				anchorSelf.AddCard(mCardAnchor[0].PopCard());
			}
			else
				mStillDealing = false;
		}
	}
	
	@Override
	public String GetGameTitle() {
		return "SPIDER";
	}

	@Override
	public String GetRulesDesc() {
		return "!DEALS A ROW TO THE TABLEAUS.#" +
				"COMPLETED SEQUENCES ARE MOVED HERE.$" +
				"BUILD DOWN REGARDLESS OF SUIT." +
				"_A SEQUENCE OF SAME SUITS CAN BE MOVED.";
	}
	
	@Override
	public String GetPrettyGameTypeString() {
		return SUITS == 1 ? "Spider One Suit"
				: SUITS == 2 ? "Spider Two Suit" : "Spider Four Suit";
	}

	@Override
	public boolean HasString() {
		return true;
	}

	@Override
	public String GetString() {
		// The stock is anchor 0 and each deal spreads one card over every tableau
		int dealCount = (mCardAnchor[0].GetCount() + NUM_TABLEAUS - 1)/NUM_TABLEAUS;
		return dealCount == 1 ? "1 deal left" : dealCount + " deals left";
	}
}
