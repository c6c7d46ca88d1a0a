/*
 * Replacement for the zoomable drawee view library (bi.photo.draweeview): told of a single tap,
 * on the picture (with the tap's place as fractions of the picture's width and height) or beside
 * it.
 */
package bi.photo.draweeview;

import android.view.View;

public interface OnPhotoTapListener {
    void onTap(View view, float x, float y);

    void onViewTap();
}
