/* Stand-in for the Play Games samples' helper (not served by any registry here), for the local
 * sign-in stand-in: it checks the app's ids and shows errors in a plain dialog. */
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public class BaseGameUtils {
    /** True when every given string resource is set. */
    public static boolean verifySampleSetup(Activity activity, int... resIds) {
        boolean ok = true;
        for (int resId : resIds) {
            if (activity.getString(resId).trim().isEmpty()) {
                Log.e("BaseGameUtils", "Resource " + activity.getResources().getResourceEntryName(resId) + " is not set.");
                ok = false;
            }
        }
        return ok;
    }

    /**
     * The local service has no resolution to start, so it shows the fallback message and answers
     * false.
     */
    public static boolean resolveConnectionFailure(Activity activity, GoogleApiClient client,
            ConnectionResult result, int requestCode, String fallbackErrorMessage) {
        showAlert(activity, fallbackErrorMessage);
        return false;
    }

    public static void showActivityResultError(Activity activity, int requestCode, int actResp, int errorDescription) {
        showAlert(activity, activity.getString(errorDescription));
    }

    static void showAlert(final Activity activity, final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(activity).setMessage(message)
                        .setNeutralButton(android.R.string.ok, null).create().show();
            }
        });
    }
}
