/*
 * Sets up and runs a Yukon-style solitaire board. Init sizes the foundations and tableaus from
 * Settings.gameSettings, builds the anchors, and then either restores cards from a saved Bundle or
 * deals a new deck. Resize, Scroll and ScrollImmed place two scrollable groups, tableaus as tab 0
 * and foundations as tab 1, one column height apart. The EventProcess overloads, Fling and
 * AutoMove send single cards to the foundations first and then to the tableaus, and record each
 * completed move with MovePush. The shared flag mIgnoreEvents mutes events while Init builds the
 * board.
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

public class Yukon extends Rules {

	/**
	 * Number of tableaus dealt in the staircase pattern. Extra tableaus are indexed after these
	 * and are dealt differently.
	 */
	private int NUM_ORIGINTABS = 0;
	private int NUM_EXTRATABS = 0;
	
	@Override
	public void Init(Bundle savedInstanceState) {
		
		// Each setting step adds two suits, one deck and five ranks, so setting 0 gives 2 suits, 1
		// deck, 13 ranks and a DEAL of 1.
		SUITS = 2 + 2*Settings.gameSettings[Settings.IDX_SUITS];
		DECKS = Settings.gameSettings[Settings.IDX_DECKS]+1;
		RANKS = 13+5*Settings.gameSettings[Settings.IDX_RANKS];
		DEAL = 1+2*Settings.gameSettings[Settings.IDX_DEAL];
		
		mIgnoreEvents = true;
		Card.SetFaceValue(RANKS);
		
		NUM_REDEALS = 0;

		// With fewer than four suits, the foundation count is scaled up to four per deck. For
		// example, 2 suits and 1 deck give 2*1*2 = 4, while 6 suits keep 6*DECKS.
		NUM_FOUNDS = SUITS*DECKS;
		if (SUITS<4)
			NUM_FOUNDS *= (4/SUITS);

		// Four foundations give 5+2 = 7 original tableaus. 18 ranks then add 4/4 = 1 tableau and
		// 23 ranks add 4/2 = 2.
		NUM_ORIGINTABS = NUM_TABLEAUS = 5+(NUM_FOUNDS*2/4);
		
		// Larger rank counts get extra tableaus
		if (18==RANKS) {
			NUM_EXTRATABS = NUM_FOUNDS/4;
			NUM_TABLEAUS += NUM_EXTRATABS;
		} else if (23==RANKS) {
			NUM_EXTRATABS = NUM_FOUNDS/2;
			NUM_TABLEAUS += NUM_EXTRATABS;
		}
		
		// Foundations take anchor indexes 0 to NUM_FOUNDS-1 and the tableaus follow them, which is
		// the order the saved-state arrays are read in.
		FIRST_FOUND = 0;
		FIRST_TABLEAU = FIRST_FOUND+NUM_FOUNDS;

		Settings.anchorNum[0] = NUM_TABLEAUS;
		Settings.anchorNum[1] = NUM_FOUNDS;
		Settings.anchorNum[2] = 1;
		
		Settings.anchor2anchor[Settings.IDX_FROMEND] = Settings.anchor2anchor[Settings.IDX_FROMBEGIN] = 0.f;
		Settings.anchor2anchor[Settings.IDX_TOEND] = Settings.anchor2anchor[Settings.IDX_TOBEGIN] = 0.f;
		Settings.anchor2anchor[4] = 0.f;
		Settings.anchor2anchor[5] = 1.f;
		Settings.anchor2anchor[Settings.IDX_AUTO] = 0.0f;

		// One full run of RANKS per foundation, which is 13*4 = 52 in the smallest setup. Both the
		// restore check and the win check compare against this product.
		mCardCount = RANKS*NUM_FOUNDS;
		mCardAnchorCount = NUM_FOUNDS+NUM_TABLEAUS;
		
		mCardAnchor = new CardAnchor[mCardAnchorCount];		

		list_anim_found = new ArrayList<AnimObject>();
		list_anim_found_comp = new ArrayList<AnimObject>();
		
		// Each foundation starts at an ace, builds up in one suit and is full at RANKS cards. It
		// also gets a pair of AnimObject entries at the same list index.
		for(int i=0; i<NUM_FOUNDS; i++) {
			mCardAnchor[FIRST_FOUND+i] = CardAnchor.CreateAnchor(1, 1, FIRST_FOUND + i, this);
			mCardAnchor[FIRST_FOUND+i].SetStartSeq(Card.ACE);
			mCardAnchor[FIRST_FOUND+i].SetBuildSeq(FoundAnchor.SEQ_ASC);
			mCardAnchor[FIRST_FOUND + i].SetSuit(FoundAnchor.SUIT_SAME);
			mCardAnchor[FIRST_FOUND + i].SetFullCount(RANKS);
			AnimObject anim_found = new AnimObject(0.0f, 0.0f, 0.0f, 0.0f);
			AnimObject anim_found_comp = new AnimObject(0.0f, 0.0f, 0.0f, 0.0f);
			
			list_anim_found.add(anim_found);
			list_anim_found_comp.add(anim_found_comp);
		}
		// Tableaus build down using SUIT_RB and let any run be moved whatever its order or suit.
		for(int i=0; i<NUM_TABLEAUS; i++) {
			mCardAnchor[FIRST_TABLEAU+i] = CardAnchor.CreateAnchor(8, 0, FIRST_TABLEAU + i, this);
			mCardAnchor[FIRST_TABLEAU+i].SetStartSeq(2);
			mCardAnchor[FIRST_TABLEAU+i].SetBuildSeq(FoundAnchor.SEQ_DSC);
			mCardAnchor[FIRST_TABLEAU + i].SetBuildSuit(FoundAnchor.SUIT_RB);
			mCardAnchor[FIRST_TABLEAU+i].SetMoveSeq(FoundAnchor.SEQ_ANY);
			mCardAnchor[FIRST_TABLEAU + i].SetMoveSuit(FoundAnchor.SUIT_ANY);
			mCardAnchor[FIRST_TABLEAU + i].SetWrap(false);
			mCardAnchor[FIRST_TABLEAU + i].SetBehavior(3);
			mCardAnchor[FIRST_TABLEAU + i].SetDisplay(3);
		}
		
		// The board is restored only when both the anchor count and the card count stored in the
		// Bundle match this configuration. A save made with other settings falls through to a new
		// deal.
		if (null != savedInstanceState && savedInstanceState.getInt("cardAnchorCount") == mCardAnchorCount && savedInstanceState.getInt("cardCount") == NUM_FOUNDS*RANKS) {
			int[] anchorCardCount = savedInstanceState.getIntArray("anchorCardCount");
			int[] anchorHiddenCount = savedInstanceState.getIntArray("anchorHiddenCount");
			int[] value = savedInstanceState.getIntArray("value");
			int[] suit = savedInstanceState.getIntArray("suit");
			// idx runs across all anchors, so value and suit are flat arrays read in anchor order,
			// with each anchor taking anchorCardCount[i] entries.
			int idx = 0;
			for(int i=0; i<mCardAnchorCount; i++) {
				for(int j=0; j<anchorCardCount[i]; j++) {
					Card nCard = new Card(value[idx], suit[idx++]);
					mCardAnchor[i].AddCard(nCard);
				}
				mCardAnchor[i].SetHiddenCount(anchorHiddenCount[i]);
			}
			// This path returns early, so it must clear mIgnoreEvents itself.
			mIgnoreEvents = false;
			return;
		} else {
			mDeck = new Deck(DECKS, SUITS, RANKS);
		}

		int numCardsLeft = NUM_FOUNDS*RANKS;
		
		// Original tableau i gets DECKS+i cards with all but the top one hidden; with one deck
		// that is 1 to 7 cards, 28 in all. Each extra tableau gets NUM_ORIGINTABS+DECKS cards,
		// again with only the top face up.
		for(int i=0; i<NUM_TABLEAUS; i++) {
			if (i<NUM_ORIGINTABS) {
				for(int j=0; j<=DECKS-1+i; j++) {
					mCardAnchor[FIRST_TABLEAU+i].AddCard(mDeck.PopCard());
					numCardsLeft--;
				}
				mCardAnchor[FIRST_TABLEAU+i].SetHiddenCount(DECKS-1+i);
			} else {
				for(int j=0; j<=NUM_ORIGINTABS+(DECKS-1); j++) {
					mCardAnchor[FIRST_TABLEAU+i].AddCard(mDeck.PopCard());
					numCardsLeft--;
				}
				mCardAnchor[FIRST_TABLEAU+i].SetHiddenCount(NUM_ORIGINTABS+(DECKS-1));
			}
		}

		// Deal the remaining cards face up, skipping the first tableau
		while(!mDeck.Empty()) {
			// Each pass runs from the last tableau down to index 1, and numCardsLeft ends a pass
			// partway once every counted card is dealt. With 52 cards and 7 tableaus, 24 remain,
			// so tableaus 1 to 6 get 4 each.
			for(int i=NUM_TABLEAUS-1; i>=1; i--) {
				mCardAnchor[FIRST_TABLEAU+i].AddCard(mDeck.PopCard());
				if (0>= --numCardsLeft)
					break;
			}
		}
		
		mIgnoreEvents = false;
	}
	
	@Override
	public void Resize(int screenWidth, int screenHeight) {
		int avail = 0;
		float rem = 0;

		// rem is the vertical space left after columnNum card heights, split per slot. Each
		// tableau sits rem/2 into its slot, and the tableaus are Card.HEIGHT+rem apart.
		avail = screenHeight-80;
		rem = avail-Card.HEIGHT*Settings.columnNum;
		
		// avail is reused as the screen width left after one card width and the margins, and is
		// passed as each tableau's maximum height.
		avail = screenWidth-(Card.WIDTH+20)-100;

		rem /= Settings.columnNum;	//num of slots
		for(int i=0; i<NUM_TABLEAUS; i++) {
			mCardAnchor[FIRST_TABLEAU+i].SetPosition(screenWidth-(Card.WIDTH*3/2+20), screenHeight-40-Card.HEIGHT/2-(rem/2.0f+i*(Card.HEIGHT+rem)), 0);
			mCardAnchor[FIRST_TABLEAU+i].SetMaxHeight(avail);
		}
		
		for(int i=0; i<NUM_FOUNDS; i++) {
			// Foundations sit at a fixed X near the right edge. Their Y values here are replaced
			// by ScrollImmed(1, ...) below.
			mCardAnchor[FIRST_FOUND+i].SetPosition(screenWidth-(Card.WIDTH/2+10), GameBoardLayout.getAnchorY(i), 1);
		}
		
		float anchorHeight = 1200.f/Settings.columnNum;
		float leftAnchorY = 1280.f-40.0f-anchorHeight/2.f;
		
		// ScrollImmed keeps each anchor's X from the loops above and replaces its Y, so those
		// loops must run first. Example: columnNum 4 gives anchorHeight = 300 and leftAnchorY = 1090.
		ScrollImmed(0, Settings.columnIndices[0]*anchorHeight+leftAnchorY);
		ScrollImmed(1, Settings.columnIndices[1]*anchorHeight+leftAnchorY);
		
		for(int i=0; i<NUM_TABLEAUS; i++) {
			mCardAnchor[FIRST_TABLEAU+i].SetBottom(120.f);
		}
		
	}

	@Override
	public void EventProcess(int eventType, CardAnchor cardAnchor) {
		if (mIgnoreEvents)
			return;
		
		// Type 4 offers the source's top card to every other tableau and puts it back on the
		// source if none takes it. Type 2 flags a win once GetScore reaches the total card count.
		if (eventType == 4) {
			if (cardAnchor.GetCount()>0) {
				Card topCard = cardAnchor.PopCard();
				if (!TryToMoveCard(cardAnchor, topCard))
					cardAnchor.AddCard(topCard);
			}
		} else if (eventType == 2){
			if (GetScore() == NUM_FOUNDS*RANKS) {
				Settings.gameWinFlag = true;
			}
		}
	}
	@Override
	public void EventProcess(int eventType, CardAnchor cardAnchor, Card destCard) {
		// destCard arrives already removed from cardAnchor. Every path that does not place it
		// elsewhere adds it back, including the path taken while events are ignored.
		if (mIgnoreEvents) {
			cardAnchor.AddCard(destCard);
			return;
		}
		
		// mWasFling is set before the sink attempt and cleared again if no foundation accepts the
		// card.
		if (eventType == 3) {
			mWasFling = true;
			if (false == TryToSinkCard(cardAnchor, destCard)) {
				cardAnchor.AddCard(destCard);
				mWasFling = false;
			}
		} else if (eventType == 4) {
			if (!TryToMoveCard(cardAnchor, destCard))
				cardAnchor.AddCard(destCard);
		} else
			cardAnchor.AddCard(destCard);
	}

	@Override
	public void EventProcess(int eventType) {
		if (mIgnoreEvents)
			return;
		
		// Type 5 sinks at most one tableau top card per call, scanning from the first tableau. If
		// none can sink, the loop ends with i equal to NUM_TABLEAUS, and both the fling flag and
		// IDX_AUTO are cleared.
		if (eventType == 5) {
			int i=0;
			for (; i<NUM_TABLEAUS; i++) {
				if (mCardAnchor[FIRST_TABLEAU+i].GetCount()>0) {
					if (true == TryToSink(mCardAnchor[FIRST_TABLEAU+i], FIRST_TABLEAU+i))
						break;
				}
			}
			
			if (i==NUM_TABLEAUS) {
				mWasFling = false;
				Settings.anchor2anchor[Settings.IDX_AUTO] = 0.0f;
			}
		}

	}

	@Override
	public void Scroll(int scroll_tab, float speedY) {
		switch (scroll_tab) {
		case 0:
			// Shifts every anchor in the chosen group by speedY and keeps its X.
			for(int i=0; i<NUM_TABLEAUS; i++) {
				mCardAnchor[FIRST_TABLEAU+i].SetPosition(mCardAnchor[FIRST_TABLEAU+i].GetX(), mCardAnchor[FIRST_TABLEAU+i].GetY()+speedY, scroll_tab);
			}
			break;
			
		case 1:
			for(int i=0; i<NUM_FOUNDS; i++) {
				mCardAnchor[FIRST_FOUND+i].SetPosition(mCardAnchor[FIRST_FOUND+i].GetX(), mCardAnchor[FIRST_FOUND+i].GetY()+speedY, scroll_tab);
			}
			break;

		default:
			break;
		}
	}
	
	@Override
	public void ScrollImmed(int scroll_tab, float absY) {
		// Anchor i is placed anchorHeight below anchor i-1. For example, with anchorHeight 300 and
		// absY 1090, the Y values are 1090, 790, 490, 190 and so on.
		float anchorHeight = 1200.f/Settings.columnNum;
		
		switch (scroll_tab) {
		case 0:
			for(int i=0; i<NUM_TABLEAUS; i++) {
				mCardAnchor[FIRST_TABLEAU+i].SetPosition(mCardAnchor[FIRST_TABLEAU+i].GetX(), absY-i*anchorHeight, scroll_tab);
			}
			break;
			
		case 1:
			for(int i=0; i<NUM_FOUNDS; i++) {
				mCardAnchor[FIRST_FOUND+i].SetPosition(mCardAnchor[FIRST_FOUND+i].GetX(), absY-i*anchorHeight, scroll_tab);
			}
			break;

		default:
			break;
		}
	}

	
	@Override
	public boolean Fling(MoveCard moveCard) {
		// Only single cards are flung; longer runs are released. The card is offered to the
		// foundations in index order and passed on with EventAlert type 3 on the first acceptance;
		// otherwise it goes back to its source.
		if (1 == moveCard.GetCount()) {
			CardAnchor fromAnchor = moveCard.GetAnchor();
			Card dropCard = moveCard.DumpCards(false)[0];
			for(int i=0; i<NUM_FOUNDS; i++) {
				if (mCardAnchor[FIRST_FOUND+i].DropSingleCard(dropCard)) {
					EventAlert(3, fromAnchor, dropCard);
					return true;
				}
			}
			
			fromAnchor.AddCard(dropCard);
		} else
			moveCard.Release();
		
		return false;
	}
	@Override
	public boolean AutoMove(MoveCard moveCard) {
		// Works like Fling, but a card that no foundation accepts is next offered to the tableaus
		// in index order and passed on with EventAlert type 4.
		if (1 == moveCard.GetCount()) {
			CardAnchor fromAnchor = moveCard.GetAnchor();
			Card dropCard = moveCard.DumpCards(false)[0];
			for(int i=0; i<NUM_FOUNDS; i++) {
				if (mCardAnchor[FIRST_FOUND+i].DropSingleCard(dropCard)) {
					EventAlert(3, fromAnchor, dropCard);
					return true;
				}
			}
			
			for(int i=0; i<NUM_TABLEAUS; i++) {
				if (mCardAnchor[FIRST_TABLEAU+i].DropSingleCard(dropCard)) {
					EventAlert(4, fromAnchor, dropCard);
					return true;
				}
			}

			//No slots available
			fromAnchor.AddCard(dropCard);
		} else
			moveCard.Release();
		
		return false;
	}
	
	/**
	 * Pops the top card for TryToSinkCard and puts it back if no foundation takes it, so the
	 * anchor is unchanged on failure.
	 */
	private boolean TryToSink(CardAnchor fromAnchor, int srcID) {
		Card dropCard = fromAnchor.PopCard();
		boolean ret = TryToSinkCard(fromAnchor, srcID, dropCard);
		
		if (!ret)
			fromAnchor.AddCard(dropCard);
		
		return ret;
	}
	/**
	 * DropSingleCard is checked first. MovePush then records the move along with the result of
	 * calling UnhideTopCard on the source, and only after that is the card added to the
	 * foundation. The animation call gets -1 as its source, unlike the srcID overload.
	 */
	private boolean TryToSinkCard(CardAnchor fromAnchor, Card dropCard) {
		for(int i=0; i<NUM_FOUNDS; i++) {
			if (mCardAnchor[FIRST_FOUND+i].DropSingleCard(dropCard)) {
				MovePush(fromAnchor.GetNumber(), FIRST_FOUND+i, 1, false, fromAnchor.UnhideTopCard());
				Settings.setCardAnim(-1, -1, i+FIRST_FOUND, i+FIRST_FOUND, 1, true);
				mCardAnchor[FIRST_FOUND+i].AddCard(dropCard);
				return true;
			}
		}
		
		return false;
	}
	private boolean TryToMoveCard(CardAnchor fromAnchor, Card dropCard) {
		for(int i=0; i<NUM_TABLEAUS; i++) {
				// The source tableau is skipped so a card is never dropped back where it came
				// from, and the first tableau that accepts it wins.
				if (mCardAnchor[FIRST_TABLEAU+i] != fromAnchor && mCardAnchor[FIRST_TABLEAU+i].DropSingleCard(dropCard)) {
					MovePush(fromAnchor.GetNumber(), FIRST_TABLEAU+i, 1, false, fromAnchor.UnhideTopCard());
					
					Settings.setCardAnim(-1, -1, FIRST_TABLEAU+i, FIRST_TABLEAU+i, 1, true);
					mCardAnchor[FIRST_TABLEAU+i].AddCard(dropCard);
					return true;
				}
		}
		
		return false;
	}
	/**
	 * Works like the two-argument overload, except that the animation is given srcID as its
	 * source.
	 */
	private boolean TryToSinkCard(CardAnchor fromAnchor, int srcID, Card dropCard) {
		for(int i=0; i<NUM_FOUNDS; i++) {
			if (mCardAnchor[FIRST_FOUND+i].DropSingleCard(dropCard)) {
				MovePush(fromAnchor.GetNumber(), FIRST_FOUND+i, 1, false, fromAnchor.UnhideTopCard());
				Settings.setCardAnim(srcID, srcID, i+FIRST_FOUND, i+FIRST_FOUND, 1, true);
				mCardAnchor[FIRST_FOUND+i].AddCard(dropCard);
				return true;
			}
		}
		
		return false;
	}

	@Override
	public String GetGameTitle() {
		return "YUKON";
	}
	
	@Override
	public String GetRulesDesc() {		
		return "#BUILD UP BY SUIT." + "$BUILD DOWN BY ALTERNATIVE COLOUR." + "_SEQUENCES OF ANY CARDS CAN BE MOVED.";
	}

	@Override
	public String GetPrettyGameTypeString() {
		return "Yukon";
	}
}
