/*
 * Builds an EditActivity under Robolectric on a plain grey 320x320 image and gives the text and
 * gesture tests short calls to drive it. open writes the image to the cache directory, passes its
 * file URI as the cropped_image extra and idles the looper once. Every action then ends with idle,
 * so each call leaves posted work done and a second of looper time between gestures. touch is the
 * one place events are built, and tap and gesture build one- or two-finger sequences on top of it.
 */
package com.belnevan.poster.edit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.belnevan.android.commons.activity.fragments.b.ActionCallbacks;
import com.belnevan.android.commons.view.EditableTextView;
import com.belnevan.poster.R;
import com.belnevan.poster.activity.EditActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Helper of TextItemsTest and GesturesTest: EditActivity opened with a cropped_image the test writes, its text
 * dialog, and touches fed to its views.
 */
final class TextGestureEditor
{
	final FragmentActivity activity;
	/**
	 * Looked up once, after setup has laid out the activity; every gesture is sent to it.
	 */
	final ViewGroup content;

	private TextGestureEditor(FragmentActivity activity)
	{
		this.activity = activity;
		this.content = activity.findViewById(R.id.content_holder);
	}

	static TextGestureEditor open() throws Exception
	{
		final Bitmap image = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
		image.eraseColor(Color.GRAY);
		final File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cropped.png");
		try (FileOutputStream out = new FileOutputStream(file))
		{
			// PNG ignores the quality value and is lossless, so the editor reads back exactly the
			// grey pixels.
			image.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		final Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class).putExtra("cropped_image", Uri.fromFile(file));
		// setup runs the activity through create, start and resume and makes it visible, so its
		// views are laid out before the first touch.
		final TextGestureEditor editor = new TextGestureEditor(Robolectric.buildActivity(EditActivity.class, intent).setup().get());
		editor.idle();
		return editor;
	}

	/**
	 * Runs what is due within a second, which also puts a second between gestures.
	 */
	void idle()
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	void click(int id)
	{
		activity.findViewById(id).performClick();
		idle();
	}

	boolean inMode()
	{
		// The fragment under this tag must implement ActionCallbacks. Its isReady is what the
		// tests read as an editing mode being open.
		return ((ActionCallbacks) activity.getSupportFragmentManager().findFragmentByTag("com.belnevan.android.commons.activity.FRAGMENT_TAG")).isReady();
	}

	DialogFragment dialog()
	{
		return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("TextEditDialog");
	}

	EditText input()
	{
		// Works only while the text dialog is showing. With no dialog fragment under its tag,
		// dialog() returns null and this line throws.
		return dialog().getDialog().findViewById(R.id.text_input);
	}

	/**
	 * Clicks a button of the open text dialog.
	 */
	void finishDialog(int button)
	{
		dialog().getDialog().findViewById(button).performClick();
		idle();
	}

	/**
	 * Adds a text item, types the text and clicks Done.
	 */
	EditableTextView addText(String text)
	{
		click(R.id.button_add_text);
		input().setText(text);
		finishDialog(R.id.button_edit_done);
		// The item is taken after the dialog has closed, as RasterBrushRig.lastItem finds it.
		return (EditableTextView) RasterBrushRig.lastItem(activity);
	}

	/**
	 * A one-finger press and release at a point of the view.
	 */
	void tap(View view, float x, float y)
	{
		final long time = SystemClock.uptimeMillis();
		// Both events share one down time, as parts of one gesture, and no looper time passes
		// between them.
		touch(view, time, MotionEvent.ACTION_DOWN, x, y);
		touch(view, time, MotionEvent.ACTION_UP, x, y);
		idle();
	}

	/**
	 * Feeds a one- or two-finger gesture to the content area: the fingers go down at the first frame's (x, y) pairs,
	 * move through the other frames and go up at the last.
	 */
	void gesture(float[]... frames)
	{
		final long downTime = SystemClock.uptimeMillis();
		final float[] first = frames[0];
		final float[] last = frames[frames.length - 1];
		touch(content, downTime, MotionEvent.ACTION_DOWN, first[0], first[1]);
		// A third and fourth value mean a second finger. It lands at once with pointer index 1 set
		// in the action bits, and the event carries both pairs.
		if (first.length > 2)
		{
			touch(content, downTime, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, first);
		}
		for (int i = 1; i < frames.length; i++)
		{
			touch(content, downTime, MotionEvent.ACTION_MOVE, frames[i]);
			// Advances the looper 50 ms after each move, so the moves are spread over time rather
			// than arriving all at once.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		if (last.length > 2)
		{
			touch(content, downTime, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, last);
		}
		// The final up carries only the first finger, at the last frame's first pair.
		touch(content, downTime, MotionEvent.ACTION_UP, last[0], last[1]);
		idle();
	}

	/**
	 * Sends one event, timed now, with a pointer at each (x, y) pair.
	 */
	static boolean touch(View target, long downTime, int action, float... xy)
	{
		// An odd trailing value is dropped by the integer division.
		final int count = xy.length / 2;
		final MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		final MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++)
		{
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			// Finger tool type, full pressure and size 1 give each pointer the values of a real
			// touch rather than empty defaults.
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
			coords[i].pressure = 1;
			coords[i].size = 1;
		}
		final MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		// The view's return value is passed on, so a caller can tell whether anything took the
		// event.
		final boolean handled = target.dispatchTouchEvent(event);
		event.recycle();
		return handled;
	}
}
