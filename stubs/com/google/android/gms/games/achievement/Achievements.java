/* Stand-in for Google Play services (not served by any registry here): a local, in-memory
 * sign-in and achievements service with only the members this game calls. */
package com.google.android.gms.games.achievement;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.GamesStatusCodes;

/**
 * The player's achievements, kept in memory: the app's achievement_* string resources are the
 * achievements it declares.
 */
public final class Achievements {
    public interface LoadAchievementsResult extends Result {
        AchievementBuffer getAchievements();

        void release();
    }

    public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";

    /** Steps recorded by increment, by achievement id. */
    public final Map<String, Integer> steps = new HashMap<String, Integer>();
    /** Achievements recorded by unlock. */
    public final Set<String> unlocked = new HashSet<String>();

    public Intent getAchievementsIntent(GoogleApiClient client) {
        return new Intent(ACTION_SHOW_ACHIEVEMENTS);
    }

    /**
     * forceReload is ignored here, whereas Play Games uses it to force a fresh load from the
     * server; the result is built at once from the app's achievement_ strings.
     */
    public PendingResult<LoadAchievementsResult> load(GoogleApiClient client, boolean forceReload) {
        final Status status = new Status(client.isConnected()
                ? GamesStatusCodes.STATUS_OK : GamesStatusCodes.STATUS_CLIENT_RECONNECT_REQUIRED);
        final List<Achievement> list = new ArrayList<Achievement>();
        for (String id : declaredIds(client.getContext())) {
            Integer current = steps.get(id);
            list.add(new Achievement(id, current == null ? 0 : current));
        }
        return new PendingResult<LoadAchievementsResult>(new LoadAchievementsResult() {
            @Override
            public Status getStatus() {
                return status;
            }

            @Override
            public AchievementBuffer getAchievements() {
                return new AchievementBuffer(list);
            }

            // Empty in this stub, whereas Play Games release frees the achievement buffer.
            @Override
            public void release() {
            }
        });
    }

    /**
     * Play Games caps steps at the achievement's total and unlocks it on reaching it; this stub
     * adds numSteps without limit and never unlocks.
     */
    public synchronized void increment(GoogleApiClient client, String id, int numSteps) {
        Integer current = steps.get(id);
        steps.put(id, (current == null ? 0 : current) + numSteps);
    }

    public synchronized void unlock(GoogleApiClient client, String id) {
        unlocked.add(id);
    }

    private static List<String> declaredIds(Context context) {
        List<String> ids = new ArrayList<String>();
        try {
            for (Field field : Class.forName(context.getPackageName() + ".R$string").getFields()) {
                if (field.getName().startsWith("achievement_"))
                    ids.add(context.getString(field.getInt(null)));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No string resources in " + context.getPackageName(), e);
        }
        return ids;
    }
}
