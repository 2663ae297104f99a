package androidx.ads.identifier;

/**
 * Stand-in for AndroidX's advertising id info (an ad service, not served here): the provider's id.
 */
public final class AdvertisingIdInfo {
  private final String id;

  AdvertisingIdInfo(String id) {
    this.id = id;
  }

  public String getId() {
    return id;
  }
}
