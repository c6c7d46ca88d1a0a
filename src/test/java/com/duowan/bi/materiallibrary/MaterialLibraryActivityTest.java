/*
 * Covers the material library in two flows. In the first, it browses a subject's pictures, loads a
 * second page, searches a word and saves a previewed result into the camera folder. In the second,
 * it picks a library picture for a material form's picture field: the preview's button hands the
 * picture back and the form starts a crop. Each started screen is built by hand from the intent
 * its parent recorded, and every asynchronous load is waited on.
 */
package com.duowan.bi.materiallibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.duowan.bi.AppTestSupport;
import com.duowan.bi.R;
import com.duowan.bi.tool.MaterialEditBaseFragment;
import com.duowan.bi.tool.ToolTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MaterialLibraryActivityTest {
    @Test
    public void subjectsPictures_searchPreviewAndSave() throws Exception {
        // The returned server is unused; the call is made so the stub server answers the library's
        // first loads.
        AppTestSupport.server();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MaterialLibraryActivity.class)
                .putExtra("ext_image_progress", "ext_image_save");
        final MaterialLibraryActivity library = Robolectric.buildActivity(MaterialLibraryActivity.class, open).setup().get();
        AppTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return library.categories.size() == 3 && library.materialAdapter.getItemCount() == 6;
            }
        });
        // The load-more callback is called directly rather than by scrolling; the second page
        // brings two more, so 6 + 2 = 8 items with currentPage at 2.
        new MaterialLoadingListener(library).onLoadMore();
        AppTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return library.materialAdapter.getItemCount() == 8 && library.currentPage == 2;
            }
        });
        library.onClickRightImage(null);
        // The right image starts the search screen only as a recorded intent, which is then built
        // into an activity.
        Intent searchIntent = shadowOf(library).getNextStartedActivity();
        final MaterialSearchActivity search = Robolectric.buildActivity(MaterialSearchActivity.class, searchIntent).setup().get();
        ((EditText) search.findViewById(R.id.search_edt)).setText("开心");
        search.findViewById(R.id.search_btn).performClick();
        AppTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Two results for 开心, and the screen flagged as having a result.
                return search.adapter.getItemCount() == 2 && search.hasResult;
            }
        });

        // Position 1 is the second of the two results, which is why the preview counter reads 2/2.
        new SearchItemClickListener(search.adapter, 1).onClick(null);
        Intent previewIntent = shadowOf(search).getNextStartedActivity();
        assertEquals("开心", ((com.duowan.bi.entity.MorePreviewData) previewIntent.getSerializableExtra("ext_more_preview_data")).keyword);
        final MaterialPreviewActivity preview = Robolectric.buildActivity(MaterialPreviewActivity.class, previewIntent).setup().get();
        assertEquals("2/2", ((android.widget.TextView) preview.findViewById(R.id.preview_index_tv)).getText().toString());
        preview.findViewById(R.id.preview_save_tv).performClick();
        // camera.list() gives null if the folder was never made, so the check below throws rather
        // than passes when nothing is saved; exactly one file is expected.
        final File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        AppTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "保存成功".equals(com.duowan.bi.custom.MessageTestSupport.latestToast());
            }
        });
        assertTrue(camera.list().length == 1);
    }

    /** A material's picture field takes a library picture: "使用" hands it to the form, which crops it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as the material tool's tests run
    public void aLibraryPictureIsUsedInAMaterialsForm() throws Exception {
        // The form under edit comes from the tool test helpers, and its activity is kept to read
        // the intents it starts.
        MaterialEditBaseFragment form = ToolTestSupport.editMaterial(1, 1);
        final Activity edit = form.getActivity();
        // The picture field opens a choice dialog; choosing its first entry makes the form start
        // the material library.
        form.getView().findViewById(R.id.icon_sdv).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.box_radio_dialog_content_lv)).performItemClick(null, 0, 0);
        final MaterialLibraryActivity library = Robolectric.buildActivity(MaterialLibraryActivity.class,
                shadowOf(edit).getNextStartedActivity()).setup().get();
        AppTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return library.materialAdapter.getItemCount() > 0;
            }
        });
        // Clicking the first grid cell opens its preview, again as a recorded intent.
        new MaterialGridAdapter.GridItemClickListener(library.materialAdapter, 0).onClick(null);
        MaterialPreviewActivity preview = Robolectric.buildActivity(MaterialPreviewActivity.class,
                shadowOf(library).getNextStartedActivity()).setup().get();
        TextView use = (TextView) preview.findViewById(R.id.preview_save_tv);
        assertEquals("使用", use.getText().toString());
        use.performClick();
        // The crop intent appears asynchronously, so the test waits; peek leaves it in place for
        // getNextStartedActivity to take.
        AppTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(edit).peekNextStartedActivity() != null;
            }
        });
        Intent crop = shadowOf(edit).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // A non-empty file at the crop data's path shows the picture was written before the crop
        // starts.
        assertTrue(crop.getData().getPath(), new File(crop.getData().getPath()).length() > 0);
        // Handing the picture over also finishes the library.
        assertTrue(library.isFinishing());
    }
}
