// Stand-in for HListView of the HListView library (it.sephiroth.android.library.widget, not served): a horizontal
// list that makes every adapter item a child, lays them out left to right, scrolls by drag or to a position,
// reports item clicks and keeps one checked item in single choice mode.
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Checkable;
import android.widget.ListAdapter;

/**
 * Unlike the library's HListView, this one has no view recycling, overscroll, header or footer
 * views, dividers or multiple choice mode.
 */
public class HListView extends AdapterView<ListAdapter>
{
	public static final int CHOICE_MODE_NONE = 0;
	public static final int CHOICE_MODE_SINGLE = 1;
	public static final int INVALID_POSITION = -1;

	/**
	 * Any change of the adapter's data rebuilds the children.
	 */
	private final DataSetObserver mObserver = new DataSetObserver()
	{
		@Override
		public void onChanged()
		{
			fillChildren();
		}

		@Override
		public void onInvalidated()
		{
			fillChildren();
		}
	};
	/**
	 * Set on every item view; the child index is the adapter position.
	 */
	private final View.OnClickListener mChildClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View view)
		{
			int position = indexOfChild(view);
			if (position >= 0)
			{
				performItemClick(view, position, mAdapter.getItemId(position));
			}
		}
	};
	private final int mTouchSlop;
	private ListAdapter mAdapter;
	private int mChoiceMode = CHOICE_MODE_NONE;
	private int mCheckedPosition = INVALID_POSITION;
	/**
	 * A scroll asked for before the children are laid out, done at the end of onLayout.
	 */
	private int mPendingPosition = INVALID_POSITION;
	private boolean mPendingToStart;
	private float mLastX;
	private boolean mDragging;

	public HListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public ListAdapter getAdapter()
	{
		return mAdapter;
	}

	/**
	 * Drops the old adapter's views and checked item, and builds one child per item of the new one.
	 */
	@Override
	public void setAdapter(ListAdapter adapter)
	{
		if (mAdapter != null)
		{
			mAdapter.unregisterDataSetObserver(mObserver);
		}
		removeAllViewsInLayout();
		mAdapter = adapter;
		mCheckedPosition = INVALID_POSITION;
		if (mAdapter != null)
		{
			mAdapter.registerDataSetObserver(mObserver);
		}
		scrollTo(0, 0);
		fillChildren();
	}

	public void setChoiceMode(int choiceMode)
	{
		mChoiceMode = choiceMode;
	}

	/**
	 * In single choice mode, checking an item unchecks the previous one; ignored in CHOICE_MODE_NONE.
	 */
	public void setItemChecked(int position, boolean value)
	{
		if (mChoiceMode == CHOICE_MODE_NONE)
		{
			return;
		}
		if (value)
		{
			mCheckedPosition = position;
		}
		else if (mCheckedPosition == position)
		{
			mCheckedPosition = INVALID_POSITION;
		}
		updateCheckedStates();
	}

	/**
	 * A click checks the item in single choice mode before the listener hears of it.
	 */
	@Override
	public boolean performItemClick(View view, int position, long id)
	{
		if (mChoiceMode == CHOICE_MODE_SINGLE)
		{
			mCheckedPosition = position;
			updateCheckedStates();
		}
		return super.performItemClick(view, position, id);
	}

	/**
	 * Scrolls the item to the start of the list.
	 */
	public void setSelection(int position)
	{
		scrollToPosition(position, true);
	}

	/**
	 * Scrolls just enough to show the whole item (at once, without animation).
	 */
	public void smoothScrollToPosition(int position)
	{
		// The library's version animates this scroll over time.
		scrollToPosition(position, false);
	}

	/**
	 * Keeps the scroll within the children; there is no vertical scroll.
	 */
	@Override
	public void scrollTo(int x, int y)
	{
		super.scrollTo(Math.max(0, Math.min(x, getMaxScrollX())), 0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event)
	{
		return trackDrag(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		trackDrag(event);
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int width = 0;
		int height = 0;
		int unbounded = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		for (int i = 0; i < getChildCount(); i++)
		{
			View child = getChildAt(i);
			measureChildWithMargins(child, unbounded, 0, heightMeasureSpec, 0);
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			width += lp.leftMargin + child.getMeasuredWidth() + lp.rightMargin;
			height = Math.max(height, lp.topMargin + child.getMeasuredHeight() + lp.bottomMargin);
		}
		setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(Math.max(height + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight()), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		int x = getPaddingLeft();
		for (int i = 0; i < getChildCount(); i++)
		{
			View child = getChildAt(i);
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			int left = x + lp.leftMargin;
			int top = getPaddingTop() + lp.topMargin;
			child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
			x = left + child.getMeasuredWidth() + lp.rightMargin;
		}
		if (mPendingPosition != INVALID_POSITION)
		{
			scrollToChild(mPendingPosition, mPendingToStart);
			mPendingPosition = INVALID_POSITION;
		}
		else
		{
			// the content may have shrunk below the current scroll
			scrollTo(getScrollX(), 0);
		}
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams()
	{
		return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs)
	{
		return new MarginLayoutParams(getContext(), attrs);
	}

	@Override
	protected LayoutParams generateLayoutParams(LayoutParams p)
	{
		return new MarginLayoutParams(p);
	}

	@Override
	protected boolean checkLayoutParams(LayoutParams p)
	{
		return p instanceof MarginLayoutParams;
	}

	/**
	 * One child per adapter item, reusing the current child at the same index as the convert view.
	 */
	private void fillChildren()
	{
		View[] old = new View[getChildCount()];
		for (int i = 0; i < old.length; i++)
		{
			old[i] = getChildAt(i);
		}
		removeAllViewsInLayout();
		int count = mAdapter == null ? 0 : mAdapter.getCount();
		for (int i = 0; i < count; i++)
		{
			View child = mAdapter.getView(i, i < old.length ? old[i] : null, this);
			LayoutParams lp = child.getLayoutParams();
			child.setOnClickListener(mChildClickListener);
			addViewInLayout(child, -1, lp == null ? generateDefaultLayoutParams() : lp, true);
		}
		updateCheckedStates();
		requestLayout();
		invalidate();
	}

	/**
	 * Shows the checked item as AbsListView does: Checkable views are checked, others activated.
	 */
	private void updateCheckedStates()
	{
		for (int i = 0; i < getChildCount(); i++)
		{
			View child = getChildAt(i);
			if (child instanceof Checkable)
			{
				((Checkable) child).setChecked(i == mCheckedPosition);
			}
			else
			{
				child.setActivated(i == mCheckedPosition);
			}
		}
	}

	private void scrollToPosition(int position, boolean toStart)
	{
		if (getWidth() == 0 || isLayoutRequested())
		{
			mPendingPosition = position;
			mPendingToStart = toStart;
			return;
		}
		scrollToChild(position, toStart);
	}

	/**
	 * Brings the item to the start, or only into view when toStart is false; no item at that position, no
	 * scroll.
	 */
	private void scrollToChild(int position, boolean toStart)
	{
		View child = getChildAt(position);
		if (child == null)
		{
			return;
		}
		MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
		int start = child.getLeft() - lp.leftMargin - getPaddingLeft();
		int end = child.getRight() + lp.rightMargin + getPaddingRight() - getWidth();
		if (toStart || getScrollX() > start)
		{
			scrollTo(start, 0);
		}
		else if (getScrollX() < end)
		{
			scrollTo(end, 0);
		}
	}

	private int getMaxScrollX()
	{
		int count = getChildCount();
		if (count == 0)
		{
			return 0;
		}
		View last = getChildAt(count - 1);
		int right = last.getRight() + ((MarginLayoutParams) last.getLayoutParams()).rightMargin + getPaddingRight();
		return Math.max(0, right - getWidth());
	}

	/**
	 * Follows a horizontal drag once it passes the touch slop; true while dragging, so the item under the
	 * finger gets no click.
	 */
	private boolean trackDrag(MotionEvent event)
	{
		switch (event.getActionMasked())
		{
			case MotionEvent.ACTION_DOWN:
				mLastX = event.getX();
				mDragging = false;
				break;
			case MotionEvent.ACTION_MOVE:
				if (!mDragging && Math.abs(event.getX() - mLastX) > mTouchSlop)
				{
					mDragging = true;
					mLastX = event.getX();
					if (getParent() != null)
					{
						getParent().requestDisallowInterceptTouchEvent(true);
					}
				}
				if (mDragging)
				{
					scrollTo(getScrollX() + Math.round(mLastX - event.getX()), 0);
					mLastX = event.getX();
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Lifting the finger leaves the scroll where it is; the library's list flings on
				// with the release velocity.
				mDragging = false;
				break;
		}
		return mDragging;
	}
}
