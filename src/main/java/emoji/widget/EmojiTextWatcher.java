package emoji.widget;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Runs emoji replacement on inserted text, or registers a callback that defers it.
 */
final class EmojiTextWatcher implements TextWatcher {

    private final EditText editText;
    private EmojiCompat.InitCallback initCallback;
    private final boolean strictMode;
    private boolean enabled;
    private int maxLength = Integer.MAX_VALUE;
    private int replaceStrategy = EmojiCompat.REPLACE_STRATEGY_DEFAULT;

    EmojiTextWatcher(EditText editText, boolean strictMode) {
        this.editText = editText;
        this.strictMode = strictMode;

        enabled = true;
    }

    /**
     * Created once and reused, so setEnabled can unregister the same object it registered.
     */
    private EmojiCompat.InitCallback getInitCallback() {
        if (initCallback == null) {
            initCallback = new WeakEditTextInitCallback(editText);
        }
        return initCallback;
    }

    /**
     * Only a succeeded fallbackState triggers reprocessing. A null or detached EditText is ignored.
     */
    static void reprocessEmoji(EditText editText, int fallbackState) {
        // if emoji replacement was skipped before init finished, try it again
        if (fallbackState == EmojiCompat.LOAD_STATE_SUCCEEDED && editText != null
                && editText.isAttachedToWindow()) {
            final Editable editable = editText.getEditableText();
            // The selection is read before the whole-text pass and reapplied after it.
            final int selectionStart = Selection.getSelectionStart(editable);
            final int selectionEnd = Selection.getSelectionEnd(editable);

            // process the whole text
            EmojiCompat.get().process(editable);
            EmojiInputFilter.updateSelection(editable, selectionStart, selectionEnd);
        }
    }

    private boolean shouldSkipProcessing() {
        // don't process if
        // 1. filter is disabled
        // 2. not in strict mode and the emoji instance is not ready
        return !enabled || !strictMode && !EmojiCompat.isConfigured();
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

        final int loadState = EmojiCompat.get().getLoadState();

        // loading and default wait for initialization, succeeded processes right away
        final boolean needsInitCallback =
                loadState == EmojiCompat.LOAD_STATE_LOADING
                        || loadState == EmojiCompat.LOAD_STATE_DEFAULT;

        // Any other load state does nothing here.
        if (needsInitCallback) {
            final EmojiCompat.InitCallback initCallback = getInitCallback();
            EmojiCompat.get().registerInitCallback(initCallback);
        } else if (loadState == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            final Spannable spannable = (Spannable) charSequence;
            // Only the changed range is processed. Example: start 4, after 2 covers offsets 4 up
            // to 6.
            EmojiCompat.get().process(spannable, start, start + after, maxLength, replaceStrategy);
        }
    }

    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            // Any pending callback is removed on every toggle; enabling then reprocesses the whole
            // text.
            if (initCallback != null) {
                final EmojiCompat emojiCompat = EmojiCompat.get();
                emojiCompat.unregisterInitCallback(initCallback);
            }
            this.enabled = enabled;
            if (this.enabled) {
                reprocessEmoji(editText, EmojiCompat.get().getLoadState());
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
    private static class WeakEditTextInitCallback extends EmojiCompat.InitCallback {
        /**
         * The weak reference keeps a pending callback from holding the EditText alive.
         */
        private final Reference<EditText> editTextRef;

        WeakEditTextInitCallback(EditText editText) {
            this.editTextRef = new WeakReference<>(editText);
        }

        @Override
        public void onInitialized() {
            super.onInitialized();
            // Passes succeeded so reprocessing runs. A collected EditText yields null and is ignored.
            reprocessEmoji(editTextRef.get(), EmojiCompat.LOAD_STATE_SUCCEEDED);
        }
    }
}
