/*
 * Base frame for overlay items that can be tapped, focused, scaled and turned. The constructor
 * inflates the border and buttons, wires their listeners, then calls setUpViews so a subclass can
 * add its content. onTouch on the frame handles focus hand-over and tells a tap apart from a drag;
 * touches on the handle go to onHandleTouch, which turns the finger's distance and angle around
 * the item's centre into a rotation and a scale ratio for onScaleRotate. The frame's own touches
 * never move it; position changes go through moveTo.
 */
package com.belnevan.android.commons.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.belnevan.android.commons.DimenResources;
import com.belnevan.android.commons.IdResources;
import com.belnevan.android.commons.LayoutResources;
import com.belnevan.android.commons.view.flag.SingleFlag;

/**
 * Base of the movable overlay items: a frame with a border, a delete button, a scale-rotate handle
 * and a mirror button around the content that setUpViews adds. New items start focused.
 */
public abstract class EditableContentView extends FrameLayout implements View.OnClickListener, View.OnTouchListener
{
	protected View deleteButton;
	protected View scaleRotateButton;
	protected View mirrorButton;
	protected View borderView;
	protected int contentMargin;
	/**
	 * Starts true while isSelected() starts false: the first hand-out of the focus to a new item
	 * still reads as a change to EditFragment's focus listener, which checks isSelected.
	 */
	private boolean focus = true;
	private boolean userInteractionEnabled = true;
	private OnFocusListener focusListener;
	private OnDeleteContentViewClickListener deleteListener;
	private OnContentInFocusClickListener inFocusClickListener;
	/**
	 * True from a press on the focused item until the finger moves past the touch slop or a second
	 * finger comes down.
	 */
	private boolean tapPending;
	/**
	 * Screen position of the press, the origin for the slop test.
	 */
	private float downRawX, downRawY;
	/**
	 * Finger distance from the item's centre and its angle in degrees at the previous handle event.
	 */
	private double lastDistance, lastAngle;

	public EditableContentView(final Context context, final AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public EditableContentView(final Context context, final AttributeSet attrs, final int defStyle)
	{
		super(context, attrs, defStyle);
		LayoutInflater.from(context).inflate(LayoutResources.editable_content_view, this);
		deleteButton = findViewById(IdResources.delete_text_image_view);
		scaleRotateButton = findViewById(IdResources.scale_rotate_image_view);
		mirrorButton = findViewById(IdResources.mirror_button);
		borderView = findViewById(IdResources.border_view);
		contentMargin = getResources().getDimensionPixelSize(DimenResources.editable_content_margin);

		deleteButton.setOnClickListener(this);
		mirrorButton.setOnClickListener(this);
		// The handle and the frame share this one touch listener, and onTouch tells them apart by
		// the view passed in.
		scaleRotateButton.setOnTouchListener(this);
		setOnTouchListener(this);
		// Called inside this constructor, before any subclass field initializer or constructor
		// body has run, so setUpViews must not rely on subclass fields; the fields set above are
		// already in place.
		setUpViews();
	}

	protected abstract void setUpViews();

	protected abstract View getContentView();

	/**
	 * Called for each move of the scale-rotate handle. scaleFactor is the finger's distance from
	 * the centre over that at the previous event; angle is the turn since then in degrees,
	 * clockwise positive, already applied to the rotation.
	 */
	protected abstract void onScaleRotate(final float rawX, final float scaleFactor, final double angle);

	/**
	 * Shows or hides the border, delete button and scale-rotate handle; subclasses handle the
	 * mirror button.
	 */
	public void setFocus(final boolean focus)
	{
		this.focus = focus;
		// INVISIBLE keeps the hidden parts in the layout, so the item's size does not change with
		// focus.
		final int visibility = focus ? View.VISIBLE : View.INVISIBLE;
		borderView.setVisibility(visibility);
		deleteButton.setVisibility(visibility);
		scaleRotateButton.setVisibility(visibility);
		// Selection follows focus, so after any setFocus call isSelected() and focus agree.
		setSelected(focus);
	}

	/**
	 * x and y are the new absolute top-left position in the parent (getX/getY).
	 */
	public void moveTo(final float x, final float y)
	{
		setX(x);
		setY(y);
	}

	public void setPosition(final float x, final float y)
	{
		moveTo(x, y);
	}

	/**
	 * false makes the item and its buttons ignore new touches; a gesture already under way still
	 * ends there, so the scale-rotate handle always gets its UP or CANCEL.
	 */
	public void setUserInteractionEnabled(final boolean enabled)
	{
		userInteractionEnabled = enabled;
	}

	public void setOnFocusListener(final OnFocusListener focusListener)
	{
		this.focusListener = focusListener;
	}

	public void setOnDeleteContentViewClickListener(final OnDeleteContentViewClickListener deleteListener)
	{
		this.deleteListener = deleteListener;
	}

	public void setOnContentInFocusClickListener(final OnContentInFocusClickListener inFocusClickListener)
	{
		this.inFocusClickListener = inFocusClickListener;
	}

	@Override
	public boolean dispatchTouchEvent(final MotionEvent event)
	{
		// When interaction is off, only a DOWN is refused, by returning false before dispatch, so
		// no new gesture starts here; every other action is dispatched normally.
		return (userInteractionEnabled || event.getActionMasked() != MotionEvent.ACTION_DOWN) && super.dispatchTouchEvent(event);
	}

	@Override
	public void onClick(final View view)
	{
		// Mirror clicks also arrive here but do nothing in this method; a delete click with no
		// listener set is dropped.
		if (view == deleteButton && deleteListener != null)
		{
			deleteListener.onDeleteContentView(this);
		}
	}

	/**
	 * Handles both the item itself and its scale-rotate handle.
	 */
	@Override
	public boolean onTouch(final View v, final MotionEvent event)
	{
		// Handle events are consumed here and never reach the frame's focus and tap logic.
		if (v == scaleRotateButton)
		{
			onHandleTouch(event);
			return true;
		}
		switch (event.getActionMasked())
		{
			// Only a press on an item that already has focus can become a tap; the press that
			// hands over the focus starts with tapPending false and never fires onContentClick.
			case MotionEvent.ACTION_DOWN:
				// An unfocused item takes the focus; the listener sees it before setFocus(true).
				tapPending = focus;
				// Raw screen coordinates stay fixed while the item moves or turns under the
				// finger, unlike view-local ones.
				downRawX = event.getRawX();
				downRawY = event.getRawY();
				if (!focus)
				{
					if (focusListener != null)
					{
						focusListener.onFocusChanged(this);
					}
					setFocus(true);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// Example: with a slop of 24 px, a finger 20 px right and 15 px down is 25 px away
				// and cancels the tap; once cleared it stays cleared until the next DOWN.
				if (Math.hypot(event.getRawX() - downRawX, event.getRawY() - downRawY) > ViewConfiguration.get(getContext()).getScaledTouchSlop())
				{
					tapPending = false;
				}
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
			case MotionEvent.ACTION_CANCEL:
				// A second finger or a cancelled gesture can never end in a tap.
				tapPending = false;
				break;
			case MotionEvent.ACTION_UP:
				if (tapPending && inFocusClickListener != null)
				{
					inFocusClickListener.onContentClick(this);
				}
				tapPending = false;
				break;
		}
		// Every action is consumed, so the frame receives the whole gesture and none of it reaches
		// views beneath it.
		return true;
	}

	/**
	 * Scales and turns the item about its centre as the handle is dragged. The shared flag is held
	 * for the whole drag, so ContentTouchListener's pan, scale and rotate detectors skip it.
	 */
	private void onHandleTouch(final MotionEvent event)
	{
		final int[] parentLocation = new int[2];
		((View) getParent()).getLocationOnScreen(parentLocation);
		// getX and getY are relative to the parent, so adding the parent's screen position gives a
		// centre comparable with getRawX and getRawY; with the default centre pivot, turning or
		// scaling the item leaves this point in place.
		final double dx = event.getRawX() - (parentLocation[0] + getX() + getWidth() / 2.0);
		final double dy = event.getRawY() - (parentLocation[1] + getY() + getHeight() / 2.0);
		final double distance = Math.hypot(dx, dy);
		// Example: a finger 30 px right of and 40 px below the centre gives distance 50 and an
		// angle of about 53.13 degrees; because y grows downward, clockwise turns come out
		// positive.
		final double angle = Math.toDegrees(Math.atan2(dy, dx));
		switch (event.getActionMasked())
		{
			// DOWN neither turns nor scales the item; it only stores the starting distance and
			// angle at the end of this method.
			case MotionEvent.ACTION_DOWN:
				SingleFlag.getInstance().tryAcquire();
				break;
			case MotionEvent.ACTION_MOVE:
				// The first MOVE of a drag compares against the values stored on DOWN; a zero
				// distance, with the finger exactly on the centre, skips the step and so avoids
				// dividing by zero below.
				if (lastDistance > 0)
				{
					// Turn since the last event, kept within -180..180 across the atan2 wrap.
					double turn = angle - lastAngle;
					// Example: from 170 to -170 degrees the raw difference is -340, which becomes
					// +20, a small clockwise turn rather than most of a circle backwards.
					turn = turn > 180 ? turn - 360 : turn < -180 ? turn + 360 : turn;
					setRotation((float) (getRotation() + turn));
					// Example: distance 60 after 50 passes 1.2; factors multiply over the drag, so
					// 50 to 60 to 75 passes 1.2 then 1.25, 1.5 overall.
					onScaleRotate(event.getRawX(), (float) (distance / lastDistance), turn);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				SingleFlag.getInstance().release();
				break;
		}
		// Stored for every action, DOWN included, so each drag measures from the point where it
		// was pressed.
		lastDistance = distance;
		lastAngle = angle;
	}
}
