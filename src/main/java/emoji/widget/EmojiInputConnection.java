/*
 * Wraps an EditText's input connection so that deleting around the cursor removes whole emoji. It
 * also fills in the editor info once emoji support is configured.
 */
package emoji.widget;

import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

/**
 * Deletes an emoji as one unit when the input method deletes around the cursor.
 */
final class EmojiInputConnection extends InputConnectionWrapper {
    private final EditText editText;

    EmojiInputConnection(EditText editText, InputConnection inputConnection, EditorInfo outAttrs) {
        // Passing false makes the wrapper immutable, so its target connection cannot be replaced
        // later.
        super(inputConnection, false);
        this.editText = editText;
        if (EmojiCompat.isConfigured()) {
            EmojiCompat.get().updateEditorInfo(outAttrs);
        }
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        // When EmojiCompat deletes the emoji itself, it returns true and the wrapped connection is
        // never called, so text is not deleted twice. The false argument means the lengths are
        // counted in chars.
        return EmojiCompat.handleDeleteSurroundingText(
                this, editText.getEditableText(), beforeLength, afterLength, false)
                || super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override
    public boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
        // Works as the method above, but the true argument means the lengths are counted in code
        // points.
        return EmojiCompat.handleDeleteSurroundingText(
                this, editText.getEditableText(), beforeLength, afterLength, true)
                || super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
    }
}
