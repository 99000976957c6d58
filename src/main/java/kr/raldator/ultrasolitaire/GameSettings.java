/*
 * Computes screen positions and touch rectangles for dialog elements as fixed offsets from the
 * anchor point passed to the constructor. Each getCoords method builds a new Vector2 for drawing
 * and each getRect method a new Rectangle for hit tests from plain float sums. Indexed rows mostly
 * step toward smaller x, 60 units apart in the main dialog, while columns run along y. The
 * progress bar methods assume the same 350-long bar that GameProgress.getGraphLength scales to.
 */
package kr.raldator.ultrasolitaire;

import kr.raldator.framework.math.Rectangle;
import kr.raldator.framework.math.Vector2;

public class GameSettings {
    /**
     * Anchor of the dialog; every method adds offsets to it, so moving it moves the whole layout.
     */
    Vector2 dlgCoord;

    public GameSettings(float x, float y) {
        dlgCoord = new Vector2(x, y);
    }

    /**
     * The dialog title sits 170 along x and 127.5 along y from the anchor.
     */
    public Vector2 getCoordsTitle() {
        return new Vector2(dlgCoord.x + 170f, dlgCoord.y + 127.5f);
    }

    public Vector2 getCoordsGameTitle() {
        return new Vector2(dlgCoord.x + 170f, dlgCoord.y - 262.5f);
    }

    public Vector2 getCoordsMenuSuits() {
        return new Vector2(dlgCoord.x + 90f, dlgCoord.y + 275f);
    }

    public Vector2 getCoordsMenuDecks() {
        return new Vector2(dlgCoord.x + 30f, dlgCoord.y + 275f);
    }

    public Vector2 getCoordsMenuRanks() {
        return new Vector2(dlgCoord.x - 30f, dlgCoord.y + 275f);
    }

    public Vector2 getCoordsMenuDeal() {
        return new Vector2(dlgCoord.x - 90f, dlgCoord.y + 275f);
    }

    public Vector2 getCoordsBtnOk() {
        return new Vector2(dlgCoord.x - 165f, dlgCoord.y + 225f);
    }

    /**
     * The first two arguments are the button point minus half of the 60 by 250 size, the same
     * pattern every button rectangle here uses with its getCoords point.
     */
    public Rectangle getRectBtnOk() {
        return new Rectangle(dlgCoord.x - 165f - 30f, dlgCoord.y + 225f - 125f, 60f, 250f);
    }

    public Vector2 getCoordsBtnOkOnly() {
        return new Vector2(dlgCoord.x - 165f, dlgCoord.y);
    }

    public Rectangle getRectBtnOkOnly() {
        return new Rectangle(dlgCoord.x - 165f - 30f, dlgCoord.y - 125f, 60f, 250f);
    }

    public Vector2 getCoordsBtnCancel() {
        return new Vector2(dlgCoord.x - 165f, dlgCoord.y - 225f);
    }

    public Rectangle getRectBtnCancel() {
        return new Rectangle(dlgCoord.x - 165f - 30f, dlgCoord.y - 225f - 125f, 60f, 250f);
    }

    /**
     * Rows step 60 toward smaller x and columns 150 toward smaller y, with the icon lifted 60
     * above its column base.
     */
    public Vector2 getCoordsIcons(int row, int col) {
        return new Vector2(dlgCoord.x + 90f - row * 60f, dlgCoord.y + 100f - col * 150f + 60f);
    }

    /**
     * For row 0 and column 0 the box spans x+60 to x+120 and y+40 to y+190, while the icon point
     * is at (x+90, y+160).
     */
    public Rectangle getRectIcons(int row, int col) {
        return new Rectangle(dlgCoord.x + 90f - row * 60f - 30f, dlgCoord.y + 100f - col * 150f + 60f - 120f, 60f, 150f);
    }

    /**
     * Same row and column grid as getCoordsIcons without the 60 lift; a true ten_one places the
     * digit 25 above a false one.
     */
    public Vector2 getCoordsDigits(int row, int col, boolean ten_one) {
        return new Vector2(dlgCoord.x + 90f - row * 60f , (ten_one ? 25f : 0f) + (dlgCoord.y + 100f - col * 150f));
    }

    public Vector2 getCoordsLastPlayMsg() {
        return new Vector2(dlgCoord.x - 90f,  dlgCoord.y);
    }

    public Vector2 getCoordsTitlesList(int index) {
        return new Vector2(dlgCoord.x + 90f - index * 60f, dlgCoord.y - 350f + 112.5f);
    }

    public Rectangle getRectTitlesList(int index) {
        return new Rectangle(dlgCoord.x + 90f - index * 60f - 30f, dlgCoord.y - 350f, 60f, 225f);
    }

    public Vector2 getCoordsPreviewScreen() {
        return new Vector2(dlgCoord.x,  dlgCoord.y + 165f);
    }

    public Vector2 getCoordsRestartMsg() {
        return new Vector2(dlgCoord.x, dlgCoord.y);
    }

    public Vector2 getCoordsInfoSuits() { return new Vector2(dlgCoord.x + 90f, dlgCoord.y + 275f); }

    public Vector2 getCoordsInfoDecks() {
        return new Vector2(dlgCoord.x + 90f, dlgCoord.y - 175f);
    }

    public Vector2 getCoordsInfoRanks() {
        return new Vector2(dlgCoord.x + 30f, dlgCoord.y + 275f);
    }

    public Vector2 getCoordsInfoDeal() {
        return new Vector2(dlgCoord.x + 30f, dlgCoord.y - 175f);
    }

    public Vector2 getCoordsInfoScore() {
        return new Vector2(dlgCoord.x - 30f, dlgCoord.y + 275f);
    }

    /**
     * Columns here are 450 apart and each place value adds 25, so column 1 with hund_ten_one 2
     * lands at y-300.
     */
    public Vector2 getCoordsDigits(int row, int col, int hund_ten_one) {
        return new Vector2(dlgCoord.x + 90f - row * 60f , dlgCoord.y + 100f - col * 450f + hund_ten_one * 25f);
    }

    /**
     * True places the message 162.5 above the anchor, false 162.5 below.
     */
    public Vector2 getCoordsSaveMsg(boolean l_r) {
        return (l_r) ? new Vector2(dlgCoord.x, dlgCoord.y + 162.5f) : new Vector2(dlgCoord.x, dlgCoord.y - 162.5f);
    }

    /**
     * True gives y+77.5 and false y-422.5 for the win title.
     */
    public Vector2 getCoordsTitleWin(boolean l_r) {
        return (l_r) ? new Vector2(dlgCoord.x + 170f, dlgCoord.y + 127.5f - 50f) : new Vector2(dlgCoord.x + 170f, dlgCoord.y + 127.5f  - 550f);
    }

    public Vector2 getCoordsProgBar(int index) {
        return new Vector2(dlgCoord.x + 90f - index * 60f, dlgCoord.y - 50f);
    }

    /**
     * Shifts by half the unused part of the 350 bar, so a length of 245 from getGraphLength moves
     * the graph 52.5 along y and a full 350 does not move it.
     */
    public Vector2 getCoordsProgGraph(int index, float length) {
        Vector2 retVal = new Vector2(dlgCoord.x + 90f - index * 60f, dlgCoord.y - 50f);
        retVal.add(0, (350f - length) / 2);
        return retVal;
    }

    /**
     * Each digit moves the text 30 along y from the bar point.
     */
    public Vector2 getCoordsProgStats(int index, int digits) {
        return new Vector2(dlgCoord.x + 90f - index * 60f , dlgCoord.y - 50f + digits * 30f);
    }

    /**
     * Positive digits go past the upper half of the bar, 175, plus 30 each, and negative ones past
     * the lower half; digits 1 gives y+155, -1 gives y-255, and 0 returns the bar point.
     */
    public Vector2 getCoordsProgStep(int index, int digits) {
        Vector2 retVal = new Vector2(dlgCoord.x + 90f - index * 60f, dlgCoord.y - 50f);
        float tmpHalfBar = 350f / 2f;
        if(digits > 0) retVal.add(0, tmpHalfBar + digits * 30f); //up
        else if(digits < 0) retVal.add(0, -tmpHalfBar + digits * 30f); //down
        return retVal;
    }

    public Vector2 getCoordsCheckBoxList(int index) {
        return new Vector2(dlgCoord.x + 90f - index * 60f , dlgCoord.y - 350f);
    }

    public Vector2 getCoordsTitleAchieve(boolean l_r) {
        return (l_r) ? new Vector2(dlgCoord.x + 170f, dlgCoord.y + 127.5f + 50f) : new Vector2(dlgCoord.x + 170f, dlgCoord.y + 127.5f  - 350f);
    }

    public Vector2 getCoordsBtnAchieve() {
        return new Vector2(dlgCoord.x + 60f, dlgCoord.y);
    }

    public Rectangle getRectBtnAchieve() {
        // Offset by half of its 60 by 500 size from getCoordsBtnAchieve.
        return new Rectangle(dlgCoord.x + 60f - 30f, dlgCoord.y - 250f, 60f, 500f);
    }

    public Vector2 getCoordsBtnLeader() {
        return new Vector2(dlgCoord.x - 60f, dlgCoord.y);
    }

    public Rectangle getRectBtnLeader() {
        return new Rectangle(dlgCoord.x - 60f - 30f, dlgCoord.y - 250f, 60f, 500f);
    }

    public Vector2 getCoordsTitleWW() {
        return new Vector2(dlgCoord.x + 250f, dlgCoord.y + 250f);
    }

    /**
     * These buttons sit 100 further toward smaller x than the regular ones but share their 60 by
     * 250 touch size.
     */
    public Vector2 getCoordsBtnOkWW() {
        return new Vector2(dlgCoord.x - 265f, dlgCoord.y + 225f);
    }

    public Vector2 getCoordsBtnCancelWW() {
        return new Vector2(dlgCoord.x - 265f, dlgCoord.y - 225f);
    }

    public Rectangle getRectBtnOkWW() {
        return new Rectangle(dlgCoord.x - 265f - 30f, dlgCoord.y + 225f - 125f, 60f, 250f);
    }

    public Rectangle getRectBtnCancelWW() {
        return new Rectangle(dlgCoord.x - 265f - 30f, dlgCoord.y - 225f - 125f, 60f, 250f);
    }

    //////////for Option Screen//////////
    public Vector2 getCoordsOptionsMenu(int row) {
        // Row 3 is placed as if at row 2.8 and 150 further along y, landing at (x-180, y+375);
        // other rows step 125 toward smaller x at y+225.
        return (row == 3) ? new Vector2(dlgCoord.x + 170f - (row - 0.2f) * 125f, dlgCoord.y + 225f + 150f)
                : new Vector2(dlgCoord.x + 170f - row * 125f, dlgCoord.y + 225f);
    }

    public Vector2 getCoordsOptionsCards(int row, int col) {
        return new Vector2(dlgCoord.x + 170f - row * 125f, dlgCoord.y - 50f - col * 125f);
    }

    /**
     * Offset from getCoordsOptionsCards by 70.5 and 48.5, half of the 141 by 97 size.
     */
    public Rectangle getRectOptionsCards(int row, int col) {
        return new Rectangle(dlgCoord.x + 170f - row * 125f - 70.5f, dlgCoord.y - 50f - col * 125f - 48.5f, 141f, 97f);
    }

    public Vector2 getCoordsOptionsCheck() {
        // Evaluates to (x-180, y-50).
        return new Vector2(dlgCoord.x + 170f - (8) * 43.75f, dlgCoord.y - 50f - (0) * 125f);
    }

    public Rectangle getRectOptionsCheck() {
        // Offset by half of its 90 by 90 size from getCoordsOptionsCheck.
        return new Rectangle(dlgCoord.x + 170f - (8) * 43.75f - 45f, dlgCoord.y - 50f - (0) * 125f - 45f, 90f, 90f);
    }

    public Vector2 getCoordsBtnOkWWOnly() {
        return new Vector2(dlgCoord.x - 265f, dlgCoord.y);
    }

    public Rectangle getRectBtnOkWWOnly() {
        return new Rectangle(dlgCoord.x - 265f - 30f, dlgCoord.y - 125f, 60f, 250f);
    }

    public Vector2 getCoordsStatsMenu(int row, float offset) {
        // Rows are 70 apart along x, and a larger offset moves the entry toward smaller y.
        return new Vector2(dlgCoord.x + 170f - row * 70f, dlgCoord.y + 250f - offset);
    }

    public Vector2 getCoordsStatsDigit(int row) {
        return new Vector2(dlgCoord.x + 170f - row * 70f, dlgCoord.y - 485f);
    }

    public Vector2 getCoordsStatsGameTitle() {
        return new Vector2(dlgCoord.x + 250f, dlgCoord.y - 360f);
    }

    public Vector2 getCoordsStatsGameTitleArrows(boolean l_r) {
        // Arrows sit 150 on either side of the stats game title at (x+250, y-360): true toward
        // larger y, false toward smaller.
        return new Vector2(250f + dlgCoord.x, (l_r ? 150f : -150f) + (dlgCoord.y - 360f));
    }

    public Rectangle getRectStatsGameTitleArrows(boolean l_r) {
        // Offset by half of its 60 by 60 size from the matching arrow point.
        return new Rectangle(dlgCoord.x + 250f - 30f, (l_r ? 150f : -150f) + (dlgCoord.y - 360f) - 30f, 60f, 60f);
    }

    public Vector2 getCoordsTitleWWHelp() {
        return new Vector2(dlgCoord.x + 270f, dlgCoord.y + 250f + 150f);
    }

    public Vector2 getCoordsBtnPrevWW() {
        return new Vector2(dlgCoord.x - 265f, dlgCoord.y + 300f);
    }

    public Vector2 getCoordsBtnNextWW() {
        return new Vector2(dlgCoord.x - 265f, dlgCoord.y - 300f);
    }

    public Vector2 getCoordsContentsHelp(boolean l_r) {
        // True places the help contents 256 toward larger y, false 256 toward smaller.
        return new Vector2(dlgCoord.x - 21f, (l_r ? 256f : -256f  ) + dlgCoord.y);
    }

    public Rectangle getRectBtnPrevWW() {
        return new Rectangle( dlgCoord.x - 265f - 30f, dlgCoord.y + 300f - 125f, 60f, 250f);
    }

    public Rectangle getRectBtnNextWW() {
        return new Rectangle(dlgCoord.x - 265f - 30f, dlgCoord.y - 300f - 125f, 60f, 250f);
    }

    public Vector2 getCoordsTitleQuit() {
        return new Vector2(dlgCoord.x + 170f, dlgCoord.y + 127.5f + 150f);
    }

    public Vector2 getCoordsQuitMsg(boolean l_r) {
        // True places the message 160 above the anchor, false 160 below.
        return (l_r) ? new Vector2(dlgCoord.x, dlgCoord.y + 160f ) : new Vector2(dlgCoord.x, dlgCoord.y - 160f );
    }

}
