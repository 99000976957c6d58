package kr.raldator.ultrasolitaire;

import kr.raldator.framework.math.Vector2;

/**
 * The cards being dragged, bottom card first; they belong to no anchor until they are dropped or
 * released back to the one they came from.
 */
public class MoveCard {
	private Card[] mCard = new Card[CardAnchor.MAX_CARDS];
	private int mCardCount;
	private CardAnchor mAnchor;
	private int mAnchorIdx = -1;
	private boolean mMoved;
	private boolean mHintProbe;
	private final Vector2 mCurrentPoint = new Vector2();

	MoveCard() {
	}

	/** A tapped top card; unlike a pick-up it leaves Settings.idxMoveCardFrom as it is. */
	MoveCard(CardAnchor anchor, Card card) {
		mAnchor = anchor;
		AddCard(card);
	}

	public int GetCount() { return mCardCount; }
	public CardAnchor GetAnchor() { return mAnchor; }
	public Card[] GetCards() { return mCard; }
	public boolean HasMoved() { return mMoved; }
	public Vector2 GetCurrentPoint() { return mCurrentPoint; }

	/** The card that lands on the target: the bottom one of the run. */
	public Card GetTopCard() { return mCardCount > 0 ? mCard[0] : null; }

	/** The source anchor index; it stays after Release. */
	public int GetAnchorIdx(boolean clear) { return mAnchorIdx; }

	void SetAnchor(CardAnchor anchor, int idx) {
		mAnchor = anchor;
		mAnchorIdx = idx;
		mMoved = false;
		mHintProbe = false;
		Settings.idxMoveCardFrom = idx;
	}

	void AddCard(Card card) {
		mCard[mCardCount++] = card;
		mCurrentPoint.set(card.GetX(), card.GetY());
	}

	/** A drag started on the pile: the run from the touched card up leaves the anchor. */
	void InitFromAnchor(CardAnchor anchor, int idx, float x, float y) {
		SetAnchor(anchor, idx);
		for (Card card : anchor.GetCardStack())
			mCard[mCardCount++] = card;
		mMoved = true;
		SetPosition(x, y);
	}

	/**
	 * Takes the selected card and those above it. A hint probe leaves them on the anchor and only
	 * looks at them; ReleaseForHint forgets them.
	 */
	void InitFromSelectCard(SelectCard selectCard, int idx, float x, float y, boolean hintProbe) {
		CardAnchor anchor = selectCard.GetAnchor();
		int from = anchor.GetCount() - selectCard.GetFullCount() + selectCard.GetSelected();
		if (hintProbe) {
			mAnchor = anchor;
			mAnchorIdx = idx;
			mHintProbe = true;
			for (int i = from; i < anchor.GetCount(); i++)
				mCard[mCardCount++] = anchor.GetCards()[i];
			return;
		}
		SetAnchor(anchor, idx);
		selectCard.Release();
		anchor.mPickIdx = from;
		for (Card card : anchor.GetCardStack())
			mCard[mCardCount++] = card;
		mMoved = true;
		SetPosition(x, y);
	}

	/** The bottom card goes to (x, y), the rest fan out from it like a pile. */
	void SetPosition(float x, float y) {
		mCurrentPoint.set(x, y);
		for (int i = 0; i < mCardCount; i++)
			mCard[i].SetPosition(x - i * Card.WIDTH / 4f, y);
		mMoved = true;
	}

	/** Takes the cards out; the caller places them. */
	public Card[] DumpCards(boolean clear) {
		Card[] ret = new Card[mCardCount];
		System.arraycopy(mCard, 0, ret, 0, mCardCount);
		Clear();
		return ret;
	}

	/** Gives the cards back to the anchor they came from. */
	public void Release() {
		if (mHintProbe) {
			ReleaseForHint();
			return;
		}
		if (mAnchor != null && mCardCount > 0) {
			boolean lastIgnore = mAnchor.mRules.GetIgnoreEvents();
			mAnchor.mRules.SetIgnoreEvents(true);
			for (int i = 0; i < mCardCount; i++)
				mAnchor.AddCard(mCard[i]);
			mAnchor.mRules.SetIgnoreEvents(lastIgnore);
		}
		Clear();
	}

	void ReleaseForHint() {
		mHintProbe = false;
		Clear();
	}

	private void Clear() {
		for (int i = 0; i < mCardCount; i++)
			mCard[i] = null;
		mCardCount = 0;
	}
}
