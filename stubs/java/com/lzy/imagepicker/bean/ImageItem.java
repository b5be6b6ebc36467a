// Stand-in for lzy ImagePicker's bean.ImageItem (not served): a serializable holder of one image's file path.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {

    /** Local file path of the image. */
    public String path;
}
