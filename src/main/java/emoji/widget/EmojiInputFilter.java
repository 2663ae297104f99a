package emoji.widget;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.widget.TextView;

import androidx.emoji2.text.d_2;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Runs inserted text through emoji processing once emoji data has loaded; while it loads, an init
 * callback reprocesses the view's whole text when it is ready.
 */
final class EmojiInputFilter implements InputFilter {
    private final TextView textView;
    private d_2.e_2 initCallback;

    EmojiInputFilter(TextView textView) {
        this.textView = textView;
    }

    @Override
    public CharSequence filter(CharSequence source, int sourceStart, int sourceEnd, Spanned dest,
            int destStart, int destEnd) {
        if (textView.isInEditMode()) {
            return source;
        }
        switch (d_2.b().d()) {
            case 1: {
                if (source == null) {
                    return null;
                }
                CharSequence text = sourceStart == 0 && sourceEnd == source.length()
                        ? source : source.subSequence(sourceStart, sourceEnd);
                return d_2.b().r(text, 0, text.length(), Integer.MAX_VALUE, 0);
            }
            case 0:
            case 3:
                d_2.b().s(getInitCallback());
                return source;
            default:
                return source;
        }
    }

    private d_2.e_2 getInitCallback() {
        if (initCallback == null) {
            initCallback = new InitCallbackImpl(textView);
        }
        return initCallback;
    }

    /** Restores a selection that processing replaced; a negative end is left out. */
    static void updateSelection(Spannable spannable, int start, int end) {
        if (start >= 0 && end >= 0) {
            Selection.setSelection(spannable, start, end);
        } else if (start >= 0) {
            Selection.setSelection(spannable, start);
        } else if (end >= 0) {
            Selection.setSelection(spannable, end);
        }
    }

    private static class InitCallbackImpl extends d_2.e_2 {
        private final Reference<TextView> viewRef;

        InitCallbackImpl(TextView textView) {
            viewRef = new WeakReference<>(textView);
        }

        @Override
        public void b() {
            super.b();
            TextView textView = viewRef.get();
            if (textView == null || !textView.isAttachedToWindow()) {
                return;
            }
            CharSequence text = textView.getText();
            int start = Selection.getSelectionStart(text);
            int end = Selection.getSelectionEnd(text);
            CharSequence processed = d_2.b().o(text);
            if (processed != text) {
                textView.setText(processed);
            }
            if (textView.getText() instanceof Spannable) {
                updateSelection((Spannable) textView.getText(), start, end);
            }
        }
    }
}
