/*
 * Checks the editor's text items end to end through TextGestureEditor. The tests cover the dialog
 * opened by the add-text button, what Done, Cancel and empty text do to the item, where a new item
 * is placed, and how the dialog wraps long lines. Assertions read the dialog, the item's child
 * TextView and the text-mode controls straight from the views, after each helper call has idled
 * the looper.
 */
package com.belnevan.poster.edit;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;

import com.belnevan.android.commons.cache.FontManager;
import com.belnevan.android.commons.view.ColorPickerView;
import com.belnevan.android.commons.view.EditableTextView;
import com.belnevan.poster.PosterTestCase;
import com.belnevan.poster.R;

import it.sephiroth.android.library.widget.HListView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class TextItemsTest extends PosterTestCase
{
	/** Add text, type, Done: the item shows the text in the font and colour picked in text mode, and new text, line breaks alone too, takes both. */
	@Test
	public void addedTextShowsInChosenFontAndColour() throws Exception
	{
		final TextGestureEditor editor = TextGestureEditor.open();
		// The grey image the helper wrote shows as the result image; (160, 160) is its centre.
		assertEquals(Color.GRAY, ((BitmapDrawable) ((ImageView) editor.activity.findViewById(R.id.result_image)).getDrawable()).getBitmap().getPixel(160, 160));
		final int[] controls = new int[2];
		editor.activity.findViewById(R.id.image_edit_controls).getLocationOnScreen(controls);
		// Before text mode, the edit controls sit at or below the bottom of the window, out of
		// sight.
		assertTrue(controls[1] >= editor.activity.getWindow().getDecorView().getHeight());
		final FontManager fonts = FontManager.getInstance(editor.activity);

		editor.click(R.id.button_add_text);
		// The new item is the content holder's second child, and it stays hidden while its dialog
		// is open.
		final EditableTextView item = (EditableTextView) editor.content.getChildAt(1);
		assertEquals(View.INVISIBLE, item.getVisibility());
		// The dialog starts in the Adventure font, the one the font list later marks as current.
		assertSame(fonts.findTypeface("Adventure"), editor.input().getTypeface());
		// Masking with the state bits separates the keyboard state from the adjust flags in
		// softInputMode.
		assertEquals(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE, editor.dialog().getDialog().getWindow().getAttributes().softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE);
		editor.input().setText("Hello\nposter");
		editor.finishDialog(R.id.button_edit_done);
		final TextView shown = (TextView) item.getChildAt(0);
		assertEquals(View.VISIBLE, item.getVisibility());
		assertEquals("Hello\nposter", shown.getText().toString());
		// The newline is kept as a line break, giving two lines.
		assertEquals(2, shown.getLineCount());
		assertTrue(editor.inMode());
		editor.activity.findViewById(R.id.text_editor).getLocationOnScreen(controls);
		// After Done, the text editor is shown and its top lies above the window's bottom edge, so
		// it has slid into view.
		assertTrue(editor.activity.findViewById(R.id.text_editor).isShown() && controls[1] < editor.activity.getWindow().getDecorView().getHeight());

		// List positions follow the order of getNames, so this index serves both for the list
		// child and for the typefaces array.
		final int molot = Arrays.asList(fonts.getNames()).indexOf("Molot");
		final HListView fontsList = editor.activity.findViewById(R.id.fonts_list);
		assertTrue(fontsList.getChildAt(Arrays.asList(fonts.getNames()).indexOf("Adventure")).isActivated());
		assertEquals(fonts.getNames().length, fontsList.getChildCount());
		assertSame(fonts.getTypefaces()[molot], ((TextView) fontsList.getChildAt(molot)).getTypeface());
		assertEquals("Molot", fontsList.getItemAtPosition(molot));
		fontsList.getChildAt(molot).performClick();
		final ColorPickerView picker = editor.activity.findViewById(R.id.text_color_picker);
		final int defaultColour = picker.getColor();
		// A point a third of the way across and a quarter of the way down the picker is expected
		// to pick a colour other than the default.
		editor.tap(picker, picker.getWidth() / 3f, picker.getHeight() / 4f);
		assertNotEquals(defaultColour, picker.getColor());
		assertSame(fonts.findTypeface("Molot"), shown.getTypeface());
		assertEquals(picker.getColor(), shown.getCurrentTextColor());

		// A new item takes the last font and colour picked, not the defaults.
		final EditableTextView next = editor.addText("Again");
		assertSame(fonts.findTypeface("Molot"), ((TextView) next.getChildAt(0)).getTypeface());
		assertEquals(picker.getColor(), next.getTextColor());
		// Two line breaks alone count as text, so the item is kept and its text comes back
		// unchanged.
		assertEquals("\n\n", editor.addText("\n\n").getText());
	}

	/** A new text, short or long, ends with its middle at the content area's centre; a moved text stays put when edited. */
	@Test
	public void newTextIsCentredAndAMovedOneStaysPut() throws Exception
	{
		final TextGestureEditor editor = TextGestureEditor.open();
		EditableTextView item = null;
		for (String text : new String[] {"Hi", "Harbour at dawn"})
		{
			item = editor.addText(text);
			// The item's middle must lie within half a pixel of the content centre for both a
			// short and a long text, so placement uses the item's measured size.
			assertEquals(editor.content.getWidth() / 2f, item.getX() + item.getWidth() / 2f, 0.5f);
			assertEquals(editor.content.getHeight() / 2f, item.getY() + item.getHeight() / 2f, 0.5f);
		}
		final float x = item.getX() + item.getWidth() / 2f;
		final float y = item.getY() + item.getHeight() / 2f;
		// A one-finger drag from the item's middle, 30 pixels down per frame.
		editor.gesture(new float[] {x, y}, new float[] {x, y + 30}, new float[] {x, y + 60});
		final float movedX = item.getX();
		final float movedY = item.getY();
		// The item's middle follows the finger exactly, 60 pixels down.
		assertEquals(y + 60, movedY + item.getHeight() / 2f, 0.01f);
		// Tapping the item reopens the text dialog for it.
		editor.tap(item, item.getWidth() / 2f, item.getHeight() / 2f);
		editor.input().setText("Harbour");
		editor.finishDialog(R.id.button_edit_done);
		assertEquals("Harbour", item.getText());
		// The shorter text keeps its left and top edges where the drag left them; the item is not
		// centred again.
		assertEquals(movedX, item.getX(), 0.01f);
		assertEquals(movedY, item.getY(), 0.01f);
	}

	/** Done with empty text, Cancel (also on a tap that reopens the dialog) and cancelling the dialog remove the item and leave text mode. */
	@Test
	public void emptyTextAndCancelRemoveTheItem() throws Exception
	{
		final TextGestureEditor editor = TextGestureEditor.open();
		editor.click(R.id.button_add_text);
		editor.finishDialog(R.id.button_edit_done);
		// Done with no text leaves the child count where it was before the add, so the item was
		// removed, and text mode closes.
		assertEquals(2, editor.content.getChildCount());
		assertFalse(editor.inMode());

		final EditableTextView item = editor.addText("Hi");
		editor.tap(item, item.getWidth() / 2f, item.getHeight() / 2f);
		assertEquals("Hi", editor.input().getText().toString());
		// While the dialog is open the item is hidden, and the dialog starts with the item's
		// current text.
		assertEquals(View.INVISIBLE, item.getVisibility());
		editor.finishDialog(R.id.button_edit_cancelled);
		assertEquals(2, editor.content.getChildCount());
		assertFalse(editor.inMode());

		editor.click(R.id.button_add_text);
		// Cancelling the dialog itself, not through a button, takes the same removal path; idle
		// lets the posted dismissal run.
		editor.dialog().getDialog().cancel();
		editor.idle();
		assertEquals(2, editor.content.getChildCount());
		assertFalse(editor.inMode());
	}

	/** The dialog's watcher breaks a line wider than the field at its last spaces, or inside a word that has none, and adds nothing after it. */
	@Test
	public void longLinesWrapAtSpacesOrInsideWords() throws Exception
	{
		final TextGestureEditor editor = TextGestureEditor.open();
		editor.click(R.id.button_add_text);
		final EditText input = editor.input();
		// The field's width less 20 dp, scaled by the display density, is the widest line the
		// watcher lets stand.
		final float maxWidth = input.getWidth() - 20 * editor.activity.getResources().getDisplayMetrics().density;
		final String words = "one two three four five six seven eight nine";
		final String word = "Supercalifragilisticexpialidocious";
		for (String line : new String[] {words, word})
		{
			// Setting the text triggers the watcher, which rewrites it in place, so reading it
			// back gives the wrapped form.
			input.setText(line);
			final String wrapped = input.getText().toString();
			assertTrue(wrapped.contains("\n"));
			// For the sentence, each break took the place of a space; for the single word, breaks
			// were inserted without removing anything. line == word compares references, and it
			// holds for the array element that is the same string object.
			assertEquals(line, line == word ? wrapped.replace("\n", "") : wrapped.replace('\n', ' '));
			for (String part : wrapped.split("\n"))
			{
				assertTrue(part, input.getPaint().measureText(part) <= maxWidth);
			}
		}
	}
}
