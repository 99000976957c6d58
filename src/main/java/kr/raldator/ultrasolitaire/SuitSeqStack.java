package kr.raldator.ultrasolitaire;

class SuitSeqStack extends SeqStack {

	// Constructor
	public SuitSeqStack() {
		
		mType = 2;
	}

	// Methods
	
	// Can a card be dragged onto a stack?
	@Override
	public boolean CanDropCard( MoveCard moveCard, int close, boolean hint ) {

		// result of the drop check
		boolean can = false;

		// position of the dragged card
		Card dragCard = moveCard.GetTopCard();
		float topX = dragCard.GetX() + Card.WIDTH / 2;
		float topY = dragCard.GetY() + Card.HEIGHT / 2;

		// if card is actually ontop of one (maybe because using a finger)
		Card topCard;
		if (mCardCount > 0) topCard = mCard[mCardCount-1];
		else topCard = null;

		// if user is placing a card on top of this one, or just checking its possible
		if((IsOverCard(topX, topY, 1) || hint)) {

			// check if attaching onto empty stack (just make sure its a king)
			if (topCard == null) can = (dragCard.GetValue( ) == Card.KING);

			// if placing on a non-empty stack, then compare cards for suit and value
			else can = !(((dragCard.GetSuit() & 0x1) == (topCard.GetSuit() & 0x1)) ||
							(dragCard.GetValue() != topCard.GetValue() - 1)); 
		}

		// True only when over the top card or hinting. An empty stack takes only a king; otherwise
		// suit parity must differ and the value be one lower, e.g. a 6 with suit 1 on a 7 with
		// suit 0.
		return can;
	}

	// get the whole stack of visible cards
	@Override
	public Card [] GetCardStack() {

		int visibleCount = GetVisibleCount();
		Card[] ret = new Card[visibleCount];
		// Pops top first into the last slot, so the array keeps bottom-to-top order; the cards
		// leave this stack.
		for (int i = visibleCount - 1; i >= 0; i--)
			ret[i] = PopCard();
		return ret;
	}

	// can the stack be moved?
	@Override
	public boolean CanMoveStack( float x, float y ) {

		return super.ExpandStack(x, y);
	}

}
