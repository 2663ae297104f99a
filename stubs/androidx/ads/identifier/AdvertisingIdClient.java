package androidx.ads.identifier;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

/**
 * Stand-in for AndroidX's advertising id client (an ad service, not served here). A provider is
 * available when the package manager resolves a service for the provider action; its id is one
 * random UUID per process.
 */
public final class AdvertisingIdClient {
  static final String GET_AD_ID_ACTION = "androidx.ads.identifier.provider.GET_AD_ID";
  private static final String ID = UUID.randomUUID().toString();

  private AdvertisingIdClient() {
  }

  public static boolean isAdvertisingIdProviderAvailable(Context context) {
    return !context.getPackageManager()
        .queryIntentServices(new Intent(GET_AD_ID_ACTION), 0).isEmpty();
  }

  public static Future<AdvertisingIdInfo> getAdvertisingIdInfo(Context context) {
    CompletableFuture<AdvertisingIdInfo> info = new CompletableFuture<>();
    if (isAdvertisingIdProviderAvailable(context)) {
      info.complete(new AdvertisingIdInfo(ID));
    } else {
      // With no provider this stub fails with IllegalStateException; AndroidX fails with
      // AdvertisingIdNotAvailableException.
      info.completeExceptionally(new IllegalStateException("No advertising id provider"));
    }
    return info;
  }
}
