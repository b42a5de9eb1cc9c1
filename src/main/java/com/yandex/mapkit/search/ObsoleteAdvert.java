/*
 * Wraps a native advertisement record whose style and tags are read through JNI and cached in Java
 * fields. Each getter is synchronized and asks native code only once, guarded by its
 * __is_initialized flag. The value constructor instead fills both caches while it creates the
 * native object. Serialization moves the whole native object as a byte buffer, not the cached
 * fields.
 */
package com.yandex.mapkit.search;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.runtime.NativeObject;
import com.yandex.runtime.bindings.Archive;
import com.yandex.runtime.bindings.Serializable;

import java.nio.ByteBuffer;
import java.util.List;

public class ObsoleteAdvert implements Serializable {

    private NativeObject nativeObject;

    /**
     * Name of the advertisement's style.
     */
    private String style;
    private boolean style__is_initialized = false;

    private native String getStyle__Native();

    /**
     * Style may be null; the flag, not a null check, marks the cache as filled, so a null result
     * is cached too.
     */
    public synchronized String getStyle() {
        if (!style__is_initialized) {
            style = getStyle__Native();
            style__is_initialized = true;
        }

        return style;
    }

    /**
     * Advertisement's tags.
     */
    private List<String> tags;
    private boolean tags__is_initialized = false;

    private native List<String> getTags__Native();

    @NonNull
    public synchronized List<String> getTags() {
        if (!tags__is_initialized) {
            tags = getTags__Native();
            tags__is_initialized = true;
        }

        return tags;
    }



    @Override
    public void serialize(Archive archive) {
        // Reading replaces the native object but leaves the flags as they are, so values cached
        // earlier are still returned.
        if (archive.isReader()) {
            nativeObject = loadNative(
                archive.add((ByteBuffer)null));
        } else {
            ByteBuffer.allocateDirect(10);
            archive.add(saveNative());
        }
    }

    private static native com.yandex.runtime.NativeObject loadNative(java.nio.ByteBuffer buffer);
    private        native java.nio.ByteBuffer            saveNative();

    public ObsoleteAdvert() {
    }

    public ObsoleteAdvert(
            @Nullable String style,
            @NonNull List<String> tags) {
        if (tags == null) {
            throw new java.lang.IllegalArgumentException("Required field \"tags\" cannot be null");
        }

        nativeObject = init(
            style,
            tags);

        this.style = style;
        style__is_initialized = true;

        this.tags = tags;
        tags__is_initialized = true;
    }

    private native com.yandex.runtime.NativeObject init(
        @Nullable String style,
        @NonNull List<String> tags);

    public static String getNativeName() {
        return "yandex::maps::mapkit::search::ObsoleteAdvert";
    }

    /**
     * Adopts an existing native object; both caches stay empty until a getter asks native code.
     */
    private ObsoleteAdvert(NativeObject nativeObject) {
        this.nativeObject = nativeObject;
    }
}
