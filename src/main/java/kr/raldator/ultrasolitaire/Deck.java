package kr.raldator.ultrasolitaire;

import java.util.Collections;
import java.util.Random;
import java.util.Stack;

/**
 * A shuffled shoe of decks: every deck holds each suit once with ranks 1..ranks, and two-suit
 * decks hold each suit twice, so there are always four runs per deck at least.
 */
public class Deck {
	private final Stack<Card> mCards = new Stack<Card>();

	public Deck(int decks, int suits, int ranks) {
		int copies = suits < 4 ? 4 / suits : 1;
		for (int d = 0; d < decks * copies; d++)
			for (int suit = 0; suit < suits; suit++)
				for (int value = 1; value <= ranks; value++)
					mCards.push(new Card(value, suit));
		Collections.shuffle(mCards, new Random());
	}

	public Card PopCard() {
		return mCards.pop();
	}

	public boolean Empty() {
		return mCards.empty();
	}
}
