/*
 * Links touches on the edit surface to the keyboard. Touching down switches to the text tab when
 * it is not already selected and shows the keyboard; lifting hides it. Surface creation and change
 * are ignored.
 */
package com.duowan.bi.doutu;

import com.duowan.bi.doutu.sticker.BaseSticker;
import com.duowan.bi.doutu.view.DouTuEditSurfaceView;
import com.duowan.bi.utils.KeyboardUtils;

class DouTuEditSurfaceListener implements DouTuEditSurfaceView.OnEditClickListener {
    final DouTuEditActivity activity;

    DouTuEditSurfaceListener(DouTuEditActivity a) {
        activity = a;
    }

    @Override public void onSurfaceCreated(BaseSticker sticker) { }

    @Override public void onSurfaceChanged(BaseSticker sticker) {
    }

    @Override public void onSurfaceTouchDown(BaseSticker sticker) {
        if (!activity.doutuTextBtn.isSelected()) {
            activity.doutuTextBtn.performClick();
        }
        KeyboardUtils.showKeyboard(activity, activity.clearTextBtn);
    }

    @Override public void onSurfaceTouchUp(BaseSticker sticker) {
        KeyboardUtils.hideKeyboard(activity, activity.clearTextBtn);
    }
}
