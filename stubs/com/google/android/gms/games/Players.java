/* Stand-in for Google Play services (not served by any registry here): a local, in-memory
 * sign-in and achievements service with only the members this game calls. */
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Players {
    final Player localPlayer = new Player();

    public Player getCurrentPlayer(GoogleApiClient client) {
        return client.isConnected() ? localPlayer : null;
    }
}
