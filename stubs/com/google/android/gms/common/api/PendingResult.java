/* Stand-in for Google Play services (not served by any registry here): a local, in-memory
 * sign-in and achievements service with only the members this game calls. */
package com.google.android.gms.common.api;

import java.util.concurrent.TimeUnit;

/** The local service answers at once, so the result is ready when this is made. */
public class PendingResult<R extends Result> {
    final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public R await(long time, TimeUnit unit) {
        return result;
    }
}
