package kr.raldator.ultrasolitaire;

import java.util.ArrayList;
import java.util.List;

/** Reads and lays out boards for the tests, through the anchors' own methods. */
class BoardHelper {

	/** Every anchor's count, hidden count and cards, to compare boards. */
	static String board(World world) {
		StringBuilder b = new StringBuilder();
		for (CardAnchor a : world.GetCardAnchors()) {
			b.append(a.GetCount()).append('/').append(a.GetHiddenCount()).append(':');
			for (int i = 0; i < a.GetCount(); i++)
				b.append(a.GetCards()[i].GetValue()).append(',').append(a.GetCards()[i].GetSuit()).append(' ');
			b.append('|');
		}
		return b.toString();
	}

	static int total(World world) {
		int n = 0;
		for (CardAnchor a : world.GetCardAnchors())
			n += a.GetCount();
		return n;
	}

	static boolean visible(CardAnchor a, int strip) {
		return GameBoardLayout.getScrollRectY(strip, false) + 40 < a.GetY()
				&& a.GetY() < GameBoardLayout.getScrollRectY(strip, true);
	}

	/**
	 * Puts every card on the foundations in their build order but the last one, which goes alone
	 * on the first tableau; for run-collecting games (Spider, Scorpion) the last run waits on the
	 * first tableau without its ace, which lies on the second. Returns the anchor that takes the
	 * last card.
	 */
	static CardAnchor nearlyWon(World world) {
		Rules rules = world.GetRules();
		CardAnchor[] anchors = world.GetCardAnchors();
		int ranks = Card.KING;
		rules.SetIgnoreEvents(true);
		List<Card> cards = new ArrayList<Card>();
		for (CardAnchor a : anchors) {
			while (a.GetCount() > 0)
				cards.add(a.PopCard());
			a.SetHiddenCount(0);
		}
		CardAnchor first = anchors[rules.FIRST_TABLEAU], target = null;
		for (int f = rules.FIRST_FOUND; f < rules.FIRST_FOUND + rules.NUM_FOUNDS; f++)
			if (BoardHelper.visible(anchors[f], 1) || anchors[f].GetType() == 5)
				target = anchors[f];
		for (int f = rules.FIRST_FOUND; f < rules.FIRST_FOUND + rules.NUM_FOUNDS; f++) {
			CardAnchor found = anchors[f];
			int start = found.GetStartSeq() == FoundAnchor.START_ANY ? 1 : found.GetStartSeq();
			int suit = cards.get(0).GetSuit();
			for (int k = 0; k < ranks; k++) {
				int value = found.GetType() == 5 ? ranks - k : (start - 1 + k) % ranks + 1;
				Card card = take(cards, value, suit);
				if (found != target)
					found.AddCard(card);
				else if (found.GetType() == 5)
					(value == 1 ? anchors[rules.FIRST_TABLEAU + 1] : first).AddCard(card);
				else if (k == ranks - 1)
					first.AddCard(card);
				else
					found.AddCard(card);
			}
		}
		rules.SetIgnoreEvents(false);
		return target.GetType() == 5 ? first : target;
	}

	private static Card take(List<Card> cards, int value, int suit) {
		for (int i = 0; i < cards.size(); i++)
			if (cards.get(i).GetValue() == value && cards.get(i).GetSuit() == suit)
				return cards.remove(i);
		throw new AssertionError("no " + value + " of suit " + suit);
	}
}
