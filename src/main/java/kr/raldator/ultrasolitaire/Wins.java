/*
 * Serializable record of six int win statistics; it holds data only, no methods.
 */
package kr.raldator.ultrasolitaire;

class Wins implements java.io.Serializable {
	int total;
	int largest;
	int suits8;
	int decks8;
	int deal3;
	int ranks23;
}
