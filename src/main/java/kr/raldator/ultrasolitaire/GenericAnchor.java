package kr.raldator.ultrasolitaire;

/**
 * The configurable pile (type 8, and the waste, free cells and reserves): what may start it, how
 * cards build on it, which run on top may be moved, how many cards are picked up or dropped at a
 * time and how it is shown.
 */
class GenericAnchor extends CardAnchor {
	static final int PICK_TOP = 2;
	static final int DROP_NONE = -1;

	public GenericAnchor() {
		mType = 8;
		mDISPLAY = 1;
	}

	@Override
	public void AddCard(Card card) {
		super.AddCard(card);
		// the Spider and Scorpion tableaus tell the rules of every card they take
		if (mHack == 1)
			mRules.EventAlert(2, this);
	}

	@Override
	public int GetMovableCount() {
		int visible = GetVisibleCount();
		if (visible <= 0)
			return 0;
		if (mPickup == PICK_TOP)
			return 1;
		int count = 1;
		while (count < visible && (mMOVESEQ == FoundAnchor.SEQ_ANY
				|| Follows(mCard[mCardCount - count - 1], mCard[mCardCount - count], mBUILDSEQ, mMOVESUIT, mBUILDWRAP)))
			count++;
		// Freecell: a run as long as the free spaces allow
		if (mType == 6)
			count = Math.min(count, mRules.CountFreeSpaces() + 1);
		return count;
	}

	@Override
	public boolean CanBuildCard(Card card) {
		if (mDropoff == DROP_NONE || mCardCount >= mFullCount)
			return false;
		if (mCardCount == 0)
			return mSTARTSEQ != 2 || card.GetValue() == Card.KING;
		if (mHiddenCount >= mCardCount)
			return false;
		return Follows(mCard[mCardCount - 1], card, mBUILDSEQ, mBUILDSUIT, mBUILDWRAP);
	}

	@Override
	public boolean CanDropCard(MoveCard moveCard, int close, boolean hint) {
		if (mDropoff == DROP_NONE || moveCard.GetCount() == 0)
			return false;
		if ((mDropoff == PICK_TOP && moveCard.GetCount() > 1) || mCardCount + moveCard.GetCount() > mFullCount)
			return false;
		Card card = moveCard.GetTopCard();
		if (!hint && !IsOverCard(card.GetX(), card.GetY(), 1))
			return false;
		return CanBuildCard(card);
	}

	/** True when upper may lie on lower by the sequence and suit rules (FoundAnchor's values). */
	static boolean Follows(Card lower, Card upper, int seq, int suit, boolean wrap) {
		int value = upper.GetValue(), tvalue = lower.GetValue();
		switch (seq) {
			case FoundAnchor.SEQ_SEQ:
				if (Math.abs(tvalue - value) != 1) return false;
				break;
			case FoundAnchor.SEQ_ASC:
				if (value - tvalue != 1 && !(wrap && Card.KING + value - tvalue == 1)) return false;
				break;
			case FoundAnchor.SEQ_DSC:
				if (tvalue - value != 1 && !(wrap && Card.KING + tvalue - value == 1)) return false;
				break;
			default:
				break;
		}
		int s = upper.GetSuit(), ts = lower.GetSuit();
		switch (suit) {
			case FoundAnchor.SUIT_RB: return Math.abs(ts - s) % 2 != 0;
			case FoundAnchor.SUIT_OTHER: return ts != s;
			case FoundAnchor.SUIT_COLOR: return Math.abs(ts - s) == 2;
			case FoundAnchor.SUIT_SAME: return ts == s;
			default: return true;
		}
	}

	/**
	 * Fans the pile toward lower x, hidden cards closer together, and squeezes it to stay within
	 * SetMaxHeight and right of SetBottom. The waste fans only its top SetShowing cards; a free
	 * cell stacks its card.
	 */
	@Override
	protected void LayoutCards() {
		float step = Card.WIDTH / 4f;
		int first = 0;
		if (mType == 4)
			first = Math.max(0, mCardCount - Math.max(1, mShowing));
		else if (mType == 7)
			step = 0;
		float total = 0;
		for (int i = first + 1; i < mCardCount; i++)
			total += i <= mHiddenCount ? step / 2 : step;
		float limit = mX - mBottom;
		if (mMaxHeight > 0)
			limit = Math.min(limit, mMaxHeight);
		float scale = total > limit && total > 0 ? Math.max(0, limit) / total : 1;
		mSpacing = step * scale;
		float x = mX;
		for (int i = 0; i < mCardCount; i++) {
			if (i > first)
				x -= (i <= mHiddenCount ? step / 2 : step) * scale;
			mCard[i].SetPosition(x, mY);
		}
	}
}
