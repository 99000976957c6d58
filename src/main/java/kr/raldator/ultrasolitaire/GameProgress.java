/*
 * Tracks experience totals for four unlock categories (index 0 suits, 1 decks, 2 ranks, 3 deal) of
 * the chosen game type, splits them into steps for a progress bar, and animates that bar.
 * getProgress picks the stored totals from Settings, and getGraphValue turns either a total or the
 * animated value in progress_current into step-relative numbers. getGraphValueStr, getGraphLength,
 * isUnlocked and resetUnlocked all read those numbers. growGraphValue moves progress_current from
 * the static progress_lastresult baseline toward the stored totals. isUnlocked compares the step
 * reached by that animation with the snapshot that resetUnlocked stores in lastUnlocked.
 */
package kr.raldator.ultrasolitaire;

import java.util.Locale;

public class GameProgress {
    /**
     * Static, so the baseline set by setLastResult2Result is shared by every GameProgress
     * instance; growGraphValue never lets an animated bar start below it.
     */
    static float[] progress_lastresult = {0, 0, 0, 0};
    /**
     * Per-step point widths that getGraphValue subtracts one after another, so the third suits
     * step starts at 250 + 500 = 750 points and is full at 1749.
     */
    static final float[] STEP_SUITS = {250, 500, 999};
    static final float[] STEP_DECKS = {250, 500, 999};
    static final float[] STEP_RANKS = {250, 500};
    static final float[] STEP_DEAL = {500};

    /**
     * Animated totals per category index, advanced by growGraphValue and read when getGraphValue
     * is called with useCurrent.
     */
    float[] progress_current = {0, 0, 0, 0};
    /**
     * Unlocked step per category as recorded by the last resetUnlocked call.
     */
    float[] lastUnlocked = {0, 0, 0, 0};

    public GameProgress() {

    }

    /**
     * Moves each animated value toward the stored total at 50 points per unit of deltaTime and
     * clamps it at the total; a value already at or above the total snaps to it. With current 100,
     * total 300 and deltaTime 0.5 the result is 125.
     */
    public void growGraphValue(int gameType, float deltaTime) {
        ProgressEXP pEXP = getProgress(gameType);
        float tmpProgResult = 0;
        int index;
        for(int i=0; i<=3; i++) {
            index = 0;
            switch(i) {
                case 0: index = 0; tmpProgResult = pEXP.suits; break;
                case 1: index = 1; tmpProgResult = pEXP.decks; break;
                case 2: index = 2; tmpProgResult = pEXP.ranks; break;
                case 3: index = 3; tmpProgResult = pEXP.deal; break;
                default: break;
            }
            // Lifting to the baseline first means the animation only replays points gained since
            // setLastResult2Result.
            if(progress_current[index] < progress_lastresult[index])
                progress_current[index] = progress_lastresult[index];
            if(progress_current[index] < tmpProgResult) { progress_current[index] += 50f * deltaTime;
                if(progress_current[index] > tmpProgResult) progress_current[index] = tmpProgResult;
            } else progress_current[index] = tmpProgResult;
        }
    }

    /**
     * Splits cumulative points into the current step. For suits, 600 points gives 350 of 500,
     * between step 4 and step 6, with unlocked step 1. Past the last step the bar reads full. When
     * useCurrent is true the animated value is used instead of the stored result.
     */
    public float getGraphValue(int gameType, boolean useCurrent, int index, int valueToGet) {
        //valueToGet => -1:prevStep, 0:progress, 1:nextStep, 2:progress_full 3:step(unlocked)

        ProgressEXP pEXP = getProgress(gameType);
        float tmpProgResult = 0;
        switch(index) {
            case 0: tmpProgResult = pEXP.suits; break;
            case 1: tmpProgResult = pEXP.decks; break;
            case 2: tmpProgResult = pEXP.ranks; break;
            case 3: tmpProgResult = pEXP.deal; break;
            default: break;
        }
        float progress = (useCurrent) ? progress_current[index] : tmpProgResult;
        float progress_full = 0;

        int prevStep = 0, nextStep = 0, unlockedStep = 0;
        switch (index) {
            case 0: progress_full = STEP_SUITS[0]; prevStep = 2; nextStep = 4; unlockedStep = 0;
                // Each check runs on the remainder left by the one before, so the steps chain;
                // 1749 suit points pass all three checks and read as a full bar with unlocked step
                // 3.
                if (progress >= STEP_SUITS[0]) { progress -= STEP_SUITS[0]; progress_full = STEP_SUITS[1]; prevStep = 4; nextStep = 6; unlockedStep = 1; }
                if (progress >= STEP_SUITS[1]) { progress -= STEP_SUITS[1]; progress_full = STEP_SUITS[2]; prevStep = 6; nextStep = 8; unlockedStep = 2; }
                if (progress >= STEP_SUITS[2]) { progress = progress_full; unlockedStep = 3; }
                break;
            case 1:
                // game types 3 and 5 start from the second decks step
                boolean skip0;
                switch(gameType) { case 3: case 5: skip0 = true; break; default: skip0 = false; }
                if(!skip0) { progress_full = STEP_DECKS[0]; prevStep = 1; nextStep = 2; unlockedStep = 0;
                    if (progress >= STEP_DECKS[0]) { progress -= STEP_DECKS[0]; progress_full = STEP_DECKS[1]; prevStep = 2; nextStep = 3; unlockedStep = 1; }
                } else { progress_full = STEP_DECKS[1]; prevStep = 2; nextStep = 3; unlockedStep = 1; }
                // With the first step skipped, 600 points for game type 3 leave 100 of 999 here,
                // with prevStep 3, nextStep 4 and unlocked step 2, while other types stop at 350
                // of 500.
                if (progress >= STEP_DECKS[1]) { progress -= STEP_DECKS[1]; progress_full = STEP_DECKS[2]; prevStep = 3; nextStep = 4; unlockedStep = 2; }
                if (progress >= STEP_DECKS[2]) { progress = progress_full; unlockedStep = 3; }
                break;
            case 2: progress_full = STEP_RANKS[0]; prevStep = 13; nextStep = 18; unlockedStep = 0;
                if (progress >= STEP_RANKS[0]) { progress -= STEP_RANKS[0]; progress_full = STEP_RANKS[1]; prevStep = 18; nextStep = 23; unlockedStep = 1; }
                if (progress >= STEP_RANKS[1]) { progress = progress_full; unlockedStep = 2; }
                break;
            case 3: progress_full = STEP_DEAL[0]; prevStep = 1; nextStep = 3; unlockedStep = 0;
                if (progress >= STEP_DEAL[0]) { progress = progress_full; unlockedStep = 1; }
                break;
            default: break;
        }
        // A valueToGet outside -1, 1, 2 and 3, such as 0, returns the progress within the current
        // step.
        switch(valueToGet) {
            case -1: progress = prevStep; break;
            case 1: progress = nextStep; break;
            case 2: progress = progress_full; break;
            case 3: progress = unlockedStep; break;
            default: break;
        }
        return progress;
    }

    /**
     * Values are truncated and zero-padded to three digits, so 35.7 gives "035"; the step numbers
     * for -1 and 1 are printed without padding.
     */
    public String getGraphValueStr(int gameType, int index, int valueToGet) { //valueToGet => -1:prevStep, 1:nextStep
        float retVal = getGraphValue(gameType, true, index, valueToGet);
        String s = String.format(Locale.US, "%03d", (int) retVal);
        switch(valueToGet) {
            case -1: case 1: s = String.format(Locale.US, "%d", (int) retVal); break;
            default: break;
        }
        return s;
    }

    /**
     * Both values come from the animated total, so 350 of 500 gives 245 and a finished category
     * gives the full 350.
     */
    public float getGraphLength(int gameType, int index) { // scaled to a 350-long bar
        float progress = getGraphValue(gameType, true, index, 0);
        float progress_full = getGraphValue(gameType, true, index, 2);
        return progress / progress_full * 350f;
    }

    /**
     * Game types 1 to 9 return the shared object held in Settings, so callers read its live
     * totals; any other type gets a new ProgressEXP.
     */
    public ProgressEXP getProgress(int gameType) {
        ProgressEXP retVal = new ProgressEXP();
        switch(gameType) {
            case 1: retVal = Settings.EXP_Klondike; break;
            case 2: retVal = Settings.EXP_Freecell; break;
            case 3: retVal = Settings.EXP_Spider; break;
            case 4: retVal = Settings.EXP_Scorpion; break;
            case 5: retVal = Settings.EXP_FortyThieves; break;
            case 6: retVal = Settings.EXP_FourSeasons; break;
            case 7: retVal = Settings.EXP_Canfield; break;
            case 8: retVal = Settings.EXP_Yukon; break;
            case 9: retVal = Settings.EXP_FloodusFountain; break;
            default: break;
        }
        return retVal;
    }

    /**
     * Jumps the animation straight to the stored totals.
     */
    public void setCur2Result(int gameType) {
        ProgressEXP pEXP = getProgress(gameType);
        progress_current[0] = pEXP.suits;
        progress_current[1] = pEXP.decks;
        progress_current[2] = pEXP.ranks;
        progress_current[3] = pEXP.deal;
    }
    /**
     * Restarts the animation from the baseline.
     */
    public void setCur2LastResult() {
        progress_current[0] = progress_lastresult[0];
        progress_current[1] = progress_lastresult[1];
        progress_current[2] = progress_lastresult[2];
        progress_current[3] = progress_lastresult[3];
    }
    /**
     * Records the stored totals as the new baseline in the static array.
     */
    public void setLastResult2Result(int gameType) {
        ProgressEXP pEXP = getProgress(gameType);
        progress_lastresult[0] = pEXP.suits;
        progress_lastresult[1] = pEXP.decks;
        progress_lastresult[2] = pEXP.ranks;
        progress_lastresult[3] = pEXP.deal;
    }

    /**
     * True when the category was already at its last step at the last resetUnlocked (3 for suits
     * and decks, 2 for ranks, 1 for deal), or when the animated value has since crossed into a
     * higher step; an index outside 0 to 3 gives false.
     */
    public boolean isUnlocked(int gameType, int index) {
        boolean unlocked = false;
        switch (index) {
            case 0: case 1: if(lastUnlocked[index] >= 3.) unlocked = true; break;
            case 2: if(lastUnlocked[index] >= 2.) unlocked = true; break;
            case 3: if(lastUnlocked[index] >= 1.) unlocked = true; break;
            default: return false;
        }
        if(!unlocked) unlocked = (lastUnlocked[index] < getGraphValue(gameType, true, index, 3));
        return unlocked;
    }

    /**
     * Returns 0 when the category was already fully unlocked or the index is out of range,
     * otherwise 1 when the recorded step is at most setting; a recorded step of 1 with setting 1
     * gives 1.
     */
    public int isLastlyUnlocked(int gameType, int index, int setting) {
        int result = 0;
        switch (index) {
            case 0: case 1: if(lastUnlocked[index] >= 3.) return result; break;
            case 2: if(lastUnlocked[index] >= 2.) return result; break;
            case 3: if(lastUnlocked[index] >= 1.) return result; break;
            default: return result;
        }
        if(lastUnlocked[index] <= setting) result = 1;
        return result;
    }

    public void resetUnlocked(int gameType) {
        // Reads the stored totals rather than the animated values, so the snapshot holds the final
        // result.
        for(int i = 0; i <= 3; i++) lastUnlocked[i] = getGraphValue(gameType, false, i, 3);
    }
    /**
     * Empties the animated bars; the next growGraphValue call lifts them back to the baseline.
     */
    public void resetGraph() {
        progress_current[0] = 0;
        progress_current[1] = 0;
        progress_current[2] = 0;
        progress_current[3] = 0;
    }
}
