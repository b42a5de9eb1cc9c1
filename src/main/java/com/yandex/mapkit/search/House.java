/*
 * Holds a house name and its coordinates as a serializable value. The full constructor rejects
 * null for either field, while the empty constructor leaves both unset so that serialize can fill
 * them from an archive.
 */
package com.yandex.mapkit.search;

import androidx.annotation.NonNull;

import com.yandex.mapkit.geometry.Point;
import com.yandex.runtime.bindings.Archive;
import com.yandex.runtime.bindings.Serializable;

public class House implements Serializable {

    private String name;

    /**
     * Coordinates of the house.
     */
    private com.yandex.mapkit.geometry.Point position;

    public House(
            @NonNull String name,
            @NonNull com.yandex.mapkit.geometry.Point position) {
        if (name == null) {
            throw new java.lang.IllegalArgumentException("Required field \"name\" cannot be null");
        }

        if (position == null) {
            throw new java.lang.IllegalArgumentException("Required field \"position\" cannot be null");
        }

        this.name = name;
        this.position = position;
    }


    @Override
    public void serialize(Archive archive) {
        // Each field is reassigned from what the archive returns, so this one method both writes
        // the values out and reads them back in.
        name = archive.add(
            name,
            false);
        position = archive.add(
            position,
            false,com.yandex.mapkit.geometry.Point.class);
    }

    /**
     * Both fields stay null until serialize reads them, so the getters return null on a fresh
     * instance.
     */
    public House() {
    }

    @NonNull
    public String getName() {
        return name;
    }

    @NonNull
    public com.yandex.mapkit.geometry.Point getPosition() {
        return position;
    }
}
