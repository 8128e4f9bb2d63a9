// Stand-in for the AdapterView of the HListView library (it.sephiroth.android.library.widget, not served):
// a ViewGroup whose children come from an Adapter, with the item click listener the app uses.
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

public abstract class AdapterView<T extends Adapter> extends ViewGroup
{
	/**
	 * Told of a click on an item view with the list, that view, its position and its row id.
	 */
	public interface OnItemClickListener
	{
		void onItemClick(AdapterView<?> parent, View view, int position, long id);
	}

	private OnItemClickListener mOnItemClickListener;

	public AdapterView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public abstract T getAdapter();

	public abstract void setAdapter(T adapter);

	public void setOnItemClickListener(OnItemClickListener listener)
	{
		mOnItemClickListener = listener;
	}

	/**
	 * Plays the click sound and calls the listener; false when none is set.
	 */
	public boolean performItemClick(View view, int position, long id)
	{
		if (mOnItemClickListener == null)
		{
			return false;
		}
		playSoundEffect(SoundEffectConstants.CLICK);
		mOnItemClickListener.onItemClick(this, view, position, id);
		return true;
	}

	/**
	 * The adapter's item, or null without an adapter or for a negative position.
	 */
	public Object getItemAtPosition(int position)
	{
		T adapter = getAdapter();
		return (adapter == null || position < 0) ? null : adapter.getItem(position);
	}
}
