/*
 * Sets up and runs Canfield solitaire on top of the shared Rules base. Init derives the suit,
 * deck, rank and deal sizes from Settings, builds the anchor array, then either deals a new game
 * or rebuilds one from a saved Bundle. The anchors are laid out as draw pile 0, waste pile 1, then
 * foundations, one reserve and the tableaus. Resize, Scroll and ScrollImmed place the anchors in
 * three vertical columns. The EventProcess overloads, Fling and AutoMove turn input into card
 * moves, trying foundations before tableaus. Init sets mIgnoreEvents while building, and the
 * handlers check it, so events during setup move nothing.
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

public class Canfield extends Rules {

	/**
	 * Tableau count before any extras are added for the longer rank sets; set in Init.
	 */
	private int NUM_ORIGINTABS = 0;
	/**
	 * Extra tableaus added only when RANKS is 18 or 23; stays 0 for 13 ranks.
	 */
	private int NUM_EXTRATABS = 0;
	
	@Override
	public void Init ( Bundle savedData ) {
		// Each setting index maps to a size: suits 2/4/6, ranks 13/18/23 and deal 1/3 for settings
		// 0, 1 and 2.
		SUITS = Settings.gameSettings[Settings.IDX_SUITS] * 2 + 2;
		DECKS = Settings.gameSettings[Settings.IDX_DECKS] + 1;
        RANKS = Settings.gameSettings[Settings.IDX_RANKS] * 5 + 13;
        DEAL = Settings.gameSettings[Settings.IDX_DEAL] * 2 + 1;
        mIgnoreEvents = true;
		Card.SetFaceValue(RANKS);
		
		// Card allocation
		NUM_REDEALS = 100;
		// With fewer than four suits the foundation count is scaled up, e.g. 2 suits and 1 deck
		// give 2 * (4 / 2) = 4 foundations, the same as 4 suits and 1 deck.
		NUM_FOUNDS = SUITS * DECKS;
		if ( SUITS < 4 ) NUM_FOUNDS *= (4 / SUITS);
        // Example: 4 foundations give 4 * 2 / 4 + 2 = 4 tableaus; with 18 ranks, 4 / 4 = 1 extra
        // makes 5.
        NUM_ORIGINTABS = NUM_TABLEAUS = ((NUM_FOUNDS * 2 / 4) + 2);
        if (18 == RANKS) {
            NUM_EXTRATABS = NUM_FOUNDS / 4;
            NUM_TABLEAUS += NUM_EXTRATABS;
        } else if (23 == RANKS) {
            NUM_EXTRATABS = NUM_FOUNDS / 2;
            NUM_TABLEAUS += NUM_EXTRATABS;
        }
        NUM_RESERVES = 1;
        // Anchor indices are 0 draw, 1 waste, foundations from 2, then the reserve, then the
        // tableaus; mCardAnchorCount adds 2 to cover the first two slots.
        FIRST_FOUND = 2;
        FIRST_RESERVE = FIRST_FOUND + NUM_FOUNDS;
        FIRST_TABLEAU = FIRST_RESERVE + NUM_RESERVES;
        
        // Per-column anchor counts used by the layout: column 0 holds the tableaus plus the
        // reserve, column 1 the foundations.
        Settings.anchorNum[0] = NUM_TABLEAUS + 1;
        Settings.anchorNum[1] = NUM_FOUNDS;
        Settings.anchorNum[2] = 3;
        
        Settings.anchor2anchor[Settings.IDX_FROMEND] = Settings.anchor2anchor[Settings.IDX_FROMBEGIN] = 0;
        Settings.anchor2anchor[Settings.IDX_TOEND] = Settings.anchor2anchor[Settings.IDX_TOBEGIN] = 0;
        Settings.anchor2anchor[4] = 0;
        Settings.anchor2anchor[5] = 1;
        Settings.anchor2anchor[Settings.IDX_AUTO] = 0;
        
		// Total cards in play, e.g. 4 foundations * 13 ranks = 52; the win check in EventProcess
		// compares the score with this product.
		mCardCount = NUM_FOUNDS * RANKS;
		mCardAnchorCount = NUM_RESERVES + NUM_FOUNDS + NUM_TABLEAUS + 2;
        mCardAnchor = new CardAnchor [mCardAnchorCount];
        
		// Our universal decks
		mCardAnchor[0] = CardAnchor.CreateAnchor( 3, 2, 0, this );
		mCardAnchor[1] = CardAnchor.CreateAnchor( 4, 2, 1, this );
		// The waste pile shows DEAL cards, matching how many each draw click moves.
		mCardAnchor[1].SetShowing(DEAL);

        list_anim_found = new ArrayList<AnimObject>();
        list_anim_found_comp = new ArrayList<AnimObject>();
		
		for ( int i = 0; i < NUM_FOUNDS; ++i ) {
			mCardAnchor[FIRST_FOUND + i] = CardAnchor.CreateAnchor( 1, 1, FIRST_FOUND + i, this );
			mCardAnchor[FIRST_FOUND + i].SetBuildSeq( FoundAnchor.SEQ_ASC );
			mCardAnchor[FIRST_FOUND + i].SetSuit( FoundAnchor.SUIT_SAME );
			mCardAnchor[FIRST_FOUND + i].SetWrap( true );
			mCardAnchor[FIRST_FOUND + i].SetFullCount( RANKS );

            AnimObject anim_found = new AnimObject(0,0,0,0);
            AnimObject anim_found_comp = new AnimObject(0,0,0,0);
            list_anim_found.add(anim_found);
            list_anim_found_comp.add(anim_found_comp);
		}
		
		for ( int i = 0; i < NUM_TABLEAUS; ++i ) {
			mCardAnchor[FIRST_TABLEAU + i] = CardAnchor.CreateAnchor( 8, 0, FIRST_TABLEAU + i, this );
			mCardAnchor[FIRST_TABLEAU + i].SetBuildSeq( FoundAnchor.SEQ_DSC );
			mCardAnchor[FIRST_TABLEAU + i].SetMoveSeq( FoundAnchor.SEQ_ASC );
			mCardAnchor[FIRST_TABLEAU + i].SetSuit( FoundAnchor.SUIT_RB );
			mCardAnchor[FIRST_TABLEAU + i].SetWrap( true );
			mCardAnchor[FIRST_TABLEAU + i].SetBehavior( 3 );
			mCardAnchor[FIRST_TABLEAU + i].SetDisplay( 1 );
		}
		
		for ( int i = 0; i < NUM_RESERVES; ++i ) {
			mCardAnchor[FIRST_RESERVE + i] = CardAnchor.CreateAnchor( 10, 0, FIRST_RESERVE + i, this );
			mCardAnchor[FIRST_RESERVE + i].SetPickup( 2 );
			mCardAnchor[FIRST_RESERVE + i].SetDisplay( 1 );
		}

		// A saved game is used only if its anchor and card counts match the sizes just derived;
		// otherwise a fresh deal is made.
		if ( savedData == null || savedData.getInt("cardAnchorCount") != this.mCardAnchorCount ||
				savedData.getInt("cardCount") != (NUM_FOUNDS * RANKS) ) {
			this.mDeck = new Deck( DECKS, SUITS, RANKS );

			// Now deal the cards
			for( int i = 0; i < NUM_TABLEAUS; ++i ) {
				// Each tableau starts with one card.
				mCardAnchor[FIRST_TABLEAU + i].AddCard( mDeck.PopCard() );
			}
			for( int i = 0; i < NUM_RESERVES; ++i ) {
				// The reserve gets a quarter of all cards, e.g. 52 / 4 = 13.
				for( int j = 0; j < mCardCount / 4; ++j ) {
					mCardAnchor[FIRST_RESERVE + i].AddCard( mDeck.PopCard() );
				}
			}
			
			// The next card fixes the starting rank of every foundation and is placed on the first
			// foundation.
			Card first = mDeck.PopCard();
			for( int i = 0; i < NUM_FOUNDS; ++i ) {
				mCardAnchor[FIRST_FOUND + i].SetStartSeq( first.GetValue() );
			}
			mCardAnchor[FIRST_FOUND].AddCard( first );

            // Whatever is left becomes the draw pile.
            while ( !mDeck.Empty() ) {
                mCardAnchor[0].AddCard(mDeck.PopCard());
            }
        } else {
			int[] anchorCardCount = savedData.getIntArray("anchorCardCount");
			int[] anchorHiddenCount = savedData.getIntArray("anchorHiddenCount");
			int[] cardValue = savedData.getIntArray("value");
			int[] cardSuit = savedData.getIntArray("suit");
			int cardCount = 0;

			// The two extras mirror GetRulesExtra: 0 is the redeal count, 1 the foundation start
			// rank.
			NUM_REDEALS = savedData.getInt("rulesExtra0");
			int foundStartSeq = savedData.getInt("rulesExtra1");
			for ( int i = 0; i < mCardAnchorCount; ++i ) {
				// Anchors of type 1 get the saved start rank again before cards are added.
				if ( mCardAnchor[i].GetType() == 1 ) {
					mCardAnchor[i].SetStartSeq( foundStartSeq );
				}
				// Cards are read from flat arrays in anchor order, so cardCount walks through all
				// anchors in turn.
				for ( int j = 0; j < anchorCardCount[i]; ++j ) {
					Card newCard = new Card( cardValue[cardCount], cardSuit[cardCount] );
					mCardAnchor[i].AddCard( newCard );
					++cardCount;
				}
				mCardAnchor[i].SetHiddenCount( anchorHiddenCount[i] );
			}
		}

        // Enable event listeners.
        mIgnoreEvents = false;
	}
	
	@Override
	public void Resize( int width, int height ) {
		// Keeps 40 pixels at each end; rem is the spare height per slot after one card height per
		// column slot.
		int height_avail = height - 80;
		float rem = height_avail - (Card.HEIGHT * Settings.columnNum);
		int maxWidth = width - (Card.WIDTH + 20) - 100;
		
		rem /= Settings.columnNum;
		
		for ( int i = 0; i < NUM_RESERVES; ++i ) {
			// Slot k is centred at height - 40 - HEIGHT/2 - (rem/2 + k * (rem + HEIGHT)), counting
			// upward from the bottom.
			mCardAnchor[FIRST_RESERVE + i].SetPosition( width - ((Card.WIDTH * 3 / 2) + 20),
	    			height - 40 - Card.HEIGHT/2 - ((rem / 2) + (i * ((rem) + Card.HEIGHT))), 0);
			mCardAnchor[FIRST_RESERVE + i].SetMaxHeight( maxWidth );
		}

		for ( int i = 0; i < NUM_TABLEAUS; ++i ) {
	    	mCardAnchor[FIRST_TABLEAU + i].SetPosition( width - ((Card.WIDTH * 3 / 2) + 20),
	    			height - 40 - Card.HEIGHT/2 - ((rem / 2) + ((i + NUM_RESERVES) * ((rem) + Card.HEIGHT))), 0);
			mCardAnchor[FIRST_TABLEAU + i].SetMaxHeight( maxWidth );
		}

		for ( int i = 0; i < NUM_FOUNDS; ++i ) {
			// Foundations are offset by FIRST_FOUND + 1 = 3 slots.
			float coordY = (height - 40 - Card.HEIGHT/2 -
					((rem / 2) + ((i + FIRST_FOUND + 1) * ((rem) + Card.HEIGHT))));
			mCardAnchor[FIRST_FOUND + i].SetPosition( width - (Card.WIDTH / 2 + 10), Math.round(coordY), 1 );
		}
		
		for( int i = 0; i < FIRST_FOUND; ++i ) {
	    	mCardAnchor[i].SetPosition( width - ((Card.WIDTH / 2) + 10),
	    			height - 40 - Card.HEIGHT/2 - ((rem / 2) + (i * ((rem) + Card.HEIGHT))), 2 );
		}
		
    	// The scroll spacing divides 1200 into columnNum slots, e.g. 12 columns give 100 and
    	// leftAnchorY 1190.
    	float anchorHeight = 1200.0F / Settings.columnNum;
    	float leftAnchorY = 1240 - (anchorHeight / 2);
    	float firstFound = Settings.anchorNum[2];
    	
        // The foundation column is shifted down by anchorNum[2] plus 1, or plus 2 when there are
        // 16 or more columns.
        if ( Settings.columnNum >= 16 ) {
            firstFound += 2;
        } else {
            firstFound += 1;
        }

    	this.ScrollImmed( 0, leftAnchorY +
            (Settings.columnIndices[0] * anchorHeight) );
        this.ScrollImmed( 1, leftAnchorY +
            (((-firstFound) + Settings.columnIndices[1]) * anchorHeight) );
        this.ScrollImmed( 2, leftAnchorY +
            (Settings.columnIndices[2] * anchorHeight) );

		for ( int i = 0; i < NUM_RESERVES; ++i ) {
			mCardAnchor[FIRST_RESERVE + i].SetBottom( 120.0F );
		}
		for ( int i = 0; i < NUM_TABLEAUS; ++i ) {
			mCardAnchor[FIRST_TABLEAU + i].SetBottom( 120.0F );
		}
	}

	@Override
	public void EventProcess (int event, CardAnchor source) {
        if ( mIgnoreEvents ) return;
		switch ( event ) {
			case 1:
				// Onclick event for the Draw Deck
				if ( mCardAnchor[0].GetCount() == 0 ) {
					boolean addDealCount = false;
					if ( 0 < NUM_REDEALS ) {
						if ( NUM_REDEALS < 100 ) {
							addDealCount = true;
                            NUM_REDEALS--;
						}
						int count = 0;
						// Popping the waste onto the draw pile reverses their order; count is
						// recorded so the whole recycle is one undo step.
						while( mCardAnchor[1].GetCount() > 0 ) {
							mCardAnchor[0].AddCard( mCardAnchor[1].PopCard() );
                            Settings.setCardAnim(1, 1, 0, 0, 1, true);
							++count;
						}
						this.MovePush(1, 0, count, true, false, addDealCount);
					} else {
						// No redeals left: the draw pile is marked done.
						mCardAnchor[0].SetDone(true);
					}
				} else {
					int count = 0;
					// Moves up to DEAL cards, fewer if the draw pile runs out.
					for ( int i = 0; i < DEAL; ++i ) {
						if ( mCardAnchor[0].GetCount() > 0 ) {
							mCardAnchor[1].AddCard( mCardAnchor[0].PopCard() );
                            Settings.setCardAnim(0, 0, 1, 1, 1, true);
							++count;
						}
					}
					// Mark the pile done as soon as the last card is drawn and no redeal remains.
					if ( NUM_REDEALS <= 0 && mCardAnchor[0].GetCount() == 0 ) {
						mCardAnchor[0].SetDone(true);
					}
					this.MovePush(0, 1, count, true, false);
				}
				break;
			case 4:
				// Event 4 with only an anchor: takes the top card and tries another tableau,
				// putting it back on failure.
				if ( source.GetCount() > 0 ) {
					Card oneCard = source.PopCard();
					if ( !TryToMoveCard( source, oneCard ) ) {
						source.AddCard(oneCard);
					}
				}
				break;
			case 2:
				// The game is won when the score equals every card, NUM_FOUNDS * RANKS.
				if ( this.GetScore() == (NUM_FOUNDS * RANKS) ) {
					Settings.gameWinFlag = true;
				}
				break;
		}
	}
	
	@Override
	public void EventProcess (int event, CardAnchor source, Card card) {
        // While events are ignored, the card handed in is returned so it is not lost from its
        // anchor.
        if ( mIgnoreEvents ) {
            source.AddCard( card );
            return;
        }
		switch (event) {
		case 3:
			// Move the card to a foundation.
            mWasFling = true;
			if ( !TryToSinkCard( source, card ) ) {
				source.AddCard( card );
                mWasFling = false;
			}
			break;
		case 4:
			// Move the card to a tableau.
			if (!TryToMoveCard( source, card ) ) {
				source.AddCard( card );
			}
			break;
		default:
			// Return the card to its anchor.
			source.AddCard( card);
		}
	}
	
	@Override
	public void EventProcess (int event) {
        if ( mIgnoreEvents ) return;
		switch (event) {
		case 5:
			// Fling event.
			if ( (mCardAnchor[1].GetCount() > 0) && TryToSink( mCardAnchor[1], 1 ) ) {
			} else {
				int i;
				for ( i = 0; i < NUM_RESERVES; ++i ) {
					if ( (mCardAnchor[FIRST_RESERVE + i].GetCount() > 0) &&
						 TryToSink( mCardAnchor[FIRST_RESERVE + i], FIRST_RESERVE + i ) ) {
						return;
					}
				}
				for ( i = 0; i < NUM_TABLEAUS; ++i ) {
					if ( (mCardAnchor[FIRST_TABLEAU + i].GetCount() > 0) &&
						 TryToSink( mCardAnchor[FIRST_TABLEAU + i], FIRST_TABLEAU + i ) ) {
						return;
					}
				}
				if ( i == NUM_TABLEAUS ) {
                    // No anchor could sink a card, so the fling and the auto flag are cleared.
                    mWasFling = false;
                    Settings.anchor2anchor[Settings.IDX_AUTO] = 0;
				}
			}
		}
	}
	
	@Override
	public void Scroll( int which, float value ) {
		// Moves every anchor in one column by value, keeping its x.
		switch ( which ) {
		case 0:
			for ( int i = 0; i < NUM_RESERVES; ++i ) {
				mCardAnchor[FIRST_RESERVE + i].SetPosition(
					mCardAnchor[FIRST_RESERVE + i].GetX(), mCardAnchor[FIRST_RESERVE + i].GetY() + value, which );
			}
			for ( int i = 0; i < NUM_TABLEAUS; ++i ) {
				mCardAnchor[FIRST_TABLEAU + i].SetPosition(
					mCardAnchor[FIRST_TABLEAU + i].GetX(), mCardAnchor[FIRST_TABLEAU + i].GetY() + value, which );
			}
			break;
		case 1:
			for ( int i = 0; i < NUM_FOUNDS; ++i ) {
				mCardAnchor[FIRST_FOUND + i].SetPosition(
					mCardAnchor[FIRST_FOUND + i].GetX(), mCardAnchor[FIRST_FOUND + i].GetY() + value, which );
			}
			break;
		case 2:
			for ( int i = 0; i < FIRST_FOUND; ++i ) {
				mCardAnchor[i].SetPosition(
					mCardAnchor[i].GetX(), mCardAnchor[i].GetY() + value, which );
			}
			break;
		}
	}

	@Override
	public void ScrollImmed( int which, float y ) {
		// Unlike Scroll, sets absolute positions: anchor k in a column sits at y - k *
		// anchorHeight.
		float anchorHeight = ( 1200.0F / Settings.columnNum );
		switch ( which ) {
		case 0:
			for ( int i = 0; i < NUM_RESERVES; ++i ) {
				mCardAnchor[FIRST_RESERVE + i].SetPosition(
					mCardAnchor[FIRST_RESERVE + i].GetX(), y - (i * anchorHeight), which );
			}
			for ( int i = 0; i < NUM_TABLEAUS; ++i ) {
				// The reserve takes the top slot of column 0, so tableaus start NUM_RESERVES slots
				// lower.
				mCardAnchor[FIRST_TABLEAU + i].SetPosition(
					mCardAnchor[FIRST_TABLEAU + i].GetX(), y - ((i + NUM_RESERVES) * anchorHeight), which );
			}
			break;
		case 1:
			for ( int i = 0; i < NUM_FOUNDS; ++i ) {
				mCardAnchor[FIRST_FOUND + i].SetPosition(
					mCardAnchor[FIRST_FOUND + i].GetX(), y - (i * anchorHeight), which );
			}
			break;
		case 2:
			for ( int i = 0; i < FIRST_FOUND; ++i ) {
				mCardAnchor[i].SetPosition(
					mCardAnchor[i].GetX(), y - (i * anchorHeight), which );
			}
			break;
		}
	}

	@Override
    public boolean Fling ( MoveCard fling ) {
    	// Only a single card can be flung; larger stacks are released.
    	if ( fling.GetCount() != 1 ) {
            fling.Release();
    		return false;
    	} else {
            CardAnchor source = fling.GetAnchor();
            Card card = fling.DumpCards(false)[0];
    		for ( int i = 0; i < NUM_FOUNDS; ++i ) {
    			// The first foundation that accepts the card gets it; if none does it returns to
    			// its source.
    			if ( mCardAnchor[FIRST_FOUND + i].DropSingleCard( card ) ) {
    				this.EventAlert( 3, source, card );
    				return true;
    			}
    		}
    		source.AddCard( card );
    		return false;
    	}
    }

	@Override
    public boolean AutoMove ( MoveCard moveCard ) {
		if ( moveCard.GetCount() != 1 ) {
			moveCard.Release();
			return false;
		} else {
            CardAnchor source = moveCard.GetAnchor();
			Card card = moveCard.DumpCards(false)[0];
			int i = 0;
			for ( i = 0; i < NUM_FOUNDS; ++i ) {
				if ( mCardAnchor[FIRST_FOUND + i].DropSingleCard( card ) ) {
					this.EventAlert( 3, source, card );
					return true;
				}
			}
			for ( i = 0; i < NUM_TABLEAUS; ++i ) {
				if ( mCardAnchor[FIRST_TABLEAU + i].DropSingleCard( card ) ) {
					this.EventAlert( 4, source, card );
					return true;
				}
			}
			source.AddCard( card );
			return false;
		}
    }
	
	/**
	 * Takes the top card and puts it back if no foundation accepts it.
	 */
	private boolean TryToSink ( CardAnchor source, int s_index ) {
		Card card = source.PopCard();
        boolean ret = TryToSinkCard( source, s_index, card );
        if (!ret) source.AddCard( card );
        return ret;
	}
	
	private boolean TryToSinkCard ( CardAnchor source, Card card ) {
		for ( int i = 0; i < NUM_FOUNDS; ++i ) {
			if ( mCardAnchor[FIRST_FOUND + i].DropSingleCard( card ) ) {
				// The move is recorded before the card is added, with the result of revealing the
				// source's new top card.
				this.MovePush(source.GetNumber(), i + FIRST_FOUND, 1, false, source.UnhideTopCard() );
                // The animation source is -1 here, whereas the overload below passes the source
                // index.
                Settings.setCardAnim(-1, -1, i+FIRST_FOUND, i+FIRST_FOUND, 1, true);
				mCardAnchor[FIRST_FOUND + i].AddCard( card );
				return true;
			}
		}
		return false;
	}
	
	private boolean TryToMoveCard ( CardAnchor source, Card card ) {
		for ( int i = 0; i < NUM_TABLEAUS; ++i ) {
			// Skips the source pile so a card is never dropped back where it came from.
			if ( mCardAnchor[FIRST_TABLEAU + i] != source && mCardAnchor[FIRST_TABLEAU + i].DropSingleCard( card ) ) {
				this.MovePush(source.GetNumber(), FIRST_TABLEAU + i, 1, false, source.UnhideTopCard() );
                Settings.setCardAnim(-1, -1, FIRST_TABLEAU + i, FIRST_TABLEAU + i, 1, true);
				mCardAnchor[FIRST_TABLEAU + i].AddCard( card );
				return true;
			}
		}
		return false;
	}
	
	private boolean TryToSinkCard ( CardAnchor source, int s_index, Card card ) {
		for ( int i = 0; i < NUM_FOUNDS; ++i ) {
			if ( mCardAnchor[FIRST_FOUND + i].DropSingleCard( card ) ) {
				this.MovePush(source.GetNumber(), i + FIRST_FOUND, 1, false, source.UnhideTopCard() );
                Settings.setCardAnim(s_index, s_index, i+FIRST_FOUND, i+FIRST_FOUND, 1, true);
				mCardAnchor[FIRST_FOUND + i].AddCard( card );
				return true;
			}
		}
		return false;
	}

	@Override
	public int GetRulesExtra( int which ) {
		switch ( which ) {
		case 1:
			// Only the first foundation is read, since Init gives every foundation the same start
			// rank.
			return mCardAnchor[FIRST_FOUND].GetStartSeq();
		default:
			return NUM_REDEALS;
		}
	}

	@Override
	public String GetGameTitle() {
		return "CANFIELD";
	}

	@Override
	public String GetRulesDesc() {
		return "!UNLIMITED REDEALS.@" +
			   "AVAILABLE TO FOUNDATIONS AND TABLEAUS.#" +
			   "BUILD UP BY SUIT.$" +
			   "BUILD DOWN BY ALTERNATIVE COLOUR._" +
			   "A SEQUENCE CAN BE MOVED.%" +
			   "AVAILABLE TO FOUNDATIONS AND TABLEAUS.";
	}
	
	@Override
	public String GetPrettyGameTypeString() {
		// DEAL is 1 or 3, so anything but 3 is described as dealing one card.
		return (DEAL == 3) ? "Canfield Dealing Three Cards" : "Canfield Dealing One Card";
	}

	@Override
	public void AddDealCount() {
		// Gives back one redeal and reopens the draw pile; a count of -1 is left as it is.
		if ( NUM_REDEALS != -1 ) {
            ++NUM_REDEALS;
            this.mCardAnchor[0].SetDone(false);
        }
	}
}
