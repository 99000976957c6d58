package kr.raldator.ultrasolitaire;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.google.android.gms.plus.Plus;
import com.google.example.games.basegameutils.BaseGameUtils;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import kr.raldator.framework.Screen;
import kr.raldator.framework.impl.GLGame;

public class StartHere extends GLGame implements GameScreen.Listener, GoogleApiClient.ConnectionCallbacks, 
                                                 GoogleApiClient.OnConnectionFailedListener {

    // request codes we use when invoking an external activity
    private static final int RC_RESOLVE = 5000;
    /**
     * Used for the achievements and leaderboards screens; onActivityResult only acts on
     * RC_SIGN_IN, so their results are ignored.
     */
    private static final int RC_UNUSED = 5001;
    private static final int RC_SIGN_IN = 9001;
    // client used to interact with Google APIs
    private GoogleApiClient mGoogleApiClient;
    // are we already resolving connection failure?
    private boolean mResolvingConnectionFailure = false;
    // are we signed in flow?  The user clicked the sign in button.
    private boolean mSignInClicked = false;
    // set to true to automatically start the sign in flow when the Activity starts.
    // Set to false to require the user to click the button in order to sign in.
    private boolean mAutoStartSignInFlow = true;
    // game screen object, to get back button presses
    private GameScreen mGameScreen;
    // achievements and leader boards
    AchieveManager mAchMgr;
    
    @Override
    public void onPause() {
    	
    	// pause
        super.onPause();
    }
    
    @Override
    public void onResume() {
    	
    	// resume
        super.onResume();
    }

    @Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	
	@Override
	public Screen getStartScreen() {
		
		// setup game screen
		mGameScreen = new GameScreen(this);
		mGameScreen.setListener(this);
		return mGameScreen;
	}
 
    // first instantiation of StartHere
    boolean firstTimeCreate = true;
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		
		// call super check
		super.onSurfaceCreated(gl, config);
		
		// The surface can be created more than once; only the first time builds the client, loads
		// assets and starts sign-in, later times only reload assets.
		if (firstTimeCreate) {
			
			// instantiate google apis client for games

			mGoogleApiClient = new GoogleApiClient.Builder(this)
					.addConnectionCallbacks(this)
					.addOnConnectionFailedListener(this)
					.addApi(Plus.API).addScope(Plus.SCOPE_PLUS_LOGIN)
					.addApi(Games.API).addScope(Games.SCOPE_GAMES)
					.build();
			
			// setup achievement manager object
			mAchMgr = new AchieveManager(mGoogleApiClient, this);
			
			// load assets
			Assets.load(this);
			// Cleared before sign-in starts, so any later surface creation takes the reload
			// branch.
			firstTimeCreate = false;
			
			// sign in to google play
			onSignInButtonClicked();
		} else {

			// reload assets
		    Assets.reload();
		}
	}

	/** Quit raises finishProgram; the program ends after that frame. */
	@Override
	public void onDrawFrame(GL10 gl) {
		super.onDrawFrame(gl);
		if (Settings.finishProgram) {
			Settings.finishProgram = false;
			runOnUiThread(this::finish);
		}
	}

	/**
	 * Does not call super, so the back key never finishes the activity; it only raises a status
	 * flag and hides the temporary menu.
	 */
	@Override
	public void onBackPressed( ) {
		
		// change control status
		Settings.gameStatus[Settings.IDX_QUIT] = true;
		
		// hide the temporary menu
		mGameScreen.tmpMenuShown = false;
		return;
	}
	
    /**
     * Are we signed in?
     * 
     * @return true if we are signed in, false if not.
     */
    private boolean isSignedIn() {
        // The client exists only after the first surface creation, so calls before that count as
        // signed out.
        return (mGoogleApiClient != null && mGoogleApiClient.isConnected());
    }

    /**
     * Shows the Google Play Games achievements UI.
     */
    @Override
    public void onShowAchievementsRequested() {
        // When not signed in, the request does nothing and shows no message.
        if (isSignedIn()) {
            startActivityForResult(Games.Achievements.getAchievementsIntent(mGoogleApiClient),
                                   RC_UNUSED);
        }
    }
    
    /**
     * Shows the Google Play Games leaderboards UI.
     */
    @Override
    public void onShowLeaderboardsRequested() {
        if (isSignedIn()) {
            startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(mGoogleApiClient),
                                   RC_UNUSED);
        }
    }
    
    /** Starts a user-initiated sign-in flow. As a result, the authentication/resolution flow  * will begin. */
    @Override
    public void onSignInButtonClicked() {

        // Check to make sure that both sign-in and achievements are set up properly
        if (!BaseGameUtils.verifySampleSetup(this, R.string.app_id,
                R.string.achievement_fortythieves_10_times,
                R.string.leaderboard_klondike_total_wins)) {
            // The setup check only logs; the connect attempt goes ahead anyway.
            Log.w("[StartHere]", "[onSignInButtonClicked] Warning: setup problems detected. Sign in may not work!");
        }

    	// start the sign in flow
        mSignInClicked = true;
        // mSignInClicked is set first so that a failed connect launches the resolution flow in
        // onConnectionFailed.
        mGoogleApiClient.connect();  // onConnectionFailed() called if trouble signing into Google Play Games Services
    }

    /** Signs the user out of Google Play Games Services. */
    @Override
    public void onSignOutButtonClicked() {
    	
        // sign out.
        mSignInClicked = false;
        // Sign-out goes through the client, so it runs before the disconnect below.
        Games.signOut(mGoogleApiClient);

        // disconnect if still connected
        if (mGoogleApiClient.isConnected()) { mGoogleApiClient.disconnect(); }

        // change to status
        Settings.signedInFlag = false;
    }

    /** If you're receiving this callback, it means the sign-in process succeeded. At this point, the game client will be initialized and you can start calling Games APIs. */
    @Override
    public void onConnected(Bundle connectionHint) {

        Log.d("[StartHere]", "[onConnected()] connected to Google APIs");

        // note that at this point the game client will be initialized. It is now safe to start calling the game API's.
        Settings.signedInFlag = true;

        // Make sure we have a current player
        Player p = Games.Players.getCurrentPlayer(mGoogleApiClient);
        // A missing player is only logged; signedInFlag stays true.
        if (p == null) {
            Log.w("[StartHere]", "[onConnected] mGamesClient.getCurrentPlayer() is NULL!");
        }

        // send outbox achievements to google play services
        if (!mAchMgr.GetOutbox().isEmpty()) mAchMgr.pushAccomplishments(isSignedIn());
    }

    /** Called when the connection is suspended; tries to connect again. */
    @Override
    public void onConnectionSuspended(int cause) {

        // attempt to reconnect
        Log.d("[StartHere]", "[onConnectionSuspended()] attempting to connect");
        // Reconnects straight away whatever the cause.
        mGoogleApiClient.connect();
    }

    /** This callback is important for handling errors that may occur while attempting to sign in. */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    	
        // Called whenever the Google Play Services API could not connect.
        Log.d("[StartHere]", "[onConnectionFailed()] attempting to resolve, " + connectionResult.toString());

        // if we are already resolving this error, wait, don't start another resolution.
        if (mResolvingConnectionFailure) {
            Log.d("[StartHere]", "[onConnectionFailed()] already resolving");
            // Only one resolution runs at a time; the flag is cleared in onActivityResult or when
            // no resolution could be started.
            return;
        }

        // if the sign in button was clicked or if auto sign-in is enabled, launch the sign-in flow.
        if (mSignInClicked || mAutoStartSignInFlow) {
            // Auto sign-in is tried only once; after this, only a new button click can launch
            // another resolution.
            mAutoStartSignInFlow = false;
            mSignInClicked = false;
            mResolvingConnectionFailure = true;

            // attempt to resolve the connection failure using BaseGameUtils.  The R.string.signin_other_error
            // value should reference a generic error string in your strings.xml file, such as: "There was an issue with sign-in, please try again later."
            if (!BaseGameUtils.resolveConnectionFailure(this,  mGoogleApiClient, connectionResult,
                    RC_SIGN_IN, getString(R.string.signin_other_error))) {
                // No resolution was started, so clear the flag to let a later failure try again.
                mResolvingConnectionFailure = false;
            } else {
                Log.d("[StartHere]", "[onConnectionFailed()] Resolving failed.");
            }
        }

        // mark as signed out
        Settings.signedInFlag = false;
    }

    /** Handles the result of the sign-in resolution activity. */
    @Override
    protected void onActivityResult(int requestCode, int response, Intent data) {
        super.onActivityResult(requestCode, response, data);

        // Sign-in attempt finished either way, so both flags are cleared before checking the
        // response.
        if (requestCode == RC_SIGN_IN) {
            mSignInClicked = false;
            mResolvingConnectionFailure = false;
                // On success, connect again; any other response shows an error dialog and the
                // client stays disconnected.
                if (response == RESULT_OK) {
                    mGoogleApiClient.connect();
                
                } else {
                    // Bring up an error dialog to alert the user that sign-in failed.
                    BaseGameUtils.showActivityResultError(this, requestCode, response, R.string.signin_other_error);
                }
        }
    }

	@Override
	public void checkForAchievements() {

		// checks for achievements
		mAchMgr.checkForAchievements(0, 0);
	}


	@Override
	public void updateAchLea() {
		
		// Uses signedInFlag, which onConnected sets true and sign-out or a failed connect set
		// false, not isSignedIn().
		mAchMgr.pushAccomplishments(Settings.signedInFlag);
	}
}
