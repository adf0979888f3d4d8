/*
 * Backs the app's push settings and push provider contracts with the Airship SDK and Firebase
 * Messaging. Several Airship calls first check AIRSHIP consent through the opt-in use case, and
 * some also need the PUSH_NOTIFICATION feature flag or channelChecker.execute(). Push tracking,
 * clearing the named user and enabling push run without any check. The pickup ticket URL lives in
 * a static field that PushNotificationListener fills when a notification is opened.
 */
package airship;

import android.text.TextUtils;

import app.messaging.PushProvider;
import app.settings2.IsNotificationsEnabledUseCase;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ellelia.feature.domain.usecase.IsToolOptedInUseCase;
import com.urbanairship.UAirship;
import app.features.FeatureAvailability;
import app.features.FeatureFlag;
import logging.Logger;
import app.push.PushUserSettings;

public class AirshipPushSettings implements PushUserSettings, PushProvider {

  private final UAirship airship;
  private final Settings settings;
  private final FeatureAvailability featureChecker;
  private final FirebaseMessaging firebaseMessaging;
  private final IsNotificationsEnabledUseCase channelChecker;
  private final IsToolOptedInUseCase useCase;

  public AirshipPushSettings(
      UAirship airship,
      Settings settings,
      FeatureAvailability featureChecker,
      FirebaseMessaging firebaseMessaging,
      IsNotificationsEnabledUseCase channelChecker,
      IsToolOptedInUseCase useCase) {
    this.airship = airship;
    this.settings = settings;
    this.featureChecker = featureChecker;
    this.firebaseMessaging = firebaseMessaging;
    this.channelChecker = channelChecker;
    this.useCase = useCase;
  }

  /**
   * Static, so one value is shared by every instance. setPickupTicketUrl writes it through this,
   * and PushNotificationListener overwrites it directly on each opened notification.
   */
  static String pickupTicketUrl;
  @Override
  public String getPushToken() {
    // Returns null, not an empty id, when the feature flag is off or AIRSHIP consent is missing,
    // so callers must handle null.
    if (featureChecker.isFeatureEnabled(FeatureFlag.PUSH_NOTIFICATION) && isUseCaseEnabled()) {
      return airship.getChannel().getId();
    } else {
      return null;
    }
  }

  private Boolean isUseCaseEnabled() {
    return useCase.isToolOptedIn(IsToolOptedInUseCase.ConsentToolKey.AIRSHIP);
  }

  @Override
  public String getPlatform() {
    return "ua";
  }

  @Override
  public void setPushTracking(boolean isEnabled) {
    if (isEnabled) {
      // Neither the feature flag nor consent gates this toggle, and the value 16 is passed
      // unchanged to both enable and disable.
      airship.getPrivacyManager().enable(16);
    } else {
      airship.getPrivacyManager().disable(16);
    }
  }

  @Override
  public void setGoogleAnalyticsClientId(String ga) {
    if (isUseCaseEnabled()) {
      airship.getAnalytics().editAssociatedIdentifiers().addIdentifier("GA_CID", ga).apply();
    }
  }

  @Override
  public void setPushNamedUser(String currentNamedUser) {
    Logger.debug("setPushNamedUser: %s", currentNamedUser);
    if (featureChecker.isFeatureEnabled(FeatureFlag.PUSH_NOTIFICATION) && isUseCaseEnabled()) {
      Logger.debug("setPushNamedUser with channel id: %s", airship.getChannel().getId());
      // TextUtils.isEmpty is true for both null and an empty string, so either one clears the
      // contact instead of identifying it.
      if (TextUtils.isEmpty(currentNamedUser)) {
        clearPushNamedUser();
      } else {
        // clearPushNamedUser makes the matching disable(64) and reset() calls.
        airship.getPrivacyManager().enable(64);
        airship.getContact().identify(currentNamedUser);
      }
    } else {
      Logger.debug("setPushNamedUser: UA is disabled");
    }
  }

  @Override
  public void setPickupTicketUrl(String pickupTicketUrl) {
    this.pickupTicketUrl = pickupTicketUrl;
  }

  @Override
  public void addTag(String value) {
    // If either check fails, the tag is skipped without notice. removeTag follows the same rule,
    // so a tag added earlier stays in place if removal happens while a check fails.
    if (channelChecker.execute() && isUseCaseEnabled()) {
      airship.getChannel().editTags().addTag(value).apply();
    }
  }

  @Override
  public void clearPushNamedUser() {
    // Runs without a check, so the contact is reset even after consent is withdrawn.
    airship.getPrivacyManager().disable(64);
    airship.getContact().reset();
  }

  @Override
  public void removeTag(String key) {
    if (channelChecker.execute() && isUseCaseEnabled()) {
      airship.getChannel().editTags().removeTag(key).apply();
    }
  }

  @Override
  public String getPickupTicketUrl() {
    return this.pickupTicketUrl;
  }

  @Override
  public void setPushEnabled(boolean firebaseEnabled) {
    // One flag drives both Firebase auto-initialisation and Airship user notifications, so this
    // method cannot set the two differently.
    firebaseMessaging.setAutoInitEnabled(firebaseEnabled);
    airship.getPushManager().setUserNotificationsEnabled(firebaseEnabled);
  }

  /** The named user that Airship addresses messages to (set through setPushNamedUser). */
  @Override
  public String getNamedUserIdValue() {
    return airship.getContact().getNamedUserId();
  }

  /** Airship keeps its named user itself: set through setPushNamedUser. */
  @Override
  public void setNamedUserIdValue(String namedUserId) {
  }

  @Override
  public void setAlias(String alias) {
  }

  @Override
  public void setBackgroundEnabled(boolean enabled) {
  }

  // region Inner classes
  public static class Settings {
  }
  // endregion
}
