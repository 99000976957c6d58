/*
 * Sets up and runs a Freecell layout. Init sizes the reserve, foundation and tableau groups from
 * Settings.gameSettings and builds all anchors in one array, ordered reserves, then foundations,
 * then tableaus. It then either restores cards from a Bundle or deals a fresh deck round-robin
 * onto the tableaus. Resize places each group column by column and scrolls the three groups. The
 * event handlers move single cards onto another tableau or a foundation, record each move with
 * MovePush and an animation through Settings.setCardAnim, and report a win once the score equals
 * the card count.
 */
package kr.raldator.ultrasolitaire.rules;

import android.os.Bundle;

import java.util.ArrayList;

import kr.raldator.ultrasolitaire.AnimObject;
import kr.raldator.ultrasolitaire.Card;
import kr.raldator.ultrasolitaire.CardAnchor;
import kr.raldator.ultrasolitaire.Deck;
import kr.raldator.ultrasolitaire.FoundAnchor;
import kr.raldator.ultrasolitaire.MoveCard;
import kr.raldator.ultrasolitaire.Rules;
import kr.raldator.ultrasolitaire.Settings;

public class Freecell extends Rules {
	@Override
	public void Init(Bundle map) {
		SUITS = Settings.gameSettings[Settings.IDX_SUITS] * 2 + 2;
		DECKS = Settings.gameSettings[Settings.IDX_DECKS] + 1;
		RANKS = Settings.gameSettings[Settings.IDX_RANKS] * 5 + 13;
		// Events stay ignored while anchors are filled, so a handler that runs during the deal or
		// restore either drops the event or hands the card back.
		mIgnoreEvents = true;
		Card.SetFaceValue(RANKS);
		NUM_REDEALS = 0;
		// With all settings at 0, SUITS is 2 and DECKS 1, so there are 2 foundations, doubled by 4
		// / 2 to 4. SUITS is always even, so this multiply only runs for 2 suits.
		NUM_FOUNDS = SUITS * DECKS;
		if (SUITS < 4)
			NUM_FOUNDS *= 4 / SUITS;
		NUM_RESERVES = NUM_FOUNDS;
		// Four foundations give 4*2/4+6 = 8 tableaus and 4 reserves. With 18 ranks these become 9
		// tableaus and 6 reserves, and with 23 ranks 10 tableaus and 8 reserves.
		NUM_TABLEAUS = NUM_FOUNDS * 2 / 4 + 6;
		if (18 == RANKS) {
			NUM_TABLEAUS += NUM_FOUNDS / 4;
			NUM_RESERVES += NUM_FOUNDS / 2;
		} else if (23 == RANKS) {
			NUM_TABLEAUS += NUM_FOUNDS / 2;
			NUM_RESERVES += NUM_FOUNDS;
		}
		// In the 4-foundation case, reserves are indices 0-3, foundations 4-7 and tableaus 8 and
		// up.
		FIRST_RESERVE = 0;
		FIRST_FOUND = NUM_RESERVES;
		FIRST_TABLEAU = FIRST_FOUND + NUM_FOUNDS;

		// Create anchors
		Settings.anchorNum[0] = NUM_TABLEAUS;
		Settings.anchorNum[1] = NUM_FOUNDS;
		Settings.anchorNum[2] = NUM_RESERVES;
		Settings.anchor2anchor[Settings.IDX_FROMEND] = Settings.anchor2anchor[Settings.IDX_FROMBEGIN] = 0.0f;
		Settings.anchor2anchor[Settings.IDX_TOEND] = Settings.anchor2anchor[Settings.IDX_TOBEGIN] = 0.0f;
		Settings.anchor2anchor[4] = 0.0f;
		Settings.anchor2anchor[5] = 1.0f;
		Settings.anchor2anchor[Settings.IDX_AUTO] = 0.0f;

		// There is one full rank run per foundation, e.g. 13 * 4 = 52 cards.
		mCardCount = RANKS * NUM_FOUNDS;
		mCardAnchorCount = NUM_RESERVES + NUM_FOUNDS + NUM_TABLEAUS;
		mCardAnchor = new CardAnchor[mCardAnchorCount];
		int i;
		for (i = 0; i < NUM_RESERVES; i++)
			mCardAnchor[i] = CardAnchor.CreateAnchor(7, 2, i, this);
		list_anim_found = new ArrayList<AnimObject>();
		list_anim_found_comp = new ArrayList<AnimObject>();
		// Each foundation starts with an ace, builds ascending in one suit and is full at RANKS
		// cards. One pair of AnimObjects is kept per foundation, in the same order.
		for (i = 0; i < NUM_FOUNDS; i++) {
			mCardAnchor[FIRST_FOUND + i] = CardAnchor.CreateAnchor(1, 1, FIRST_FOUND + i, this);
			mCardAnchor[FIRST_FOUND + i].SetStartSeq(Card.ACE);
			mCardAnchor[FIRST_FOUND + i].SetBuildSeq(FoundAnchor.SEQ_ASC);
			mCardAnchor[FIRST_FOUND + i].SetSuit(FoundAnchor.SUIT_SAME);
			mCardAnchor[FIRST_FOUND + i].SetFullCount(RANKS);
			AnimObject anim_found = new AnimObject(0.0f, 0.0f, 0.0f, 0.0f);
			AnimObject anim_found_comp = new AnimObject(0.0f, 0.0f, 0.0f, 0.0f);
			list_anim_found.add(anim_found);
			list_anim_found_comp.add(anim_found_comp);
		}
		for (i = 0; i < NUM_TABLEAUS; i++)
			mCardAnchor[FIRST_TABLEAU + i] = CardAnchor.CreateAnchor(6, 0, FIRST_TABLEAU + i, this);

		// Cards are restored only when the saved anchor and card counts match this layout;
		// otherwise a new deal is made.
		if (map != null && map.getInt("cardAnchorCount") == mCardAnchorCount && map.getInt("cardCount") == NUM_FOUNDS * RANKS) {
			// Restore from bundle data
			int[] cardCount = map.getIntArray("anchorCardCount");
			int[] hiddenCount = map.getIntArray("anchorHiddenCount");
			int[] value = map.getIntArray("value");
			int[] suit = map.getIntArray("suit");
			Card card;
			int j, counter = 0;
			// counter walks the flat value and suit arrays across all anchors in index order, so
			// the saved cards must be listed anchor by anchor in that same order.
			for (i = 0; i < mCardAnchorCount; i++) {
				for (j = 0; j < cardCount[i]; j++) {
					card = new Card(value[counter], suit[counter]);
					mCardAnchor[i].AddCard(card);
					counter++;
				}
				mCardAnchor[i].SetHiddenCount(hiddenCount[i]);
			}
		} else {
			mDeck = new Deck(DECKS, SUITS, RANKS);
			// The deal is round-robin, so 52 cards over 8 tableaus leave the first 4 tableaus with
			// 7 cards and the other 4 with 6.
			while (!mDeck.Empty())
				// Fill the tableaus
				for (i = 0; i < NUM_TABLEAUS && !mDeck.Empty(); i++)
					mCardAnchor[FIRST_TABLEAU + i].AddCard(mDeck.PopCard());
		}
		mIgnoreEvents = false;
	}

	@Override
	public void Resize(int width, int height) {
		// rem is the height left after one card per column, then split per column into a gap. Each
		// anchor's y steps down from the top margin by rem/2 plus one card and one gap per index.
		int height_avail = height - 80;
		float rem = height_avail - Card.HEIGHT * Settings.columnNum;

		int i;

		int maxWidth = width - (Card.WIDTH + 20) - 100;
		rem /= Settings.columnNum;
		for (i = 0; i < NUM_TABLEAUS; i++) {
			mCardAnchor[FIRST_TABLEAU + i].SetPosition(width - (Card.WIDTH * 3 / 2 + 20), height - 40
					- Card.HEIGHT / 2 - (rem / 2.0f + i * (Card.HEIGHT + rem)), 0);
			mCardAnchor[FIRST_TABLEAU + i].SetMaxHeight(maxWidth);
		}
		float coordY;
		for (i = 0; i < NUM_FOUNDS; i++) {
			// Foundations sit one slot further along, at FIRST_FOUND + i + 1, and are rounded to a
			// whole pixel.
			coordY = height - 40 - Card.HEIGHT / 2 - (rem / 2.0f + (FIRST_FOUND + i + 1) * (Card.HEIGHT + rem));
			mCardAnchor[FIRST_FOUND + i].SetPosition(width - (Card.WIDTH / 2 + 10), Math.round(coordY), 1);
		}
		for (i = 0; i < NUM_RESERVES; i++) {
			mCardAnchor[i].SetPosition(width - (Card.WIDTH / 2 + 10), height - 40
					- Card.HEIGHT / 2 - (rem / 2.0f + i * (Card.HEIGHT + rem)), 2);
		}

		float anchorHeight = 1200f / Settings.columnNum;
		float leftAnchorY = 1240f - anchorHeight / 2f;
		int numOtherColumns = Settings.columnNum / 2;
		if (Settings.columnNum < 16)
			numOtherColumns += 1;
		if (Settings.columnNum >= 16)
			numOtherColumns += 1;
		float firstFoundY = numOtherColumns;
		// Groups 0, 1 and 2 are scrolled to their columns, with the foundation group shifted by
		// numOtherColumns anchor heights.
		ScrollImmed(0, leftAnchorY + Settings.columnIndices[0] * anchorHeight);
		ScrollImmed(1, leftAnchorY + (-firstFoundY + Settings.columnIndices[1]) * anchorHeight);
		ScrollImmed(2, leftAnchorY + Settings.columnIndices[2] * anchorHeight);

		for (i = 0; i < NUM_TABLEAUS; i++) {
			mCardAnchor[FIRST_TABLEAU + i].SetBottom(120f);
		}
	}

	@Override
	public void EventProcess(int event, CardAnchor anchor) {
		if (mIgnoreEvents)
			return;
		Card card;
		// The top card is popped and offered to another tableau; if none takes it, it goes back
		// onto its anchor.
		if (event == 4) {
			if (anchor.GetCount() > 0) {
				card = anchor.PopCard();
				if (!TryToMoveCard(anchor, card))
					anchor.AddCard(card);
			}
		} else if (event == 2) {
			// A win requires every card on a foundation, since the score is compared with the
			// total card count.
			if (GetScore() == NUM_FOUNDS * RANKS) {
				Settings.gameWinFlag = true;
			}
		}
	}

	@Override
	public boolean Fling(MoveCard moveCard) {
		// Only a single card can be flung. The first foundation that accepts it raises event 3 for
		// the source anchor, and a rejected card returns to its anchor. A multi-card stack is
		// released instead.
		if (moveCard.GetCount() == 1) {
			CardAnchor anchor = moveCard.GetAnchor();
			Card card = moveCard.DumpCards(false)[0];
			for (int i = 0; i < NUM_FOUNDS; i++)
				if (mCardAnchor[FIRST_FOUND + i].DropSingleCard(card)) {
					EventAlert(3, anchor, card);
					return true;
				}
			anchor.AddCard(card);

			return false;
		}
		moveCard.Release();
		return false;
	}

	@Override
	public void EventProcess(int event, CardAnchor anchor, Card card) {
		if (mIgnoreEvents)
			anchor.AddCard(card);
		else if (event == 3) {
			// mWasFling is set before the sink attempt and cleared again if no foundation takes
			// the card.
			mWasFling = true;
			if (!TryToSinkCard(anchor, card)) {
				anchor.AddCard(card);
				mWasFling = false;
			}
		} else if (event == 4) {
			if (!TryToMoveCard(anchor, card))
				anchor.AddCard(card);
		} else
			anchor.AddCard(card);
	}

	/**
	 * If no foundation accepts the popped card, it is put back, leaving the anchor unchanged.
	 */
	private boolean TryToSink(CardAnchor anchor, int idx) {
		Card card = anchor.PopCard();
		boolean ret = TryToSinkCard(anchor, idx, card);
		if (!ret)
			anchor.AddCard(card);
		return ret;
	}

	private boolean TryToMoveCard(CardAnchor anchor, Card card) {
		// Tableaus are checked in index order, skipping the source, and the first one that accepts
		// gets the card. The move is pushed before the card is added.
		for (int i = 0; i < NUM_TABLEAUS; i++)
			if (mCardAnchor[FIRST_TABLEAU + i] != anchor && mCardAnchor[FIRST_TABLEAU + i].DropSingleCard(card)) {
				MovePush(anchor.GetNumber(), FIRST_TABLEAU + i, 1, false, false);
				Settings.setCardAnim(-1, -1, i + FIRST_TABLEAU, i + FIRST_TABLEAU, 1, true);
				mCardAnchor[FIRST_TABLEAU + i].AddCard(card);
				return true;
			}
		return false;
	}

	/**
	 * Try to sink a card onto one of the foundations
	 */
	private boolean TryToSinkCard(CardAnchor anchor, Card card) {
		// The first accepting foundation wins, so with several decks the lowest-index match is
		// used.
		for (int i = 0; i < NUM_FOUNDS; i++)
			if (mCardAnchor[FIRST_FOUND + i].DropSingleCard(card)) {
				MovePush(anchor.GetNumber(), FIRST_FOUND + i, 1, false, false);
				Settings.setCardAnim(-1, -1, i + FIRST_FOUND, i + FIRST_FOUND, 1, true);
				mCardAnchor[FIRST_FOUND + i].AddCard(card);
				return true;
			}
		return false;
	}

	private boolean TryToSinkCard(CardAnchor anchor, int idx, Card card) {
		for (int i = 0; i < NUM_FOUNDS; i++)
			if (mCardAnchor[FIRST_FOUND + i].DropSingleCard(card)) {
				// Unlike the two-argument form, this passes the result of anchor.UnhideTopCard()
				// into the move record and animates from idx.
				MovePush(anchor.GetNumber(), FIRST_FOUND + i, 1, false, anchor.UnhideTopCard());
				Settings.setCardAnim(idx, idx, i + FIRST_FOUND, i + FIRST_FOUND, 1, true);
				mCardAnchor[FIRST_FOUND + i].AddCard(card);
				return true;
			}
		return false;
	}

	@Override
	public void EventProcess(int event) {
		if (mIgnoreEvents)
			return;
		int i;
		// Reserves are scanned before tableaus, and the method returns after the first card sunk,
		// so each call moves at most one card. When nothing sinks, mWasFling is cleared and the
		// IDX_AUTO entry is reset to 0.
		if (event == 5) {
			for (i = 0; i < NUM_RESERVES; i++) {
				if (mCardAnchor[i].GetCount() > 0 && TryToSink(mCardAnchor[i], i))
					return;
			}
			for (i = 0; i < NUM_TABLEAUS; i++) {
				if (mCardAnchor[FIRST_TABLEAU + i].GetCount() > 0 && TryToSink(mCardAnchor[FIRST_TABLEAU + i], FIRST_TABLEAU + i))
					return;
			}
			if (i == NUM_TABLEAUS) {
				mWasFling = false;
				Settings.anchor2anchor[Settings.IDX_AUTO] = 0;
			}
		}
	}

	@Override
	public int CountFreeSpaces() {
		int i;
		int free = 0;
		// Empty reserves and empty tableaus both count as free spaces.
		for (i = 0; i < NUM_RESERVES; i++) if (mCardAnchor[i].GetCount() == 0) free++;
		for (i = 0; i < NUM_TABLEAUS; i++) if (mCardAnchor[FIRST_TABLEAU + i].GetCount() == 0) free++;
		return free;
	}

	@Override
	public String GetGameTitle() {
		return "FREECELL";
	}

	@Override
	public String GetRulesDesc() {
		return "%AVAILABLE TO FOUNDATIONS AND TABLEAUS.#BUILD UP BY SUIT.$BUILD "
				+ "DOWN BY ALTERNATIVE COLOUR._A SEQUENCE CAN BE MOVED IF THERE ARE_  EMPTY SPACES.";
	}

    @Override
    public String GetPrettyGameTypeString() {
        return "Freecell";
    }
}
