/*
 * Opens MaterialEditActivity for the MaterialItem that MaterialItemAdapter stored in the clicked
 * icon's tag, passing it as the "detail" extra. A view whose tag is not a MaterialItem, including
 * a null tag, is ignored.
 */
package com.duowan.bi.tool;

import android.content.Intent;
import android.view.View;

import com.duowan.bi.entity.MaterialItem;

class MaterialItemClickListener implements View.OnClickListener {
    final MaterialItemAdapter adapter;

    MaterialItemClickListener(MaterialItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof MaterialItem) {
            MaterialItem detail = (MaterialItem) v.getTag();
            Intent intent = new Intent(adapter.context, MaterialEditActivity.class);
            intent.putExtra("detail", detail);
            adapter.context.startActivity(intent);
        }
    }
}
