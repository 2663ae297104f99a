/*
 * Looks up the device's advertising ID, first through Google Play services and then through the
 * AndroidX advertising library, and returns null when neither gives one. createAdvertiserIdTask
 * packs that order into a FutureTask that the caller must run. Both lookups block. If the task
 * runs on the main thread, the Play services IllegalStateException escapes the callable, and get()
 * throws it wrapped in an ExecutionException.
 */
package heap.analytics;

import android.content.Context;
import android.util.Log;

import androidx.ads.identifier.AdvertisingIdClient;
import androidx.ads.identifier.AdvertisingIdInfo;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class AdvertiserIdManager {
    private final Context context;

    public AdvertiserIdManager(Context context) {
        this.context = context;
    }

    private String fetchAndroidXAdvertiserId() {
        boolean isAvailable;
        try {
            // NoClassDefFoundError is caught so that a missing AndroidX advertising library makes
            // this lookup return null instead of failing.
            isAvailable = AdvertisingIdClient.isAdvertisingIdProviderAvailable(context);
        } catch (NoClassDefFoundError ignored) {
            Log.i("HeapAdvertiserIdManager", "AndroidX advertising library not found.");
            return null;
        }
        if (isAvailable) {
            try {
                AdvertisingIdInfo advertisingInfo =
                        AdvertisingIdClient
                            .getAdvertisingIdInfo(context)
                            .get(10, TimeUnit.SECONDS);
                return advertisingInfo.getId();
            } catch (CancellationException | ExecutionException | InterruptedException | TimeoutException e) {
                Log.w("HeapAdvertiserIdManager", "Couldn't capture Advertiser ID. Future timed out.", e);
            }
        } else {
            Log.i("HeapAdvertiserIdManager", "Couldn't capture Advertiser ID. No Advertising ID providers found.");
        }
        return null;
    }

    private String fetchPlayServicesAdvertiserId() {
        try {
            com.google.android.gms.ads.identifier.AdvertisingIdClient.Info adInfo = com.google.android.gms
                    .ads
                    .identifier
                    .AdvertisingIdClient
                    .getAdvertisingIdInfo(context);
            return adInfo.getId();
        } catch (IOException | GooglePlayServicesRepairableException e) {
            Log.w("HeapAdvertiserIdManager", "Couldn't capture Advertiser ID. Connection to Google Play services failed.", e);
        } catch (IllegalStateException e) {
            Log.w("HeapAdvertiserIdManager", "Couldn't capture Advertiser ID. Method called on the main thread.", e);
            // Rethrown rather than swallowed, so a main-thread call fails the whole task instead
            // of going on to the AndroidX lookup.
            throw e;
        } catch (GooglePlayServicesNotAvailableException e) {
            Log.i("HeapAdvertiserIdManager", "Couldn't capture Advertiser ID. Google Play not installed on device.");
        } catch (NoClassDefFoundError ignored) {
            // Missing Play services classes, like the other caught failures, return null, so the
            // task tries AndroidX next.
            Log.i("HeapAdvertiserIdManager", "Play services advertising library not found.");
        }
        return null;
    }

    public FutureTask<String> createAdvertiserIdTask() {
        return new FutureTask<>(new Callable<String>() {
            @Override
            public String call() {
                String id = fetchPlayServicesAdvertiserId();
                // Only a null result triggers the fallback; an ID from Play services is returned
                // without querying AndroidX.
                if (id == null) {
                    id = fetchAndroidXAdvertiserId();
                }
                // The resulting ID, or null, goes to the debug log.
                Log.d("HeapAdvertiserIdManager", "Advertiser ID is: " + id);
                return id;
            }
        });
    }
}
