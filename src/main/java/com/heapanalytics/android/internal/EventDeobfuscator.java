/*
 * Replaces the screen name of a pageview, or the class name of a tab change, with the value the
 * mappings give for it, and keeps every other field. An event with no matching entry, or with no
 * kind, comes back as the same instance.
 */
package com.heapanalytics.android.internal;

import java.util.Map;

/**
 * Puts back the original class names that an event carries, where the mappings have them.
 */
public class EventDeobfuscator {
  public Event deobfuscate(Event event, Map<String, String> mappings) {
    switch (event.getKindCase()) {
      case PAGEVIEW: {
        String original = mappings.get(event.getPageview().getScreenName());
        if (original == null) {
          return event;
        }
        // Rebuilds through copies because built messages do not change. For example, with a
        // mapping from "X" to "MainActivity", a pageview of "X" becomes a pageview of
        // "MainActivity".
        Pageview pageview = event.getPageview().toBuilder().setScreenName(original).build();
        return event.toBuilder().setPageview(pageview).build();
      }
      case TAB_CHANGE: {
        String original = mappings.get(event.getTabChange().getClassName());
        if (original == null) {
          return event;
        }
        TabChange tabChange = event.getTabChange().toBuilder().setClassName(original).build();
        return event.toBuilder().setTabChange(tabChange).build();
      }
      default:
        return event;
    }
  }
}
