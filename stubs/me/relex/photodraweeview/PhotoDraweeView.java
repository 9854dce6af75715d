// Stand-in for the PhotoDraweeView library (not served here): a Fresco SimpleDraweeView usable
// from a layout; it shows the page without zoom gestures.
package me.relex.photodraweeview;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

public class PhotoDraweeView extends SimpleDraweeView {

    public PhotoDraweeView(Context context) {
        super(context);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Fits the view to the proportions of the image shown. */
    public void update(int imageInfoWidth, int imageInfoHeight) {
        setAspectRatio(imageInfoWidth / (float) imageInfoHeight);
    }
}
