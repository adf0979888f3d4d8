/*
 * Replaces AdvertisingIdClient's static lookup with a shadow. It always returns DEVICE_ID, a
 * random UUID made once when the class is initialised, so tests can compare what the app stored
 * against it.
 */
package host;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.UUID;

/**
 * Play services' advertising id in the host, which has no Play services: the device's one id, made
 * when the host sets the device up, with limit-ad-tracking off.
 */
@Implements(AdvertisingIdClient.class)
public class ShadowAdvertisingIdClient {

    public static final String DEVICE_ID = UUID.randomUUID().toString();

    @Implementation
    protected static AdvertisingIdClient.Info getAdvertisingIdInfo(Context context) {
        return new AdvertisingIdClient.Info(DEVICE_ID, false);
    }
}
