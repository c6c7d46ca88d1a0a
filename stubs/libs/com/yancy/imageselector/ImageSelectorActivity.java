/*
 * Replacement for the image selector library (com.yancy.imageselector): a grid of the device's
 * pictures (MediaStore, newest first) drawn through the config's ImageLoader; a tap picks or
 * unpicks one (single choice returns at once), "完成" returns the picked paths.
 */
package com.yancy.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class ImageSelectorActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {
    public static final String EXTRA_CONFIG = "image_config";
    public static final String EXTRA_RESULT = "select_result";

    ImageConfig config;
    final ArrayList<String> images = new ArrayList<String>();
    final ArrayList<String> selected = new ArrayList<String>();
    GridView grid;
    Button submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = (ImageConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        submitButton = new Button(this);
        submitButton.setOnClickListener(this);
        submitButton.setBackgroundColor(config.titleBgColor);
        submitButton.setTextColor(config.titleSubmitTextColor);
        root.addView(submitButton);
        grid = new GridView(this);
        // The stub shows one flat three-column grid of every picture, without the library's folder
        // list or camera cell.
        grid.setNumColumns(3);
        grid.setAdapter(new ImageAdapter());
        grid.setOnItemClickListener(this);
        root.addView(grid);
        setContentView(root);
        loadImages();
        updateSubmit();
    }

    void loadImages() {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                images.add(cursor.getString(0));
            }
            cursor.close();
        }
    }

    void updateSubmit() {
        submitButton.setText(config.isMutiSelect() ? "完成(" + selected.size() + "/" + config.getMaxSize() + ")" : "完成");
        submitButton.setEnabled(!selected.isEmpty());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String path = images.get(position);
        if (!config.isMutiSelect()) {
            selected.clear();
            selected.add(path);
            finishWithResult();
            return;
        }
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() >= config.getMaxSize()) {
            Toast.makeText(this, "最多选择" + config.getMaxSize() + "张图片", Toast.LENGTH_SHORT).show();
        } else {
            selected.add(path);
        }
        ((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
        updateSubmit();
    }

    @Override
    public void onClick(View v) {
        finishWithResult();
    }

    void finishWithResult() {
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT, new ArrayList<String>(selected));
        setResult(RESULT_OK, data);
        finish();
    }

    class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SimpleDraweeView cell = (SimpleDraweeView) convertView;
            if (cell == null) {
                cell = new SimpleDraweeView(ImageSelectorActivity.this);
                int size = parent.getWidth() / 3;
                cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
            }
            String path = images.get(position);
            config.getImageLoader().displayImage(ImageSelectorActivity.this, path, cell);
            cell.setColorFilter(selected.contains(path) ? Color.argb(0x66, 0, 0, 0) : Color.TRANSPARENT);
            return cell;
        }
    }
}
