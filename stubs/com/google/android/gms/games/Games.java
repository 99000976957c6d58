/* Stand-in for Google Play services (not served by any registry here): a local, in-memory
 * sign-in and achievements service with only the members this game calls. */
package com.google.android.gms.games;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;

public final class Games {
    public static final Api API = new Api("Games.API");
    public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");
    public static final Achievements Achievements = new Achievements();
    public static final Leaderboards Leaderboards = new Leaderboards();
    public static final Players Players = new Players();

    private Games() {
    }

    /**
     * Sign-out here disconnects the client and answers at once with a fixed OK status, unlike Play
     * services, which asks the server and can report failure.
     */
    public static PendingResult<Result> signOut(GoogleApiClient client) {
        client.disconnect();
        final Status status = new Status(GamesStatusCodes.STATUS_OK);
        return new PendingResult<Result>(new Result() {
            @Override
            public Status getStatus() {
                return status;
            }
        });
    }
}
