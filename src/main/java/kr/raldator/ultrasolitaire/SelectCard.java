package kr.raldator.ultrasolitaire;

/**
 * An expanded pile (view mode 3): the movable run of an anchor laid out in a row over the board,
 * to choose the card a move starts from. The cards stay on their anchor.
 */
class SelectCard {
	private CardAnchor mAnchor;
	private int mAnchorIdx = -1;
	private Card[] mCard = new Card[CardAnchor.MAX_CARDS];
	private int mCount;
	private int mSelected = -1;
	private float mOffset;

	void InitFromAnchor(CardAnchor anchor, int idx) {
		mAnchor = anchor;
		mAnchorIdx = idx;
		mCount = anchor.GetMovableCount();
		System.arraycopy(anchor.GetCards(), anchor.GetCount() - mCount, mCard, 0, mCount);
		mSelected = -1;
		mOffset = 0;
		Layout();
	}

	CardAnchor GetAnchor() { return mAnchor; }
	int GetCardAnchorIdx() { return mAnchorIdx; }
	int GetFullCount() { return mCount; }
	Card[] GetCards() { return mCard; }
	int GetSelected() { return Math.max(0, mSelected); }
	boolean IsOnCard() { return mSelected >= 0; }
	void SetSelected(int idx) { mSelected = idx; }

	/** Selects the card under (x, y); a tap beside the row selects none. */
	boolean Tap(float x, float y) {
		mSelected = -1;
		for (int i = mCount - 1; i >= 0; i--) {
			if (Math.abs(x - mCard[i].GetX()) <= Card.WIDTH / 2f && Math.abs(y - mCard[i].GetY()) <= Card.HEIGHT / 2f) {
				mSelected = i;
				break;
			}
		}
		return mSelected >= 0;
	}

	/** Moves the row along x, within the screen. */
	void Scroll(float dx) {
		float span = (mCount - 1) * Card.WIDTH * 0.6f;
		mOffset = Math.max(Math.min(mOffset + dx, Math.max(0, span - 520)), 0);
		Layout();
	}

	void Release() {
		if (mAnchor != null)
			mAnchor.LayoutCards();
		mAnchor = null;
		mCount = 0;
		mSelected = -1;
	}

	// The row starts at the right of the screen in the anchor's column and runs toward lower x.
	private void Layout() {
		for (int i = 0; i < mCount; i++)
			mCard[i].SetPosition(620 - i * Card.WIDTH * 0.6f + mOffset, mAnchor.GetActY());
	}
}
