/*
 * Keeps a single history entry whose fields are fixed when it is built. The boolean constructor
 * packs its three flags into one int, and the flag getters unpack that int by masking, so both
 * constructors give the same entry.
 */
package kr.raldator.ultrasolitaire;

/**
 * One entry of the move history: count cards from anchor from to each anchor of toBegin..toEnd.
 */
class Move {
	/**
	 * Each flag is its own bit, so flags combine with OR: invert plus addDealCount gives 1 | 4 =
	 * 5.
	 */
	static final int FLAG_INVERT = 1;
	static final int FLAG_UNHIDE = 2;
	static final int FLAG_ADD_DEAL_COUNT = 4;

	private final int mFrom, mToBegin, mToEnd, mCount, mFlags;

	Move(int from, int toBegin, int toEnd, int count, int flags) {
		mFrom = from;
		mToBegin = toBegin;
		mToEnd = toEnd;
		mCount = count;
		mFlags = flags;
	}

	Move(int from, int toBegin, int toEnd, int count, boolean invert, boolean unhide, boolean addDealCount) {
		this(from, toBegin, toEnd, count, (invert ? FLAG_INVERT : 0) | (unhide ? FLAG_UNHIDE : 0)
				| (addDealCount ? FLAG_ADD_DEAL_COUNT : 0));
	}

	int GetFrom() { return mFrom; }
	int GetToBegin() { return mToBegin; }
	int GetToEnd() { return mToEnd; }
	int GetCount() { return mCount; }
	int GetFlags() { return mFlags; }
	boolean GetInvert() { return (mFlags & FLAG_INVERT) != 0; }
	boolean GetUnhide() { return (mFlags & FLAG_UNHIDE) != 0; }
	boolean GetAddDealCount() { return (mFlags & FLAG_ADD_DEAL_COUNT) != 0; }
}
