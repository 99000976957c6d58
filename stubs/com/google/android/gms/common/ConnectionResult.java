/* Stand-in for Google Play services (not served by any registry here): a local, in-memory
 * sign-in and achievements service with only the members this game calls. */
package com.google.android.gms.common;

public class ConnectionResult {
}
