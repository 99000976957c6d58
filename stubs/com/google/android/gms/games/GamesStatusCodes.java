/* Stand-in for Google Play services (not served by any registry here): a local, in-memory
 * sign-in and achievements service with only the members this game calls. */
package com.google.android.gms.games;

public final class GamesStatusCodes {
    public static final int STATUS_OK = 0;
    public static final int STATUS_CLIENT_RECONNECT_REQUIRED = 2;

    private GamesStatusCodes() {
    }
}
