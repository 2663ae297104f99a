package emoji.widget;

import android.text.method.KeyListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.core.util.Preconditions;
import androidx.emoji2.text.EmojiCompat;

/**
 * Helper for accessing features in {@link EditText}.
 */
@SuppressWarnings("WeakerAccess")
public final class EmojiEditTextHelper {

    private int maxEmojiCount = Integer.MAX_VALUE;
    private int emojiReplaceStrategy = EmojiCompat.REPLACE_STRATEGY_DEFAULT;

    // Helper for actual EditText calls
    private final EmojiEditTextHelperBase helper;

    /**
     * Instantiate a helper for a {@link EditText}.
     *
     * @param editText The {@link EditText} instance to attach to, must not be null
     * @param expectInitializedEmoji if false, emoji processing is skipped until the emoji
     * instance is ready; if true, it is not skipped for that reason.
     */
    public EmojiEditTextHelper(EditText editText,
            boolean expectInitializedEmoji) {
        Preconditions.checkNotNull(editText, "editText cannot be null");
        // The enabled variant is always used; expectInitializedEmoji becomes the watcher's strict
        // mode.
        helper = new EnabledEditTextHelper(editText, expectInitializedEmoji);
    }

    /**
     * Call to wrap an existing {@link KeyListener} so that it can detect
     * and handle emoji.
     *
     * @param keyListener the KeyListener to wrap, can be null
     *
     * @return wrapped key listener, or null if null was input
     */
    @SuppressWarnings("TypeParameterUnusedInFormals")
    public KeyListener wrapKeyListener(KeyListener keyListener) {
        return helper.wrapKeyListener(keyListener);
    }

    /**
     * Indicates whether the EditText is ready to listen to Emoji key events.
     *
     * @return {@code true} if the EditText is ready to respond to emoji key events
     */
    public boolean isEnabled() {
        return helper.isEnabled();
    }

    /**
     * Returns a {@link EmojiInputConnection} wrapping the given connection.
     *
     * @param inputConnection the InputConnection to wrap, can be null
     * @param outAttrs Fill in with attribute information about the connection.
     * @return null if {@code inputConnection} param is null
     *
     * @see EditorInfo
     */
    public InputConnection createInputConnection(
            final InputConnection inputConnection,
            final EditorInfo outAttrs) {
        // A null connection is returned as null and is never wrapped.
        if (inputConnection == null) {
            return null;
        }

        return helper.createInputConnection(inputConnection, outAttrs);
    }

    /**
     * Enable or disable emoji processing after this has been instantiated.
     * @see #EmojiEditTextHelper(EditText, boolean)
     *
     * @param enabled if emoji supported should be enabled
     *
     */
    public void setEnabled(boolean enabled) {
        helper.setEnabled(enabled);
    }

    // Base version of the EditText helper
    static class EmojiEditTextHelperBase {
        EmojiEditTextHelperBase() { }

        KeyListener wrapKeyListener(KeyListener listener) {
            throw null;
        }

        boolean isEnabled() {
            throw null;
        }

        InputConnection createInputConnection(final InputConnection inputConnection,
                final EditorInfo outAttrs) {
            throw null;
        }

        void setEnabled(boolean enabled) {
            throw null;
        }
    }

    // Enabled version of EmojiEditTextHelper
    private static class EnabledEditTextHelper extends EmojiEditTextHelperBase {
        private final EditText editText;
        private final EmojiTextWatcher textWatcher;

        /**
         * The watcher and the editable factory are installed at construction, so text entered
         * afterwards goes through emoji processing.
         */
        EnabledEditTextHelper(EditText editText, boolean showDefaultReplacement) {
            this.editText = editText;
            textWatcher = new EmojiTextWatcher(editText, showDefaultReplacement);
            editText.addTextChangedListener(textWatcher);
            editText.setEditableFactory(EmojiEditableFactory.getInstance());
        }

        @Override
        KeyListener wrapKeyListener(KeyListener listener) {
            // An already wrapped listener is returned as it is, so repeated calls do not nest
            // wrappers. Null stays null.
            if (listener instanceof EmojiKeyListener) {
                return listener;
            } else if (listener == null) {
                return null;
            } else {
                return new EmojiKeyListener(listener);
            }
        }

        @Override
        boolean isEnabled() {
            return textWatcher.isEnabled();
        }

        @Override
        InputConnection createInputConnection(
                final InputConnection inputConnection,
                final EditorInfo outAttrs) {
            // The same guard applies to connections: an EmojiInputConnection is not wrapped a
            // second time.
            if (inputConnection instanceof EmojiInputConnection) {
                return inputConnection;
            } else {
                return new EmojiInputConnection(editText, inputConnection, outAttrs);
            }
        }

        @Override
        void setEnabled(boolean enabled) {
            // The enabled state lives only in the text watcher, so isEnabled and setEnabled always
            // agree with it.
            textWatcher.setEnabled(enabled);
        }
    }
}
