/*
 * Holds the shared display options for the image loader, here the library's simple defaults.
 */
package com.calrovio.snap.face.photo.constants;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class Constants {
    public static DisplayImageOptions optionsadapter = DisplayImageOptions.createSimple();
}
