/*
 * Abstract editor fragment that stacks raster, text and shape items in a content frame over a
 * cropped result image and can flatten everything into one bitmap. onCreateView wires the views,
 * shows the image under "cropped_image" and posts loading of raster items. onActivityCreated
 * builds the drag, scale and rotate detectors that ContentTouchListener feeds. Focus listeners set
 * activeText or activeRaster and switch the tool mode, which shows one control panel and slides
 * the edit controls in; release clears focus and slides them out. Subclasses supply the layout,
 * thumbnail adapter, raster items, output size and control visibility.
 */
package com.belnevan.android.commons.activity.fragments;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belnevan.android.commons.ColorResources;
import com.belnevan.android.commons.IdResources;
import com.belnevan.android.commons.IntegerResources;
import com.belnevan.android.commons.activity.fragments.b.ActionCallbacks;
import com.belnevan.android.commons.cache.AnimatorHelper;
import com.belnevan.android.commons.cache.BitmapUtils;
import com.belnevan.android.commons.cache.ImageCache;
import com.belnevan.android.commons.view.ContentFrameLayout;
import com.belnevan.android.commons.view.EditableContentView;
import com.belnevan.android.commons.view.EditableRasterView;
import com.belnevan.android.commons.view.EditableShapeView;
import com.belnevan.android.commons.view.EditableTextView;
import com.belnevan.android.commons.view.OnContentInFocusClickListener;
import com.belnevan.android.commons.view.OnDeleteContentViewClickListener;
import com.belnevan.android.commons.view.OnFocusListener;

import com.almeros.android.multitouch.gesturedetectors.MoveGestureDetector;
import com.almeros.android.multitouch.gesturedetectors.RotateGestureDetector;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

/**
 * Serves as the text dialog listener, the in-focus click and delete listener for content items,
 * the thumbnail list click listener, and the ActionCallbacks implementation.
 */
public abstract class ImageEditFragment extends BaseFragment implements
        TextEditListener, ActionCallbacks, OnContentInFocusClickListener
        , OnDeleteContentViewClickListener, AdapterView.OnItemClickListener {
    /**
     * Tracks raster, text and shape items; every add or remove on
     * contentHolder is mirrored here.
     */
    protected final ItemGroupManager contentManager = new ItemGroupManager();
    /**
     * Parent of every editable item. Its size bounds raster items, sets the centre for new text
     * and sets the size of the captured layer.
     */
    protected ContentFrameLayout contentHolder;
    protected FrameLayout imageHolder;
    /**
     * Shows the cropped image. captureBitmap expects its drawable to be a BitmapDrawable.
     */
    protected ImageView resultImage;
    protected long lastTimestamp;
    protected HListView rasterList;
    protected ViewGroup editControls;
    /**
     * Focused text item, or null. clearFocus resets this field and the two below.
     */
    protected EditableTextView activeText;
    protected EditableRasterView activeRaster;
    public EditableShapeView activeShape;
    /**
     * NONE means the edit controls are slid out, and isReady reports false.
     */
    protected ToolMode editMode = ToolMode.NONE;
    protected ThumbnailAdapter rasterAdapter;
    /**
     * The three detectors stay null until onActivityCreated and are fed by ContentTouchListener.
     */
    MoveGestureDetector dragDetector;
    RotateGestureDetector rotateDetector;
    ScaleGestureDetector scaleDetector;
    /**
     * Its queued posts are all dropped in onStop().
     */
    private final Handler handler = new Handler();
    /**
     * One listener instance is shared by every text item, and another by every raster item.
     */
    private final OnFocusListener textFocusListener = new TextFocusListener(this);
    private final OnFocusListener rasterFocusListener = new RasterFocusListener(this);
    /**
     * Reused for every new raster item.
     */
    private final Runnable centerRunnable = new CenterViewRunnable(this);

    /**
     * The bundle becomes the arguments, so onCreateView reads "cropped_image" from it; returns
     * this for chaining.
     */
    public ImageEditFragment restoreState(Bundle bundle) {
        setArguments(bundle);
        return this;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Built here rather than in onCreate so that the activity, and so the application context,
        // is available.
        dragDetector = new MoveGestureDetector(getAppContext(), new PanGestureListener(this));
        scaleDetector = new ScaleGestureDetector(getAppContext(), new ScaleGestureHandler(this));
        rotateDetector = new RotateGestureDetector(getAppContext(), new RotateGestureListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutResId(), container, false);

        rasterList = (HListView) rootView.findViewById(IdResources.raster_content_list);
        rasterAdapter = createRasterAdapter(getActivity());
        rasterList.setAdapter(rasterAdapter);
        rasterList.setOnItemClickListener(this);
        // Single choice lets RasterFocusListener highlight exactly one thumbnail with
        // setItemChecked.
        rasterList.setChoiceMode(HListView.CHOICE_MODE_SINGLE);
        editControls = (ViewGroup) rootView.findViewById(IdResources.image_edit_controls);
        imageHolder = (FrameLayout) rootView.findViewById(IdResources.image_holder);
        contentHolder = (ContentFrameLayout) rootView.findViewById(IdResources.content_holder);
        contentHolder.setOnContentTouchEventListener(new ContentTouchListener(this));
        resultImage = (ImageView) rootView.findViewById(IdResources.result_image);

        // Same key RegionCropTask uses for the saved crop; with no such argument the result image
        // is left empty.
        Uri uri = getArgsOrEmpty().getParcelable("cropped_image");
        if (uri != null) {
            resultImage.setImageBitmap(ImageCache.getInstance(getAppContext()).loadBitmap(uri));
        }
        // Posted so loadRasterItems runs on a later pass of the UI loop, after the view has been
        // returned and attached.
        rootView.post(new LoadRasterRunnable(this));

        return rootView;
    }

    protected int getDefaultColor() {
        return getResources().getColor(ColorResources.color_picker_default_color);
    }

    /**
     * Callback method to be invoked when an item in this AdapterView has
     * been clicked.
     * <p/>
     * Implementers can call getItemAtPosition(position) if they need to access the
     * data associated with the selected item.
     *
     * @param parent   The AdapterView where the click happened.
     * @param view     The view within the AdapterView that was clicked (this
     *                 will be a view provided by the adapter)
     * @param position The position of the view in the adapter.
     * @param id       The row id of the item that was clicked.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Plays the downscale_upscale animator on the tapped thumbnail, with its child animators
        // given the values 1 and 0.85.
        Animator animator = AnimatorInflater.loadAnimator(getAppContext(), IntegerResources.downscale_upscale);
        AnimatorHelper.setChildFloatValues((AnimatorSet) animator, 1, .85f);
        animator.setTarget(view);
        animator.start();

        RasterItem item = (RasterItem) rasterList.getItemAtPosition(position);
        // Needs a focused raster; choosing the thumbnail already shown does nothing.
        if (item.contentId != activeRaster.getRasterContentId()) {
            // Posted through handler so onStop can drop it if the fragment stops first.
            handler.post(new RasterIdRunnable(this, item));
        }
    }

    @Override
    public void onStop() {
        // Clears every pending post on handler, so no queued RasterIdRunnable runs after stop.
        handler.removeCallbacksAndMessages(null);
        super.onStop();
    }

    /**
     * Draws the content layer at view size, scales it to getOutputSize, then draws it at (0,0) over
     * the result image. E.g. a 1080x1080 holder with a 540x540 output is scaled by half.
     */
    public Bitmap captureBitmap() {
        Bitmap result = Bitmap.createBitmap(contentHolder.getWidth(), contentHolder.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        contentHolder.draw(canvas);
        Point targetSize = getOutputSize();
        Bitmap scaledResult = Bitmap.createScaledBitmap(result, targetSize.x, targetSize.y, true);
        // createScaledBitmap may hand back the same bitmap when the sizes already match; result is
        // recycled only when a new one was made.
        if (result != scaledResult) {
            result.recycle();
        }
        Bitmap resultImageBitmap = ((BitmapDrawable) resultImage.getDrawable()).getBitmap();
        // Bitmap.createBitmap can return the source itself for an immutable full-size region, so
        // the copy is recycled below only when it is a distinct object and the displayed bitmap is
        // left alone.
        Bitmap resultImageCopy = Bitmap.createBitmap(resultImageBitmap, 0, 0, resultImageBitmap.getWidth(), resultImageBitmap.getHeight());
        result = BitmapUtils.drawOverlay(scaledResult, resultImageCopy, new Point(0, 0), 1);
        if (!resultImageBitmap.equals(resultImageCopy)) {
            resultImageCopy.recycle();
        }
        return result;
    }

    public void enterTextMode() {
        setEditMode(ToolMode.TEXT);
    }

    public void enterRasterMode() {
        setEditMode(ToolMode.RASTER);
        // Only raster mode re-enables the thumbnail list, which hideEditControls disabled.
        rasterList.setEnabled(true);
    }

    public void enterShapeMode() {
        setEditMode(ToolMode.SHAPE);
    }

    protected void setEditMode(ToolMode mode) {
        // Re-entering the current mode is a no-op.
        if (editMode != mode) {
            // Exactly one panel is visible for RASTER, TEXT or SHAPE, and none for NONE.
            setRasterVisibility(mode == ToolMode.RASTER ? View.VISIBLE : View.GONE);
            setTextControlsVisibility(mode == ToolMode.TEXT ? View.VISIBLE : View.GONE);
            setShapeControlsVisibility(mode == ToolMode.SHAPE ? View.VISIBLE : View.GONE);
            // The controls slide back in only when leaving NONE, undoing the offset that
            // hideEditControls applied.
            if (editMode == ToolMode.NONE) {
                editControls.animate().translationY(0).start();
            }
            editMode = mode;
        }
    }

    protected void setRasterVisibility(int visibility) {
        ((ViewGroup) rasterList.getParent()).setVisibility(visibility);
    }

    protected abstract void setTextControlsVisibility(int visibility);

    protected abstract void setShapeControlsVisibility(int visibility);

    @Override
    public boolean isReady() {
        // True while any tool mode is active.
        return editMode != ToolMode.NONE;
    }

    public void addTextItem() {
        // New text is centred in the holder; for example, a 1080x1080 holder gives (540, 540).
        EditableTextView item = createTextItem(contentHolder.getWidth() / 2, contentHolder.getHeight() / 2);
        // Focus comes first so activeText is set before the dialog reads it.
        textFocusListener.onFocusChanged(item);
        onContentClick(item);
    }

    public void addRasterItem() {
        EditableRasterView item = new EditableRasterView(getActivity());
        item.setOnDeleteContentViewClickListener(this);
        // A new raster starts with the first thumbnail's content id and the adapter's current
        // source, so the adapter must not be empty.
        item.setRasterContentId(((RasterItem) rasterAdapter.getItem(0)).contentId);
        item.setSource(rasterAdapter.getSourceId());
        item.setOnFocusListener(rasterFocusListener);
        item.setMaxSize(contentHolder.getWidth(), contentHolder.getHeight());
        // Kept invisible until centerRunnable has positioned it.
        item.setVisibility(View.INVISIBLE);
        contentHolder.addView(item, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentManager.addRasterItem(item);
        // The focus listener makes item the activeRaster, so the post below runs on the new item
        // once it has been laid out.
        rasterFocusListener.onFocusChanged(item);
        activeRaster.post(centerRunnable);
    }

    @Override
    public void release() {
        clearFocus();
        hideEditControls();
    }

    protected void hideEditControls() {
        rasterList.setEnabled(false);
        // Slides the controls down by their own height and resets the mode, so the next
        // setEditMode slides them back.
        editControls.animate().translationY(editControls.getHeight()).start();
        editMode = ToolMode.NONE;
    }

    protected void clearFocus() {
        if (activeRaster != null) {
            activeRaster.setFocus(false);
            activeRaster = null;
        }
        if (activeText != null) {
            activeText.setFocus(false);
            activeText = null;
        }
        if (activeShape != null) {
            activeShape.setFocus(false);
            activeShape = null;
        }
    }

    protected abstract int getLayoutResId();

    protected abstract ThumbnailAdapter createRasterAdapter(android.support.v4.app.FragmentActivity activity);

    protected EditableTextView createTextItem(float x, float y) {
        EditableTextView item = new EditableTextView(getActivity());
        // Stays invisible until onTextChanged receives non-empty text.
        item.setVisibility(View.INVISIBLE);
        contentHolder.addView(item);
        contentManager.addTextItem(item);
        item.setCenterPosition(x, y);
        item.setOnFocusListener(textFocusListener);
        item.setOnContentInFocusClickListener(this);
        item.setOnDeleteContentViewClickListener(this);
        return item;
    }

    protected abstract void loadRasterItems();

    protected abstract Point getOutputSize();

    protected abstract RasterItem[] getRasterItems(int source);

    @Override
    public void onContentClick(View view) {
        // The dialog gets the active item's text and typeface, and the item is hidden while it is
        // edited.
        TextEditDialogFragment dialog = new TextEditDialogFragment();
        dialog.show(getFragmentManager(), "TextEditDialog");
        if (activeText != null) {
            dialog.setInitialText(activeText.getText() != null ? activeText.getText() : "");
            dialog.setTypeface(activeText.getTypeface());
            activeText.setVisibility(View.INVISIBLE);
        }
        dialog.setListener(this);
    }

    @Override
    public void onTextChanged(String text, int lineCount) {
        if (activeText != null) {
            // Empty text deletes the item from both the holder and contentManager, then drops
            // focus.
            if (text.isEmpty()) {
                contentHolder.removeView(activeText);
                contentManager.removeTextItem(activeText);
                release();
                activeText = null;
            } else {
                activeText.setLineCount(lineCount);
                activeText.setText(text);
                activeText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onTextRemoved() {
        // No-op when no text item is focused.
        if (activeText != null) {
            contentHolder.removeView(activeText);
            contentManager.removeTextItem(activeText);
            release();
            activeText = null;
        }
    }

    @Override
    public void onDeleteContentView(EditableContentView content) {
        // Removes the item from the view tree and from contentManager, then clears focus and hides
        // the controls.
        contentHolder.removeView(content);
        contentManager.removeItem(content);
        release();
    }

}
