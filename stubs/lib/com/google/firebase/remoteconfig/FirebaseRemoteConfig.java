/*
 * Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no registry
 * serves here. Its remote side is the template published with publishTemplate (there is no Remote
 * Config server or console here, so a test publishes it; none is published unless one does): a fetch
 * brings the published values and records when it happened; activation makes the last fetched
 * template the active one. A value is read from the active template, else from the in-app defaults
 * (an XML resource: <defaultsMap><entry><key/><value/></entry></defaultsMap>), else the static
 * default. The minimum fetch interval of the settings keeps a recent fetch, as the client does.
 * Only the members the app calls are here; the work is done at once and handed back as finished
 * Tasks (play-services-tasks).
 */
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import org.xmlpull.v1.XmlPullParser;

public class FirebaseRemoteConfig {
  private static final Map<String, FirebaseRemoteConfig> INSTANCES = new HashMap<>();
  private static Map<String, String> published = Collections.emptyMap();

  private final Context context;
  private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
  private Map<String, String> defaults = Collections.emptyMap();
  private Template fetched;
  private Template active;

  private FirebaseRemoteConfig(Context context) {
    this.context = context;
  }

  /** One instance per Firebase app. */
  public static synchronized FirebaseRemoteConfig getInstance(FirebaseApp app) {
    FirebaseRemoteConfig config = INSTANCES.get(app.getName());
    if (config == null) {
      config = new FirebaseRemoteConfig(app.getApplicationContext());
      INSTANCES.put(app.getName(), config);
    }
    return config;
  }

  /** Publishes a template on the "server": the values that later fetches bring. */
  public static synchronized void publishTemplate(Map<String, String> values) {
    published = Collections.unmodifiableMap(new HashMap<>(values));
  }

  /** Deletes the fetched, active and default values and sets the settings back to their defaults. */
  public synchronized Task<Void> reset() {
    settings = new FirebaseRemoteConfigSettings.Builder().build();
    defaults = Collections.emptyMap();
    fetched = null;
    active = null;
    return Tasks.forResult(null);
  }

  public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
    synchronized (this) {
      this.settings = settings;
    }
    return Tasks.forResult(null);
  }

  /** Replaces the defaults with the entries of the given XML resource. */
  public Task<Void> setDefaultsAsync(int resourceId) {
    Map<String, String> values = new HashMap<>();
    try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
      String tag = null;
      String key = null;
      String value = null;
      for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
        if (event == XmlPullParser.START_TAG) {
          tag = parser.getName();
          if ("entry".equals(tag)) {
            key = null;
            value = null;
          }
        } else if (event == XmlPullParser.TEXT) {
          if ("key".equals(tag)) {
            key = parser.getText();
          } else if ("value".equals(tag)) {
            value = parser.getText();
          }
        } else if (event == XmlPullParser.END_TAG) {
          if ("entry".equals(parser.getName()) && key != null) {
            values.put(key, value == null ? "" : value);
          }
          tag = null;
        }
      }
    } catch (Exception e) {
      return Tasks.forException(e);
    }
    synchronized (this) {
      defaults = values;
    }
    return Tasks.forResult(null);
  }

  /**
   * Fetches unless the last fetch is younger than the minimum fetch interval, then activates.
   * The result is true when a template not yet active was activated.
   */
  public synchronized Task<Boolean> fetchAndActivate() {
    long now = System.currentTimeMillis();
    if (fetched == null
        || now - fetched.fetchTimeMillis >= settings.getMinimumFetchIntervalInSeconds() * 1000) {
      synchronized (FirebaseRemoteConfig.class) {
        fetched = new Template(published, now);
      }
    }
    if (fetched == active) {
      return Tasks.forResult(false);
    }
    active = fetched;
    return Tasks.forResult(true);
  }

  public synchronized FirebaseRemoteConfigInfo getInfo() {
    long fetchTimeMillis = fetched == null ? -1 : fetched.fetchTimeMillis;
    return () -> fetchTimeMillis;
  }

  /** Every key with a value, defaults and active values together; active values win. */
  public synchronized Map<String, FirebaseRemoteConfigValue> getAll() {
    Map<String, FirebaseRemoteConfigValue> all = new HashMap<>();
    for (Map.Entry<String, String> entry : defaults.entrySet()) {
      all.put(entry.getKey(), new Value(entry.getValue()));
    }
    if (active != null) {
      for (Map.Entry<String, String> entry : active.values.entrySet()) {
        all.put(entry.getKey(), new Value(entry.getValue()));
      }
    }
    return all;
  }

  /** The active value, else the default, as a long; 0 when neither is there or is a number. */
  public synchronized long getLong(String key) {
    Long value = active == null ? null : asLong(active.values.get(key));
    if (value == null) {
      value = asLong(defaults.get(key));
    }
    return value == null ? 0L : value;
  }

  /** The active value, else the default, else "". */
  public synchronized String getString(String key) {
    String value = active == null ? null : active.values.get(key);
    if (value == null) {
      value = defaults.get(key);
    }
    return value == null ? "" : value;
  }

  /** The value as Remote Config reads booleans: true for 1, true, t, yes, y and on, in any case. */
  public boolean getBoolean(String key) {
    return TRUE_VALUES.contains(getString(key).toLowerCase(java.util.Locale.ROOT));
  }

  private static final java.util.Set<String> TRUE_VALUES =
      new java.util.HashSet<>(java.util.Arrays.asList("1", "true", "t", "yes", "y", "on"));

  private static Long asLong(String raw) {
    if (raw == null) {
      return null;
    }
    try {
      return new Value(raw).asLong();
    } catch (IllegalArgumentException notANumber) {
      return null;
    }
  }

  private static final class Template {
    final Map<String, String> values;
    final long fetchTimeMillis;

    Template(Map<String, String> values, long fetchTimeMillis) {
      this.values = values;
      this.fetchTimeMillis = fetchTimeMillis;
    }
  }

  private static final class Value implements FirebaseRemoteConfigValue {
    private final String raw;

    Value(String raw) {
      this.raw = raw;
    }

    @Override
    public String asString() {
      return raw;
    }

    @Override
    public long asLong() {
      try {
        return Long.parseLong(raw.trim());
      } catch (NumberFormatException e) {
        throw new IllegalArgumentException("[Value: " + raw + "] cannot be converted to a long.", e);
      }
    }
  }
}
