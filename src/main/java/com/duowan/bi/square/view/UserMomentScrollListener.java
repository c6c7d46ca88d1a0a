/*
 * Scroll listener that turns the header's position into visual effects, then forwards each event
 * to the list's userScrollListener. translationY is headerHeight minus the header's bottom:
 * positive as the header scrolls off the top, negative while it is stretched. It drives photo
 * parallax, the refresh icon, the title bar fade and icon set, the title name's fade and slide,
 * and for other users the msgAndModView toggle.
 */
package com.duowan.bi.square.view;

import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import com.duowan.bi.R;
import com.duowan.biger.BiOnScrollListener;

class UserMomentScrollListener extends BiOnScrollListener {
    final UserMomentListView owner;

    UserMomentScrollListener(UserMomentListView listView) {
        owner = listView;
    }

    @Override
    public void onListScrollStateChanged(AbsListView view, int scrollState) {
        if (owner.userScrollListener != null) {
            owner.userScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onListScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (owner.headerLayout != null) {
            float translationY = owner.headerHeight - owner.headerLayout.getBottom();
            if (translationY > 0 && translationY < owner.headerHeight) {
                // Shifts the photo down by 65% of the scrolled amount; for example, 200 px
                // scrolled gives scrollTo(0, -130).
                owner.photoPager.scrollTo(0, -(int) (translationY * 0.65));
            } else if (owner.photoPager.getScrollY() != 0) {
                owner.photoPager.scrollTo(0, 0);
            }
            if (!owner.refreshing) {
                // Shown once the stretch exceeds the action bar height and rotated by translationY
                // degrees; for example, a 200 px stretch turns it −200°. The icon is left alone
                // while refreshing so the spin isn't disturbed.
                if (translationY < -owner.actionBarHeight) {
                    owner.refreshIcon.setVisibility(View.VISIBLE);
                    owner.refreshIcon.setRotation(translationY);
                } else {
                    owner.refreshIcon.setVisibility(View.GONE);
                }
            }
        }
        if (owner.userInfoLayout != null) {
            int translationY = owner.headerHeight - owner.headerLayout.getBottom();
            // Title bar opacity grows with scroll over the photo height; for example, 308 of 616
            // px gives 127, clamped to 0–255.
            int alpha = Math.min(Math.max((int) (translationY * 255.0F / owner.photoHeight), 0), 255);
            // The alpha goes in the top byte over the colour bits.
            int color = alpha << 24 | 0xFFFFFF;
            color &= ~ 0x001FFF;
            owner.titleBarLayout.setBackgroundColor(color);

            // A fully opaque bar gets the dark icons; otherwise the white icons fade out as the
            // bar fills in.
            if (alpha >= 255) {
                owner.backButton.setImageResource(R.drawable.return_ic);
                owner.settingButton.setImageResource(R.drawable.setting_ic);
            } else {
                owner.backButton.setAlpha(255 - alpha);
                owner.settingButton.setAlpha(255 - alpha);
                owner.backButton.setImageResource(R.drawable.return_ic_white);
                owner.settingButton.setImageResource(R.drawable.setting_ic_white);
            }

            // This value falls as the list scrolls up; at zero or below, the title name starts
            // fading in.
            int nicknameTranslation = ((RelativeLayout) owner.nicknameText.getParent()).getBottom() + owner.photoHeight - owner.nicknameText.getTop()
                    - owner.actionBarHeight - translationY;

            if (nicknameTranslation > 0) {
                owner.titleNameText.setVisibility(View.GONE);
            } else {
                // For example, with action bar 144 and value −36: f is 0.25, alpha 63, and the top
                // margin goes from 72 to 54. This alpha overrides the button alpha set above.
                float f = (float) Math.abs(nicknameTranslation) / owner.actionBarHeight;
                alpha = Math.min((int) (f * 255), 255);
                owner.backButton.setAlpha(alpha);
                owner.settingButton.setAlpha(alpha);

                color = alpha << 24 | 0xFFFFFF;
                color &= ~0xD9D9D9;
                owner.titleNameText.setTextColor(color);

                int marginY = owner.actionBarHeight / 2;
                marginY = Math.max((int) (marginY - marginY * f), 0);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) owner.titleNameText.getLayoutParams();
                params.topMargin = marginY;
                owner.titleNameText.setLayoutParams(params);
                // The title name is made visible only for the current user and is not hidden again
                // in this branch.
                if (owner.currLoginer) {
                    owner.titleNameText.setVisibility(View.VISIBLE);
                }
            }

            if (!owner.currLoginer) {
                // For other users, msgAndModView appears once msgAndModLayout's bottom passes the
                // action bar level.
                nicknameTranslation = owner.photoHeight + owner.msgAndModLayout.getBottom() - owner.actionBarHeight - translationY;
                if (nicknameTranslation > 0) {
                    owner.msgAndModView.setVisibility(View.GONE);
                } else {
                    owner.msgAndModView.setVisibility(View.VISIBLE);
                }
            }
        }


        if (owner.userScrollListener != null) {
            owner.userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
