package kr.raldator.ultrasolitaire;

/**
 * A place on the board that holds a pile of cards. The anchor places its own cards: mX, mY is the
 * centre of its first card, and a fanned pile runs toward lower x, as the board is drawn rotated
 * -90. Index 0 of mCard is the bottom card and mCardCount-1 the top.
 */
public class CardAnchor {
	// Room for the largest game: 6 suits by 3 decks by 23 ranks.
	static final int MAX_CARDS = 414;

	int mType;
	int mScroll;
	int mNumber;
	Rules mRules;

	public float mX, mY, mActY;
	protected Card[] mCard = new Card[MAX_CARDS];
	protected int mCardCount;
	protected int mHiddenCount;

	int mSTARTSEQ = FoundAnchor.START_ANY;
	int mBUILDSEQ = FoundAnchor.SEQ_ANY;
	int mBUILDSUIT = FoundAnchor.SUIT_ANY;
	boolean mBUILDWRAP;
	int mMOVESEQ = FoundAnchor.SEQ_ANY;
	int mMOVESUIT = FoundAnchor.SUIT_ANY;
	int mFullCount = MAX_CARDS;
	int mDISPLAY = 1;
	int mPickup;
	int mDropoff;
	int mHack;
	int mShowing = 1;
	int mMaxHeight;
	float mBottom;
	float mSpacing;
	// the card a drag starts from, found by CanMoveStack
	int mPickIdx;

	/**
	 * Types 1 FoundAnchor, 2 SuitSeqStack, 3 DealFrom (the stock), 5 SpiderFound, 9
	 * GenericAnchor_FF; 4 waste, 6 Freecell tableau, 7 free cell, 8 tableau and 10 Canfield reserve
	 * are GenericAnchors set up for their part.
	 */
	public static CardAnchor CreateAnchor(int type, int scroll, int number, Rules rules) {
		CardAnchor ret;
		switch (type) {
			case 1: ret = new FoundAnchor(); break;
			case 2: ret = new SuitSeqStack(); break;
			case 3: ret = new DealFrom(); break;
			case 5: ret = new SpiderFound(); break;
			case 9: ret = new GenericAnchor_FF(); break;
			default:
				GenericAnchor generic = new GenericAnchor();
				generic.mType = type;
				switch (type) {
					case 4: // waste: takes no drops, gives its top card
					case 10: // Canfield reserve: the same
						generic.mDropoff = GenericAnchor.DROP_NONE;
						generic.mPickup = GenericAnchor.PICK_TOP;
						break;
					case 6: // Freecell tableau: down by alternate colour
						generic.mBUILDSEQ = generic.mMOVESEQ = FoundAnchor.SEQ_DSC;
						generic.mBUILDSUIT = generic.mMOVESUIT = FoundAnchor.SUIT_RB;
						break;
					case 7: // free cell: one card
						generic.mFullCount = 1;
						generic.mDropoff = generic.mPickup = GenericAnchor.PICK_TOP;
						break;
					default:
						break;
				}
				ret = generic;
				break;
		}
		ret.mScroll = scroll;
		ret.mNumber = number;
		ret.mRules = rules;
		return ret;
	}

	// Cards

	public void AddCard(Card card) {
		mCard[mCardCount++] = card;
		LayoutCards();
	}

	public Card PopCard() {
		if (mCardCount == 0)
			return null;
		Card ret = mCard[--mCardCount];
		mCard[mCardCount] = null;
		if (mHiddenCount > mCardCount)
			mHiddenCount = mCardCount;
		LayoutCards();
		return ret;
	}

	public int GetCount() { return mCardCount; }
	public Card[] GetCards() { return mCard; }
	public int GetHiddenCount() { return mHiddenCount; }

	public void SetHiddenCount(int count) {
		mHiddenCount = Math.max(0, Math.min(count, mCardCount));
		LayoutCards();
	}

	public int GetVisibleCount() { return mCardCount - mHiddenCount; }

	/** Size of the run on top that may be picked up; none here. */
	public int GetMovableCount() { return 0; }

	/** Turns the top card face up when it is hidden; true when it did. */
	public boolean UnhideTopCard() {
		if (mCardCount > 0 && mHiddenCount >= mCardCount) {
			mHiddenCount = mCardCount - 1;
			return true;
		}
		return false;
	}

	/** Pops the cards from mPickIdx to the top, bottom first. */
	public Card[] GetCardStack() {
		int count = Math.max(0, mCardCount - mPickIdx);
		Card[] ret = new Card[count];
		for (int i = count - 1; i >= 0; i--)
			ret[i] = PopCard();
		return ret;
	}

	// Position

	public int GetNumber() { return mNumber; }
	public int GetType() { return mType; }
	public float GetX() { return mX; }
	public float GetY() { return mY; }
	public float GetActY() { return mActY; }
	public float GetCurSpacing() { return mSpacing; }
	public int GetDisplay() { return mDISPLAY; }
	public int GetStartSeq() { return mSTARTSEQ; }

	public void SetPosition(float x, float y, int strip) {
		mX = x;
		mY = y;
		// shown inside the visible band of its strip
		mActY = Math.max(Math.min(y, GameBoardLayout.getAnchorBehindScrollY(strip, true)),
				GameBoardLayout.getAnchorBehindScrollY(strip, false));
		LayoutCards();
	}

	public void SetMaxHeight(int maxHeight) { mMaxHeight = maxHeight; LayoutCards(); }
	public void SetBottom(float bottom) { mBottom = bottom; LayoutCards(); }

	/** Every card on the anchor's own spot; fanned anchors override this. */
	protected void LayoutCards() {
		mSpacing = 0;
		for (int i = 0; i < mCardCount; i++)
			mCard[i].SetPosition(mX, mY);
	}

	/** Hit test on the top card, or on the empty slot; close widens it by half a card. */
	protected boolean IsOverCard(float x, float y, int close) {
		float cx = mCardCount > 0 ? mCard[mCardCount - 1].GetX() : mX;
		float cy = mCardCount > 0 ? mCard[mCardCount - 1].GetY() : mY;
		float slack = close > 0 ? Card.HEIGHT / 2f : 0;
		return Math.abs(x - cx) <= Card.WIDTH / 2f + slack && Math.abs(y - cy) <= Card.HEIGHT / 2f + slack / 2;
	}

	/** Index of the card under (x, y), the topmost one first, or -1. */
	protected int CardIndexAt(float x, float y) {
		for (int i = mCardCount - 1; i >= 0; i--) {
			if (Math.abs(x - mCard[i].GetX()) <= Card.WIDTH / 2f && Math.abs(y - mCard[i].GetY()) <= Card.HEIGHT / 2f)
				return i;
		}
		return -1;
	}

	// Touches

	/** Nothing is picked up on touch down; piles are dragged through CanMoveStack. */
	public Card GrabCard(float x, float y) { return null; }

	/** A tap on the top card asks the rules where it goes (AutoMove). */
	public boolean TapCard(float x, float y) {
		if (GetMovableCount() > 0 && CardIndexAt(x, y) == mCardCount - 1) {
			mRules.AutoMove(new MoveCard(this, PopCard()));
			return true;
		}
		return false;
	}

	/** True when the tap is on a movable run of more than one card, to choose from. */
	public boolean ExpandStack(float x, float y) {
		int idx = CardIndexAt(x, y);
		return GetMovableCount() > 1 && idx >= mCardCount - GetMovableCount();
	}

	/** True when (x, y) is on a card of the movable run; that card is where the drag starts. */
	public boolean CanMoveStack(float x, float y) {
		int idx = CardIndexAt(x, y);
		if (idx < 0 || idx < mCardCount - GetMovableCount())
			return false;
		mPickIdx = idx;
		return true;
	}

	// Drops

	public boolean CanBuildCard(Card card) { return false; }

	public boolean CanDropCard(MoveCard moveCard, int close, boolean hint) { return false; }

	public boolean DropSingleCard(Card card) { return CanBuildCard(card); }

	/** Takes every card of the move, turns the source's new top card up and starts autoplay. */
	public void AddMoveCard(MoveCard moveCard, int anchorIdx) {
		CardAnchor from = moveCard.GetAnchor();
		Card[] cards = moveCard.DumpCards(true);
		for (int i = 0; i < cards.length; i++)
			AddCard(cards[i]);
		from.UnhideTopCard();
		Settings.setCardAnim(-1, -1, anchorIdx, anchorIdx, cards.length, true);
	}

	// Setup

	public void SetStartSeq(int seq) { mSTARTSEQ = seq; }
	public void SetBuildSeq(int seq) { mBUILDSEQ = seq; }
	public void SetMoveSeq(int seq) { mMOVESEQ = seq; }
	public void SetSuit(int suit) { mBUILDSUIT = mMOVESUIT = suit; }
	public void SetBuildSuit(int suit) { mBUILDSUIT = suit; }
	public void SetMoveSuit(int suit) { mMOVESUIT = suit; }
	public void SetWrap(boolean wrap) { mBUILDWRAP = wrap; }
	public void SetFullCount(int count) { mFullCount = count; }
	/** No pile behaves differently by this setting. */
	public void SetBehavior(int behavior) { }
	public void SetPickup(int pickup) { mPickup = pickup; }
	public void SetDropoff(int dropoff) { mDropoff = dropoff; }
	public void SetDisplay(int display) { mDISPLAY = display; LayoutCards(); }
	public void SetHack(int hack) { mHack = hack; }
	public void SetShowing(int showing) { mShowing = showing; LayoutCards(); }
	/** The stock deals or redeals by the rules' own counts, so nothing reads this. */
	public void SetDone(boolean done) { }

	public void setAvailable(boolean available) { }
	public boolean getLowerUpperTab() { return false; }
	public void setLowerUpperTab(boolean lowerUpper) { }
}
