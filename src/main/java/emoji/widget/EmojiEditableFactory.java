/*
 * Shares one factory that copies text into a SpannableStringBuilder.
 */
package emoji.widget;

import android.text.Editable;
import android.text.SpannableStringBuilder;

/**
 * Makes the editables of an emoji EditText; they keep the emoji spans of the text they copy.
 */
final class EmojiEditableFactory extends Editable.Factory {
    private static final EmojiEditableFactory INSTANCE = new EmojiEditableFactory();

    private EmojiEditableFactory() {
    }

    public static Editable.Factory getInstance() {
        return INSTANCE;
    }

    @Override
    public Editable newEditable(CharSequence source) {
        // SpannableStringBuilder copies the spans of a Spanned source, so emoji spans survive the
        // copy.
        return new SpannableStringBuilder(source);
    }
}
