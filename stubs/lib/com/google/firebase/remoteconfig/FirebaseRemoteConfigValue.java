/*
 * Stand-in for Firebase Remote Config's FirebaseRemoteConfigValue (not served here; see
 * FirebaseRemoteConfig): one value, read as a string or a long.
 */
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {
  String asString();

  /** @throws IllegalArgumentException when the value is not a number */
  long asLong();
}
