/*
 * Singleton that writes bitmaps or raw bytes to files named by timestamp and reads them back by
 * file Uri. Each save picks one of two directories by its purgeable flag, through createFile and
 * getDirectory. If the external directory can't be created, the app cache directory is used
 * instead. purgeOldFiles later deletes every purgeable file, and every rotatable file except the
 * last two in sorted order, on an RxJava io thread. File I/O failures are reported as Uri.EMPTY or
 * as a null Bitmap.
 */
package com.belnevan.android.commons.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import rx.Observable;
import rx.schedulers.Schedulers;

public final class ImageCache {

    /**
     * Created on the first getInstance call. Later calls ignore their Context argument.
     */
    private static ImageCache instance;

    /**
     * Sets both the compress format used in saveBitmap and the extension returned by
     * getFileExtension.
     */
    private static final Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

    private final Context context;

    private ImageCache(Context context) {
        this.context = context;
    }

    public static ImageCache getInstance(Context context) {
        if (instance == null)
            instance = new ImageCache(context.getApplicationContext());
        return instance;
    }

    /**
     * Writes a JPEG at quality 100 to a new file and returns its file Uri. Returns Uri.EMPTY if
     * the file cannot be opened or the bitmap not written. A failed close is only logged.
     */
    public Uri saveBitmap(Bitmap bm, boolean purgeable) {
        FileOutputStream fos = null;
        Uri resultUri;
        try {
            File file = createFile(purgeable);
            fos = new FileOutputStream(file);
            resultUri = bm.compress(compressFormat, 100, fos) ? Uri.fromFile(file) : Uri.EMPTY;
        } catch (FileNotFoundException e) {
            resultUri = Uri.EMPTY;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    Log.e(getClass().getCanonicalName(), e.toString());
                }
            }
        }

        return resultUri;
    }

    /**
     * Writes the whole array through a buffer and returns the file's Uri. An IOException while
     * opening, writing or flushing gives Uri.EMPTY; a failed close is only logged.
     */
    public Uri saveBytes(byte[] bytes, boolean purgeable) {
        BufferedOutputStream fos = null;
        Uri resultUri;

        try {
            File file = createFile(purgeable);
            fos = new BufferedOutputStream(new FileOutputStream(file));
            fos.write(bytes, 0, bytes.length);
            fos.flush();
            resultUri = Uri.fromFile(file);
        } catch (IOException e) {
            resultUri = Uri.EMPTY;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    Log.e(getClass().getCanonicalName(), e.toString());
                }
            }
        }

        return resultUri;
    }

    private File createFile(boolean purgeable) {
        File dir = getDirectory(purgeable);
        // getDirectory creates the external directory but not its cache-dir fallback, so this
        // mkdir is what creates the fallback.
        if (!dir.exists()) {
            dir.mkdir();
        }
        return new File(dir, createFileName());
    }

    /**
     * Builds Pictures/com.belnevan.android.commons/img_cache/(purgeable|rotatable). If it
     * cannot be created, both flags share <cacheDir>/img_cache.
     */
    private File getDirectory(boolean purgeable) {
        File dir = new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator +
                        "com.belnevan.android.commons" + File.separator + "img_cache" + File.separator +
                        (purgeable ? "purgeable" : "rotatable")
        );
        if (!dir.exists() && !dir.mkdirs()) {
            Log.d(getClass().getCanonicalName(), "failed to create external storage directory!");
            dir = new File(context.getCacheDir(), "img_cache");
        }
        return dir;
    }

    public Bitmap loadBitmap(Uri uri) {
        Bitmap bm = null;
        FileInputStream fis = null;

        try {
            fis = new FileInputStream(uri.getPath());
            // decodeStream returns null for data it cannot decode, so an unreadable file and a
            // missing one both give null.
            bm = BitmapFactory.decodeStream(fis);
        } catch (FileNotFoundException e) {
            // a missing file yields null
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    Log.e(getClass().getCanonicalName(), e.toString());
                }
            }
        }

        return bm;
    }

    public void purgeOldFiles() {
        // File sorts by path, and millisecond names of equal length sort by time, so skipLast(2)
        // keeps the two newest rotatable files and deletes the rest. Deletion runs on the io
        // scheduler; this method does not wait for it.
        File[] rotatableFiles = getDirectory(false).listFiles();
        if (rotatableFiles != null) {
            Arrays.sort(rotatableFiles);
            Observable
                    .from(rotatableFiles)
                    .skipLast(2)
                    .subscribeOn(Schedulers.io())
                    .subscribe(RotatableFileDeleter.getInstance());
        }

        File[] purgeableFiles = getDirectory(true).listFiles();
        if (purgeableFiles != null) {
            Observable
                    .from(purgeableFiles)
                    .subscribeOn(Schedulers.io())
                    .subscribe(PurgeableFileDeleter.getInstance());
        }
    }

    /**
     * Two saves into one directory within the same millisecond get the same name, and the later
     * write replaces the earlier file.
     */
    private String createFileName() {
        return System.currentTimeMillis() + "." + getFileExtension();
    }

    private String getFileExtension() {
        return compressFormat.equals(Bitmap.CompressFormat.JPEG) ? "jpeg" : "png";
    }

}
