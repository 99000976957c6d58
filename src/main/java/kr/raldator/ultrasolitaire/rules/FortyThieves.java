/*
 * Init builds this variant's board from the game settings. It works out the sizes first, then
 * creates the two anchors before the foundations, the foundations and the tableaus, and last
 * either restores a saved game or deals a fresh deck. Events stay ignored while it builds, so its
 * AddCard calls queue nothing. The other methods return fixed text, and DEAL picks which name is
 * returned.
 */
package kr.raldator.ultrasolitaire.rules;

import android.os.Bundle;

import java.util.ArrayList;

import kr.raldator.ultrasolitaire.AnimObject;
import kr.raldator.ultrasolitaire.Card;
import kr.raldator.ultrasolitaire.CardAnchor;
import kr.raldator.ultrasolitaire.Deck;
import kr.raldator.ultrasolitaire.FoundAnchor;
import kr.raldator.ultrasolitaire.Settings;

/**
 * Forty Thieves: ten tableaus of four face-up cards for two decks, built down by suit one card at
 * a time; the stock deals DEAL cards to the waste and is not dealt again. The board, the deal,
 * sinking, autoplay and the win are Klondike's with no redeals.
 */
public class FortyThieves extends Klondike {

	@Override
	public void Init(Bundle myBundle) {
		// Each size comes from its setting by fixed arithmetic: settings of 1, 1, 0 and 0 give 4
		// suits, 2 decks, 13 ranks and a deal of 1, and a deal setting of 1 gives 3.
		SUITS = Settings.gameSettings[Settings.IDX_SUITS] * 2 + 2;
		DECKS = Settings.gameSettings[Settings.IDX_DECKS] + 1;
		RANKS = Settings.gameSettings[Settings.IDX_RANKS] * 5 + 13;
		DEAL = Settings.gameSettings[Settings.IDX_DEAL] * 2 + 1;

		mIgnoreEvents = true;

		Card.SetFaceValue(RANKS);
		NUM_REDEALS = 0;
		NUM_FOUNDS = SUITS * DECKS;
		// Integer division raises the count when there are fewer than four suits: 2 suits of 2
		// decks give 2 * 2 * (4 / 2) = 8, the same as 4 suits of 2 decks.
		if (SUITS < 4) {
			NUM_FOUNDS *= 4 / SUITS;
		}
		// Two decks of four suits give the ten tableaus of the classic game.
		NUM_TABLEAUS = NUM_FOUNDS + 2;

		// Anchors 0 and 1 come first, so 8 foundations take indices 2 to 9 and the tableaus take
		// 10 to 19, which makes 20 anchors.
		FIRST_FOUND = 2;
		FIRST_TABLEAU = FIRST_FOUND + NUM_FOUNDS;

		Settings.anchorNum[0] = NUM_TABLEAUS;
		Settings.anchorNum[1] = NUM_FOUNDS;
		Settings.anchorNum[2] = 3;

		Settings.anchor2anchor[Settings.IDX_FROMEND] = Settings.anchor2anchor[Settings.IDX_FROMBEGIN] = 0.0f;
		Settings.anchor2anchor[Settings.IDX_TOEND] = Settings.anchor2anchor[Settings.IDX_TOBEGIN] = 0.0f;
		Settings.anchor2anchor[4] = 0.0f;
		Settings.anchor2anchor[5] = 1.0f;
		Settings.anchor2anchor[Settings.IDX_AUTO] = 0.0f;

		mCardCount = RANKS * NUM_FOUNDS;
		mCardAnchorCount = 2 + NUM_FOUNDS + NUM_TABLEAUS;
		mCardAnchor = new CardAnchor[mCardAnchorCount];
		mCardAnchor[0] = CardAnchor.CreateAnchor(3, 2, 0, this);
		mCardAnchor[1] = CardAnchor.CreateAnchor(4, 2, 1, this);
		mCardAnchor[1].SetShowing(DEAL);

		list_anim_found = new ArrayList<AnimObject>();
		list_anim_found_comp = new ArrayList<AnimObject>();
		for (int i = 0; i < NUM_FOUNDS; i++) {
			CardAnchor found = CardAnchor.CreateAnchor(1, 1, FIRST_FOUND + i, this);
			found.SetStartSeq(Card.ACE);
			found.SetBuildSeq(FoundAnchor.SEQ_ASC);
			found.SetSuit(FoundAnchor.SUIT_SAME);
			found.SetFullCount(RANKS);
			mCardAnchor[FIRST_FOUND + i] = found;
			list_anim_found.add(new AnimObject(0.0f, 0.0f, 0.0f, 0.0f));
			list_anim_found_comp.add(new AnimObject(0.0f, 0.0f, 0.0f, 0.0f));
		}
		for (int i = 0; i < NUM_TABLEAUS; i++) {
			CardAnchor tableau = CardAnchor.CreateAnchor(8, 0, FIRST_TABLEAU + i, this);
			tableau.SetBuildSeq(FoundAnchor.SEQ_DSC);
			tableau.SetSuit(FoundAnchor.SUIT_SAME);
			tableau.SetWrap(false);
			tableau.SetPickup(2);
			tableau.SetDropoff(2);
			tableau.SetDisplay(1);
			mCardAnchor[FIRST_TABLEAU + i] = tableau;
		}

		// Restore a saved game only if it was saved with the same layout
		if (myBundle != null && myBundle.getInt("cardAnchorCount") == mCardAnchorCount
				&& myBundle.getInt("cardCount") == mCardCount) {
			int[] amount = myBundle.getIntArray("anchorCardCount");
			int[] hidden = myBundle.getIntArray("anchorHiddenCount");
			int[] values = myBundle.getIntArray("value");
			int[] suits = myBundle.getIntArray("suit");
			NUM_REDEALS = myBundle.getInt("rulesExtra0");
			// c walks one flat card list across all anchors: amounts of 3 then 1 put cards 0 to 2
			// on anchor 0 and card 3 on anchor 1. Each hidden count is set after that anchor's
			// cards are added.
			for (int a = 0, c = 0; a < mCardAnchorCount; a++) {
				for (int i = 0; i < amount[a]; i++, c++)
					mCardAnchor[a].AddCard(new Card(values[c], suits[c]));
				mCardAnchor[a].SetHiddenCount(hidden[a]);
			}
		} else {
			mDeck = new Deck(DECKS, SUITS, RANKS);
			// Deals row by row across the tableaus, so each tableau gets four cards, one per pass.
			// Ten tableaus take 40 cards, and the rest of the deck goes to anchor 0.
			for (int row = 0; row < 4; row++)
				for (int i = 0; i < NUM_TABLEAUS; i++)
					mCardAnchor[FIRST_TABLEAU + i].AddCard(mDeck.PopCard());
			while (!mDeck.Empty())
				mCardAnchor[0].AddCard(mDeck.PopCard());
		}
		mIgnoreEvents = false;
	}

	@Override
	public String GetGameTitle() {
		return "FORTY THIEVES";
	}

	@Override
	public String GetRulesDesc() {
		return "!NO REDEALS." +
				"@AVAILABLE TO FOUNDATIONS AND TABLEAUS." +
				"#BUILD UP BY SUIT." +
				"$BUILD DOWN BY SUIT." +
				"_ONE CARD AT A TIME CAN BE MOVED.";
	}

	@Override
	public String GetPrettyGameTypeString() {
		return (DEAL == 3) ? "Forty Thieves Dealing Three Cards" : "Forty Thieves Dealing One Card";
	}
}
