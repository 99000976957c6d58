package kr.raldator.ultrasolitaire;

class DealFrom extends CardAnchor {
	public DealFrom() {
		mType = 3;
	}

	@Override
	public Card GrabCard(float x, float y) {
		// nothing can be grabbed here
		return null;
	}

	@Override
	public boolean TapCard(float x, float y) {
		// True only when the tap hit the slot and the rules were notified.
		boolean touched = true;

		if (IsOverCard(x, y, 1)) {
			// tapping on the card slot notifies the rules
			mRules.EventAlert(1, this);
		} else {
			// tapped empty area, do nothing...
			touched = false;
		}

		return touched;
	}
}
