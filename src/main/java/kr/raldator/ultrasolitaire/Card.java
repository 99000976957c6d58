/*
 * Describes one card by value, suit and position, plus static sizes and face ranks shared by every
 * card that Resize and SetFaceValue rewrite.
 */
package kr.raldator.ultrasolitaire;

public class Card {
	public static final int CLUBS = 0;
	public static final int DIAS = 1;
	public static final int SPADES = 2;
	public static final int HEARTS = 3;

	public static final int WATERDROPS = 4;
	public static final int FLAMES = 5;
	public static final int BUBBLES = 6;
	public static final int SPROUTS = 7;

	public static final int ACE = 1;
	public static int JACK = 11;
	public static int QUEEN = 12;
	public static int KING = 13;

	public static final String[] TEXT = { "A", "2", "3", "4", "5", "6", "7",
			"8", "9", "10", "J", "Q", "K" };

	public static int HI_RATIO = 16;
	/**
	 * Set at class load: 8 columns give 150 * 16 / 17, truncated to 141, and WIDTH 141 / 7 * 11 =
	 * 221.
	 */
	public static int HEIGHT = (int)(1200f / Settings.columnNum * HI_RATIO / (HI_RATIO+1));
	public static int WIDTH = (int)(Card.HEIGHT / 7f * 11f);

	private int mValue;
	private int mSuit;

	private float mX;
	private float mY;

	public Card(int value, int suit) {
		mValue = value;
		mSuit = suit;

		mX = 1f;
		mY = 1f;
	}

	public float GetX() {
		return mX;
	}

	public float GetY() {
		return mY;
	}

	public int GetValue() {
		return mValue;
	}

	public int GetSuit() {
		return mSuit;
	}
	
	/**
	 * Uses the column count as the ratio: 8 columns give HEIGHT 133 and WIDTH 209.
	 */
	public static void Resize() {
		HI_RATIO = Settings.columnNum;
		HEIGHT = (int)(1200f / Settings.columnNum * HI_RATIO / (HI_RATIO+1));
		WIDTH = (int)(HEIGHT / 7f * 11f);
	}
	
	/**
	 * A king of 15 makes the queen 14 and the jack 13.
	 */
	public static void SetFaceValue (int rank_king) {
		KING = rank_king;
		QUEEN = rank_king-1;
		JACK = rank_king-2;
	}
	
	public void SetPosition(float x, float y) {
		mX = x;
		mY = y;
	}

	public void MovePosition(float dx, float dy) {
		mX -= dx;
		mY -= dy;
	}
}
