/*
 * Tests the EditText and TextView emoji helpers against the one-emoji EmojiCompat that EmojiData
 * sets up. The first test checks that the key listener and input connection are wrapped only once
 * and that text inserted while loading is spanned only after load. It also checks that disabling
 * stops new spans, re-enabling processes the whole text, and deletes remove an emoji whole. The
 * second test checks the TextView helper with no EmojiCompat and then with a loaded one: filter
 * and transformation wrapping, and what disabling removes.
 */
package emoji.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spanned;
import android.text.method.KeyListener;
import android.text.method.PasswordTransformationMethod;
import android.text.method.QwertyKeyListener;
import android.text.method.TextKeyListener;
import android.text.method.TransformationMethod;
import android.view.KeyEvent;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.EmojiSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmojiHelpersTest {
  /**
   * Counts EmojiSpan objects over the whole text. The cast means the text must be Spanned.
   */
  private static int emojiSpans(CharSequence text) {
    return ((Spanned) text).getSpans(0, text.length(), EmojiSpan.class).length;
  }

  /**
   * The EditText becomes the content of a set-up activity, so it is attached to a window rather
   * than standing alone.
   */
  private static EditText attachedEditText() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    EditText editText = new EditText(activity);
    activity.setContentView(editText);
    return editText;
  }

  @Test
  public void editTextHelperWrapsOnceAndProcessesInsertedText() throws Exception {
    EmojiData.Loader loader = EmojiData.reset();
    EditText editText = attachedEditText();
    EmojiEditTextHelper helper = new EmojiEditTextHelper(editText, false);

    // The wrapped listener is kept for the delete-key check at the end.
    KeyListener keyListener = helper.wrapKeyListener(QwertyKeyListener.getInstance(false, TextKeyListener.Capitalize.NONE));
    assertTrue(keyListener instanceof EmojiKeyListener);
    // Wrapping an already wrapped listener returns it unchanged, and null stays null. The input
    // connection follows the same rules below.
    assertSame(keyListener, helper.wrapKeyListener(keyListener));
    assertNull(helper.wrapKeyListener(null));
    InputConnection connection = helper.createInputConnection(new BaseInputConnection(editText, true), new EditorInfo());
    assertTrue(connection instanceof EmojiInputConnection);
    assertSame(connection, helper.createInputConnection(connection, new EditorInfo()));
    assertNull(helper.createInputConnection(null, new EditorInfo()));

    // While loading, inserted text waits for an init callback that reprocesses the whole text.
    editText.getText().append("a" + EmojiData.EMOJI);
    // The emoji stays plain while the loader has not reported.
    assertEquals(0, emojiSpans(editText.getText()));
    loader.load();
    // EmojiCompat delivers its load result through the main thread, so idling the looper runs the
    // reprocessing before the count.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, emojiSpans(editText.getText()));

    // Once loaded, the inserted range is processed at once.
    editText.getText().append(EmojiData.EMOJI);
    // One existing span plus the emoji just appended gives 2.
    assertEquals(2, emojiSpans(editText.getText()));

    helper.setEnabled(false);
    assertFalse(helper.isEnabled());
    editText.getText().append(EmojiData.EMOJI);
    // While the helper is disabled, the third emoji stays plain and the count stays at 2.
    assertEquals(2, emojiSpans(editText.getText()));
    helper.setEnabled(true);
    // Re-enabling reprocesses the whole text, which spans the emoji appended while disabled and
    // brings the count to 3.
    assertEquals(3, emojiSpans(editText.getText()));

    // A delete key and the input method's delete remove an emoji as one unit.
    Editable text = editText.getText();
    Selection.setSelection(text, text.length());
    // The text is "a" plus three emoji. One delete with the cursor at the end removes the last
    // emoji, both of its UTF-16 chars, leaving two.
    keyListener.onKeyDown(editText, text, KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    assertEquals("a" + EmojiData.EMOJI + EmojiData.EMOJI, text.toString());
    Selection.setSelection(text, text.length());
    // Asking the wrapped connection to delete one char before the cursor still removes a whole
    // emoji, a surrogate pair, leaving "a" plus one.
    connection.deleteSurroundingText(1, 0);
    assertEquals("a" + EmojiData.EMOJI, text.toString());
  }

  @Test
  public void textViewHelperFiltersAndWrapsOnce() throws Exception {
    // With EmojiCompat reset to null, the helper hands back its inputs unchanged.
    EmojiCompat.reset((EmojiCompat) null);
    TextView gatedView = new TextView(Robolectric.buildActivity(Activity.class).setup().get());
    EmojiTextViewHelper gated = new EmojiTextViewHelper(gatedView, false);
    InputFilter[] none = new InputFilter[0];
    assertSame(none, gated.filterInputs(none));
    TransformationMethod password = PasswordTransformationMethod.getInstance();
    assertSame(password, gated.wrapTransformationMethod(password));
    gated.setEnabled(false);
    assertFalse(gated.isEnabled());
    // Disabling this helper leaves the view with no filters.
    assertEquals(0, gatedView.getFilters().length);

    EmojiData.reset().load();
    TextView textView = new TextView(Robolectric.buildActivity(Activity.class).setup().get());
    EmojiTextViewHelper helper = new EmojiTextViewHelper(textView, true);
    InputFilter[] filters = helper.filterInputs(textView.getFilters());
    // A view with no filters gets exactly one, the emoji filter. Filtering that array again
    // returns the same array, so the filter is not added twice.
    assertEquals(1, filters.length);
    assertSame(filters, helper.filterInputs(filters));
    textView.setFilters(filters);
    textView.setText("b" + EmojiData.EMOJI);
    assertEquals(1, emojiSpans(textView.getText()));

    TransformationMethod wrapped = helper.wrapTransformationMethod(null);
    assertTrue(wrapped instanceof EmojiTransformationMethod);
    assertSame(wrapped, helper.wrapTransformationMethod(wrapped));
    // A password transformation is never wrapped.
    assertSame(password, helper.wrapTransformationMethod(password));
    // The wrapper spans the emoji when it transforms text for display.
    assertEquals(1, emojiSpans(wrapped.getTransformation(EmojiData.EMOJI, textView)));

    // Disabled, every emoji filter goes, another helper's too, and the wrapper comes off.
    InputFilter[] mixed = {new InputFilter.AllCaps(), new EmojiInputFilter(textView), filters[0]};
    helper.setEnabled(false);
    // Only AllCaps survives.
    assertEquals(1, helper.filterInputs(mixed).length);
    assertNull(helper.wrapTransformationMethod(wrapped));
    // Disabling also cleared the view's own filters, which held only the emoji filter set above.
    assertEquals(0, textView.getFilters().length);
  }
}
