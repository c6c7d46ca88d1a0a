/*
 * Shows the chosen category's pictures in a two-column grid and opens the preview on a tap. The
 * activity's callbacks feed pictures in through setUnits, resetting on a refresh and appending
 * later pages. Each cell's height is set from the screen width so cells keep a 2:3 shape. A tap
 * records its position and passes the whole loaded list, that position, the activity's preview
 * data and the progress value on to the preview.
 */
package com.duowan.bi.materiallibrary;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.bi.R;
import com.duowan.bi.entity.PhotoSubDetailUnit;
import com.duowan.bi.utils.DisplayUtils;
import com.duowan.bi.utils.UrlNavigator;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of the chosen category, two a row; a tap opens the preview at that picture.
 */
public class MaterialGridAdapter extends RecyclerView.Adapter<MaterialGridAdapter.GridHolder> {
    final MaterialLibraryActivity activity;
    /**
     * Passed unchanged to the preview, where "ext_image_crop" chooses the use-in-form flow instead
     * of saving.
     */
    final String progress;
    final ArrayList<PhotoSubDetailUnit> units = new ArrayList<PhotoSubDetailUnit>();
    /** The picture opened last; the grid scrolls by the rows the preview moved on from it. */
    int currentPosition = 0;

    public MaterialGridAdapter(MaterialLibraryActivity activity, String progress) {
        this.activity = activity;
        this.progress = progress;
    }

    public void setUnits(List<PhotoSubDetailUnit> list, boolean reset) {
        if (reset) {
            units.clear();
        }
        // With reset true and a null list the grid ends empty; with reset false a null list
        // changes nothing but still notifies.
        if (list != null) {
            units.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clearUnits() {
        units.clear();
        notifyDataSetChanged();
    }

    @Override
    public GridHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.material_grid_item, parent, false);
        // Screen width less 90dp and 15dp, halved for two columns: a 1080px screen at 3px per dp
        // gives (1080 - 270 - 45) / 2 = 382, then the height is 382 * 3 / 2 = 573.
        int width = (DisplayUtils.getScreenWidth(activity) - DisplayUtils.dip2px(activity, 90.0D) - DisplayUtils.dip2px(activity, 15.0D)) / 2;
        view.getLayoutParams().height = width * 3 / 2;
        return new GridHolder(view);
    }

    @Override
    public void onBindViewHolder(GridHolder holder, int position) {
        holder.image.setImageURI(Uri.parse(units.get(position).img_resize));
        // A new listener on each bind keeps the position of the current binding when a holder is
        // reused.
        holder.itemView.setOnClickListener(new GridItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return units.size();
    }

    static class GridHolder extends RecyclerView.ViewHolder {
        final SimpleDraweeView image;

        GridHolder(View itemView) {
            super(itemView);
            image = (SimpleDraweeView) itemView.findViewById(R.id.sdv_item);
        }
    }

    static class GridItemClickListener implements View.OnClickListener {
        final MaterialGridAdapter adapter;
        final int position;

        GridItemClickListener(MaterialGridAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Recorded before opening so the grid can later scroll by how far the preview moved
            // from this picture.
            adapter.currentPosition = position;
            UrlNavigator.openMaterialPreview(adapter.activity, adapter.units, position,
                    adapter.activity.getPreviewData(), adapter.progress, 0);
        }
    }
}
