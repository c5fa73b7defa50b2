// Stand-in for PhotoView (zoomable ImageView library): a plain ImageView that shows the bitmap it is given.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        super(context);
    }
}
