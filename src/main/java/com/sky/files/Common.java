/*
 * Compile-time constants used by the config loaders: app identifiers, the key for the local config
 * file, the JSON field that holds the config array, and asset file names.
 */
package com.sky.files;

public class Common {

    public static final String APP_NAME = "300388";
    /**
     * CommonManager.init uses this as the XOR key for the local config file, so changing it makes
     * an existing encrypted file unreadable.
     */
    public static final String PACKAGE_NAME = "com.uadnrgn.nfirgca";

    public static final String PACKAGE_VERSION = "1.0.1";

    /**
     * Field name of the JSON array that CommonManager.init loads into its indexed list.
     */
    public static final String CONFIG_NAME = "53616c7465645f5ff932b732a4507f40077ca3396cbd4c731bed2deb8cc801d9";
    public static final String GF_1 = "0f9cf2d690d888cb337f6bf4526b6130.json";
    public static final String GF_2 = "09d903bc35dede724fd52c51437ff5fd.json";
    public static final String GF_3 = "09369f78f7882c1baabbc7d45dc5daa0.json";
    /**
     * The local config file that FileTool.Read opens in CommonManager.init.
     */
    public static final String FILE_NAME = "2245023265ae4cf87d02c8b6ba991139.json";
}
