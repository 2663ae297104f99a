package emoji.widget;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.emoji2.text.d_2;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Runs emoji replacement on inserted text, or registers a callback that defers it.
 */
final class EmojiTextWatcher implements TextWatcher {

    private final EditText editText;
    private androidx.emoji2.text.d_2.e_2 initCallback;
    private final boolean strictMode;
    private boolean enabled;
    private int maxLength = Integer.MAX_VALUE;
    private int replaceStrategy = 0;

    EmojiTextWatcher(EditText editText, boolean strictMode) {
        this.editText = editText;
        this.strictMode = strictMode;

        enabled = true;
    }

    /**
     * Created once and reused, so setEnabled can unregister the same object it registered.
     */
    private androidx.emoji2.text.d_2.e_2 getInitCallback() {
        if (initCallback == null) {
            initCallback = new WeakEditTextInitCallback(editText);
        }
        return initCallback;
    }

    /**
     * Only fallbackState 1 triggers reprocessing. A null or detached EditText is ignored.
     */
    static void reprocessEmoji(EditText editText, int fallbackState) {
        // if emoji replacement was skipped before init finished, try it again
        if (fallbackState == 1 && editText != null
                && editText.isAttachedToWindow()) {
            final Editable editable = editText.getEditableText();
            // The selection is read before the whole-text pass and reapplied after it.
            final int selectionStart = Selection.getSelectionStart(editable);
            final int selectionEnd = Selection.getSelectionEnd(editable);

            // process the whole text
            d_2.b().o(editable);
            EmojiInputFilter.updateSelection(editable, selectionStart, selectionEnd);
        }
    }

    private boolean shouldSkipProcessing() {
        // don't process if
        // 1. filter is disabled
        // 2. not in strict mode and the emoji instance is not ready
        return !enabled || !strictMode && !d_2.h();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(final CharSequence charSequence, final int start, final int before,
            final int after) {
        // if editor is in edit mode, do not process
        // if editor will not have text added, do not process
        // if data is not spannable, do not process
        if (editText.isInEditMode() || shouldSkipProcessing()
                || before > after
                || !(charSequence instanceof Spannable)) {
            return;
        }

        final int emojiReplaceStrategy = d_2.b().d();

        // states 0 and 3 wait for initialization, state 1 processes right away
        final boolean needsInitCallback =
                emojiReplaceStrategy == 0
                        || emojiReplaceStrategy == 3;

        // Any other strategy value does nothing here.
        if (needsInitCallback) {
            final androidx.emoji2.text.d_2.e_2 initCallback = getInitCallback();
            d_2.b().s(initCallback);
        } else if (emojiReplaceStrategy == 1) {
            final Spannable spannable = (Spannable) charSequence;
            // Only the changed range is processed. Example: start 4, after 2 covers offsets 4 up
            // to 6.
            d_2.b().r(spannable, start, start + after, maxLength, replaceStrategy);
        }
    }

    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            // Any pending callback is removed on every toggle; enabling then reprocesses the whole
            // text.
            if (initCallback != null) {
                final d_2 emojiCompat = d_2.b();
                emojiCompat.t(initCallback);
            }
            this.enabled = enabled;
            if (this.enabled) {
                reprocessEmoji(editText, d_2.b().d());
            }
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    // Holds the EditText weakly and reprocesses it once initialization completes.
    private static class WeakEditTextInitCallback extends d_2.e_2 {
        /**
         * The weak reference keeps a pending callback from holding the EditText alive.
         */
        private final Reference<EditText> editTextRef;

        WeakEditTextInitCallback(EditText editText) {
            this.editTextRef = new WeakReference<>(editText);
        }

        @Override
        public void b() {
            super.b();
            // Passes 1 so reprocessing runs. A collected EditText yields null and is ignored.
            reprocessEmoji(editTextRef.get(), 1);
        }
    }
}
