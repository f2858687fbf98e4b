/*
 * Detects an image's format from its header bytes using Glide's DefaultImageHeaderParser and keeps
 * the result in one process-wide instance. A caller passes a File or InputStream to setFile or
 * setStream, which overwrites the stored type, then reads it back through getType or the is*
 * checks. Every caller shares the single instance from getInstance, so one caller's detection and
 * the check that follows it must not be interleaved with another caller's detection.
 */
package com.fenvovio.baselibrary.image;

import android.support.annotation.IntDef;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ImageTypeUtil {
    public static final int GIF = 0;
    public static final int PNG = 1;
    public static final int JPEG = 2;
    public static final int WEBP = 3;
    private static final int RAW = 4;
    /**
     * This value holds until a detection succeeds, and is stored again when the header cannot be
     * read or matches none of the listed formats.
     */
    public static final int UNKNOW = -1;

    @Type
    private int mType = UNKNOW;

    public static ImageTypeUtil getInstance() {
        return Builder.IMAGE_TYPE_UTIL;
    }

    /**
     * Holder class: class initialization creates the instance the first time getInstance touches
     * it.
     */
    private static class Builder {
        private static final ImageTypeUtil IMAGE_TYPE_UTIL = new ImageTypeUtil();
    }

    @IntDef({GIF, PNG, JPEG, WEBP, UNKNOW})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }

    private ImageTypeUtil() {
    }

    @Type
    public int getType() {
        return mType;
    }

    public boolean isGif() {
        return mType == GIF;
    }

    public boolean isPng() {
        return mType == PNG;
    }

    public boolean isPngOrJpg(){
        return mType == PNG || mType == JPEG;
    }

    public boolean isJpg() {
        return mType == JPEG;
    }

    public boolean isWEBP() {
        return mType == WEBP;
    }

    public boolean isRAW() {
        return mType == RAW;
    }

    public boolean isUNKNOW() {
        return mType == UNKNOW;
    }

    /**
     * 传入图片文件,识别图片类型
     *
     * @param file {@link File}
     */
    public ImageTypeUtil setFile(@NonNull File file) {
        // On FileNotFoundException setStream is never called, so the type from the previous
        // detection stays in place.
        FileInputStream stream = null;
        try {
            // The stream opened here is closed by this method once the type is read.
            stream = new FileInputStream(file);
            setStream(stream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return this;
    }

    /**
     * 传入图片流,识别图片类型
     *
     * @param stream {@link InputStream}
     */
    public ImageTypeUtil setStream(@NonNull InputStream stream) {
        try {
            ImageHeaderParser.ImageType type = new DefaultImageHeaderParser().getType(stream);
            if (type == ImageHeaderParser.ImageType.GIF) {
                mType = GIF;
            } else if (type == ImageHeaderParser.ImageType.JPEG) {
                mType = JPEG;
            } else if (type == ImageHeaderParser.ImageType.PNG || type == ImageHeaderParser.ImageType.PNG_A) {
                mType = PNG;
            } else if (type == ImageHeaderParser.ImageType.WEBP || type == ImageHeaderParser.ImageType.WEBP_A) {
                mType = WEBP;
            } else if (type == ImageHeaderParser.ImageType.RAW) {
                mType = RAW;
            } else {
                mType = UNKNOW;
            }
        } catch (IOException e) {
            e.printStackTrace();
            mType = UNKNOW;
        }
        return this;
    }
}
