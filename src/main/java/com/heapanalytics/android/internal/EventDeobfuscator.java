package com.heapanalytics.android.internal;

import java.util.Map;

/**
 * Puts back the original class names that an event carries, where the mappings have them.
 */
public class EventDeobfuscator {
  public a0_2 deobfuscate(a0_2 event, Map<String, String> mappings) {
    switch (event.Y()) {
      case PAGEVIEW: {
        String original = mappings.get(event.a0().getScreenName());
        if (original == null) {
          return event;
        }
        d0_2 pageview = event.a0().toBuilder().setScreenName(original).build();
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
