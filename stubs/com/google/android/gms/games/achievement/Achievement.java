/* Stand-in for Google Play services (not served by any registry here): a local, in-memory
 * sign-in and achievements service with only the members this game calls. */
package com.google.android.gms.games.achievement;

public final class Achievement {
    final String id;
    final int currentSteps;

    Achievement(String id, int currentSteps) {
        this.id = id;
        this.currentSteps = currentSteps;
    }

    public String getAchievementId() {
        return id;
    }

    public int getCurrentSteps() {
        return currentSteps;
    }
}
