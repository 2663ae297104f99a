/*
 * Chains after a view's existing transformation. The original method transforms the text first,
 * and its result is emoji-processed only once EmojiCompat has loaded.
 */
package emoji.widget;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

/**
 * Runs the original transformation, then emoji processing once emoji data has loaded.
 */
class EmojiTransformationMethod implements TransformationMethod {
    private final TransformationMethod originalMethod;

    EmojiTransformationMethod(TransformationMethod originalMethod) {
        this.originalMethod = originalMethod;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        if (view.isInEditMode()) {
            return source;
        }
        // A null original method means there is no prior transformation, so the source itself goes
        // on to emoji processing.
        CharSequence text =
                originalMethod != null ? originalMethod.getTransformation(source, view) : source;
        // Text stays unprocessed before loading succeeds, and a null result is returned as null.
        if (text != null && EmojiCompat.get().getLoadState() == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            return EmojiCompat.get().process(text);
        }
        return text;
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction,
            Rect previouslyFocusedRect) {
        if (originalMethod != null) {
            originalMethod.onFocusChanged(view, sourceText, focused, direction, previouslyFocusedRect);
        }
    }

    /**
     * Returns the wrapped method, which may be null.
     */
    public TransformationMethod getOriginalMethod() {
        return originalMethod;
    }
}
