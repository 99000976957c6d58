/*
 * Serializable holder of four int settings; it has data only, no methods.
 */
package kr.raldator.ultrasolitaire;

class SettingsToUnlock implements java.io.Serializable {
	int suits;
	int ranks;
	int decks;
	int deal;
}
