package kr.raldator.ultrasolitaire;

/**
 * Plain holder of four int fields, each zero until assigned.
 */
class SettingsToUnlock {
	int suits;
	int ranks;
	int decks;
	int deal;
}
