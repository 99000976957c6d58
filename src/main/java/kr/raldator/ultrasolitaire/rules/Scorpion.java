/*
 * Sets up and runs a Scorpion solitaire game. Init sizes the stock, the foundations and two
 * tableau groups from the game settings, then either rebuilds the cards from a saved Bundle or
 * deals a fresh deck. Resize stacks the anchors as rows and scrolls the three column groups into
 * place. EventProcess handles anchor events: a stock event starts a dealing chain that hands one
 * card to each tableau through event 6, and event 2 on a tableau checks for a finished suit run
 * and moves it to an empty foundation. mIgnoreEvents blocks all handling until Init has placed
 * every card.
 */
package kr.raldator.ultrasolitaire.rules;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;

import kr.raldator.ultrasolitaire.AnimObject;
import kr.raldator.ultrasolitaire.Card;
import kr.raldator.ultrasolitaire.CardAnchor;
import kr.raldator.ultrasolitaire.Deck;
import kr.raldator.ultrasolitaire.FoundAnchor;
import kr.raldator.ultrasolitaire.Rules;
import kr.raldator.ultrasolitaire.Settings;

public class Scorpion extends Rules {

	/**
	 * Sizes of the two tableau groups; only the first group gets face-down cards when dealing, and
	 * the second group can take an extra partial row.
	 */
	private int NUM_TABLEAUS1 = 0;
	private int NUM_TABLEAUS2 = 0;
	
	/**
	 * True while a stock deal is passing cards from tableau to tableau; it is cleared at the last
	 * tableau or when the stock runs out.
	 */
	private boolean mStillDealing;
	
	@Override
	public void Init(Bundle map) {
		SUITS = Settings.gameSettings[Settings.IDX_SUITS] * 2 + 2;
		DECKS = Settings.gameSettings[Settings.IDX_DECKS] + 1;
		RANKS = Settings.gameSettings[Settings.IDX_RANKS] * 5 + 13;
		mIgnoreEvents = true;
		mStillDealing = false;
		Card.SetFaceValue(RANKS);
		NUM_REDEALS = 0;
		NUM_FOUNDS = SUITS * DECKS;
		// Keeps the foundation count at four per deck when there are fewer suits, e.g. SUITS 2,
		// DECKS 1 gives 2 * (4/2) = 4, so 4 * RANKS cards are dealt.
		if (SUITS < 4) {
			NUM_FOUNDS *= 4 / SUITS;
		}
		// With 4 suits, 1 deck and 13 ranks: NUM_FOUNDS 4, group one 3+1 = 4, group two 2+1 = 3,
		// seven tableaus in all.
		NUM_TABLEAUS1 = 3 + (NUM_FOUNDS * 1)/4;
		NUM_TABLEAUS2 = 2 + (NUM_FOUNDS * 1)/4;
		// Longer ranks add extra tableaus, with the larger half going to group two; e.g. RANKS 18
		// and NUM_FOUNDS 4 gives one extra, so group two grows by 1.
		if (18 == RANKS) {
			int num_extratabs=NUM_FOUNDS/4;
			NUM_TABLEAUS1 += num_extratabs/2;
			NUM_TABLEAUS2 += num_extratabs - num_extratabs/2;
		}
		else if (23 == RANKS) {
			int num_extratabs=NUM_FOUNDS/2;
			NUM_TABLEAUS1 += num_extratabs/2;
			NUM_TABLEAUS2 += num_extratabs - num_extratabs/2;
		}
		NUM_TABLEAUS = NUM_TABLEAUS1 + NUM_TABLEAUS2;
		FIRST_FOUND = 1;
		FIRST_TABLEAU = FIRST_FOUND + NUM_FOUNDS;
		Settings.anchorNum[0] = NUM_TABLEAUS;
		Settings.anchorNum[1] = NUM_FOUNDS;
		Settings.anchorNum[2] = 1;
		Settings.anchor2anchor[Settings.IDX_FROMBEGIN] = Settings.anchor2anchor[Settings.IDX_FROMEND] = 0.0f;
		Settings.anchor2anchor[Settings.IDX_TOBEGIN] = Settings.anchor2anchor[Settings.IDX_TOEND] = 0.0f;
		Settings.anchor2anchor[4] = Settings.anchor2anchor[Settings.IDX_AUTO] = 0.0f;
		Settings.anchor2anchor[5] = 1.0f;
		mCardCount = RANKS * NUM_FOUNDS;
		// Anchor indexes are laid out as 0 for the stock, then 1..NUM_FOUNDS for the foundations,
		// then the two tableau groups in order.
		mCardAnchorCount = NUM_FOUNDS + 1 + NUM_TABLEAUS;
		mCardAnchor = new CardAnchor[mCardAnchorCount];
		mCardAnchor[0] = CardAnchor.CreateAnchor(3/*STOCK*/, 2, 0, this);
		list_anim_found = new ArrayList<AnimObject>();
		list_anim_found_comp = new ArrayList<AnimObject>();
		for (int i = 0; i < NUM_FOUNDS; ++i) {
			mCardAnchor[FIRST_FOUND + i] = CardAnchor.CreateAnchor(5/*FOUNDATION*/, 1, FIRST_FOUND + i, this);
			AnimObject anim_found = new AnimObject(0f,0f,0f,0f);
			AnimObject anim_found_comp = new AnimObject(0f,0f,0f,0f);
			list_anim_found.add(anim_found);
			list_anim_found_comp.add(anim_found_comp);
		}
		for (int i = 0; i < NUM_TABLEAUS1; ++i) {
			mCardAnchor[FIRST_TABLEAU + i] = CardAnchor.CreateAnchor(8, 0, FIRST_TABLEAU + i, this);
			mCardAnchor[FIRST_TABLEAU + i].SetStartSeq(2);
			mCardAnchor[FIRST_TABLEAU + i].SetBuildSeq(FoundAnchor.SEQ_DSC);
			mCardAnchor[FIRST_TABLEAU + i].SetBuildSuit(FoundAnchor.SUIT_SAME);
			mCardAnchor[FIRST_TABLEAU + i].SetMoveSeq(FoundAnchor.SEQ_ANY);
			mCardAnchor[FIRST_TABLEAU + i].SetMoveSuit(FoundAnchor.SUIT_ANY);
			mCardAnchor[FIRST_TABLEAU + i].SetBehavior(3);
			mCardAnchor[FIRST_TABLEAU + i].SetDisplay(3);
			mCardAnchor[FIRST_TABLEAU + i].SetHack(1);
		}
		for (int i = 0; i < NUM_TABLEAUS2; ++i) {
			mCardAnchor[FIRST_TABLEAU + i + NUM_TABLEAUS1] = CardAnchor.CreateAnchor(8, 0, FIRST_TABLEAU + i + NUM_TABLEAUS1, this);
			mCardAnchor[FIRST_TABLEAU + i + NUM_TABLEAUS1].SetStartSeq(2);
			mCardAnchor[FIRST_TABLEAU + i + NUM_TABLEAUS1].SetBuildSeq(FoundAnchor.SEQ_DSC);
			mCardAnchor[FIRST_TABLEAU + i + NUM_TABLEAUS1].SetBuildSuit(FoundAnchor.SUIT_SAME);
			mCardAnchor[FIRST_TABLEAU + i + NUM_TABLEAUS1].SetMoveSeq(FoundAnchor.SEQ_ANY);
			mCardAnchor[FIRST_TABLEAU + i + NUM_TABLEAUS1].SetMoveSuit(FoundAnchor.SUIT_ANY);
			mCardAnchor[FIRST_TABLEAU + i + NUM_TABLEAUS1].SetBehavior(3);
			mCardAnchor[FIRST_TABLEAU + i + NUM_TABLEAUS1].SetDisplay(1);
			mCardAnchor[FIRST_TABLEAU + i + NUM_TABLEAUS1].SetHack(1);
		}
		// A saved game is used only if its anchor and card counts match this setup; otherwise a
		// new deal is made.
		if (null != map && map.getInt("cardAnchorCount") == mCardAnchorCount && map.getInt("cardCount") == NUM_FOUNDS * RANKS) {
			int count[] = map.getIntArray("anchorCardCount");
			int hidden[] = map.getIntArray("anchorHiddenCount");
			int value[] = map.getIntArray("value");
			int suit[] = map.getIntArray("suit");
			// idx keeps running across anchors because the value and suit arrays hold every
			// anchor's cards back to back, in anchor order.
			for (int i = 0, idx=0; i < mCardAnchorCount; ++i) {
				for (int j = 0; j < count[i]; ++j, idx++) {
					Card card = new Card(value[idx], suit[idx]);
					mCardAnchor[i].AddCard(card);
				}
				mCardAnchor[i].SetHiddenCount(hidden[i]);
			}
			mIgnoreEvents = false;
			return;
		}
		mDeck = new Deck(DECKS, SUITS, RANKS);
		// Deal the row of cards
		for (int count = NUM_FOUNDS * RANKS; count > NUM_TABLEAUS; /*DONT DECREMENT HERE*/) {
			for (int i = 0; i < NUM_TABLEAUS; ++i) {
				mCardAnchor[FIRST_TABLEAU + i].AddCard(mDeck.PopCard());
				--count;
			}
			// A partial row goes to group two only when the cards left after it would number more
			// than NUM_TABLEAUS1 and fewer than NUM_TABLEAUS; in the 52-card trace this never
			// happens.
			if (NUM_TABLEAUS1 >= count-NUM_TABLEAUS2 || count-NUM_TABLEAUS2 >= NUM_TABLEAUS) continue;
			for (int i = 0; i < NUM_TABLEAUS2; ++i) {
				mCardAnchor[FIRST_TABLEAU + i + NUM_TABLEAUS1].AddCard(mDeck.PopCard());
				--count;
			}
			break;
		}
		// Half of each group-one pile is face down, e.g. 7/2 = 3 hidden of 7.
		for (int i = 0; i < NUM_TABLEAUS1; ++i) {
			mCardAnchor[FIRST_TABLEAU + i].SetHiddenCount(mCardAnchor[FIRST_TABLEAU + i].GetCount()/2);	
		}
		while (!mDeck.Empty()) {
			mCardAnchor[0].AddCard(mDeck.PopCard());
		}
		mIgnoreEvents = false;
	}

	@Override
	public void Resize(int width, int height) {
		// Splits the free height into Settings.columnNum equal rows; y_pad is the gap left in each
		// row after one card height.
		int height_avail = height - 80;
		float y_pad = height_avail - Card.HEIGHT * Settings.columnNum;
		int maxWidth =  width - (Card.WIDTH+20) - 100;
		int bottom_ofs = 120;
		y_pad /= Settings.columnNum;
		for (int i = 0; i < NUM_TABLEAUS; ++i) {
			mCardAnchor[FIRST_TABLEAU + i].SetPosition(width - (Card.WIDTH * 3 / 2 + 20), height - 40 - Card.HEIGHT/2 - (y_pad/2.0f + i*(Card.HEIGHT + y_pad)), 0);
			mCardAnchor[FIRST_TABLEAU + i].SetMaxHeight(maxWidth);
		}
		for (int i = 0; i < NUM_FOUNDS; ++i) {
			// Foundations take rows FIRST_FOUND+i+1, i.e. from row 2 down, while the stock stays
			// in row 0.
			float coordY = height - 40 - Card.HEIGHT/2 - (y_pad/2.0f + (FIRST_FOUND + i + 1) * (Card.HEIGHT + y_pad));
			mCardAnchor[FIRST_FOUND + i].SetPosition(width - (Card.WIDTH/2 + 10), Math.round(coordY), 1);
		}
		for (int i = 0; i < FIRST_FOUND; ++i) {
			mCardAnchor[i].SetPosition(width - (Card.WIDTH/2 + 10), height - 40 - Card.HEIGHT/2 - (y_pad/2.0f + i*(Card.HEIGHT + y_pad)), 2);
		}
		float anchorHeight = 1200/(float)Settings.columnNum;
		float leftAnchorY = 1200.0f + 40 - anchorHeight/2.0f;
		float firstFoundY = 0;
		// The foundation group scrolls back by firstFoundY rows, one row more when there are 16 or
		// more rows.
		if (Settings.columnNum >= 16)
			firstFoundY = Settings.anchorNum[2]+2;
		else
			firstFoundY = Settings.anchorNum[2]+1;
		ScrollImmed(0, leftAnchorY + Settings.columnIndices[0] * anchorHeight);
		ScrollImmed(1, leftAnchorY + (-firstFoundY + Settings.columnIndices[1]) * anchorHeight);
		ScrollImmed(2, leftAnchorY  + Settings.columnIndices[2] * anchorHeight);
		for (int i = 0; i < NUM_TABLEAUS; ++i) {
			mCardAnchor[FIRST_TABLEAU + i].SetBottom(bottom_ofs);
		}
	}

	@Override
	public void EventProcess(int event, CardAnchor anchor) {
		if (mIgnoreEvents) return;
		if (2 == event) {
			// Scans only piles with at least RANKS face-up cards, which is the least a full
			// Ace-to-top run needs.
			if (anchor.GetCount() - anchor.GetHiddenCount() >= RANKS) {
				Card card[] = anchor.GetCards();
				if (card[anchor.GetCount()-1].GetValue() == 1/*Ace*/) {
					int suit = card[anchor.GetCount()-1].GetSuit();
					int val = 2;
					// Walks down from the Ace on top, expecting 2, 3, … of the same suit; val
					// reaches RANKS+1 only if all RANKS cards match.
					for (int i = anchor.GetCount()-2; i >= 0 && val < RANKS+1; --i, ++val) {
						if (card[i].GetValue() != val || card[i].GetSuit() != suit) break;
					}
					if (val == (RANKS+1)) {
						// Runs on the anchor that a move is being taken from are left in place.
						if (anchor.GetNumber() != Settings.idxMoveCardFrom) {
							Log.i("[Scorpion]", "[EventProcess] full set success, " + String.valueOf(anchor.GetNumber()) +
									", Settings.idx == " + String.valueOf(Settings.idxMoveCardFrom));
							int found_dest_index = FIRST_FOUND + NUM_FOUNDS;
							// Picks the first empty foundation in index order.
							for (int j=FIRST_FOUND; j < FIRST_FOUND + NUM_FOUNDS; ++j) {
								if (mCardAnchor[j].GetCount() == 0) {
									found_dest_index = j;
									break;
								}
							}
							// Popping from the top moves the Ace first, so the foundation ends
							// with the Ace at the bottom.
							for (int j = 0; j < RANKS; ++j) {
								mCardAnchor[found_dest_index].AddCard(anchor.PopCard());
							}
							Settings.setCardAnim(anchor.GetNumber(), anchor.GetNumber(), found_dest_index, found_dest_index, RANKS, false);
							// The single recorded move covers all RANKS cards and whether the
							// pile's new top card was turned face up.
							MovePush(anchor.GetNumber(), found_dest_index, RANKS, true, anchor.UnhideTopCard());
							// Winning means every card dealt is on a foundation.
							if (GetScore() == NUM_FOUNDS * RANKS) {
								Settings.gameWinFlag = true;	// GAME WON
							}
						}
					}
				}
			}
			// During a stock deal, each event 2 on a tableau hands the next tableau an event 6;
			// the last tableau ends the chain.
			if (mStillDealing) {
				if (anchor.GetNumber() < FIRST_TABLEAU + NUM_TABLEAUS-1) {
					EventAlert(6, mCardAnchor[anchor.GetNumber()+1]);
				} else {
					mStillDealing = false;
				}
			}
		} else if (1 == event) {
			if (mCardAnchor[0].GetCount() > 0) {
				int count = 0;
				// Deals at most one card per tableau; with 3 cards left in the stock, tableaus
				// FIRST_TABLEAU to FIRST_TABLEAU+2 get one card each.
				if (mCardAnchor[0].GetCount() > NUM_TABLEAUS) {
					count = NUM_TABLEAUS;
				} else {
					count = mCardAnchor[0].GetCount();
				}
				mCardAnchor[FIRST_TABLEAU].AddCard(mCardAnchor[0].PopCard());
				Settings.setCardAnim(0, 0, FIRST_TABLEAU, FIRST_TABLEAU + count-1, 1, false);
				// The deal is recorded as one move spanning the range of tableaus that get cards,
				// though only the first card is placed here.
				MovePush(0, FIRST_TABLEAU, FIRST_TABLEAU + count - 1, 1, false, false);
				mStillDealing = true;
			}
		} else if (6 == event) {
			// Takes a stock card only for a tableau index while cards remain; otherwise the
			// dealing chain stops.
			if (mCardAnchor[0].GetCount() > 0 && anchor.GetNumber() >= FIRST_TABLEAU && anchor.GetNumber() <= FIRST_TABLEAU + NUM_TABLEAUS-1) {
				anchor.AddCard(mCardAnchor[0].PopCard());
			} else {
				mStillDealing = false;
			}
		}
	}

	@Override
	public void EventProcess(int event, CardAnchor anchor, Card card) {
		// Places the card whatever the event code is.
		anchor.AddCard(card);
	}

	@Override
	public void EventProcess(int event) {
	}

	@Override
	public String GetGameTitle() {
		return "SCORPION";
	}

	@Override
	public String GetRulesDesc() {
		return "!DEALS A ROW TO THE TABLEAUS.#COMPLETED SEQUENCES ARE MOVED HERE.$BUILD DOWN BY SUIT._SEQUENCES OF ANY CARDS CAN BE MOVED.";
	}

	@Override
	public String GetPrettyGameTypeString() {
		return "Scorpion";
	}

	@Override
	public boolean HasScore() {
		return true;
	}

	@Override
	public boolean HasString() {
		// Shows a string whenever the game keeps a score, which here is always true.
		return HasScore();
	}

	@Override
	public String GetString() {
		return "";
	}

}
