/*
 * Sets up and plays a Klondike-style solitaire whose suit, deck, rank and deal counts come from
 * Settings.gameSettings. Init builds the anchors in a fixed order (stock at 0, waste at 1,
 * foundations from FIRST_FOUND, tableaus from FIRST_TABLEAU) and then either restores a saved
 * Bundle or deals a new deck. Resize places those anchors in columns. Taps, flings and double taps
 * reach the EventProcess overloads, Fling and AutoMove; these pop a card, test target anchors with
 * DropSingleCard, and record each successful move with MovePush. NUM_REDEALS is shared by dealing,
 * saving and AddDealCount, and a value of 100 or more is never decremented.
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

public class Klondike extends Rules {
	/**
	 * Count of tableaus dealt as a staircase; extra tableaus are indexed after these.
	 */
	private int NUM_ORIGINTABS = 0;
	/**
	 * Tableaus added only for the 18- and 23-rank settings.
	 */
	private int NUM_EXTRATABS = 0;
	
	 @Override
	 public void Init(Bundle myBundle) {
		 // Each setting index maps to a count, e.g. ranks index 1 gives 1*5+13 = 18 and deal index
		 // 1 gives 3.
		 SUITS = Settings.gameSettings[Settings.IDX_SUITS] * 2 + 2;
		 DECKS = Settings.gameSettings[Settings.IDX_DECKS] + 1;
		 RANKS = Settings.gameSettings[Settings.IDX_RANKS] * 5 + 13;
		 DEAL = Settings.gameSettings[Settings.IDX_DEAL] * 2 + 1;
	 
		 // Kept true until the anchors are filled, so card events raised during setup only return
		 // the card to its anchor.
		 mIgnoreEvents = true;
		 
		 Card.SetFaceValue(RANKS);
		 NUM_REDEALS = 100;
		 NUM_FOUNDS = SUITS * DECKS;
		 if(SUITS < 4){
			 // Fewer than four suits still gives four foundations per deck: 2 suits and 1 deck
			 // give 2*(4/2) = 4.
			 NUM_FOUNDS *= 4/SUITS;
		 }
		 
		 
		 // For example, 4 foundations give 4*2/4 + 5 = 7 tableaus and 8 foundations give 9.
		 NUM_ORIGINTABS = NUM_TABLEAUS = (NUM_FOUNDS * 2)/4 + 5;
			
		if(18 == RANKS){
			NUM_EXTRATABS = (NUM_FOUNDS/4);
			NUM_TABLEAUS += NUM_EXTRATABS;
		}else if(23 == RANKS){
			NUM_EXTRATABS = (NUM_FOUNDS/2);
			NUM_TABLEAUS += NUM_EXTRATABS;
		}

		 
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
		 
		// Every foundation holds a full run of RANKS cards, so 13 ranks and 4 foundations mean 52
		// cards.
		mCardCount = RANKS * NUM_FOUNDS;
			
		 mCardAnchorCount = 2 + NUM_FOUNDS + NUM_TABLEAUS;
			
		 mCardAnchor = new CardAnchor[mCardAnchorCount];
		 mCardAnchor[0] = CardAnchor.CreateAnchor(3, 2, 0, this);
		 mCardAnchor[1] = CardAnchor.CreateAnchor(4, 2, 1, this);
		 mCardAnchor[1].SetShowing(DEAL);
			
		 list_anim_found = new ArrayList<AnimObject>();
		 list_anim_found_comp = new ArrayList<AnimObject>();
		 int iCount1;
		 for(iCount1 = 0; iCount1 < NUM_FOUNDS; iCount1++){
		 	mCardAnchor[FIRST_FOUND + iCount1] = CardAnchor.CreateAnchor(1, 1, FIRST_FOUND + iCount1, this);
			mCardAnchor[FIRST_FOUND + iCount1].SetStartSeq(Card.ACE);
		 	mCardAnchor[FIRST_FOUND + iCount1].SetBuildSeq(FoundAnchor.SEQ_ASC);
		 	mCardAnchor[FIRST_FOUND + iCount1].SetSuit(FoundAnchor.SUIT_SAME);  		
		 	// Each foundation gets one entry in both animation lists, so list position matches
		 	// foundation order.
		 	mCardAnchor[FIRST_FOUND + iCount1].SetFullCount(RANKS);	
			 
			 
			 AnimObject temp_anim_found = new AnimObject(0.0f, 0.0f, 0.0f, 0.0f);
			 AnimObject temp_anim_found_comp = new AnimObject(0.0f, 0.0f, 0.0f, 0.0f);
			 list_anim_found.add(temp_anim_found);
			 list_anim_found_comp.add(temp_anim_found_comp);
		 }
		 for(iCount1 = 0; iCount1 < NUM_TABLEAUS; iCount1++){
		 	mCardAnchor[FIRST_TABLEAU + iCount1] = CardAnchor.CreateAnchor(8, 0, FIRST_TABLEAU + iCount1, this);
		 	mCardAnchor[FIRST_TABLEAU + iCount1].SetStartSeq(2);
		 	mCardAnchor[FIRST_TABLEAU + iCount1].SetBuildSeq(FoundAnchor.SEQ_DSC);
		 	mCardAnchor[FIRST_TABLEAU + iCount1].SetMoveSeq(FoundAnchor.SEQ_ASC);
		 	mCardAnchor[FIRST_TABLEAU + iCount1].SetSuit(FoundAnchor.SUIT_RB);  		
		 	mCardAnchor[FIRST_TABLEAU + iCount1].SetWrap(false);		
		 	mCardAnchor[FIRST_TABLEAU + iCount1].SetBehavior(3);	
		 	mCardAnchor[FIRST_TABLEAU + iCount1].SetDisplay(3);	
		 }
	     
			
		 // Restore a saved game only if it was saved with the same layout
		 boolean reload = false;
		 if(myBundle != null){
		 	// The card total is recomputed rather than taken from mCardCount, so a saved game with
		 	// another rank or foundation count is dealt fresh.
		 	reload = (myBundle.getInt("cardAnchorCount") == mCardAnchorCount && myBundle.getInt("cardCount") == RANKS*NUM_FOUNDS);
		 }
		 
			if(reload){
				int[] amount = myBundle.getIntArray("anchorCardCount");
				int[] howManyHidden = myBundle.getIntArray("anchorHiddenCount");
				int[] values = myBundle.getIntArray("value");
				int[] suits = myBundle.getIntArray("suit");
				int indexCount0 = 0;
				 
				NUM_REDEALS = myBundle.getInt("rulesExtra0");
				// The value and suit arrays are flat, and indexCount0 runs across all anchors, so
				// they must be stored in the same anchor order as mCardAnchor.
				for (int arrayCount0 = 0 ; arrayCount0 < mCardAnchorCount ; ++arrayCount0){
					for (int arrayCount1 = 0; arrayCount1 < amount[arrayCount0] ; ++arrayCount1){
						Card created = new Card(values[indexCount0], suits[indexCount0]);
						mCardAnchor[arrayCount0].AddCard(created);
						++indexCount0;
					}
					mCardAnchor[arrayCount0].SetHiddenCount(howManyHidden[arrayCount0]);
				}
				
				 mIgnoreEvents = false;
				 return; 
			 }else{
		    	mDeck = new Deck(DECKS, SUITS, RANKS);
		    	int iCount2;
		    	for(iCount2 = 0; iCount2 < NUM_TABLEAUS; iCount2++){
		    		if(iCount2 < NUM_ORIGINTABS){
			    		// Tableau i gets i+1 cards with i hidden, leaving its top card face up;
			    		// seven tableaus use 1+2+…+7 = 28 cards.
			    		for(iCount1=0; iCount1 <= iCount2; iCount1++){
			    			mCardAnchor[FIRST_TABLEAU+iCount2].AddCard(mDeck.PopCard());
			    		}
			    		mCardAnchor[FIRST_TABLEAU+iCount2].SetHiddenCount(iCount2);
		    		}else{
		    			// Extra tableaus get one more card than the last original one
		    			for(iCount1=0; iCount1 <= NUM_ORIGINTABS; iCount1++){
			    			mCardAnchor[FIRST_TABLEAU+iCount2].AddCard(mDeck.PopCard());
		    			}
		    			mCardAnchor[FIRST_TABLEAU+iCount2].SetHiddenCount(NUM_ORIGINTABS);
		    		}
		    	}
		    	// Whatever the tableaus did not take goes to the stock, 24 cards in the 52-card
		    	// case.
		    	while(!mDeck.Empty()){
		    		mCardAnchor[0].AddCard(mDeck.PopCard());
		    	}
		    	mIgnoreEvents = false;
			 }
		   }

		   @Override
		   public void Resize(int width, int height) {	
			 int margin = 80;
			 // Height left after one card per column, spread over the columns below as a
			 // per-column gap.
			 float rem = (height - margin)-(Card.HEIGHT*Settings.columnNum);
			
				 final int gap = 20;
				 int usedWidth = Card.WIDTH + gap + 100;
				 int maxWidth = width-usedWidth;
				

			 rem /= Settings.columnNum;
			 for(int iCount1=0 ; iCount1<=NUM_TABLEAUS-1; iCount1++){
			    	// Tableaus stack down the screen by index at a fixed x, and SetMaxHeight takes
			    	// the free width, so piles extend horizontally.
			    	mCardAnchor[FIRST_TABLEAU+iCount1].SetPosition(width-((Card.WIDTH * 3) / 2 + 20), height - 40 - (Card.HEIGHT / 2) - (rem / 2 + iCount1 * (rem + Card.HEIGHT)), 0);
			    	mCardAnchor[FIRST_TABLEAU+iCount1].SetMaxHeight(maxWidth);
			 }

			 for(int iCount1=0 ; iCount1<=NUM_FOUNDS - 1; iCount1++){
			    	// The slot index is FIRST_FOUND + i + 1, so foundations start at slot 3,
			    	// leaving slot 2 empty after the stock and waste.
			    	float coordY = height - 40 - (Card.HEIGHT / 2) - (rem / 2 + ((FIRST_FOUND + iCount1 + 1) * (rem + Card.HEIGHT)));
			    	mCardAnchor[FIRST_FOUND + iCount1].SetPosition(width - (Card.WIDTH / 2 + 10), Math.round(coordY), 1);

     		 }
     		 
     		 for(int iCount1=0 ; iCount1<=FIRST_FOUND-1; iCount1++){
			    	mCardAnchor[iCount1].SetPosition(width - (Card.WIDTH / 2 + 10), height - 40 - (Card.HEIGHT / 2) - (rem / 2 + iCount1 * (rem + Card.HEIGHT)), 2);
     		 }
     		 // For example, 8 columns give an anchorHeight of 150 and a leftAnchorY of 1165.
     		 float anchorHeight = 1200.0f / Settings.columnNum;
     		 float leftAnchorY = (1240) - anchorHeight/2;
      		// Evaluates to 4, or 5 when there are 16 or more columns, and shifts the scroll for
      		// group 1.
      		float firstFound = (Settings.columnNum >= 16)?Settings.anchorNum[2]+2:Settings.anchorNum[2]+1;
      		
     		 ScrollImmed(0, leftAnchorY + (Settings.columnIndices[0])*anchorHeight);
     		 ScrollImmed(1, leftAnchorY + (Settings.columnIndices[1]-firstFound)*anchorHeight);
     		 ScrollImmed(2, leftAnchorY + (Settings.columnIndices[2])*anchorHeight);
     		 
     		 for(int iCount1=0 ; iCount1<=NUM_TABLEAUS-1; iCount1++){
			   mCardAnchor[FIRST_TABLEAU+iCount1].SetBottom(120);
     		 }
   	}
   
   @Override
   public void EventProcess(int event, CardAnchor anchor){
       	if(!mIgnoreEvents){
	       	if(event == 1){ // deck tapped
		    	if(mCardAnchor[0].GetCount() == 0){
			    	// Passed to MovePush so the move record shows whether this redeal used up one
			    	// of the limited redeals.
			    	boolean subtractNum = false;
		    		if(NUM_REDEALS > 0){
		    			// 100 redeals means unlimited, so the count is kept
		    			if(NUM_REDEALS < 100){
		    				--NUM_REDEALS;
		    				subtractNum = true;
		    			}
		    			int iCount1;
		    			// Popping from the waste top and pushing onto the stock reverses the pile,
		    			// so the stock again deals in the earlier order. With an empty waste no
		    			// card moves, yet a limited redeal is still counted.
		    			for(iCount1=0; mCardAnchor[1].GetCount()>0; iCount1++){
		    				Card c = mCardAnchor[1].PopCard();
		    				mCardAnchor[0].AddCard(c);
		    				Settings.setCardAnim(1, 1, 0, 0, 1, true);
		    			}
		    			MovePush(1, 0, iCount1, true, false, subtractNum);
		    		}else{
		    			mCardAnchor[0].SetDone(true);
		    		}
		    	}else{
		  	       int iCount1;
			       // Deals at most DEAL cards; with DEAL 3 and two cards left, two move and
			       // MovePush records 2.
			       for(iCount1=0; iCount1<DEAL && mCardAnchor[0].GetCount()>0; iCount1++){
			    	   Card c = mCardAnchor[0].PopCard();
			    	   mCardAnchor[1].AddCard(c);
			    	   Settings.setCardAnim(0, 0, 1, 1, 1, true);
			       }
			       // The stock is marked done only once it is empty and no redeals remain.
			       if(NUM_REDEALS <= 0 && mCardAnchor[0].GetCount() == 0){
			    	   mCardAnchor[0].SetDone(true);
			       }
			       MovePush(0, 1, iCount1, true, false);
		       } 
		    }    
	       	else if(event == 4){ // anchor tapped
	       		// The top card is popped and then put back if no other tableau takes it.
	       		if (anchor.GetCount() > 0){
	       			Card card = anchor.PopCard();
	       			if(!TryToMoveCard(anchor, card)){
	       				anchor.AddCard(card);
	       			}
				}
      		}else if(event == 2 && GetScore() == (NUM_FOUNDS*RANKS)){ // top card changed
      	 Settings.gameWinFlag = true;
      }
      }
       		
     }
   
    @Override
   public void EventProcess(int event, CardAnchor anchor, Card card){
		if(mIgnoreEvents){
			anchor.AddCard(card);
		}else{
			if(event == 3){ // fling
	
				// Set before the sink attempt and cleared if it fails, so it is true only after a
				// fling that reached a foundation.
				mWasFling = true;
				if(!TryToSinkCard(anchor, card)){
					anchor.AddCard(card);
					mWasFling = false;
				}
			}else if(event == 4){ // tap
				if(!TryToMoveCard(anchor, card)){
					anchor.AddCard(card);
				}
			}else{
				anchor.AddCard(card);
			}
    	}
   }
   
   @Override
   public void EventProcess(int event){
	 	if(!mIgnoreEvents){
			if(event == 5){ // double tap
	
	      	if(mCardAnchor[1].GetCount() > 0){
	      		// The waste is tried before the tableaus, and the first card sunk ends the double
	      		// tap, so only one card moves per tap.
	      		if(TryToSink(mCardAnchor[1], 1)){
						return;
	      		}
	      	}
	      	
	      	int iCount0;
	      	for(iCount0=0; iCount0 < NUM_TABLEAUS; iCount0++){
	      		if(mCardAnchor[FIRST_TABLEAU+iCount0].GetCount() > 0){
	      		  if(TryToSink(mCardAnchor[FIRST_TABLEAU+iCount0], FIRST_TABLEAU+iCount0)){
	      			  return;
	      		  }
	      		}
	       }
		   // Reached only when no card could be sunk, so the fling flag and auto-move setting are
		   // reset.
		   if(iCount0 == NUM_TABLEAUS){
			   mWasFling = false;
			   Settings.anchor2anchor[Settings.IDX_AUTO] = 0.0f;
		   }
		}
	   }
		}

  	@Override
  	public boolean Fling(MoveCard moveCard){
		// Only a single card can be flung; a multi-card move is released and fails.
		if(moveCard.GetCount() == 1){
		 	CardAnchor anchor = moveCard.GetAnchor();
		 	Card card = moveCard.DumpCards(false)[0];
		 	for(int i = 0; i < NUM_FOUNDS; i++){
		 		if(mCardAnchor[FIRST_FOUND+i].DropSingleCard(card)){
		 			// The card is not added here; event 3 is the fling case of the three-argument
		 			// EventProcess, which sinks it. On failure the card goes back to its source
		 			// anchor.
		 			EventAlert(3, anchor, card);
		 			return true;
		 		}
	       }  	
	       anchor.AddCard(card);	         	
       }else{
	 	   moveCard.Release();
       }
    	return false;
 	}
  
  	@Override
  	public boolean AutoMove(MoveCard moveCard){
		if(moveCard.GetCount() == 1){
		 	CardAnchor anchor = moveCard.GetAnchor();
		 	Card card = moveCard.DumpCards(false)[0];
		 	for(int i = 0; i < NUM_FOUNDS; i++){
		 		if(mCardAnchor[FIRST_FOUND+i].DropSingleCard(card)){
		 			EventAlert(3, anchor, card);
		 			return true;
		 		}
	       }  
		 	for(int i = 0; i < NUM_TABLEAUS; i++){
		 		if(mCardAnchor[FIRST_TABLEAU+i].DropSingleCard(card)){
		 			EventAlert(4, anchor, card);
		 			return true;
		 		}
	       }  	
	       anchor.AddCard(card);	         	
       }else{
	 	   moveCard.Release();
       }
    	return false;
 	}
    	
  	/**
  	 * Pops the top card and returns it if no foundation accepts it.
  	 */
  	private boolean TryToSink(CardAnchor anchor, int index){
		Card card = anchor.PopCard();
		boolean ret = TryToSinkCard(anchor, index, card);
		if(!ret){
			anchor.AddCard(card);
		}
		return ret;
 	}
 	
  	private boolean TryToSinkCard(CardAnchor anchor, Card card){
		for(int i = 0; i < NUM_FOUNDS; i++){
		 	if(mCardAnchor[FIRST_FOUND+i].DropSingleCard(card)){
			 	// UnhideTopCard runs as an argument before MovePush records the move, so the move
			 	// record carries its result.
			 	MovePush(anchor.GetNumber(), i + FIRST_FOUND, 1, false, anchor.UnhideTopCard());
			 	Settings.setCardAnim(-1, -1, i + FIRST_FOUND, i + FIRST_FOUND, 1, true);
			 	mCardAnchor[FIRST_FOUND+i].AddCard(card);
			 	return true;
		 	}
		}
		return false;
 	}
 	
  	private boolean TryToMoveCard(CardAnchor anchor, Card card){
		for(int i = 0; i < NUM_TABLEAUS; i++){
		 	// Skipping the source anchor keeps a card from being dropped back on its own pile.
		 	if(mCardAnchor[FIRST_TABLEAU+i] != anchor && mCardAnchor[FIRST_TABLEAU+i].DropSingleCard(card)){
			 	MovePush(anchor.GetNumber(), FIRST_TABLEAU + i, 1, false, anchor.UnhideTopCard());
			 	Settings.setCardAnim(-1, -1, FIRST_TABLEAU + i, FIRST_TABLEAU + i, 1, true);
			 	mCardAnchor[FIRST_TABLEAU+i].AddCard(card);
			 	return true;
		 	}
		}
		return false;
 	}
  
  	private boolean TryToSinkCard(CardAnchor anchor, int index, Card card){
		for(int i = 0; i < NUM_FOUNDS; i++){
		 	if(mCardAnchor[FIRST_FOUND+i].DropSingleCard(card)){
			 	MovePush(anchor.GetNumber(), i + FIRST_FOUND, 1, false, anchor.UnhideTopCard());
			 	// Unlike the two-argument version, the animation starts from the given anchor
			 	// index instead of -1.
			 	Settings.setCardAnim(index, index, i + FIRST_FOUND, i + FIRST_FOUND, 1, true);
			 	mCardAnchor[FIRST_FOUND+i].AddCard(card);
			 	return true;
		 	}
		}
		return false;
 	}

   
   //RULE SPECIFIC:
   
    @Override
    public int GetRulesExtra(int index){
    	// The index is ignored; NUM_REDEALS is the only extra value, matching the "rulesExtra0"
    	// key that Init reads back.
    	return NUM_REDEALS;
	}
    
   @Override
   public String GetGameTitle(){
      return "KLONDIKE";
   }
   
   @Override
      public String GetRulesDesc(){
         // Each sentence starts with its own marker character.
         return "!UNLIMITED REDEALS." + 
                "@AVAILABLE TO FOUNDATIONS AND TABLEAUS." + 
                "#BUILD UP BY SUIT." + 
                "$BUILD DOWN BY ALTERNATIVE COLOUR." + 
                "_A SEQUENCE CAN BE MOVED.";
      }
   @Override
	public String GetPrettyGameTypeString(){
		// Any DEAL other than 3 is shown as dealing one card.
		return (DEAL==3) ? "Solitaire Dealing Three Cards" : "Solitaire Dealing One Card";
	}
	
	@Override
	public void AddDealCount(){
		// A count of -1 is left alone; otherwise the stock is reopened so dealing can resume.
		if ( NUM_REDEALS != -1 ){
			++NUM_REDEALS;
			mCardAnchor[0].SetDone(false);
		}
	}
}
