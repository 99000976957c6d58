/*
 * Plain holder of four float fields with no behaviour.
 */
package kr.raldator.ultrasolitaire;

class ProgressEXP {
	float deal;
	float decks;
	float ranks;
	float suits;
}
