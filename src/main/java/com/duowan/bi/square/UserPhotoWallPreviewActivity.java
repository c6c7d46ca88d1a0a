/*
 * Shows a list of photo paths full screen in a swipeable pager. start packs the list and a
 * starting index into the "files" and "index" extras. initData drops empty paths, builds one
 * ImageFragment per remaining path, and moves to the index, adjusted for the dropped entries.
 * finish plays a zoom transition while finishAnimationEnabled is true.
 */
package com.duowan.bi.square;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.TextView;

import com.duowan.bi.BiBaseActivity;
import com.duowan.bi.R;
import com.duowan.bi.common.ImageFragment;

import java.util.ArrayList;

public class UserPhotoWallPreviewActivity extends BiBaseActivity {

    public ViewPager viewPager;
    private int currentIndex = 0;
    private TextView editButton;
    boolean finishAnimationEnabled = true;

    /**
     * The list is stored as a Serializable extra, and initData reads it back with
     * getSerializableExtra.
     */
    public static void start(Context context, ArrayList<String> files, int index) {
        Intent intent = new Intent(context, UserPhotoWallPreviewActivity.class);
        intent.putExtra("files", files);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean initLayout() {
        applyContentViewRes(
                R.layout.user_photo_wall_preview_activity, false);

        viewPager = (ViewPager) this.findViewById(R.id.vp_image_viewer);
        editButton = (TextView) this
                .findViewById(R.id.btn_photo_wall_edit);
        // Puts a 10 px gap between neighbouring pages.
        viewPager.setPageMargin(10);
        return true;
    }

    @Override
    public void initListeners() {
        editButton.setOnClickListener(new PhotoWallSetClickListener(this));
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Empty or null entries are filtered out before paging. The requested index moves back
        // past the empty entries before it, then falls back to 0 if it is out of range.
        ArrayList<String> paths = (ArrayList) intent
                .getSerializableExtra("files");
        if (paths != null && paths.size() > 0) {
            ArrayList<String> nonullPaths = filterEmptyPaths(paths);
            if (nonullPaths.size() > 0) {
                currentIndex = intent.getIntExtra("index", 0);
                // For example, paths ["", "a", "", "b"] with index 3 has two empty entries before
                // position 3, so the index becomes 1, which is "b" in the filtered list ["a","b"].
                int skipped = 0;
                for (int i = 0; i < currentIndex && i < paths.size(); i++) {
                    if (TextUtils.isEmpty(paths.get(i))) {
                        skipped++;
                    }
                }
                currentIndex -= skipped;
                viewPager.setAdapter(new PhotoPagerAdapter(
                        getSupportFragmentManager(), nonullPaths));
                // The loop stops at the end of the list, so for ["a","b"] with index 5 nothing is
                // skipped, 5 is not less than 2, and position 0 is shown.
                viewPager.setCurrentItem(currentIndex < nonullPaths
                        .size() ? currentIndex : 0);
            }
        }
    }

    /**
     * Returns a new list in the same order without null or empty entries; the input list is not
     * changed.
     */
    private ArrayList<String> filterEmptyPaths(ArrayList<String> paths) {
        ArrayList<String> nonullPaths = new ArrayList<>();
        for (String item : paths) {
            if (!TextUtils.isEmpty(item)) {
                nonullPaths.add(item);
            }
        }

        return nonullPaths;
    }

    @Override
    public void finish() {
        super.finish();
        // The zoom transition runs after super.finish unless finishAnimationEnabled has been
        // cleared.
        if (finishAnimationEnabled) {
            overridePendingTransition(R.anim.activity_anim_finish_zoomin,
                    R.anim.activity_anim_finish_zoomout);
        }
    }

    /**
     * All fragments are created up front, one per path, each with that path under the "path"
     * argument; getItem returns these stored instances.
     */
    public static class PhotoPagerAdapter extends FragmentPagerAdapter {

        private ArrayList<Fragment> fragments = new ArrayList<>();

        public PhotoPagerAdapter(FragmentManager fm, ArrayList<String> paths) {
            super(fm);
            for (int i = 0; i < paths.size(); i++) {
                ImageFragment fragment = new ImageFragment();
                String path = paths.get(i);
                Bundle bundle = new Bundle();
                bundle.putString("path", path);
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
            // An empty adapter returns null instead of indexing into the empty list.
            return fragments.size() == 0 ? null : fragments.get(position);
        }
    }

}
