package com.duowan.bi.tool;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.bi.AppTestSupport;
import com.duowan.bi.BiMainActivity;
import com.duowan.bi.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.DraweeView;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The material tab as the main window shows it, and the screens its taps open. */
public final class ToolTestSupport {
    private ToolTestSupport() {
    }

    static ToolMainFragment toolTab() throws Exception {
        // The JVM has no Fresco native library: images go through Java buffers (and the test
        // runs with native graphics, whose BitmapFactory honours Fresco's bitmap reuse).
        Fresco.shutDown();
        Fresco.initialize(RuntimeEnvironment.getApplication(), ImagePipelineConfig.newBuilder(RuntimeEnvironment.getApplication())
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build());
        BiMainActivity main = (BiMainActivity) AppTestSupport.launch();
        final ToolMainFragment tab = (ToolMainFragment) main.getSupportFragmentManager().findFragmentByTag(BiMainActivity.TAB_TOOL);
        AppTestSupport.waitFor(() -> tab.listAdapter.getCount() > 0 && tab.listAdapter.getItem(0).get(0).iconId == 0);
        return tab;
    }

    /**
     * The edit form of the material at `index` of the main tab's category `slot` (0, 1, 2), opened
     * by tapping its card in the category's list.
     */
    public static MaterialEditBaseFragment editMaterial(int slot, int index) throws Exception {
        ToolMainFragment tab = toolTab();
        int[] slots = {R.id.item1_inside_layout_rl, R.id.item2_inside_layout_rl, R.id.item3_inside_layout_rl};
        tab.getView().findViewById(slots[slot]).performClick();
        return editFromList(opened(tab.getActivity(), MaterialListActivityNew.class), index);
    }

    /** The edit form of the material at `index` of the list's 全部 tab, opened by tapping its card. */
    static MaterialEditBaseFragment editFromList(final MaterialListActivityNew list, final int index) throws Exception {
        AppTestSupport.waitFor(() -> list.getSupportFragmentManager().getFragments().size() > 0
                && ((MaterialFragment) list.getSupportFragmentManager().getFragments().get(0)).listView.getChildCount() > index / 2);
        MaterialFragment all = (MaterialFragment) list.getSupportFragmentManager().getFragments().get(0);
        all.listView.getChildAt(index / 2).findViewById(index % 2 == 0 ? R.id.material_card_cell_one : R.id.material_card_cell_two).performClick();
        final MaterialEditActivity edit = opened(list, MaterialEditActivity.class);
        AppTestSupport.waitFor(() -> edit.getSupportFragmentManager().findFragmentById(R.id.container) != null);
        final MaterialEditBaseFragment form = (MaterialEditBaseFragment) edit.getSupportFragmentManager().findFragmentById(R.id.container);
        showImages(form.getView());
        AppTestSupport.waitFor(() -> ((ViewGroup) form.getView().findViewById(R.id.layout_forms)).getChildCount() > 0);
        return form;
    }

    /**
     * Tells the image views under root that they are shown, as a device's window does when a view
     * is added to a shown screen (Robolectric does not), so Fresco starts loading their images.
     */
    static void showImages(View root) {
        if (root instanceof DraweeView && root.isShown()) {
            root.onVisibilityAggregated(true);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                showImages(((ViewGroup) root).getChildAt(i));
            }
        }
    }

    /** Waits until the screen shown starts another, and opens that. */
    static <T extends Activity> T waitOpened(final Activity from, Class<T> type) throws Exception {
        AppTestSupport.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return opened(from, type);
    }

    /** The first view of the type under root. */
    static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the screen the last tap on `from` started, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T opened(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Puts QQ on the device, as the share buttons look for it. */
    static void installQQ() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Taps the button with this text on the dialog shown last. */
    static void clickDialogButton(String text) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ArrayList<View> found = new ArrayList<View>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (text.equals(((TextView) view).getText().toString())) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /** Taps the choice with this text in the choice list of the dialog shown last. */
    static void pickChoice(String text) {
        ListView list = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(shadowOf(list).findIndexOfItemContainingText(text));
    }

    /** The text of the last toast shown (the app's own or a plain one). */
    static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View view = toast.getView();
        TextView text = view == null ? null : (TextView) view.findViewById(R.id.toast_text);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }
}
