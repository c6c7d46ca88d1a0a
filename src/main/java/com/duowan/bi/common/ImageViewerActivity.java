/*
 * Pages through pictures listed in the "files" string-list extra, one ImageFragment per page,
 * starting at the "index" extra. initLayout binds the views, initListeners sets the back and save
 * clicks, and initData builds the pager. The save button asks the current page's fragment to save,
 * and finish adds a zoom exit animation.
 */
package com.duowan.bi.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.duowan.bi.BiBaseActivity;
import com.duowan.bi.R;

import java.util.ArrayList;

/**
 * 图片浏览Activity
 */
public class ImageViewerActivity extends BiBaseActivity implements View.OnClickListener {

    public ViewPager pager;
    private ImageView backImage;
    private Button saveButton;
    private int currentIndex = 0;

    /**
     * Creates every page's ImageFragment up front, each with its path in the "path" argument, and
     * keeps them in list order.
     */
    public static class ImagePagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> fragments = new ArrayList<>();

        public ImagePagerAdapter(FragmentManager fm, ArrayList<String> pics) {
            super(fm);
            for (int i = 0; i < pics.size(); i++) {
                ImageFragment fragment = new ImageFragment();
                String pic = pics.get(i);
                Bundle bundle = new Bundle();
                bundle.putString("path", pic);
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // position must be in range; only an empty list gives null.
            return fragments.size() == 0 ? null : fragments.get(position);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean initLayout() {
        applyContentViewRes(R.layout.image_viewer_activity, false);
        pager = (ViewPager) findViewById(R.id.vp_image_viewer);
        backImage = (ImageView) findViewById(R.id.back_iv);
        saveButton = (Button) findViewById(R.id.save_img_btn);

        // Leaves a 10-pixel gap between neighbouring pages.
        pager.setPageMargin(10);
        setActionBarTitle("图片预览");
        return true;
    }

    @Override
    public void initListeners() {
        backImage.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        ArrayList<String> pics = (ArrayList<String>) intent.getSerializableExtra("files");
        // With no files the pager gets no adapter, so the save click does nothing.
        if (pics == null || pics.size() <= 0) return;
        // Empty paths are dropped before paging; "index", a position in the given list, moves
        // back past the empty paths before it.
        ArrayList<String> givenPics = pics;
        pics = filterEmpty(pics);
        if (pics.size() > 0) {
            currentIndex = intent.getIntExtra("index", 0);
            // Example: files ["a", "", "b", "c"] with index 3: one empty path lies before position
            // 3, so currentIndex becomes 2, which is "c" in the filtered list.
            int skipped = 0;
            for (int i = 0; i < currentIndex && i < givenPics.size(); i++) {
                if (TextUtils.isEmpty(givenPics.get(i))) {
                    skipped++;
                }
            }
            currentIndex -= skipped;
            ImageViewerActivity.ImagePagerAdapter adapter = new ImageViewerActivity.ImagePagerAdapter(getSupportFragmentManager(), pics);
            pager.setAdapter(adapter);
            // An index still past the end after the shift opens the first page.
            pager.setCurrentItem(currentIndex < pics.size() ? currentIndex : 0);
        }
    }

    /**
     * TextUtils.isEmpty is true for null, so null entries are dropped too.
     */
    private ArrayList<String> filterEmpty(ArrayList<String> pics) {
        ArrayList<String> ret = new ArrayList<>();

        for (String path : pics) {
            if (!TextUtils.isEmpty(path)) {
                ret.add(path);
            }
        }

        return ret;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_iv) {
            finish();
        } else if (v.getId() == R.id.save_img_btn) {
            // Saves the picture of the page in view.
            if (pager.getAdapter() != null)
                ((ImageFragment) ((ImagePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem())).saveImage();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called right after super.finish so the zoom animation replaces the default exit
        // transition.
        overridePendingTransition(R.anim.activity_anim_finish_zoomin, R.anim.activity_anim_finish_zoomout);
    }
}
