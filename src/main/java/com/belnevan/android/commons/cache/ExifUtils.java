/*
 * Tells whether a Uri names a JPEG or PNG image, reads the EXIF orientation of an image stream
 * with the metadata-extractor library, and maps orientation codes to rotation degrees. The output
 * of getExifOrientation can be passed to orientationToDegrees, and both return -1 when they find
 * no usable value.
 */
package com.belnevan.android.commons.cache;

import android.content.ContentResolver;
import android.media.ExifInterface;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.drew.imaging.ImageMetadataReader;
import com.drew.imaging.ImageProcessingException;
import com.drew.metadata.MetadataException;
import com.drew.metadata.exif.ExifIFD0Directory;
import com.belnevan.android.commons.cache.loader.Supplier;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public final class ExifUtils {
    private static final List IMAGE_MIME_TYPES = Arrays.asList("image/jpeg", "image/png");

    public static boolean isImageUri(final ContentResolver contentResolver, final Uri uri) {
        String mime = null;
        final String extension = DisplayUtils.getUriExtension(uri);
        if(extension != null){
            mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        // The MIME type from the extension is checked first; if it is missing or is not one of the
        // two image types, the type the content resolver reports decides. contains(null) is simply
        // false.
        return IMAGE_MIME_TYPES.contains(mime) || IMAGE_MIME_TYPES.contains(contentResolver.getType(uri));
    }

    public static int getExifOrientation(final Supplier source) {
        // Stays -1 if no IFD0 directory has an orientation tag or if reading fails;
        // try-with-resources closes the stream either way.
        int result = -1;
        try (InputStream stream = (InputStream) source.get()) {
            final Collection<ExifIFD0Directory> directories = ImageMetadataReader.readMetadata(stream).getDirectoriesOfType(ExifIFD0Directory.class);
            if(directories != null && !directories.isEmpty()){
                // The first directory that holds the tag wins.
                for(final ExifIFD0Directory directory : directories){
                    if(directory.containsTag(ExifIFD0Directory.TAG_ORIENTATION)){
                        result  = directory.getInt(ExifIFD0Directory.TAG_ORIENTATION);
                        break;
                    }
                }
            }

        } catch (ImageProcessingException|MetadataException|IOException e) {
            Log.e(ExifUtils.class.getName(), e.toString());
        }
        return result;
    }

    /**
     * Only the three pure rotation codes map to degrees; normal, mirrored and unknown codes give
     * -1.
     */
    public static int orientationToDegrees(final int orientation){
        int result = -1;
        switch(orientation){
            case ExifInterface.ORIENTATION_ROTATE_90:
                result = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                result = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                result = 270;
                break;
            default: break;
        }
        return result;
    }
}
