/*
 * Names of the keys in FilesManager's config map. getName supplies the map key; FilesManager fills
 * only Two and Three.
 */
package com.sky.files;

public enum ConfDataType {

    One("One"),
    Two("Two"),
    Three("Three");

    private String name;

    ConfDataType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

}
