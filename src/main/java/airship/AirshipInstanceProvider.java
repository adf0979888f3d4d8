/*
 * Dagger factory that hands out the UAirship held by an AirshipProvider. get() delegates to
 * airshipOf, which asks the provider again on every call and fails on a null result instead of
 * returning it.
 */
package airship;

import com.urbanairship.UAirship;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
public final class AirshipInstanceProvider implements Factory {

  private final AirshipProvider provider;

  public AirshipInstanceProvider(AirshipProvider provider) {
    this.provider = provider;
  }

  public static AirshipInstanceProvider create(AirshipProvider provider) {
    return new AirshipInstanceProvider(provider);
  }

  /**
   * The result passes through Preconditions.checkNotNullFromProvides.
   */
  public static UAirship airshipOf(AirshipProvider instance) {
    return Preconditions.checkNotNullFromProvides(instance.getAirship());
  }

  @Override
  public UAirship get() {
    return airshipOf(provider);
  }
}
