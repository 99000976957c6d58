/*
 * Anchor variant that stays closed until setAvailable(true) is called and tracks a lower/upper tab
 * flag. While open, it hands build and drop checks to GenericAnchor, but turns away drops from an
 * anchor on the same tab.
 */
package kr.raldator.ultrasolitaire;

class GenericAnchor_FF extends GenericAnchor {
	boolean availableFlag = false;
	boolean lower_upper = false;

	/**
	 * Constructor for GenericAnchor_FF
	 */
	public GenericAnchor_FF() {
		// Both flags start false, so a new anchor rejects every card and counts as the lower tab.
		availableFlag = false;
		lower_upper = false;
	}

	@Override
	public boolean CanBuildCard(Card c) {
		if (availableFlag == false)
			return false;
		return super.CanBuildCard(c);
	}

	@Override
	public boolean CanDropCard(MoveCard c, int close,boolean cardChecking) {
		// only accepts cards coming from the opposite tab
		if (!availableFlag || this.getLowerUpperTab() == c.GetAnchor().getLowerUpperTab())
			return false;
		else
			return super.CanDropCard(c,close,cardChecking);
	}

	@Override
	public void setAvailable(boolean f) {
		availableFlag = f;
	}

	@Override
	public boolean getLowerUpperTab() {
		return lower_upper;
	}

	@Override
	public void setLowerUpperTab(boolean f) {
		lower_upper = f;
	}
}
