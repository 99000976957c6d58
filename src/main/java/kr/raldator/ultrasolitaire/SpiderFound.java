/*
 * Card anchor with type code 5 that alerts mRules with event 2 after each added card.
 */
package kr.raldator.ultrasolitaire;

class SpiderFound extends CardAnchor {

	
	// Constructor
	public SpiderFound() {
		mType = 5;
	}

	// Methods	
	@Override
	public void AddCard( Card card ) {

		super.AddCard(card);
		
		mRules.EventAlert(2, this);
	}
	
	@Override
	public Card GrabCard( float x, float y ) {

		// Returning null means no card can ever be grabbed from this anchor.
		return null;
	}
	
}
