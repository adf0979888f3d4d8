/*
 * Stand-in for Firebase Remote Config's FirebaseRemoteConfigInfo (not served here; see
 * FirebaseRemoteConfig): when the last fetch happened, -1 before the first one.
 */
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigInfo {
  long getFetchTimeMillis();
}
