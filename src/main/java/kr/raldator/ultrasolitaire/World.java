/*
 * Holds the running state of one solitaire session: the current Rules and its anchor array, the
 * move and undo stacks, the view mode, the play clock, and the cards animated on the title screen.
 * Games, progress, options and stats are each saved to a separate private app file with Java
 * object serialization. Each file begins with a version string that its loader checks. The
 * constructor loads options. When Settings.gameStatus[IDX_LASTPLAY] is true, LoadGame must succeed
 * before InitGame, because InitGame then reuses the mRules it built. Undo and Redo replay recorded
 * Move entries against the anchors while Rules events are switched off.
 */
package kr.raldator.ultrasolitaire;

import android.content.Context;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Stack;

import kr.raldator.framework.Game;
import kr.raldator.framework.gl.SpriteBatcher;
import kr.raldator.framework.math.Vector2;

public class World {

    /**
     * Values stored in mViewMode. Leaving MODE_MOVE_CARD or MODE_CARD_SELECT releases the matching
     * MoveCard or SelectCard in ChangeViewMode. Only MODE_NONE animates the title cards in update.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_NORMAL = 1;
    public static final int MODE_MOVE_CARD = 2;
    public static final int MODE_CARD_SELECT = 3;
    public static final int MODE_TEXT = 4;
    public static final int MODE_ANIMATE = 5;

    /**
     * Entering MODE_WIN pauses the clock through ChangeViewMode. While mViewMode is MODE_WIN or
     * MODE_WIN_STOP, SetTimePassing(true) does not resume it.
     */
    public static final int MODE_WIN = 6;
    public static final int MODE_WIN_STOP = 7;

    static final String file = ".ultrasol";

    /**
     * Every save file starts with its version string as a serialized object. Loaders compare it
     * with equals and return false on a mismatch, so a changed file layout needs a new version
     * string for old files to be rejected.
     */
    private static final String SAVE_VERSION = "ultrasol_save_00";
    private static final String SAVE_FILENAME = "ultrasol_save.bin";

    /**
     * The progress, options and stats files follow the same pattern: version string first, then
     * their own payload.
     */
    private static final String SAVE_VERSION_PROG = "ultrasol_prog_00";
    private static final String SAVE_FILENAME_PROG = "ultrasol_prog.bin";

    private static final String SAVE_VERSION_OPT = "ultrasol_opt_00";
    private static final String SAVE_FILENAME_OPT = "ultrasol_opt.bin";

    private static final String SAVE_VERSION_STAT = "ultrasol_stat_00";
    private static final String SAVE_FILENAME_STAT = "ultrasol_stat.bin";


    private boolean mDisplayTime;
    public  boolean mHasMoved;
    /**
     * The clock base. SetTimePassing resumes by back-dating mStartTime by mElapsed, so the time
     * already played carries on. For example, with 5000 ms elapsed and a resume at uptime 90000,
     * mStartTime becomes 85000.
     */
    private long mStartTime;
    private int mElapsed = 0;
    /**
     * Set by LoadGame to whether the restored history holds any move. Cleared by InitGame and
     * ClearGameStarted.
     */
    private boolean mGameStarted;
    private boolean mTimePaused;
    private boolean mPaused;

    /**
     * Null until InitGame or LoadGame runs. SaveGame, SaveProgress and SaveStats return true
     * without writing while it is null.
     */
    private Rules mRules;
    /**
     * Taken from mRules.GetAnchorArray and refreshed each time mRules is replaced. The from and to
     * fields of a Move are indices into this array.
     */
    private CardAnchor[] mCardAnchor;
    private MoveCard mMoveCard;

    /**
     * Start at (-1234,-1234), a coordinate pair set by the constructor before any move is allowed
     * or hinted.
     */
    public Vector2 mMoveAllowed;
    public Vector2 mMoveHintFrom;
    public Vector2 mMoveHintTo;

    private SelectCard mSelectCard;
    public int mViewMode;
    private PointF mLastPoint;
    private PointF mDownPoint;
    /**
     * These two stack objects are handed to Rules.CreateRules and are never reassigned, only
     * cleared. Rules therefore sees the same history that Undo, Redo and SaveGame use.
     */
    private Stack<Move> mMoveHistory;
    private Stack<Move> mUndoHistory;
    /**
     * Scratch buffers of CardAnchor.MAX_CARDS slots. Undo and Redo reuse them on every call to
     * hold popped cards before putting them back.
     */
    private Card[] mUndoStorage;
    private Card[] mRedoStorage;
    private Speed mSpeed;

    private CharSequence mHelpText;
    private CharSequence mWinText;
    private int mWinningScore;
    public int score;

    Context context;
    Random mRandom;

    /**
     * Filled once by the constructor with 8 suits times 23 ranks, which makes 184 title-screen
     * cards.
     */
    public final List<AnimObject> cards_MainAnim;


    public final WorldListener listener;

    private boolean mTextViewDown;

    /**
     * Declares no methods. The instance is only kept in the listener field.
     */
    public interface WorldListener {
    }

    /**
     * Requires the Game to also be a Context, because the cast fails with ClassCastException
     * otherwise. The constructor ends with LoadOptions, so Settings.selectedOptions reflects the
     * saved file before anything reads it; if loading fails, Settings keeps its prior values.
     */
    public World(WorldListener listener, Game game) {
        context = (Context)game;

        mMoveCard = new MoveCard();
        mMoveAllowed = new Vector2(-1234,-1234);
        mMoveHintFrom = new Vector2(-1234,-1234);
        mMoveHintTo = new Vector2(-1234,-1234);

        mSelectCard = new SelectCard();
        mViewMode = MODE_NONE;
        mLastPoint = new PointF();
        mDownPoint = new PointF();
        mMoveHistory = new Stack<Move>();
        mUndoHistory = new Stack<Move>();
        mUndoStorage = new Card[CardAnchor.MAX_CARDS];
        mRedoStorage = new Card[CardAnchor.MAX_CARDS];
        mSpeed = new Speed();
        score = 0;

        mRandom = new Random();
        cards_MainAnim = new ArrayList<AnimObject>();


        // Cards flying around on the title screen.
        for (int suit=0; suit<8; suit++)
            for (int value=0; value<23; value++)
            {
                AnimObject card = new AnimObject(suit*50, value*50, Card.HEIGHT, Card.WIDTH);
                // x falls in 360 ± 150, that is 210 to 510, and y in 0 to 1280.
                card.position.x = 360 + mRandom.nextFloat()*300 - 150;
                card.position.y = mRandom.nextFloat()*1280;
                // Each card is scaled by a random factor from 1 up to, but not including, 2 in
                // each dimension.
                card.width = Card.WIDTH*(mRandom.nextFloat()+1);
                card.height = Card.HEIGHT*(mRandom.nextFloat()+1);
                // moveType is 0, 1 or 2. period ranges from 100 to just under 400, and ampl from
                // 100 to just under 250.
                card.moveType = mRandom.nextInt(3);
                card.velocity.x = mRandom.nextFloat()*300;
                card.velocity.y = mRandom.nextFloat()*300;
                card.period = mRandom.nextFloat()*300+100;
                card.ampl = mRandom.nextFloat()*150+100;
                card.suit = suit;
                card.rank = value;
                cards_MainAnim.add(card);
            }

        this.listener = listener;

        mTextViewDown = false;
        mWinningScore = 0;

        LoadOptions();
    }

    /**
     * Switches to MODE_NORMAL first, which releases any held MoveCard or SelectCard.
     */
    public void InitGame(int gameType, SpriteBatcher batcher) {
        ChangeViewMode(MODE_NORMAL);

        // A false gameStatus[IDX_LASTPLAY] deals a new game with empty histories; otherwise the
        // mRules set by LoadGame is kept, so LoadGame must have succeeded first.
        if (Settings.gameStatus[Settings.IDX_LASTPLAY] == false) {           // Begin a new game.
            mMoveHistory.clear();
            mUndoHistory.clear();
            mRules = Rules.CreateRules(gameType, null, this, mMoveHistory, mUndoHistory);
        }
        // Refreshed on both paths, because either a new or a loaded mRules may own a different
        // anchor array.
        mCardAnchor = mRules.GetAnchorArray();

        // Set column spacing beforehand.
        Settings.columnIndices[0] = Settings.columnIndices[1] = Settings.columnIndices[2]
                = 0;

        // Lays out the anchors for the fixed world size before play begins.
        mRules.Resize(Settings.WORLD_WIDTH, Settings.WORLD_HEIGHT);
        // Restarts the clock at zero, unpaused. mGameStarted is reset to false on both paths,
        // replacing the value LoadGame set.
        mStartTime = SystemClock.uptimeMillis();
        mElapsed = 0;
        mTimePaused = false;
        mPaused = false;
        mGameStarted = false;
    }

    public Rules GetRules() { return mRules; }
    public CardAnchor[] GetCardAnchors() { return mCardAnchor; }
    public MoveCard GetMoveCards() { return mMoveCard; }
    public SelectCard GetSelectCards() { return mSelectCard; }

    /**
     * Returns the live stack, not a copy. Changes made through it affect Undo, Redo and SaveGame.
     */
    public Stack<Move> GetHistory() {
        return mMoveHistory;
    }

    public Stack<Move> GetUndoHistory() {
        return mUndoHistory;
    }

    public void ClearGameStarted() {
        mGameStarted = false;
    }

    public void SetDisplayTime(boolean displayTime) {
        mDisplayTime = displayTime;
    }

    /**
     * Only a resume request (true) while mTimePaused is set, and outside MODE_WIN and
     * MODE_WIN_STOP, restarts the clock. A false request always marks the clock paused. A true
     * request in any other case changes nothing.
     */
    public void SetTimePassing(boolean timePassing) {
        if ((!timePassing || ((mViewMode != MODE_WIN) && (mViewMode != MODE_WIN_STOP))) && (timePassing && mTimePaused)) {
            mStartTime = SystemClock.uptimeMillis() - mElapsed;
            mTimePaused = false;
        } else if (!timePassing)
            mTimePaused = true;
    }

    /**
     * Tears down the state of the old mode before storing the new one. Entering a mode has an
     * effect only for MODE_WIN, which pauses the clock. Entering MODE_WIN_STOP does not.
     */
    public void ChangeViewMode(int newMode) {
        switch(mViewMode) {
            case MODE_MOVE_CARD:
                mMoveCard.Release();
                break;
            case MODE_CARD_SELECT:
                mSelectCard.Release();
                break;
            default:
                break;
        }

        mViewMode = newMode;

        switch(newMode) {
            case MODE_WIN:
                SetTimePassing(false);
                break;
            default:
        }
    }

    /**
     * Only sets a flag. InitGame clears it again.
     */
    public void onPause() {
        mPaused = true;
    }


    /**
     * Writes the game only in MODE_NORMAL or MODE_WIN. In every other mode, and when mRules is
     * null, it returns true without touching the file. It returns false when opening or writing
     * the file throws.
     */
    public boolean SaveGame() {
        if (mRules == null || (mViewMode != MODE_NORMAL && mViewMode != MODE_WIN))
            return true;

        try {
            FileOutputStream fout =
                    context.openFileOutput(SAVE_FILENAME, Context.MODE_PRIVATE);

            ObjectOutputStream objOut = new ObjectOutputStream(fout);

            // The arrays are sized from GetCardCount, but filled from what the anchors actually
            // hold. cardCount is then reset and recounted, so the written count is the number of
            // cards really flattened.
            int cardCount = mRules.GetCardCount();
            int[] value = new int[cardCount];
            int[] suit = new int[cardCount];
            int[] anchorCardCount = new int[mCardAnchor.length];
            int[] anchorHiddenCount = new int[mCardAnchor.length];
            int historySize = mMoveHistory.size();
            int[] historyFrom = new int[historySize];
            int[] historyToBegin = new int[historySize];
            int[] historyToEnd = new int[historySize];
            int[] historyCount = new int[historySize];
            int[] historyFlags = new int[historySize];

            cardCount = 0;
            // Flattens the anchors in index order, each from card 0 upward. anchorCardCount lets
            // the reader split the arrays again. For example, anchors holding 3 and 2 cards fill
            // value[0..2] from anchor 0 and value[3..4] from anchor 1.
            for (int i=0; i<mCardAnchor.length; i++) {
                anchorCardCount[i] = mCardAnchor[i].GetCount();
                anchorHiddenCount[i] = mCardAnchor[i].GetHiddenCount();
                Card[] card = mCardAnchor[i].GetCards();
                for (int j=0; j<anchorCardCount[i]; j++, cardCount++) {
                    value[cardCount] = card[j].GetValue();
                    suit[cardCount] = card[j].GetSuit();
                }
            }

            // Stack.get walks from index 0, the oldest move, to the top. LoadGame pushes in the
            // same order, so the top of the stack is restored as the top.
            for (int i=0; i<historySize; i++) {
                Move move = mMoveHistory.get(i);
                historyFrom[i] = move.GetFrom();
                historyToBegin[i] = move.GetToBegin();
                historyToEnd[i] = move.GetToEnd();
                historyCount[i] = move.GetCount();
                historyFlags[i] = move.GetFlags();
            }

            // The order of writes here is the file format. LoadGame and LoadGameInfo read the
            // fields back in exactly this sequence.
            objOut.writeObject(SAVE_VERSION);

            // A finished game is marked with 1. Both loaders then set Settings.noLoadGameFlag and
            // refuse to resume.
            if (Settings.gameWinFlag)
                objOut.writeInt(1);
            else
                objOut.writeInt(0);

            objOut.writeInt(mRules.GetType());
            objOut.writeObject(Settings.gameSettings);
            objOut.writeInt(mRules.GetScore());
            objOut.writeInt(mCardAnchor.length);
            objOut.writeInt(cardCount);
            objOut.writeObject(anchorCardCount);
            objOut.writeObject(anchorHiddenCount);
            objOut.writeObject(value);
            objOut.writeObject(suit);
            // The two rule-specific integers travel as plain ints. CreateRules receives them
            // through the rulesExtra0 and rulesExtra1 keys.
            objOut.writeInt(mRules.GetRulesExtra(0));
            objOut.writeInt(mRules.GetRulesExtra(1));
            objOut.writeObject(historyFrom);
            objOut.writeObject(historyToBegin);
            objOut.writeObject(historyToEnd);
            objOut.writeObject(historyCount);
            objOut.writeObject(historyFlags);

            objOut.close();

            Log.i("[World]", "[SaveGame] Saved.");
        } catch (FileNotFoundException e) {
            Log.e("[World]", "[SaveGame] File not found.");
            return false;
        } catch (IOException e) {
            Log.e("[World]", "[SaveGame] IOException");
            return false;
        }

        return true;
    }

    /**
     * Returns false on a version mismatch, a saved win, or any read failure. Settings fields
     * assigned during the read keep their new values even if a later read fails. mRules and
     * mCardAnchor change only after the whole file has been read.
     */
    public boolean LoadGame() {
        final int gameType;
        final int cardAnchorCount;
        final int cardCount;
        final Bundle map;

        // try-with-resources closes both streams on every return and on every exception.
        try (FileInputStream fin = context.openFileInput(SAVE_FILENAME);
             ObjectInputStream oin = new ObjectInputStream(fin)) {
            String version = (String)oin.readObject();

            if (!version.equals(SAVE_VERSION)) {
                Log.e("[World]", "[LoadGame] Invalid save version");
                return false;
            }

            // Stops before building anything, so the previous mRules and the current histories
            // stay untouched.
            int gameWinFlag = oin.readInt();
            if (gameWinFlag == 1) {
                Settings.noLoadGameFlag = true;
                return false;
            }
            else
                Settings.noLoadGameFlag = false;

            // Collects the board under string keys that Rules.CreateRules reads to rebuild the
            // layout instead of dealing a fresh one.
            map = new Bundle();

            gameType = oin.readInt();
            Settings.selectedGameSettings = gameType;
            Settings.gameSettings = (int[])oin.readObject();
            map.putInt("score", oin.readInt());
            cardAnchorCount = oin.readInt();
            map.putInt("cardAnchorCount", cardAnchorCount);
            cardCount = oin.readInt();
            map.putInt("cardCount", cardCount);
            map.putIntArray("anchorCardCount", (int[])oin.readObject());
            map.putIntArray("anchorHiddenCount", (int[])oin.readObject());
            map.putIntArray("value", (int[])oin.readObject());
            map.putIntArray("suit", (int[])oin.readObject());
            map.putInt("rulesExtra0", oin.readInt());
            map.putInt("rulesExtra1", oin.readInt());

            int[] historyFrom = (int[])oin.readObject();
            int[] historyToBegin = (int[])oin.readObject();
            int[] historyToEnd = (int[])oin.readObject();
            int[] historyCount = (int[])oin.readObject();
            int[] historyFlags = (int[])oin.readObject();

            // Pushing the entries in file order, oldest first, recreates the saved stack order.
            mMoveHistory.clear();

            for (int i=0; i<historyFrom.length; i++)
                mMoveHistory.push(new Move(historyFrom[i], historyToBegin[i], historyToEnd[i],
                        historyCount[i], historyFlags[i]));

            // The undo stack is never saved, so no redo is available after a load.
            mUndoHistory.clear();

            oin.close();

            Log.i("[World]", "[LoadGame] GameType == " + String.valueOf(gameType) + ", cardAnchorCount == "
                    + String.valueOf(cardAnchorCount) + ", cardCount == " + String.valueOf(cardCount));
        } catch (FileNotFoundException e) {
            Log.e("[World]", "[LoadGame] File not found.");
            return false;
        } catch (StreamCorruptedException e) {
            Log.e("[World]", "[LoadGame] Stream corrupted.");
            return false;
        } catch (IOException e) {
            Log.e("[World]", "[LoadGame] IOException");
            return false;
        } catch (ClassNotFoundException e) {
            Log.e("[World]", "[LoadGame] Class not found.");
            return false;
        }

        mGameStarted = (mMoveHistory.isEmpty() == false);

        // Receives the same history stacks, so the rebuilt Rules sees the restored moves.
        mRules = Rules.CreateRules(gameType, map, this, mMoveHistory, mUndoHistory);

        mCardAnchor = mRules.GetAnchorArray();

        return true;
    }

    /**
     * Reads only the header fields (win flag, game type, game settings, score) and stops before
     * the board. Unlike LoadGame, it stores the type in Settings.lastPlayedGame and does not touch
     * mRules or the histories.
     */
    public boolean LoadGameInfo() {
        try (FileInputStream fin = context.openFileInput(SAVE_FILENAME);
             ObjectInputStream oin = new ObjectInputStream(fin)) {
            String version = (String)oin.readObject();

            if (!version.equals(SAVE_VERSION)) {
                Log.e("[World]", "[LoadGame] Invalid save version");
                return false;
            }

            int gameWinFlag = oin.readInt();
            if (gameWinFlag == 1) {
                Settings.noLoadGameFlag = true;
                return false;
            }
            else
                Settings.noLoadGameFlag = false;

            Settings.lastPlayedGame = oin.readInt();
            Settings.gameSettings = (int[])oin.readObject();
            Settings.loadedScore = oin.readInt();

            oin.close();

        } catch (FileNotFoundException e) {
            Log.e("[World]", "[LoadGameInfo] File not found.");
            return false;
        } catch (StreamCorruptedException e) {
            Log.e("[World]", "[LoadGameInfo] Stream corrupted.");
            return false;
        } catch (IOException e) {
            Log.e("[World]", "[LoadGameInfo] IOException");
            return false;
        } catch (ClassNotFoundException e) {
            Log.e("[World]", "[LoadGameInfo] Class not found.");
            return false;
        }
        return true;
    }

    /**
     * Writes one record per game type: an id from 1 to 9 followed by a float[4] holding suits,
     * decks, ranks and deal. LoadProgress expects exactly these nine pairs in this order.
     */
    public boolean SaveProgress() {
        if (mRules == null)
            return true;

        try {
            FileOutputStream fout =
                    context.openFileOutput(SAVE_FILENAME_PROG, Context.MODE_PRIVATE);

            ObjectOutputStream objOut = new ObjectOutputStream(fout);

            ProgressEXP pEXP;

            pEXP = Settings.EXP_Klondike;
            float[] fEXP_Klondike = { pEXP.suits, pEXP.decks, pEXP.ranks, pEXP.deal };

            pEXP = Settings.EXP_Freecell;
            float[] fEXP_Freecell = { pEXP.suits, pEXP.decks, pEXP.ranks, pEXP.deal };

            pEXP = Settings.EXP_Spider;
            float[] fEXP_Spider = { pEXP.suits, pEXP.decks, pEXP.ranks, pEXP.deal };

            pEXP = Settings.EXP_Scorpion;
            float[] fEXP_Scorpion = { pEXP.suits, pEXP.decks, pEXP.ranks, pEXP.deal };

            pEXP = Settings.EXP_FortyThieves;
            float[] fEXP_FortyThieves = { pEXP.suits, pEXP.decks, pEXP.ranks, pEXP.deal };

            pEXP = Settings.EXP_FourSeasons;
            float[] fEXP_FourSeasons = { pEXP.suits, pEXP.decks, pEXP.ranks, pEXP.deal };

            pEXP = Settings.EXP_Canfield;
            float[] fEXP_Canfield = { pEXP.suits, pEXP.decks, pEXP.ranks, pEXP.deal };

            pEXP = Settings.EXP_Yukon;
            float[] fEXP_Yukon = { pEXP.suits, pEXP.decks, pEXP.ranks, pEXP.deal };

            pEXP = Settings.EXP_FloodusFountain;
            float[] fEXP_FloodusFountain = { pEXP.suits, pEXP.decks, pEXP.ranks, pEXP.deal };

            objOut.writeObject(SAVE_VERSION_PROG);

            // The ids are written explicitly, so the loader hands each array to
            // Settings.setProgEXP under the id read rather than under its position.
            objOut.writeInt(1);
            objOut.writeObject(fEXP_Klondike);
            objOut.writeInt(2);
            objOut.writeObject(fEXP_Freecell);
            objOut.writeInt(3);
            objOut.writeObject(fEXP_Spider);
            objOut.writeInt(4);
            objOut.writeObject(fEXP_Scorpion);
            objOut.writeInt(5);
            objOut.writeObject(fEXP_FortyThieves);
            objOut.writeInt(6);
            objOut.writeObject(fEXP_FourSeasons);
            objOut.writeInt(7);
            objOut.writeObject(fEXP_Canfield);
            objOut.writeInt(8);
            objOut.writeObject(fEXP_Yukon);
            objOut.writeInt(9);
            objOut.writeObject(fEXP_FloodusFountain);

            objOut.close();

            Log.i("[World]", "[SaveProgress] Saved.");
        } catch (FileNotFoundException e) {
            Log.e("[World]", "[SaveProgress] File not found.");
            return false;
        } catch (IOException e) {
            Log.e("[World]", "[SaveProgress] IOException");
            return false;
        }

        return true;
    }

    /**
     * Reads exactly nine id-and-array pairs. Each array must hold at least four floats, which map
     * by index 0 to 3 onto suits, decks, ranks and deal. Pairs applied before a failure stay
     * applied.
     */
    public boolean LoadProgress() {
        int gType, count;

        try (FileInputStream fin = context.openFileInput(SAVE_FILENAME_PROG);
             ObjectInputStream oin = new ObjectInputStream(fin)) {
            String version = (String)oin.readObject();

            if (!version.equals(SAVE_VERSION_PROG)) {
                Log.e("[World]", "[LoadProgress] Invalid save version");
                return false;
            }

            float[] fEXP;
            for (count = 1; count <= 9; count++) {
                gType = oin.readInt();
                fEXP = (float[])oin.readObject();
                Settings.setProgEXP(gType, fEXP[0], fEXP[1], fEXP[2], fEXP[3]);
            }

            Log.i("[World]", "[LoadProgress] Loading Success.");
        } catch (FileNotFoundException e) {
            Log.e("[World]", "[LoadProgress] File not found.");
            return false;
        } catch (StreamCorruptedException e) {
            Log.e("[World]", "[LoadProgress] Stream corrupted.");
            return false;
        } catch (IOException e) {
            Log.e("[World]", "[LoadProgress] IOException");
            return false;
        } catch (ClassNotFoundException e) {
            Log.e("[World]", "[LoadProgress] Class not found.");
            return false;
        }

        return true;
    }

    /**
     * Unlike the other savers, this one does not depend on mRules, so options can be saved before
     * any game exists.
     */
    public boolean SaveOptions() {
        try {
            FileOutputStream fout =
                    context.openFileOutput(SAVE_FILENAME_OPT, Context.MODE_PRIVATE);

            ObjectOutputStream objOut = new ObjectOutputStream(fout);

            objOut.writeObject(SAVE_VERSION_OPT);
            objOut.writeObject(Settings.selectedOptions);

            objOut.close();

            Log.i("[World]", "[SaveOptions] Saved.");
        } catch (FileNotFoundException e) {
            Log.e("[World]", "[SaveOptions] File not found.");
            return false;
        } catch (IOException e) {
            Log.e("[World]", "[SaveOptions] IOException");
            return false;
        }

        return true;
    }

    /**
     * Replaces Settings.selectedOptions only when the version matches and the array reads without
     * error.
     */
    public boolean LoadOptions() {
        try (FileInputStream fin = context.openFileInput(SAVE_FILENAME_OPT);
             ObjectInputStream oin = new ObjectInputStream(fin)) {
            String version = (String)oin.readObject();

            if (!version.equals(SAVE_VERSION_OPT)) {
                Log.e("[World]", "[LoadOptions] Invalid save version");
                return false;
            }

            Settings.selectedOptions = (int[])oin.readObject();

            Log.i("[World]", "[LoadOptions] Loading Success.");
        } catch (FileNotFoundException e) {
            Log.e("[World]", "[LoadOptions] File not found.");
            return false;
        } catch (StreamCorruptedException e) {
            Log.e("[World]", "[LoadOptions] Stream corrupted.");
            return false;
        } catch (IOException e) {
            Log.e("[World]", "[LoadOptions] IOException");
            return false;
        } catch (ClassNotFoundException e) {
            Log.e("[World]", "[LoadOptions] Class not found.");
            return false;
        }

        return true;
    }

    /**
     * Writes an int[6] per game type, in the order total, suits8, decks8, ranks23, deal3, largest.
     * Each array is preceded by an id from 1 to 9.
     */
    public boolean SaveStats() {
        if (mRules == null)
            return true;

        try {
            FileOutputStream fout =
                    context.openFileOutput(SAVE_FILENAME_STAT, Context.MODE_PRIVATE);

            ObjectOutputStream objOut = new ObjectOutputStream(fout);

            Wins pWins;

            pWins = Settings.Wins_Klondike;
            int[] iWins_Klondike = { pWins.total, pWins.suits8, pWins.decks8, pWins.ranks23, pWins.deal3, pWins.largest };

            pWins = Settings.Wins_Freecell;
            int[] iWins_Freecell = { pWins.total, pWins.suits8, pWins.decks8, pWins.ranks23, pWins.deal3, pWins.largest };

            pWins = Settings.Wins_Spider;
            int[] iWins_Spider = { pWins.total, pWins.suits8, pWins.decks8, pWins.ranks23, pWins.deal3, pWins.largest };

            pWins = Settings.Wins_Scorpion;
            int[] iWins_Scorpion = { pWins.total, pWins.suits8, pWins.decks8, pWins.ranks23, pWins.deal3, pWins.largest };

            pWins = Settings.Wins_FortyThieves;
            int[] iWins_FortyThieves = { pWins.total, pWins.suits8, pWins.decks8, pWins.ranks23, pWins.deal3, pWins.largest };

            pWins = Settings.Wins_FourSeasons;
            int[] iWins_FourSeasons = { pWins.total, pWins.suits8, pWins.decks8, pWins.ranks23, pWins.deal3, pWins.largest };

            pWins = Settings.Wins_Canfield;
            int[] iWins_Canfield = { pWins.total, pWins.suits8, pWins.decks8, pWins.ranks23, pWins.deal3, pWins.largest };

            pWins = Settings.Wins_Yukon;
            int[] iWins_Yukon = { pWins.total, pWins.suits8, pWins.decks8, pWins.ranks23, pWins.deal3, pWins.largest };

            pWins = Settings.Wins_FloodusFountain;
            int[] iWins_FloodusFountain = { pWins.total, pWins.suits8, pWins.decks8, pWins.ranks23, pWins.deal3, pWins.largest };

            objOut.writeObject(SAVE_VERSION_STAT);

            objOut.writeInt(1);
            objOut.writeObject(iWins_Klondike);
            objOut.writeInt(2);
            objOut.writeObject(iWins_Freecell);
            objOut.writeInt(3);
            objOut.writeObject(iWins_Spider);
            objOut.writeInt(4);
            objOut.writeObject(iWins_Scorpion);
            objOut.writeInt(5);
            objOut.writeObject(iWins_FortyThieves);
            objOut.writeInt(6);
            objOut.writeObject(iWins_FourSeasons);
            objOut.writeInt(7);
            objOut.writeObject(iWins_Canfield);
            objOut.writeInt(8);
            objOut.writeObject(iWins_Yukon);
            objOut.writeInt(9);
            objOut.writeObject(iWins_FloodusFountain);

            objOut.close();

            Log.i("[World]", "[SaveStats] Saved.");
        } catch (FileNotFoundException e) {
            Log.e("[World]", "[SaveStats] File not found.");
            return false;
        } catch (IOException e) {
            Log.e("[World]", "[SaveStats] IOException");
            return false;
        }

        return true;
    }

    public boolean LoadStats() {
        int gType, count;

        try (FileInputStream fin = context.openFileInput(SAVE_FILENAME_STAT);
             ObjectInputStream oin = new ObjectInputStream(fin)) {
            String version = (String)oin.readObject();

            if (!version.equals(SAVE_VERSION_STAT)) {
                Log.e("[World]", "[LoadStats] Invalid save version");
                return false;
            }

            int[] iWins;
            for (count = 1; count <= 9; count++) {
                gType = oin.readInt();
                iWins = (int[])oin.readObject();
                // Reads through the Settings.IDX_WIN* constants. These must be 0 to 5 in the order
                // SaveStats writes the fields, or the counts land in the wrong stats.
                Settings.setStats(gType, iWins[Settings.IDX_WINTOTAL], iWins[Settings.IDX_WINSUITS8],
                        iWins[Settings.IDX_WINDECKS8], iWins[Settings.IDX_WINRANKS23],
                        iWins[Settings.IDX_WINDEAL3], iWins[Settings.IDX_WINLARGEST]);
            }

            Log.i("[World]", "[LoadStats] Loading Success.");
        } catch (FileNotFoundException e) {
            Log.e("[World]", "[LoadStats] File not found.");
            return false;
        } catch (StreamCorruptedException e) {
            Log.e("[World]", "[LoadStats] Stream corrupted.");
            return false;
        } catch (IOException e) {
            Log.e("[World]", "[LoadStats] IOException");
            return false;
        } catch (ClassNotFoundException e) {
            Log.e("[World]", "[LoadStats] Class not found.");
            return false;
        }

        return true;
    }

    /**
     * Requires mRules to be set, so it must only run after InitGame or LoadGame.
     */
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        Log.i("[World]", "[onSizeChanged] w == " + String.valueOf(w) + ", h == " + String.valueOf(h));

        mRules.Resize(w, h);
    }

    /**
     * Goes through DisplayText, which switches the view to MODE_TEXT.
     */
    public void DisplayHelp() {
        DisplayText(mHelpText);
    }

    /**
     * Moves every played move onto the undo stack through Undo, so Redo can replay the game
     * afterwards. Events stay off for the whole loop. They are set to false at the end whatever
     * their state was before.
     */
    public void RestartGame() {
        // Undo acts only in MODE_NORMAL, so any other view mode ends first.
        ChangeViewMode(MODE_NORMAL);

        // Undo all moves.
        mRules.SetIgnoreEvents(true);

        while (mMoveHistory.empty() == false) {
            Undo();
        }

        mRules.SetIgnoreEvents(false);
    }

    public void DisplayText(CharSequence text) {
        ChangeViewMode(MODE_TEXT);
    }

    /**
     * Reports a release as handled only while a card is being moved.
     */
    private boolean onRelease(float x, float y) {
        boolean handled = false;

        switch(mViewMode) {
            case MODE_MOVE_CARD:
                handled = true;
                break;
            default:
                break;
        }

        return handled;
    }

    /**
     * Every view mode reports the touch as handled.
     */
    public boolean onDown(float x, float y) {
        switch(mViewMode) {
            default:
                return true;
        }
    }

    /**
     * The speed tracker is fed on every move, whatever the mode. The return is true only in
     * MODE_MOVE_CARD and MODE_CARD_SELECT.
     */
    public boolean onMove(float dx, float dy, float x, float y) {
        boolean handled = true;

        mSpeed.AddSpeed(dx, dy);

        switch(mViewMode) {
            case MODE_NORMAL:
                handled = false;
                break;
            case MODE_MOVE_CARD:
                break;
            case MODE_CARD_SELECT:
                break;
            default:
                handled = false;
                break;
        }

        return handled;
    }

    /**
     * Treats a point within a 30-unit square around mDownPoint, edges included, as no movement.
     * With a down point of (100,200), the point (130,230) leaves mHasMoved false, while (131,200)
     * sets it true.
     */
    private void CheckMoved(float x, float y) {

        if ((x >= (mDownPoint.x - 30) && x <= (mDownPoint.x + 30))
                && (y >= (mDownPoint.y - 30) && y <= (mDownPoint.y + 30)))
        {
            mHasMoved = false;
        } else
            mHasMoved = true;

    }

    /**
     * Works only in MODE_NORMAL. Rules events are silenced while cards move, and the caller's
     * ignore setting is restored at the end, so nested use from RestartGame keeps events off.
     */
    public void Undo() {
        if (mViewMode != MODE_NORMAL)
            return;

        boolean oldIgnore = mRules.GetIgnoreEvents();
        mRules.SetIgnoreEvents(true);

        mMoveCard.Release();
        mSelectCard.Release();

        if (!mMoveHistory.empty()) {
            Move move = mMoveHistory.pop();
            mUndoHistory.push(move);
            int count = 0;
            int i, j;
            int from = move.GetFrom();

            // A move to several anchors took GetCount cards onto each of anchors toBegin through
            // toEnd. Those cards are collected anchor by anchor, top card first. With toBegin 2,
            // toEnd 4 and count 1, the storage holds the top cards of anchors 2, 3 and 4, in that
            // order.
            if (move.GetToBegin() != move.GetToEnd()) {
                for (i = move.GetToBegin(); i <= move.GetToEnd(); i++) {
                    for (j = 0; j < move.GetCount(); j++) {
                        mUndoStorage[count++] = mCardAnchor[i].PopCard();
                    }
                }
            } else {
                for (i = 0; i < move.GetCount(); i++) {
                    mUndoStorage[count++] = mCardAnchor[move.GetToBegin()].PopCard();
                }
            }

            // The move had revealed a card at the source. Raising the hidden count before the
            // cards return hides that card again underneath them.
            if (move.GetUnhide()) {
                mCardAnchor[from].SetHiddenCount(mCardAnchor[from].GetHiddenCount() + 1);
            }

            // Storage holds the cards top-first. Adding them from the end restores their original
            // stacking. With X on top of Y at the destination, storage is [X,Y]: Y is added first,
            // so X ends on top again. An inverted move is returned in storage order instead.
            if (move.GetInvert()) {
                for (i = 0; i < count; i++) {
                    mCardAnchor[from].AddCard(mUndoStorage[i]);
                }
            } else {
                for (i = count - 1; i >= 0; i--) {
                    mCardAnchor[from].AddCard(mUndoStorage[i]);
                }
            }

            // Gives back the deal that the move used.
            if (move.GetAddDealCount()) {
                mRules.AddDealCount();
            }
            // Queues the card animation from the destination range back to the source.
            Settings.setCardAnim(move.GetToBegin(), move.GetToEnd(), from, from, move.GetCount(), false);
        }

        mRules.SetIgnoreEvents(oldIgnore);
    }

    /**
     * Mirrors Undo: it takes the latest undone move back onto mMoveHistory and replays it from the
     * source anchor, again with Rules events silenced. In the multi-anchor case, GetCount cards
     * are popped from the source for each destination anchor.
     */
    public void Redo() {
        if (mViewMode != MODE_NORMAL)
            return;

        boolean oldIgnore = mRules.GetIgnoreEvents();
        mRules.SetIgnoreEvents(true);

        mMoveCard.Release();
        mSelectCard.Release();

        if (!mUndoHistory.empty()) {
            Move move = mUndoHistory.pop();
            mMoveHistory.push(move);
            int count = 0;
            int i, j;
            int from = move.GetFrom();
            int toBegin = move.GetToBegin();

            if (move.GetToBegin() != move.GetToEnd()) {
                for (i = move.GetToBegin(); i <= move.GetToEnd(); i++) {
                    for (j = 0; j < move.GetCount(); j++) {
                        mRedoStorage[count++] = mCardAnchor[from].PopCard();
                    }
                }
            } else {
                for (i = 0; i < move.GetCount(); i++) {
                    mRedoStorage[count++] = mCardAnchor[from].PopCard();
                }
            }

            // Reverses the re-hide done by Undo, so the source card shows again once the cards
            // leave.
            if (move.GetUnhide()) {
                mCardAnchor[from].SetHiddenCount(mCardAnchor[from].GetHiddenCount() - 1);
            }

            // In the inverted multi-anchor case, storage is spread from its last entry to anchors
            // toBegin, toBegin+1, and so on. With storage [s0 (former top), s1, s2], anchor
            // toBegin receives s2 and the third anchor receives s0.
            if (move.GetInvert()) {
                if (move.GetToBegin() != move.GetToEnd()) {
                    for (i = count - 1, j = toBegin; i >= 0; i--) {
                        mCardAnchor[j++].AddCard(mRedoStorage[i]);
                    }
                } else {
                    for (i = 0; i < count; i++) {
                        mCardAnchor[toBegin].AddCard(mRedoStorage[i]);
                    }
                }
            } else if (move.GetToBegin() != move.GetToEnd()) {
                // In the plain multi-anchor case, each card goes to the next anchor in storage
                // order, so the former top of the source lands on toBegin.
                for (i = 0, j = toBegin; i < count; i++) {
                    mCardAnchor[j++].AddCard(mRedoStorage[i]);
                }
            } else {
                // Adding from the end keeps the source order, so the former top card stays on top
                // at the destination.
                for (i = count - 1; i >= 0; i--) {
                    mCardAnchor[toBegin].AddCard(mRedoStorage[i]);
                }
            }

            // Uses the deal up again, mirroring AddDealCount in Undo.
            if (move.GetAddDealCount()) {
                mRules.SubtractDealCount();
            }
            Settings.setCardAnim(from, from, move.GetToBegin(), move.GetToEnd(), move.GetCount(), false);
        }

        mRules.SetIgnoreEvents(oldIgnore);
    }

    /**
     * Only the title-screen mode advances anything. Every other mode leaves update as a no-op.
     */
    public void update(float deltaTime) {
        switch (mViewMode) {
            case MODE_NONE:
                for (int i=0; i<cards_MainAnim.size(); i++) {
                    AnimObject card = cards_MainAnim.get(i);
                    card.move(deltaTime);

                }


                break;
            case MODE_MOVE_CARD:
                break;
            case MODE_CARD_SELECT:
                break;
            case MODE_TEXT:
                break;

        }
    }
}
