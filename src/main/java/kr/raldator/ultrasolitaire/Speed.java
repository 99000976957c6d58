package kr.raldator.ultrasolitaire;

/**
 * The last motion of a drag.
 */
class Speed {
	private float mX, mY;

	void AddSpeed(float dx, float dy) {
		mX = dx;
		mY = dy;
	}
}
