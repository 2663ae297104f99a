/*
 * Acts as an InputFilter that runs newly typed or pasted text through EmojiCompat. While emoji
 * data is still loading, it passes text through unchanged and registers one lazily made init
 * callback. When loading finishes, that callback reprocesses the view's whole text and restores
 * the selection through updateSelection.
 */
package emoji.widget;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Runs inserted text through emoji processing once emoji data has loaded; while it loads, an init
 * callback reprocesses the view's whole text when it is ready.
 */
final class EmojiInputFilter implements InputFilter {
    private final TextView textView;
    private EmojiCompat.InitCallback initCallback;

    EmojiInputFilter(TextView textView) {
        this.textView = textView;
    }

    @Override
    public CharSequence filter(CharSequence source, int sourceStart, int sourceEnd, Spanned dest,
            int destStart, int destEnd) {
        if (textView.isInEditMode()) {
            // In the layout editor, emoji processing is skipped and the text is kept as is.
            return source;
        }
        switch (EmojiCompat.get().getLoadState()) {
            case EmojiCompat.LOAD_STATE_SUCCEEDED: {
                if (source == null) {
                    return null;
                }
                // Only the inserted range is processed: sourceStart 2 and sourceEnd 5 of "abcdef"
                // give "cde". When the range covers the whole source, the source is used without
                // copying.
                CharSequence text = sourceStart == 0 && sourceEnd == source.length()
                        ? source : source.subSequence(sourceStart, sourceEnd);
                // Integer.MAX_VALUE puts no limit on how many emoji are replaced.
                return EmojiCompat.get().process(text, 0, text.length(), Integer.MAX_VALUE,
                        EmojiCompat.REPLACE_STRATEGY_DEFAULT);
            }
            case EmojiCompat.LOAD_STATE_LOADING:
            case EmojiCompat.LOAD_STATE_DEFAULT:
                // Text inserted at this point stays unprocessed, so the callback catches it up
                // once loading ends.
                EmojiCompat.get().registerInitCallback(getInitCallback());
                return source;
            // Any other state, such as a failed load, passes the text through unprocessed.
            default:
                return source;
        }
    }

    /**
     * The callback is made once per filter and reused for every registration.
     */
    private EmojiCompat.InitCallback getInitCallback() {
        if (initCallback == null) {
            initCallback = new InitCallbackImpl(textView);
        }
        return initCallback;
    }

    /** Restores a selection that processing replaced; a negative end is left out. */
    static void updateSelection(Spannable spannable, int start, int end) {
        // With start 4 and end -1 the cursor is placed at 4; when both are negative, the selection
        // is left untouched.
        if (start >= 0 && end >= 0) {
            Selection.setSelection(spannable, start, end);
        } else if (start >= 0) {
            Selection.setSelection(spannable, start);
        } else if (end >= 0) {
            Selection.setSelection(spannable, end);
        }
    }

    private static class InitCallbackImpl extends EmojiCompat.InitCallback {
        private final Reference<TextView> viewRef;

        InitCallbackImpl(TextView textView) {
            // A weak reference keeps the registered callback from holding a discarded view in
            // memory.
            viewRef = new WeakReference<>(textView);
        }

        @Override
        public void onInitialized() {
            super.onInitialized();
            TextView textView = viewRef.get();
            if (textView == null || !textView.isAttachedToWindow()) {
                return;
            }
            CharSequence text = textView.getText();
            // The selection is read before setText, which replaces the text object these positions
            // refer to.
            int start = Selection.getSelectionStart(text);
            int end = Selection.getSelectionEnd(text);
            CharSequence processed = EmojiCompat.get().process(text);
            // setText runs only when processing returned a different object from the current text.
            if (processed != text) {
                textView.setText(processed);
            }
            // Selection can only be set on spannable text, so other text types keep whatever
            // selection setText left.
            if (textView.getText() instanceof Spannable) {
                updateSelection((Spannable) textView.getText(), start, end);
            }
        }
    }
}
