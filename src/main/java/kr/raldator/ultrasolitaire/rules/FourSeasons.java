/*
 * Implements the Four Seasons solitaire rules on top of Rules. Init turns the game-type settings
 * into suit, deck, rank, deal and anchor counts, builds the stock, waste, tableau and foundation
 * anchors, then either rebuilds a saved layout from a Bundle or deals a fresh game. All anchors
 * share one array: index 0 is the stock, 1 the waste, tableaus start at FIRST_TABLEAU and
 * foundations at FIRST_FOUND, and every method indexes it that way. Resize and the two scroll
 * methods place these anchors in three columns, so they need Init to have created them first.
 * Stock clicks, flings and the auto-sink event all move cards to the foundations through the sink
 * helpers, which record each move with MovePush and queue its animation.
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

public class FourSeasons extends Rules {

	@Override
	public void Init(Bundle prev_state) {
		//Apply game type settings
		SUITS = Settings.gameSettings[Settings.IDX_SUITS] * 2 + 2;
		// Each setting maps to a size: with all four settings at 0 the game uses 2 suits, 1 deck,
		// 13 ranks and deals 1 card per stock click, and DEAL is always odd.
		DECKS = Settings.gameSettings[Settings.IDX_DECKS] + 1;
		RANKS = Settings.gameSettings[Settings.IDX_RANKS] * 5 + 13;
		DEAL = Settings.gameSettings[Settings.IDX_DEAL] * 2 + 1;
		
		// While this is true, the three EventProcess overloads skip game logic (the card overload
		// only adds the card), so building and dealing cannot trigger sinks, redeals or win
		// checks; both exits of Init clear it.
		mIgnoreEvents = true;
		
		Card.SetFaceValue(RANKS);
		
		// Redeals are one fewer than the cards dealt per click, so DEAL 3 allows 2 redeals,
		// matching the text in GetRulesDesc.
		NUM_REDEALS = DEAL - 1;
		// Fewer than four suits get extra foundations: 2 suits in 1 deck gives 2, then 2 * (4 / 2)
		// = 4.
		NUM_FOUNDS = SUITS * DECKS;
		if(SUITS < 4)
			NUM_FOUNDS *= 4 / SUITS;
		// Four foundations give 4 * 2 / 4 + 3 = 5 tableaus, and 18 ranks add 4 / 4 = 1 more for 6.
		NUM_TABLEAUS = NUM_FOUNDS * 2 / 4 + 3;
		if(18 == RANKS)
			NUM_TABLEAUS += NUM_FOUNDS / 4;
		else if(23 == RANKS)
			NUM_TABLEAUS += NUM_FOUNDS / 2;
		// Stock and waste take indices 0 and 1, so tableaus start at 2 and foundations follow
		// directly after the last tableau.
		FIRST_TABLEAU = 2;
		FIRST_FOUND = FIRST_TABLEAU + NUM_TABLEAUS;
		
		//Set anchor sizes
		Settings.anchorNum[0] = (NUM_TABLEAUS + 4 + 1) / 2;
		// Rows per column: column 0 has the stock and waste on row 0 and two tableaus per row from
		// row 2 (5 tableaus give (5 + 5) / 2 = 5), while the foundations are split evenly between
		// columns 1 and 2.
		Settings.anchorNum[1] = NUM_FOUNDS / 2;
		Settings.anchorNum[2] = NUM_FOUNDS / 2;
		
		Settings.anchor2anchor[Settings.IDX_FROMBEGIN] = Settings.anchor2anchor[Settings.IDX_FROMEND] = 0;
		Settings.anchor2anchor[Settings.IDX_TOBEGIN] = Settings.anchor2anchor[Settings.IDX_TOEND] = 0;
		Settings.anchor2anchor[4] = 0;
		Settings.anchor2anchor[5] = 1;
		Settings.anchor2anchor[Settings.IDX_AUTO] = 0;
		
		//=====Initialize the game=====//
		//Create the cards and anchors
		mCardCount = RANKS * NUM_FOUNDS;
		// mCardCount assumes every foundation ends with exactly RANKS cards, the same full count
		// set on each foundation below.
		mCardAnchorCount = 2 + NUM_FOUNDS + NUM_TABLEAUS;
		mCardAnchor = new CardAnchor[mCardAnchorCount];
		// The second CreateAnchor argument matches the column later passed to SetPosition: 0 for
		// stock, waste and tableaus, 1 and 2 for the two foundation halves.
		mCardAnchor[0] = CardAnchor.CreateAnchor(3, 0, 0, this);
		mCardAnchor[1] = CardAnchor.CreateAnchor(4, 0, 1, this);
		// The waste shows as many cards as one click deals.
		mCardAnchor[1].SetShowing(DEAL);

		// One pair of AnimObject entries is added per foundation in foundation order, so list
		// index i matches foundation FIRST_FOUND + i.
		list_anim_found = new ArrayList<AnimObject>();
		list_anim_found_comp= new ArrayList<AnimObject>();		
		
		int i;
		for(i = 0; i < NUM_FOUNDS / 2; i++)
		{
			// The first half of the foundations builds up in one suit, wraps from the top rank
			// back round, and is complete at RANKS cards.
			mCardAnchor[FIRST_FOUND + i] = CardAnchor.CreateAnchor(1, 1, FIRST_FOUND + i, this);
			mCardAnchor[FIRST_FOUND + i].SetBuildSeq(FoundAnchor.SEQ_ASC);
			mCardAnchor[FIRST_FOUND + i].SetSuit(FoundAnchor.SUIT_SAME);
			mCardAnchor[FIRST_FOUND + i].SetWrap(true);
			mCardAnchor[FIRST_FOUND + i].SetFullCount(RANKS);
			
			AnimObject anim_found = new AnimObject(0, 0, 0, 0);
			AnimObject anim_found_comp = new AnimObject(0, 0, 0, 0);
			list_anim_found.add(anim_found);
			list_anim_found_comp.add(anim_found_comp);
		}
		for(; i < NUM_FOUNDS; i++)
		{
			// i carries on from the first loop, so the second half in column 2 stays contiguous
			// with identical rules.
			mCardAnchor[FIRST_FOUND + i] = CardAnchor.CreateAnchor(1, 2, FIRST_FOUND + i, this);
			mCardAnchor[FIRST_FOUND + i].SetBuildSeq(FoundAnchor.SEQ_ASC);
			mCardAnchor[FIRST_FOUND + i].SetSuit(FoundAnchor.SUIT_SAME);
			mCardAnchor[FIRST_FOUND + i].SetWrap(true);
			mCardAnchor[FIRST_FOUND + i].SetFullCount(RANKS);
			
			AnimObject anim_found = new AnimObject(0, 0, 0, 0);
			AnimObject anim_found_comp = new AnimObject(0, 0, 0, 0);
			list_anim_found.add(anim_found);
			list_anim_found_comp.add(anim_found_comp);
		}
		
		for(i = 0; i < NUM_TABLEAUS; i++)
		{
			// Tableaus build downward in any suit, also wrapping around the rank order.
			mCardAnchor[FIRST_TABLEAU + i] = CardAnchor.CreateAnchor(8, 0, FIRST_TABLEAU + i, this);
			mCardAnchor[FIRST_TABLEAU + i].SetBuildSeq(FoundAnchor.SEQ_DSC);
			mCardAnchor[FIRST_TABLEAU + i].SetMoveSeq(FoundAnchor.SEQ_ASC);
			mCardAnchor[FIRST_TABLEAU + i].SetSuit(FoundAnchor.SUIT_ANY);
			mCardAnchor[FIRST_TABLEAU + i].SetWrap(true);
			mCardAnchor[FIRST_TABLEAU + i].SetPickup(2);
			mCardAnchor[FIRST_TABLEAU + i].SetDropoff(2);
			mCardAnchor[FIRST_TABLEAU + i].SetDisplay(1);
		}
		
		// A saved game is used only when its anchor and card counts match the current settings;
		// otherwise the saved arrays would not line up with the anchors, so a new game is dealt.
		if(prev_state != null &&
		   prev_state.getInt("cardAnchorCount") == mCardAnchorCount &&
		   prev_state.getInt("cardCount") == NUM_FOUNDS * RANKS)
		{
			//Get the remaining game data
			int[] anchorCardCount = prev_state.getIntArray("anchorCardCount");
			int[] anchorHiddenCount = prev_state.getIntArray("anchorHiddenCount");
			int[] cardValues = prev_state.getIntArray("value");
			int[] cardSuits = prev_state.getIntArray("suit");
			
			//Reset rules extra data
			NUM_REDEALS = prev_state.getInt("rulesExtra0");
			// These restore the two values GetRulesExtra returns for indexes 0 and 1: the
			// remaining redeals and the shared foundation start rank.
			int start_seq = prev_state.getInt("rulesExtra1");
			
			//Add cards to anchors
			int k = 0;
			// The saved value and suit arrays form one flat list in anchor order, so k walks
			// through them while anchorCardCount[i] says how many belong to anchor i.
			for(i = 0; i < mCardAnchorCount; i++)
			{
				// Only type 1 anchors, the foundations created above, take the start rank.
				if(1 == mCardAnchor[i].GetType())
					mCardAnchor[i].SetStartSeq(start_seq);
				
				for(int j = 0; j < anchorCardCount[i]; j++)
				{
					Card new_card = new Card(cardValues[k], cardSuits[k]);
					mCardAnchor[i].AddCard(new_card);
					k++;
				}
				
				//Set the number of hidden cards
				mCardAnchor[i].SetHiddenCount(anchorHiddenCount[i]);
			}
			
			mIgnoreEvents = false;
			return;
		}
		
		//=====Deal a brand new game=====//
		//Create the deck
		mDeck = new Deck(DECKS, SUITS, RANKS);
		
		//The tableau
		for(i = 0; i < NUM_TABLEAUS; i++)
			mCardAnchor[FIRST_TABLEAU + i].AddCard(mDeck.PopCard());
			
		//The first card goes into the first foundation
		Card firstCard = mDeck.PopCard();
		// The card after the tableau deal sets the start rank of every foundation and is placed on
		// the first one; with 52 cards and 5 tableaus that leaves 46 for the stock.
		for(i = 0; i < NUM_FOUNDS; i++)
			mCardAnchor[FIRST_FOUND + i].SetStartSeq(firstCard.GetValue());
		mCardAnchor[FIRST_FOUND].AddCard(firstCard);

		//And now load the stock
		while(!mDeck.Empty())
			mCardAnchor[0].AddCard(mDeck.PopCard());
		
		mIgnoreEvents = false;
	}
	
	@Override
	public void Resize(int w, int h) {
		//=====Setup the anchors in the right position=====//
		//Setup tableaus
		int i;
		// Width left after a 100-pixel margin and two padded card widths; each tableau may grow to
		// half of it. Tableaus go two per row from row 2, even ones near the right edge and odd
		// ones at x 400 minus half a card, and an odd count leaves the last row with one.
		int tableauWidth = w - 100 - (Card.WIDTH + 5 * 4) * 2;
		for(i = 0; i < NUM_TABLEAUS; i += 2)
		{
			mCardAnchor[FIRST_TABLEAU + i].SetPosition(w - (3*Card.WIDTH / 2 + 5*4),
													   GameBoardLayout.getAnchorY(i / 2 + 2), 0);
			mCardAnchor[FIRST_TABLEAU + i].SetMaxHeight(tableauWidth / 2);
			if (i + 1 == NUM_TABLEAUS) break;
			mCardAnchor[FIRST_TABLEAU + i + 1].SetPosition(400 - Card.WIDTH / 2,
															GameBoardLayout.getAnchorY(i / 2 + 2), 0);
			mCardAnchor[FIRST_TABLEAU + i + 1].SetMaxHeight(tableauWidth / 2);
		}	
	
		//Setup foundations
		int j;
		// Foundation i and foundation i + NUM_FOUNDS / 2 share row i, the first at the right edge
		// in column 1, the second near the left in column 2.
		for(i = 0; i < NUM_FOUNDS / 2; i++)
		{
			mCardAnchor[FIRST_FOUND + i].SetPosition(w - (Card.WIDTH/2 + 5*2),
													 GameBoardLayout.getAnchorY(i), 1);
			j = i + NUM_FOUNDS / 2;
			mCardAnchor[FIRST_FOUND + j].SetPosition((Card.WIDTH/2 + 5*2) + 80,
													  GameBoardLayout.getAnchorY(i), 2);
		}
	
		//Setup stock and waste
		for(i = 0; i < 2; i++)
		{
			// The stock shares the x of the even tableaus, and the waste sits one card width plus
			// 10 pixels to its left, both on row 0.
			mCardAnchor[i].SetPosition(w - (3*Card.WIDTH / 2 + 5*4) - i * (Card.WIDTH + 5*2),
									   GameBoardLayout.getAnchorY(0), 0);
		}
		
		float anchorYOffset = 0.0f;
		float anchorHeight = GameBoardLayout.getAnchorHeight();
		
		anchorYOffset = GameBoardLayout.getAnchorY(0);
		// These override the Y values set above, repositioning each column from row 0 by its index
		// in Settings.columnIndices times the anchor height.
		ScrollImmed(0, anchorYOffset + Settings.columnIndices[0] * anchorHeight);
		ScrollImmed(1, anchorYOffset + Settings.columnIndices[1] * anchorHeight);
		ScrollImmed(2, anchorYOffset + Settings.columnIndices[2] * anchorHeight);
		
		for (i = 0; i < NUM_TABLEAUS; i += 2)
		{
			mCardAnchor[FIRST_TABLEAU + i].SetBottom(400.0f);
			if (i + 1 == NUM_TABLEAUS) break;
			mCardAnchor[FIRST_TABLEAU + i + 1].SetBottom(Card.WIDTH + 120);
		}
	}
	
	//Check for a card fling action
	@Override
	public boolean Fling(MoveCard moveCard)
	{
		//Only allow single card flings
		if(1 == moveCard.GetCount())
		{
			// The dumped card is tested against each foundation in order; when one accepts it,
			// event 3 is raised so EventProcess does the actual sink, move record and animation,
			// otherwise the card returns to its source anchor.
			CardAnchor anchor = moveCard.GetAnchor();
			Card[] fling_cards = moveCard.DumpCards(false);
			
			//Try to sink the flung card
			for(int i = 0; i < NUM_FOUNDS; i++)
				if(mCardAnchor[FIRST_FOUND + i].DropSingleCard(fling_cards[0]))
				{
					EventAlert(3, anchor, fling_cards[0]);
					return true; //If successfully sunk
				}
				
			//Fling failed; put the card back
			anchor.AddCard(fling_cards[0]);
		} else
			moveCard.Release();
		
		return false;
	}
	
	//Game specific event processing
	@Override
	public void EventProcess(int event, CardAnchor anchor, Card card) 
	{
		if(mIgnoreEvents)
		{
			anchor.AddCard(card);
			return;
		}
		
		// Event 3 is the fling raised by Fling; mWasFling stays true only if a foundation takes
		// the card, otherwise the card goes back and the flag is cleared.
		if(3 == event)
		{
			//Card was flung
			mWasFling = true;
			
			//Try to sink
			if(!TryToSinkCard(anchor, card))
			{
				//Put back
				anchor.AddCard(card);
				
				//This was not a successful fling
				mWasFling = false;
			}
		} else
		{
			//Just put it in
			anchor.AddCard(card);
		}
	}
	
	/**
	 * Pops the top card and tries to sink it, putting it back on failure so the source is
	 * unchanged; index becomes the animation's source anchor.
	 */
	private boolean TryToSink(CardAnchor source, int index)
	{
		Card card = source.PopCard();
		boolean ret = TryToSinkCard(source, index, card);
		
		if(!ret)
			source.AddCard(card);
		return ret;
	}
	
	/**
	 * Sinks a card already off its source onto the first foundation that accepts it, records a
	 * one-card move and animates it with no source index; on false the card stays with the caller.
	 */
	private boolean TryToSinkCard(CardAnchor source, Card card)
	{
		//Try to sink
		for(int j = 0; j < NUM_FOUNDS; j++)
			if(mCardAnchor[FIRST_FOUND + j].DropSingleCard(card))
			{
				MovePush(source.GetNumber(), FIRST_FOUND + j, 1, false, false);
				Settings.setCardAnim(-1, -1, FIRST_FOUND + j, FIRST_FOUND + j, 1, true);
				mCardAnchor[FIRST_FOUND + j].AddCard(card);
				return true;
			}
			
		return false;
	}
	
	/**
	 * Like the two-argument form, but on success it also unhides the source's new top card, passes
	 * whether that happened to MovePush, and animates from index.
	 */
	private boolean TryToSinkCard(CardAnchor source, int index, Card card)
	{
		//Try to sink
		for(int j = 0; j < NUM_FOUNDS; j++)
			if(mCardAnchor[FIRST_FOUND + j].DropSingleCard(card))
			{
				boolean show_next = source.UnhideTopCard();
				
				MovePush(source.GetNumber(), FIRST_FOUND + j, 1, false, show_next);
				Settings.setCardAnim(index, index, FIRST_FOUND + j, FIRST_FOUND + j, 1, true);
				mCardAnchor[FIRST_FOUND + j].AddCard(card);
				return true;
			}
			
		return false;
	}
	
	public int GetRulesExtra(int index)
	{
		// Every foundation gets the same start rank in Init, so the first one stands for all; Init
		// reads these back as rulesExtra0 and rulesExtra1.
		switch(index)
		{
		case 0:
			return NUM_REDEALS;
		case 1:
			//Any foundation should do
			return mCardAnchor[FIRST_FOUND].GetStartSeq();
		default:
			return NUM_REDEALS;
		}
	}
	
	public void EventProcess(int code, CardAnchor anchor)
	{
		if(mIgnoreEvents)
			return;
		
		if(1 == code)
		{
			if(0 == mCardAnchor[0].GetCount())
			{
				boolean redeal = false;
				
				if(NUM_REDEALS > 0)
				{
					//Redeal
					if(NUM_REDEALS < 100)
					{
						NUM_REDEALS--;
						redeal = true;
					}
						
					int count = 0;
					// Waste cards are popped and pushed onto the stock one at a time, reversing
					// their order; count lets the whole recycle be recorded as one move.
					while(mCardAnchor[1].GetCount() > 0)
					{
						mCardAnchor[0].AddCard(mCardAnchor[1].PopCard());
						Settings.setCardAnim(1, 1, 0, 0, 1, true);
						count++;
					}
					MovePush(1, 0, count, true, false, redeal);
				} else
				{
					//Game over; no more cards
					mCardAnchor[0].SetDone(true);
				}
			} else
			{
				int count = 0;
				
				// Deals up to DEAL cards, stopping when the stock empties: with DEAL 3 and 2 cards
				// left, count is 2.
				for(int i = 0; i < DEAL; i++)
				{
					//One draw set
					if(0 == mCardAnchor[0].GetCount())
						break;
					
					mCardAnchor[1].AddCard(mCardAnchor[0].PopCard());
					Settings.setCardAnim(0, 0, 1, 1, 1, true);
					count++;
				}
				
				// The stock is marked done as soon as its last card goes with no redeals left, not
				// on the next click.
				if(NUM_REDEALS <= 0 && 0 == mCardAnchor[0].GetCount())
					mCardAnchor[0].SetDone(true);
				
				MovePush(0, 1, count, true, false);
			}
		} else if(2 == code)
		{
			// The win flag is set once the score equals the total card count.
			if(GetScore() == NUM_FOUNDS * RANKS)
				Settings.gameWinFlag = true;
		}
	}
	
	public void EventProcess(int code)
	{
		if(mIgnoreEvents)
			return;
		
		// Sinks at most one card per call, trying the waste first and then each tableau in order;
		// only when nothing sinks are mWasFling and anchor2anchor[IDX_AUTO] reset.
		if(5 == code)
		{
			//Check clicked anchor
			if(mCardAnchor[1].GetCount() > 0 && TryToSink(mCardAnchor[1], 1)) return;
			int i;
			for(i = 0; i < NUM_TABLEAUS; i++) 
				if(mCardAnchor[FIRST_TABLEAU + i].GetCount() > 0 && TryToSink(mCardAnchor[FIRST_TABLEAU + i], FIRST_TABLEAU + i)) return;
				
			if(i == NUM_TABLEAUS)
			{
				mWasFling = false;
				Settings.anchor2anchor[Settings.IDX_AUTO] = 0;
			}
		}
	}
	
	/**
	 * Shifts every anchor in a column by scrollY from its current position: column 0 holds stock,
	 * waste and tableaus, 1 and 2 the two foundation halves.
	 */
	public void Scroll(int index, float scrollY)
	{		
		switch(index)
		{
		case 0:
			int i;
			for(i = 0; i < FIRST_TABLEAU; i++)
				mCardAnchor[i].SetPosition(mCardAnchor[i].GetX(), mCardAnchor[i].GetY() + scrollY, index);
			for(i = 0; i < NUM_TABLEAUS; i++)
				mCardAnchor[FIRST_TABLEAU + i].SetPosition(mCardAnchor[FIRST_TABLEAU + i].GetX(),
							mCardAnchor[FIRST_TABLEAU + i].GetY() + scrollY, index);
			break;
		case 1:
			for(i = 0; i < NUM_FOUNDS / 2; i++)
				mCardAnchor[FIRST_FOUND + i].SetPosition(mCardAnchor[FIRST_FOUND + i].GetX(),
							mCardAnchor[FIRST_FOUND + i].GetY() + scrollY, index);
			break;
		case 2:
			for(i = NUM_FOUNDS / 2; i < NUM_FOUNDS; i++)
				mCardAnchor[FIRST_FOUND + i].SetPosition(mCardAnchor[FIRST_FOUND + i].GetX(),
							mCardAnchor[FIRST_FOUND + i].GetY() + scrollY, index);
			break;
		}
	}
	
	/**
	 * Places a column absolutely: the anchor on row r goes to y - r * anchorHeight. With 6 columns
	 * anchorHeight is 200, and tableau 3 on row 3 / 2 + 2 = 3 lands at y - 600.
	 */
	public void ScrollImmed(int index, float y)
	{
		int i;
		float anchorHeight = 1200.0f / Settings.columnNum;

		switch(index)
		{
		case 0:
			for(i = 0; i < FIRST_TABLEAU; i++)
				mCardAnchor[i].SetPosition(mCardAnchor[i].GetX(), y - (i / 2) * anchorHeight, index);
			for(i = 0; i < NUM_TABLEAUS; i++)
				mCardAnchor[FIRST_TABLEAU + i].SetPosition(mCardAnchor[FIRST_TABLEAU + i].GetX(),
							y - (i / 2 + 2) * anchorHeight, index);
			break;
		case 1:
			for(i = 0; i < NUM_FOUNDS / 2; i++)
				mCardAnchor[FIRST_FOUND + i].SetPosition(mCardAnchor[FIRST_FOUND + i].GetX(), y - i * anchorHeight, index);
			break;
		case 2:
			for(i = 0; i < NUM_FOUNDS / 2; i++)
				mCardAnchor[FIRST_FOUND + i + NUM_FOUNDS / 2].SetPosition(
							mCardAnchor[FIRST_FOUND + i + NUM_FOUNDS / 2].GetX(), y - i * anchorHeight, index);
			break;
		}
	}
	
	public int CountFreeSpaces()
	{
		int num = 0;
		
		for(int i = 0; i < NUM_TABLEAUS; i++)
			if(0 == mCardAnchor[FIRST_TABLEAU + i].GetCount())
				num++;
		
		return num;
	}
	
	public String GetGameTitle()
	{
		return "FOUR SEASONS";
	}
	
	public String GetRulesDesc()
	{
		String redeal_str;
		// Setting 1 gives DEAL 3 and so the two redeals named in the text.
		if(1 == Settings.gameSettings[Settings.IDX_DEAL])
			redeal_str = "!2 REDEALS ALLOWED.";
		else
			redeal_str = "!NO REDEALS ALLOWED.";
		return redeal_str +
		                  "@AVAILABLE TO FOUNDATIONS AND TABLEAUS.#" +
						  "BUILD UP BY SUIT.$BUILD DOWN REGARDLESS OF SUIT._" +
						  "ONE CARD AT A TIME CAN BE MOVED.";
	}
	
	public String GetPrettyGameTypeString()
	{
		return "Four Seasons";
	}
	
	public boolean HasString()
	{
		return true;
	}
	
	public String GetString()
	{
		// Reports the cards still in the stock, singular for exactly one.
		int num_cards = mCardAnchor[0].GetCount();
		String ret_str;
		
		if(1 == num_cards)
			ret_str = "1 card left";
		else
			ret_str = Integer.toString(num_cards) + " cards left";
		
		return ret_str;
	}
	
	public void AddDealCount()
	{
		// Both change the remaining redeals by one unless the count is -1, and clear the done mark
		// set when the stock ran out.
		if(-1 != NUM_REDEALS)
		{
			NUM_REDEALS++;
			mCardAnchor[0].SetDone(false);
		}
	}

	public void SubtractDealCount()
	{
		if(-1 != NUM_REDEALS)
		{
			NUM_REDEALS--;
			mCardAnchor[0].SetDone(false);
		}
	}
}
