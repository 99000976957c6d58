package kr.raldator.ultrasolitaire;

public class FoundAnchor extends CardAnchor {
	public static final int SEQ_ANY = 1;
	public static final int SEQ_SEQ = 2;
	public static final int SEQ_ASC = 3;
	public static final int SEQ_DSC = 4;
	public static final int SUIT_ANY = 1;
	public static final int SUIT_RB = 2; //red & black
	public static final int SUIT_OTHER = 3; //any different suit
	public static final int SUIT_COLOR = 4; //same color, other suit
	public static final int SUIT_SAME = 5;
	public static final int START_ANY = 24;

	public FoundAnchor() {
		mType = 1;
	}

	// notify rules that a Card has been added to the Foundation stack
	@Override
	public void AddCard(Card card) {
		// The card is stored before the event, so the rules see the updated stack.
		super.AddCard(card); // perform actual stack add
		mRules.EventAlert(2, this); // foundation changed event
	}

	@Override
	public boolean CanDropCard(MoveCard moveCard, int close, boolean hint) {
		boolean can = false;
		
		Card card = moveCard.GetTopCard();
		float x = card.GetX();
		float y = card.GetY();

		// A hint skips the position test so every foundation can be tried; either way only a
		// single card may land.
		if (!IsOverCard(x, y, 1) && !hint) {
			// return false if no collision was found and this is not a hint
			can = false;
		}
		else {
			// stack must only be 1 card to be put onto foundation
			if (moveCard.GetCount() == 1) {
				can = CanBuildCard(card);
			}
		}

		return can;
	}

	// looking onto this stack, can we build this card on top of it
	public boolean CanBuildCard(Card card) {
		// mFullCount caps the stack; a full foundation rejects every card.
		boolean can = false;

		// do not allow foundation stack go over size
		if (GetCount() < mFullCount) {
			if (mBUILDSEQ == SEQ_ANY) {
				// any card can build foundation
				can = true;
			}
			else {
				// some sort of sequence must be built
				Card topCard;
				if (mCardCount > 0) {
					topCard = mCard[mCardCount - 1];
				}
				else {
					// nothing is on the foundation
					topCard = null;
				}

				if (topCard == null) {

					// mSTARTSEQ holds either START_ANY or the rank the first card must have.
					if (START_ANY == mSTARTSEQ) {
						// any card can be used to start
						can = true;
					}
					else {
						// first card must match the start value
						if (card.GetValue() == mSTARTSEQ) {
							// everything is in place to allow this move
							can = true;
						}
					}
				}
				else {
					// getting the top card info...
					int value, suit, tvalue, tsuit;
					value = card.GetValue();
					suit = card.GetSuit();
					tvalue = topCard.GetValue();
					tsuit = topCard.GetSuit();

					// first check that the cardset builds
					switch (mBUILDSEQ) {
						// One step in either direction is accepted.
						case SEQ_SEQ:
							// check that the value has only 1 difference off top
							if (Math.abs(tvalue - value) != 1) return can;
							break;
						case SEQ_ASC:
							// check that the value has only 1 difference off top
							if (value - tvalue != 1) {
								if (mBUILDWRAP) {
									// wrap around from king to the lowest card
									if (Card.KING+value - tvalue != 1) {
										return can;
									}
								} else {
									return can;
								}
							}
							break;
						case SEQ_DSC:
							// check that the value has only 1 difference off top
							if (tvalue - value != 1) {
								if (mBUILDWRAP) {
									// wrap around from the lowest card to king
									if (Card.KING+tvalue - value != 1) {
										return can;
									}
								} else {
									return can;
								}
							}
							break;
						default:
							break;
					}

					// next check that the suit build is correct
					switch (mBUILDSUIT) {
						// Clubs and spades are even, diamonds and hearts odd, so an odd difference
						// means a colour change.
						case SUIT_RB:
							// suits must alternate color
							if (Math.abs(tsuit - suit) % 2 == 0) return can;
							break;
						case SUIT_OTHER:
							// suits must differ
							if (tsuit == suit) return can;
							break;
						// A difference of two pairs clubs with spades and diamonds with hearts.
						case SUIT_COLOR:
							// suits must be two apart
							if (Math.abs(tsuit - suit) != 2) return can;
							break;
						case SUIT_SAME:
							// suits must be exactly the same!
							if (tsuit != suit) return can;
							break;
						default:
							break;
					}

					// card passed sequence and suit tests
					can = true;
				}
			}
		}

		return can;
	}

	/**
	 * Position is ignored here; only the build rules decide.
	 */
	@Override
	public boolean DropSingleCard(Card card) {
		// only single cards can use this method
		return CanBuildCard(card);
	}
}
