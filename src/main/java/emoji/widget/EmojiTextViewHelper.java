/*
 * Adds emoji processing to a TextView by keeping an EmojiInputFilter in its filter array and
 * wrapping its TransformationMethod in an EmojiTransformationMethod, and removes both when
 * disabled. The public class only forwards to one of two helpers chosen in the constructor.
 * EnabledTextViewHelper works directly on the view. GatedTextViewHelper wraps one and, while
 * EmojiCompat.isConfigured() is false, returns inputs unchanged and only records the enabled flag.
 * Callers pass the view's filters and transformation method through filterInputs and
 * wrapTransformationMethod, and call onFocusChanged so that gaining focus re-wraps the current
 * method.
 */
package emoji.widget;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

import androidx.core.util.Preconditions;
import androidx.emoji2.text.EmojiCompat;

public final class EmojiTextViewHelper {

    /**
     * Set once in the constructor; every public method forwards to it.
     */
    private final TextViewHelperBase helper;

    @SuppressWarnings("unused")
    public EmojiTextViewHelper(TextView textView,
            boolean expectInitializedEmoji) {
        Preconditions.checkNotNull(textView, "textView cannot be null");
        // Without an initialized emoji instance, the gated helper passes calls through unchanged
        // while EmojiCompat.isConfigured() returns false.
        if (!expectInitializedEmoji) {
            helper = new GatedTextViewHelper(textView);
        } else {
            helper = new EnabledTextViewHelper(textView);
        }
    }

    public InputFilter[] filterInputs(InputFilter[] filters) {
        return helper.filterInputs(filters);
    }

    public boolean isEnabled() {
        return helper.isEnabled();
    }

    public void onFocusChanged(boolean focused) {
        helper.onFocusChanged(focused);
    }

    public void setEnabled(boolean enabled) {
        helper.setEnabled(enabled);
    }

    public TransformationMethod wrapTransformationMethod(TransformationMethod method) {
        return helper.wrapTransformationMethod(method);
    }

    // Base class for the TextView helpers
    static class TextViewHelperBase {
        /**
         * Each base method throws a NullPointerException through throw null; both subclasses
         * override all five.
         */
        TextViewHelperBase() { }

        InputFilter[] filterInputs(InputFilter[] filters) {
            throw null;
        }

        public boolean isEnabled() {
            throw null;
        }

        void onFocusChanged(boolean focused) {
            throw null;
        }

        void setEnabled(boolean enabled) {
            throw null;
        }

        TransformationMethod wrapTransformationMethod(TransformationMethod method) {
            throw null;
        }
    }

    // TextViewHelper that does all of the work
    private static class EnabledTextViewHelper extends TextViewHelperBase {
        private final TextView textView;
        private final EmojiInputFilter emojiFilter;
        /**
         * Starts true; filterInputs and wrapTransformationMethod read it to decide between adding
         * and removing emoji handling.
         */
        private boolean enabled;

        EnabledTextViewHelper(TextView textView) {
            this.textView = textView;
            this.enabled = true;
            // One filter instance per helper; addEmojiFilter looks for this exact instance by
            // identity.
            this.emojiFilter = new EmojiInputFilter(textView);
        }

        /**
         * Add the Emoji filter to the filters. If already present, return the filters unchanged.
         */
        private InputFilter[] addEmojiFilter(final InputFilter[] origFilters) {
            // origFilters must not be null, because its length is read first.
            final int origLength = origFilters.length;

            // if EmojiFilter is found, don't add another instance
            for (int index = 0; index < origLength; index++) {
                // Identity comparison, so an EmojiInputFilter from another helper does not count.
                // Example: [A, own] is returned as the same array, while [A] becomes a new array
                // [A, own].
                if (origFilters[index] == emojiFilter) {
                    return origFilters;
                }
            }

            final InputFilter[] updated =  new InputFilter[origFilters.length + 1];
            System.arraycopy(origFilters, 0, updated, 0, origLength);
            updated[origLength] = emojiFilter;
            return updated;
        }

        /**
         * Find the indices of EmojiFilters in {@code filters} array.
         *
         * @param filters InputFilters to search in
         *
         * @return SparseArray of indices where EmojiInputFilters were found
         * @see #removeEmojiFilters(InputFilter[])
         */
        private SparseArray<InputFilter> findEmojiFilters(
                final InputFilter[] filters) {
            // Matches by type, unlike addEmojiFilter, so every EmojiInputFilter is found,
            // whichever helper created it. Keys are array positions and values are the filters.
            final SparseArray<InputFilter> indicesFound =  new SparseArray<>(1);
            for (int index = 0; index < filters.length; index++) {
                final InputFilter filter = filters[index];
                if (filter instanceof EmojiInputFilter) {
                    indicesFound.put(index, filter);
                }
            }
            return indicesFound;
        }

        /**
         * Remove any EmojiFilters from the filter list.
         * @see #findEmojiFilters(InputFilter[])
         */
        private InputFilter[] removeEmojiFilters(
                final InputFilter[] filtersIn) {

            final SparseArray<InputFilter> indices = findEmojiFilters(filtersIn);
            final int removeCount = indices.size();
            // With no matches, the input array itself is returned and nothing is copied.
            if (removeCount == 0) {
                return filtersIn;
            }

            final int origFilterLength = filtersIn.length;
            // Example: [A, E, B] with E an EmojiInputFilter gives removeCount 1 and output [A, B],
            // keeping the original order.
            final InputFilter[] filtersOut = new InputFilter[filtersIn.length - removeCount];
            int indexOut = 0;
            for (int index = 0; index < origFilterLength; index++) {
                // A negative indexOfKey means no emoji filter sat at this position, so the filter
                // is copied.
                if (indices.indexOfKey(index) < 0) {
                    filtersOut[indexOut] = filtersIn[index];
                    indexOut++;
                }
            }

            return filtersOut;
        }

        private TransformationMethod unwrapTransformationMethod(
                TransformationMethod method) {
            // no need to keep wrapping, but unwrap EmojiTransformationMethod
            if (method instanceof EmojiTransformationMethod) {
                // Returns the wrapped method, so disabling restores the transformation the view
                // had before wrapping.
                return ((EmojiTransformationMethod) method).getOriginalMethod();
            } else {
                return method;
            }
        }

        private void applyFilters() {
            InputFilter[] filters = textView.getFilters();
            // Sends the view's current filters through filterInputs, so the enabled flag decides
            // whether the emoji filter is added or removed.
            textView.setFilters(filterInputs(filters));
        }

        private TransformationMethod maybeWrapTransformation(TransformationMethod method) {
            // decide whether to wrap
            boolean wrap = true;
            // Example: a PasswordTransformationMethod is returned as is, and an already wrapped
            // method is not wrapped twice. Anything else, including null, gets a new
            // EmojiTransformationMethod.
            if (method instanceof EmojiTransformationMethod) {
                // no need to keep wrapping
                wrap = false;
            } else if (method instanceof PasswordTransformationMethod) {
                // password transformations are left unwrapped
                wrap = false;
            }

            return wrap ? new EmojiTransformationMethod(method) : method;
        }

        @Override
        InputFilter[] filterInputs(InputFilter[] filters) {
            if (enabled) {
                return addEmojiFilter(filters);
            } else {
                return removeEmojiFilters(filters);
            }
        }

        @Override
        public boolean isEnabled() {
            return enabled;
        }

        @Override
        void onFocusChanged(boolean focused) {
            // Only gaining focus re-wraps; losing focus leaves the transformation untouched.
            if (focused) {
                updateTransformationMethod();
            }
        }

        @Override
        void setEnabled(boolean enabled) {
            // The flag is set first because updateTransformationMethod and applyFilters both read
            // it, through wrapTransformationMethod and filterInputs.
            this.enabled = enabled;
            updateTransformationMethod();
            applyFilters();
        }

        @Override
        TransformationMethod wrapTransformationMethod(TransformationMethod method) {
            if (enabled) {
                return maybeWrapTransformation(method);
            } else {
                return unwrapTransformationMethod(method);
            }
        }

        /**
         * Sets the flag without touching the view. The gated helper uses this while EmojiCompat.isConfigured() is
         * false.
         */
        void setEnabledFlag(boolean enabled) {
            this.enabled = enabled;
        }

        void updateTransformationMethod() {
            // Reads the view's own method, wraps or unwraps it, and writes it back; the wrap step
            // never adds a second layer.
            final TransformationMethod transformationMethod = textView.getTransformationMethod();
            final TransformationMethod wrapped = wrapTransformationMethod(transformationMethod);
            textView.setTransformationMethod(wrapped);
        }
    }

    /**
     * While EmojiCompat.isConfigured() is false, filters and transformation methods pass through unchanged and only
     * the enabled flag is stored.
     */
    private static class GatedTextViewHelper extends TextViewHelperBase {
        private final EnabledTextViewHelper enabledHelper;

        GatedTextViewHelper(TextView textView) {
            // The inner helper is built at once, so its flag starts true even before EmojiCompat
            // is configured.
            enabledHelper = new EnabledTextViewHelper(textView);
        }

        private boolean isEmojiDisabled() {
            // Checked on every call, so once EmojiCompat becomes configured, later calls reach the
            // inner helper without rebuilding anything.
            return !EmojiCompat.isConfigured();
        }

        @Override
        InputFilter[] filterInputs(InputFilter[] filters) {
            return isEmojiDisabled() ? filters : enabledHelper.filterInputs(filters);
        }

        @Override
        public boolean isEnabled() {
            // Reports the stored flag even while gated, so a value set through setEnabled before
            // configuration shows up here.
            return enabledHelper.isEnabled();
        }

        @Override
        void onFocusChanged(boolean focused) {
            if (isEmojiDisabled()) return;
            enabledHelper.onFocusChanged(focused);
        }

        @Override
        void setEnabled(boolean enabled) {
            if (isEmojiDisabled()) {
                // Only the flag changes. The view's filters and transformation stay untouched
                // until a filterInputs, wrap or focus call made after configuration.
                enabledHelper.setEnabledFlag(enabled);
            } else {
                enabledHelper.setEnabled(enabled);
            }
        }

        @Override
        TransformationMethod wrapTransformationMethod(TransformationMethod method) {
            return isEmojiDisabled() ? method : enabledHelper.wrapTransformationMethod(method);
        }
    }

}
