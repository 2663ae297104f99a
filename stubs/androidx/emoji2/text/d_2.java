package androidx.emoji2.text;

/**
 * Stand-in for EmojiCompat under the name the app's code uses; hands each call on to androidx's
 * EmojiCompat: b() the instance, h() whether it is configured, d() the load state (0 loading,
 * 1 succeeded, 2 failed, 3 default), o and r process text, s and t register and unregister an
 * init callback.
 */
public final class d_2 {
    private final EmojiCompat emojiCompat;

    private d_2(EmojiCompat emojiCompat) {
        this.emojiCompat = emojiCompat;
    }

    public static d_2 b() {
        return new d_2(EmojiCompat.get());
    }

    public static boolean h() {
        return EmojiCompat.isConfigured();
    }

    public int d() {
        return emojiCompat.getLoadState();
    }

    public CharSequence o(CharSequence text) {
        return emojiCompat.process(text);
    }

    public CharSequence r(CharSequence text, int start, int end, int maxEmojiCount, int replaceStrategy) {
        return emojiCompat.process(text, start, end, maxEmojiCount, replaceStrategy);
    }

    public void s(e_2 callback) {
        emojiCompat.registerInitCallback(callback);
    }

    public void t(e_2 callback) {
        emojiCompat.unregisterInitCallback(callback);
    }

    /** An init callback: b() runs once EmojiCompat is initialized. */
    public abstract static class e_2 extends EmojiCompat.InitCallback {
        public void b() {
        }

        @Override
        public void onInitialized() {
            b();
        }
    }
}
