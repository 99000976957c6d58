package kr.raldator.ultrasolitaire;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import kr.raldator.ultrasolitaire.rules.Canfield;
import kr.raldator.ultrasolitaire.rules.FloodusFountain;
import kr.raldator.ultrasolitaire.rules.FortyThieves;
import kr.raldator.ultrasolitaire.rules.FourSeasons;
import kr.raldator.ultrasolitaire.rules.Freecell;
import kr.raldator.ultrasolitaire.rules.Klondike;
import kr.raldator.ultrasolitaire.rules.Scorpion;
import kr.raldator.ultrasolitaire.rules.Spider;
import kr.raldator.ultrasolitaire.rules.Yukon;

/**
 * A game's rules: its anchors, the deal, and what happens on the events the anchors and the
 * screen raise. Events are queued and handled once a frame by HandleEvents, after the code that
 * raised them has returned; anchor events raised while events are ignored have no effect.
 */
public abstract class Rules {
	public CardAnchor[] mCardAnchor;
	public int mCardAnchorCount;
	protected int mCardCount;
	protected Deck mDeck;
	protected boolean mIgnoreEvents;
	protected boolean mWasFling;

	protected int SUITS, DECKS, RANKS, DEAL;
	public int NUM_REDEALS;
	public int NUM_FOUNDS, NUM_TABLEAUS, NUM_RESERVES;
	public int FIRST_FOUND, FIRST_TABLEAU, FIRST_RESERVE;

	public List<AnimObject> list_anim_found;
	public List<AnimObject> list_anim_found_comp;

	private int mType;
	private Stack<Move> mMoveHistory;
	private Stack<Move> mUndoHistory;
	private final List<Runnable> mEvents = new ArrayList<Runnable>();

	public static Rules CreateRules(int gameType, Bundle map, World world, Stack<Move> history, Stack<Move> undoHistory) {
		Rules ret;
		switch (gameType) {
			case 2: ret = new Freecell(); break;
			case 3: ret = new Spider(); break;
			case 4: ret = new Scorpion(); break;
			case 5: ret = new FortyThieves(); break;
			case 6: ret = new FourSeasons(); break;
			case 7: ret = new Canfield(); break;
			case 8: ret = new Yukon(); break;
			case 9: ret = new FloodusFountain(); break;
			case 1:
			default: ret = new Klondike(); break;
		}
		ret.mType = gameType;
		ret.mMoveHistory = history;
		ret.mUndoHistory = undoHistory;
		ret.Init(map);
		return ret;
	}

	public abstract void Init(Bundle map);
	public abstract void Resize(int width, int height);
	public abstract void EventProcess(int event);
	public abstract void EventProcess(int event, CardAnchor anchor);
	public abstract void EventProcess(int event, CardAnchor anchor, Card card);
	public abstract String GetGameTitle();
	public abstract String GetRulesDesc();
	public abstract String GetPrettyGameTypeString();

	public CardAnchor[] GetAnchorArray() { return mCardAnchor; }
	public int GetCardCount() { return mCardCount; }
	public int GetType() { return mType; }
	public void SetIgnoreEvents(boolean ignore) { mIgnoreEvents = ignore; }
	public boolean GetIgnoreEvents() { return mIgnoreEvents; }

	/** The cards on the foundations. */
	public int GetScore() {
		int score = 0;
		for (int i = 0; i < mCardAnchorCount; i++) {
			if (mCardAnchor[i].GetType() == 1 || mCardAnchor[i].GetType() == 5)
				score += mCardAnchor[i].GetCount();
		}
		return score;
	}

	public int GetRulesExtra(int index) { return 0; }
	public void AddDealCount() { }
	public void SubtractDealCount() { }
	public int CountFreeSpaces() { return 0; }
	public boolean HasString() { return false; }
	public String GetString() { return ""; }
	public boolean HasScore() { return false; }

	// Events

	public void EventAlert(int event) {
		if (!mIgnoreEvents)
			mEvents.add(() -> EventProcess(event));
	}

	public void EventAlert(int event, CardAnchor anchor) {
		if (!mIgnoreEvents)
			mEvents.add(() -> EventProcess(event, anchor));
	}

	/** The card is on no anchor, so its event is always handled; the rules put it back. */
	public void EventAlert(int event, CardAnchor anchor, Card card) {
		mEvents.add(() -> EventProcess(event, anchor, card));
	}

	/** Handles the queued events in order, with those they raise in turn. */
	public void HandleEvents() {
		while (!mEvents.isEmpty())
			mEvents.remove(0).run();
	}

	// Moves

	public boolean Fling(MoveCard moveCard) {
		moveCard.Release();
		return false;
	}

	/** Places a lone tapped card; by default the tap event (4) takes it. */
	public boolean AutoMove(MoveCard moveCard) {
		EventAlert(4, moveCard.GetAnchor(), moveCard.DumpCards(false)[0]);
		return true;
	}

	public void MovePush(int from, int to, int count, boolean invert, boolean unhide) {
		MovePush(from, to, count, invert, unhide, false);
	}

	public void MovePush(int from, int to, int count, boolean invert, boolean unhide, boolean addDealCount) {
		Push(new Move(from, to, to, count, invert, unhide, addDealCount));
	}

	public void MovePush(int from, int toBegin, int toEnd, int count, boolean invert, boolean unhide) {
		Push(new Move(from, toBegin, toEnd, count, invert, unhide, false));
	}

	private void Push(Move move) {
		mUndoHistory.clear();
		mMoveHistory.push(move);
		Settings.savingTrigger++;
	}

	// Scrolling: strip 0 holds the tableaus, 1 the foundations, 2 the anchors before them.

	public void Scroll(int strip, float dy) {
		for (int i = StripBegin(strip); i < StripEnd(strip); i++)
			mCardAnchor[i].SetPosition(mCardAnchor[i].GetX(), mCardAnchor[i].GetY() + dy, strip);
	}

	public void ScrollImmed(int strip, float y) {
		for (int i = StripBegin(strip); i < StripEnd(strip); i++)
			mCardAnchor[i].SetPosition(mCardAnchor[i].GetX(), y - (i - StripBegin(strip)) * (1200f / Settings.columnNum), strip);
	}

	private int StripBegin(int strip) {
		return strip == 0 ? FIRST_TABLEAU : strip == 1 ? FIRST_FOUND : 0;
	}

	private int StripEnd(int strip) {
		return strip == 0 ? FIRST_TABLEAU + NUM_TABLEAUS : strip == 1 ? FIRST_FOUND + NUM_FOUNDS : FIRST_FOUND;
	}
}
