/*
 * Holds shared values for a photo grid (three columns, padding 8) and the accepted image
 * extensions jpg, jpeg and png.
 */
package com.drabetro.dietkundli.Constants;

import java.util.Arrays;
import java.util.List;

public class Constants {
    public static final int NUM_OF_COLUMNS = 3;
    public static final int GRID_PADDING = 8;

    public static final String PHOTO_ALBUM = "androidhive";

    // supported file formats
    public static final List<String> FILE_EXTN = Arrays.asList("jpg", "jpeg", "png");
    /**
     * These are instance fields, so reading them needs a Constants object.
     */
    public final String FAMILYTITLE="FAMILYTITLE";
    public final String FAMILYID="FAMILYID";
}
