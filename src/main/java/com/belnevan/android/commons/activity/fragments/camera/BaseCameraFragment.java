/*
 * Abstract camera fragment that opens the back camera on resume, releases it on pause, sizes the
 * preview surface to cover the screen and captures pictures. When the preview reports it is ready,
 * onPreviewReady chooses preview and picture sizes, focus, rotation and flash, lets the subclass
 * adjust the parameters, then fits the surface and starts the preview. The click, touch, picture
 * and orientation listeners are all constructed with this fragment, and the state they share is
 * the facing, the device orientation, the flash mode and the two stored sizes. getCropRect turns a
 * subclass crop rect, chosen by orientation and facing, into picture coordinates. Subclasses
 * supply the layout, flash modes, screen size and crop rects.
 */
package com.belnevan.android.commons.activity.fragments.camera;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.belnevan.android.commons.IdResources;
import com.belnevan.android.commons.activity.fragments.BaseFragment;
import com.belnevan.android.commons.cache.BitmapUtils;
import com.belnevan.android.commons.cache.DisplayUtils;
import com.belnevan.android.commons.cache.ExifUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Camera fragment that shows a preview and takes pictures.
 */

public abstract class BaseCameraFragment extends BaseFragment implements CameraReadyListener, CameraHost {

    /**
     * Displays current preview frame.
     */
    protected CameraPreview cameraPreview;
    /**
     * Focus indicator shown at the touch point.
     */
    protected ImageView focusCircle;
    /**
     * Displays progress while the cropping operations are executing.
     */
    View progressView;

    private ImageButton flashButton;
    private ImageButton switchButton;
    private ImageButton shotButton;
    private SurfaceHolder surfaceHolder;
    /**
     * The no-argument Handler is bound to the looper of the thread that creates the fragment, so
     * anything posted to it runs there; stopCamera clears all of it.
     */
    final Handler handler = new Handler();
    /**
     * Read once in onCreate; fitPreviewToView reads fresh display metrics instead of this field.
     */
    protected DisplayMetrics displayMetrics;
    /**
     * These three are static and overwritten on every fitPreviewToView call. Their contents mean
     * nothing outside that call.
     */
    private static final RectF previewRect = new RectF();
    private static final RectF viewRect = new RectF();
    private static final Matrix viewMatrix = new Matrix();

    /**
     * Rotation pair used to start rotation animations during camera toggling.
     */
    final int[] rotationPair = new int[]{0, 180};
    /**
     * Must be set before initFlashButton runs, because updateFlashMode reads it there.
     */
    protected PairCycler flashModes;
    protected int secondaryControlsHeight = 0;
    protected int mainControlsHeight = 0;
    /**
     * Both store the camera size as (height, width); a 1280x720 size becomes Point(720, 1280).
     * They stay null until onPreviewReady runs, and the crop and sample-size code reads them.
     */
    Point pictureSize;
    Point previewSize;
    Point touchPoint;
    /**
     * Holds a CameraInfo facing constant; getCameraId returns it unchanged as the camera id.
     */
    int cameraFacing;
    /**
     * Used as the picture rotation in degrees only when autoRotate is false.
     */
    private int currentRotation;
    /**
     * Degrees, expected as a multiple of 90; getCropRect divides it by 90 to choose which crop
     * rect to use.
     */
    private int deviceOrientation = 0;
    /**
     * Read and written through isAutoRotate/setAutoRotate. When true, onPreviewReady applies a
     * fixed rotation by facing; otherwise it uses the stored orientation.
     */
    private boolean autoRotate = true;
    /**
     * Last mode chosen by updateFlashMode; onPreviewReady writes it into the parameters of every
     * camera that opens, so the choice carries over a camera switch.
     */
    private String flashMode;
    private OrientationEventListener orientationListener;
    /**
     * Filled from getScreenSize when the view is created. Used as a target when choosing the
     * picture size.
     */
    private final Point viewSize = new Point();
    /**
     * One callback instance is reused for every takePicture call.
     */
    private final Camera.PictureCallback pictureCallback = new PictureTakenListener(this);
    private final View.OnTouchListener touchListener = new FocusTouchListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onResume resets this again, so this value only matters before the first resume.
        cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
        orientationListener = new CameraOrientationListener(getAppContext(), SensorManager.SENSOR_DELAY_NORMAL, this);
        displayMetrics = getResources().getDisplayMetrics();
        // onCreate runs before onCreateView, which satisfies the rule that flashModes exists
        // before initFlashButton.
        flashModes = createFlashModes();
    }

    @Override
    @SuppressWarnings("deprecation")
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Subclasses must override getLayoutResId, because the base value 0 is not a layout.
        final View view = inflater.inflate(getLayoutResId(), container, false);
        final Point screenSize = getScreenSize();
        // Taken once per view creation; a later change in screen size is not picked up until the
        // view is created again.
        viewSize.set(screenSize.x, screenSize.y);
        // The layout must contain a CameraPreview with this id, otherwise the cast or the next
        // call fails.
        cameraPreview = (CameraPreview) view.findViewById(IdResources.cameraSurfaceView);
        cameraPreview.setOnTouchListener(touchListener);
        cameraPreview.setOnCameraOpenCallback(this);

        // cameraPreview must already be assigned here, because initFlashButton calls
        // updateFlashMode, which queries it.
        initShotButton(view);
        initSwitchButton(view);
        initFlashButton(view);
        // Kept so fitPreviewToView can resize this holder as well as the one the preview returns
        // later.
        surfaceHolder = cameraPreview.getHolder();
        focusCircle = (ImageView) view.findViewById(IdResources.cameraFocusCircle);
        progressView = view.findViewById(IdResources.progressContainer);
        return view;
    }

    protected int getLayoutResId() {
        return 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        addLayoutListener();
        // The default camera is the back one, also after a switch to the front.
        cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Nothing here configures the camera; parameter setup is done in onPreviewReady.
        cameraPreview.openDefaultCamera();
        // Paired with the disable call in stopCamera.
        orientationListener.enable();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every pause releases the camera; the matching open is in onResume.
        stopCamera();
    }

    /**
     * Stops camera by removing all callbacks and messages. Then disables orientation listener and releases camera instance.
     */
    final void stopCamera() {
        // Clearing every pending message also drops scheduled ResetFocusTask runs, so none of them
        // touches a released camera.
        handler.removeCallbacksAndMessages(null);
        orientationListener.disable();
        cameraPreview.releaseCamera();
    }

    @Override
    public int getCameraId() {
        // toggleCameraFacing keeps this value in step with the camera that switchCamera reopens.
        return cameraFacing;
    }

    @Override
    public void setDeviceOrientation(final int deviceOrientation) {
        // Stored with no range check; getCropRect logs and falls back to an empty rect for
        // negative values or values of 360 and above, for example -90 gives quarter -1.
        this.deviceOrientation = deviceOrientation;
    }

    @Override
    public int getDeviceOrientation() {
        return deviceOrientation;
    }

    @Override
    public Camera getCamera() {
        // Delegates to CameraPreview; takePicture and updateFlashMode check isCameraOpen before
        // they use the result.
        return cameraPreview.getCamera();
    }

    @Override
    public int getCurrentRotation() {
        return currentRotation;
    }

    @Override
    public void setCurrentRotation(final int rotation) {
        // Not validated; passed to setRotation as degrees whenever autoRotate is false.
        this.currentRotation = rotation;
    }

    @Override
    public boolean isAutoRotate() {
        return autoRotate;
    }

    @Override
    public void setAutoRotate(final boolean autoRotate) {
        this.autoRotate = autoRotate;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is passed up and the host activity finished only when the subclass accepts
        // this request/result pair.
        if (shouldFinish(requestCode, resultCode)) {
            // resultCode and data are forwarded unchanged as the host activity's own result.
            getActivity().setResult(resultCode, data);
            getActivity().finish();
        }
    }

    /**
     * Called by onActivityResult for every result; true ends the host activity.
     */
    protected abstract boolean shouldFinish(int requestCode, int resultCode);

    protected abstract void layoutControls(ViewGroup mainControls, ViewGroup secondaryControls, int offset);

    /**
     * Decides whether a touch on the preview should trigger tap-to-focus.
     * @param event touch event.
     * @return true to handle the touch.
     */
    protected abstract boolean handleTouch(MotionEvent event);

    /**
     * Read once per onCreateView; its x and y become viewSize.
     */
    protected abstract Point getScreenSize();

    /**
     * Called once in onCreate; updateFlashMode reads the result and advances it.
     */
    protected abstract PairCycler createFlashModes();

    /**
     * Correct camera parameters before applying them inside {@link #onPreviewReady}.
     * @param params an instance of camera parameters.
     */
    protected abstract void configureParameters(Camera.Parameters params);

    /**
     * Returns screen crop rect.
     * @return a instance of screen crop rect.
     */
    protected abstract RectF getRectDefault();

    /**
     * Returns screen crop rect.
     * @return a instance of screen crop rect.
     */
    protected abstract RectF getRectLandscape();

    /**
     * Rotates the captured picture according to its EXIF orientation.
     * @param data captured picture data.
     * @return rotated picture in the PNG format, or the given data if no rotation is needed.
     */
    byte[] rotateAndCompress(final byte[] data) {
        // No need to rotate data if orientation is still set to a default value.
        final int exifOrientation = ExifUtils.getExifOrientation(new StreamSupplier(this, data));
        // -1 means no rotation is needed, and the input bytes are returned as they are. Otherwise
        // the result is re-encoded as PNG, so callers may receive either format.
        final int rotationDegrees = ExifUtils.orientationToDegrees(exifOrientation);
        final byte[] resultBytes;
        if (rotationDegrees == -1) {
            resultBytes = data;
        } else {
        // Convert byte array to Bitmap.
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0,
                    data.length);
            // Rotate the Bitmap.
            final Bitmap rotated = BitmapUtils.rotate(bitmap, rotationDegrees);
            // The source is recycled once the rotated copy exists; only the rotated bitmap is
            // compressed.
            bitmap.recycle();
            bitmap = rotated;
        // Put the Bitmap into a ByteArrayOutputStream object.
            final ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            // bitmap now refers to the rotated copy, so this recycles that copy after its bytes
            // are in the stream; the source was already recycled above.
            bitmap.recycle();
        // Get the byte array from the ByteArrayOutputStream.
            resultBytes = stream.toByteArray();
            // Closing a ByteArrayOutputStream does nothing; any IOException is only logged.
            try {
                stream.close();
            } catch (IOException e) {
                Log.e(BaseCameraFragment.class.getName(), e.toString());
            }
        }
        return resultBytes;
    }

    /**
     * Adds a layout listener to update the layout when it is ready.
     */
    public void addLayoutListener() {
        // Without a root view there are no controls to measure, so nothing is registered.
        if (getView() == null) {
            return;
        }
        // mainControls must exist, because its observer is read next; secondaryControls is passed
        // on as found, even if it is null.
        final ViewGroup mainControls = (ViewGroup) getView().findViewById(IdResources.cameraMainControls);
        final ViewGroup secondaryControls = (ViewGroup) getView().findViewById(IdResources.cameraSecondaryControls);
        final ViewTreeObserver vto = mainControls.getViewTreeObserver();
        if (vto == null) {
            return;
        }
        // The listener removes itself after its first callback, so each call gives one
        // layoutControls pass.
        vto.addOnGlobalLayoutListener(new LayoutListener(this, mainControls, secondaryControls));
    }

    /**
     * Sets up the take picture button listener.
     * @param view anchor view.
     */
    private void initShotButton(final View view) {
        final PackageManager packageManager = getAppContext().getPackageManager();
        shotButton = (ImageButton) view.findViewById(IdResources.shotButton);
        // Capture is wired only if the device reports a back or front camera. Otherwise the button
        // stays disabled.
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA) || packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)) {
            shotButton.setOnClickListener(new CaptureClickListener(this));
        } else {
            shotButton.setEnabled(false);
        }
    }

    /**
     * Takes a picture asynchronously and calls a callback when the process is finished.
     */
    protected void takePicture() {
        // With no open camera the call is ignored and pictureCallback never fires.
        if (cameraPreview.isCameraOpen()) {
            // Shutter and raw callbacks are null, so pictureCallback receives only the final JPEG
            // data.
            cameraPreview.getCamera().takePicture(null, null, pictureCallback);
        }
    }

    /**
     * Initializes switch camera listener
     * @param view anchor view.
     */
    private void initSwitchButton(final View view) {
        // With one camera or none, switchButton stays null and its click listener is never set.
        // animateSwitchIcon is reached only through that listener.
        if (Camera.getNumberOfCameras() > 1) {
            // The button is made visible only here; otherwise it keeps the visibility set in the
            // layout.
            switchButton = (ImageButton) view.findViewById(IdResources.switchCameraButton);
            switchButton.setVisibility(View.VISIBLE);
            switchButton.setOnClickListener(new SwitchCameraClickListener(this));
        }
    }

    /**
     * Rotate camera fragment switch a button to provide user feedback during toggling the camera.
     */
    final void animateSwitchIcon() {
        // Rotates around the icon centre. The listener swaps the pair on start, so successive taps
        // alternate between 0→180 and 180→0.
        Animation rotateAnimation = new RotateAnimation(rotationPair[0], rotationPair[1], Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Each flip lasts 200 ms.
        rotateAnimation.setDuration(200);
        rotateAnimation.setAnimationListener(new RotateAnimationListener(this));
        switchButton.startAnimation(rotateAnimation);
    }

    /**
     * Inits controls related to the flash mode.
     * @param view root fragment view.
     */
    private void initFlashButton(final View view) {
        flashButton = (ImageButton) view.findViewById(IdResources.switchFlashModeButton);
        // The camera is opened later, in onResume, so at view creation this call normally only
        // stores the mode and sets the icon.
        updateFlashMode(false);
        flashButton.setOnClickListener(new FlashClickListener(this));
    }

    /**
     * Applies the current flash mode, or switches to the next one when update is true.
     */
    void updateFlashMode(final boolean update) {
        final Pair<String, Integer> modePair;
        if (update) {
            // true moves to the next mode; false re-applies the current one.
            modePair = flashModes.advance();
        } else {
            modePair = flashModes.getCurrent();
        }
        flashMode = modePair.first;
        // The second value of the pair is used as a drawable resource id for the button icon.
        flashButton.setImageResource(modePair.second);
        // With no open camera, the mode is only stored; onPreviewReady applies it when the preview
        // starts.
        if (cameraPreview.isCameraOpen()) {
            // Fresh parameters are read, changed and written back, so settings applied earlier in
            // onPreviewReady are kept.
            Camera.Parameters params = cameraPreview.getCamera().getParameters();
            params.setFlashMode(flashMode);
            cameraPreview.getCamera().setParameters(params);
        }
    }

    /**
     * Switches camera.
     */
    final void switchCamera() {
        // toggleCameraFacing runs first, as an argument, so cameraFacing and getCameraId already
        // report the new facing when reopenCamera starts.
        cameraPreview.reopenCamera(orientationListener, toggleCameraFacing());
    }

    @Override
    public void onPreviewReady() {
        // A single parameters object is built up through the steps below and applied once, by
        // setParameters.
        final Camera.Parameters params = cameraPreview.getCamera().getParameters();
        params.setFlashMode(flashMode);
        // The preview size is matched against the real screen size, while the picture size below
        // is matched against viewSize, which comes from getScreenSize.
        final Point screenSize = DisplayUtils.getRealScreenSize(getAppContext(), true);
        final Camera.Size bestSize = DisplayUtils.findBestPreviewSize(params.getSupportedPreviewSizes(), screenSize);
        // Width and height are swapped to match the fields: a 1920x1080 preview is stored as
        // (1080, 1920), while the camera still gets 1920x1080.
        previewSize = new Point(bestSize.height, bestSize.width);
        params.setPreviewSize(bestSize.width, bestSize.height);
        // The picture size is picked against both the chosen preview size and the view size.
        final Camera.Size pictureSize = DisplayUtils.findClosestSize(params.getSupportedPictureSizes(), bestSize, viewSize);
        // The local variable shadows the field, so this. is needed to store the swapped Point.
        this.pictureSize = new Point(pictureSize.height, pictureSize.width);
        params.setPictureSize(pictureSize.width, pictureSize.height);
        // Focus mode is set only for the back camera. Continuous picture is preferred, then auto;
        // otherwise the default is kept.
        if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK) {
            // Back-facing camera mode.
            if (params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                // Continuous picture.
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else if (params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                // Auto-focus.
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
        }
        if (autoRotate) {
            // Back camera 90, front camera 270.
            params.setRotation(cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK ? 90 : 270);
        } else {
            params.setRotation(currentRotation);
        }
        // The subclass hook runs last, so its changes override every value set above.
        configureParameters(params);
        // All parameters, the preview size included, are applied before the preview starts.
        cameraPreview.getCamera().setParameters(params);
        // A failure while sizing or starting the preview stops the camera instead of propagating.
        try {
            // fitPreviewToView reads previewSize, so it must run after the sizes above are chosen.
            fitPreviewToView();
            cameraPreview.getCamera().startPreview();
        } catch (final Exception ex) {
            Log.e(BaseCameraFragment.class.getName(), ex.getMessage());
            // Stopping also clears pending handler messages and disables orientation updates, just
            // as onPause does.
            stopCamera();
        }
    }

    private void fitPreviewToView() {
        final DisplayMetrics metrics = getActivity().getResources().getDisplayMetrics();
        // Orientation is taken from the current display size, not from the configuration.
        final int orientation = metrics.widthPixels > metrics.heightPixels ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
        @SuppressWarnings("deprecation") final View view = getActivity().getWindow().findViewById(android.R.id.content);
        // Width and height are 0 until the content view has been laid out.
        viewRect.set(0, 0, view.getWidth(), view.getHeight());

        // Example: a stored (1080, 1920) gives a 1920x1080 rect in landscape and a 1080x1920 rect
        // in portrait.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape the stored (height, width) is swapped back to (width, height).
            previewRect.set(0, 0, previewSize.y, previewSize.x);
        } else {
            previewRect.set(0, 0, previewSize.x, previewSize.y);
        }
        // The inverse of a view-to-preview START fit scales the preview uniformly to cover the
        // view, anchored top-left. Example: view 1080x1794 and preview 720x1280 give scale 1.5, so
        // the result is 1080x1920 and overflows at the bottom.
        viewMatrix.setRectToRect(viewRect, previewRect, Matrix.ScaleToFit.START);
        // Inverting into the same matrix is allowed; if the matrix cannot be inverted it stays
        // unchanged and invert returns false.
        viewMatrix.invert(viewMatrix);
        // Both rects start at 0,0 and a START fit adds no offset, so the mapped rect keeps its
        // origin; only right and bottom are read below.
        viewMatrix.mapRect(previewRect);
        if (cameraPreview.getHolder() != null) {
            // The casts truncate, so a width of 1920.6 becomes 1920.
            cameraPreview.getHolder().setFixedSize((int) previewRect.right, (int) previewRect.bottom);
        }
        surfaceHolder.setFixedSize((int) previewRect.right, (int) previewRect.bottom);
        final ViewGroup.LayoutParams params = cameraPreview.getLayoutParams();
        if (params != null) {
            // The layout size is set to the same covering size, so the preview can be larger than
            // its parent.
            params.height = (int) previewRect.bottom;
            params.width = (int) previewRect.right;
            cameraPreview.setLayoutParams(params);
        }
    }

    /**
     * Switch between back and front camera depending on the current state.
     */
    private int toggleCameraFacing(){
        final int cameraId;
        // Any facing other than front switches to front.
        if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
            cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
        } else {
            cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
            cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        }
        // The returned id always equals the updated cameraFacing.
        return cameraId;
    }

    /*
     * Converts the device screen crop rect to a camera sensor rect,
     * depending on device orientation and camera facing.
     */
    final Rect getCropRect() {
        // Expects multiples of 90 in 0..359; for example 270 gives quarter 3 and 45 gives 0.
        // Values outside that range hit the default and give an empty rect.
        final int quarter = deviceOrientation / 90;
        RectF rect = null;
        switch (quarter) {
            case 0:
                rect = getRectDefault();
                break;
            case 1:
            case 3:
                // Back camera at 90 and front camera at 270 share the landscape rect. The opposite
                // pairs use the front-landscape rect.
                if (quarter == 1 && cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK ||
                        quarter == 3 && cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    rect = getRectLandscape();
                } else if (quarter == 1 && cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT ||
                        quarter == 3 && cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    rect = getRectLandscapeFront();
                }
                break;
            case 2:
                // Quarter 2, from 180 degrees, uses getRectReverse for either camera.
                rect = getRectReverse();
                break;
            default:
                Log.e(BaseCameraFragment.class.getName(), "Unknown device orientation:" + deviceOrientation);
                rect = new RectF();
        }
        // Example: orientation 90 with the back camera picks getRectLandscape, while 90 with the
        // front camera picks getRectLandscapeFront.
        return mapToCameraRect(rect);
    }

    protected abstract RectF getRectReverse();

    protected abstract RectF getRectLandscapeFront();

    private Rect mapToCameraRect(final RectF rect) {
        // The first supported picture size is taken as the sensor size, with width and height
        // swapped like the other sizes.
        Camera.Size sensorSize = cameraPreview.getCamera().getParameters().getSupportedPictureSizes().get(0);
        // This is the laid-out size of the preview view, which fitPreviewToView may have made
        // larger than the screen.
        final RectF cameraView = new RectF(0.0f, 0.0f, cameraPreview.getWidth(), cameraPreview.getHeight());
        final RectF pictureBounds = new RectF(0.0f, 0.0f, pictureSize.x, pictureSize.y);
        final RectF sensorView = new RectF(0.0f, 0.0f, sensorSize.height, sensorSize.width);
        final Matrix matrix = new Matrix();
        // Maps from preview-view space to sensor space, then through the inverse of
        // picture-to-sensor, ending in picture coordinates. The rect is changed in place, so the
        // RectF returned by a getRect* hook is modified.
        matrix.setRectToRect(cameraView, sensorView, Matrix.ScaleToFit.CENTER);
        // Example: a 1080x1920 view fitted CENTER into a 3000x4000 sensor rect scales by
        // 4000/1920, about 2.083, because that is smaller than 3000/1080; the result is 2250x4000
        // with a 375 px margin on each side.
        matrix.mapRect(rect);
        matrix.setRectToRect(pictureBounds, sensorView, Matrix.ScaleToFit.CENTER);
        matrix.invert(matrix);
        // Example: 1536x2048 picture bounds fill the 3000x4000 sensor rect exactly at scale
        // 1.953125, so the inverse scales by 0.512 and a sensor x of 375 becomes 192 in the
        // picture.
        matrix.mapRect(rect);
        return DisplayUtils.toRect(rect);
    }

}
