/*
 * Checks the image editor with real bitmap decoding. One test picks the third hot image, a GIF,
 * writes text on a red background and saves it. It decodes the saved and source GIFs with
 * GifEncoderThread, compares three frames pixel by pixel, and looks for the media-scanner
 * broadcast. The other test edits an image from 我的表情 and checks that the saved file has the same
 * width but different pixels. In both tests the saved path is read from the "extra_image_path"
 * extra of the activity the editor starts next.
 */
package com.duowan.bi.doutu;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.duowan.bi.AppTestSupport;
import com.duowan.bi.R;
import com.duowan.bi.utils.CommonUtils;
import com.duowan.gif.GifCallback;
import com.duowan.gif.GifEncoderThread;
import com.duowan.gif.GifFrame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DouTuEditTest {
    /**
     * A callback for GifEncoderThread whose result is ignored; read waits for completion with join
     * instead.
     */
    static class Frames implements GifCallback {
        @Override
        public void onSaveFinished(boolean success, int returnCode) {
        }
    }

    /**
     * Starts the thread and joins it, so once this returns the frame count is set and frames can
     * be taken in order with nextFrame.
     */
    static GifEncoderThread read(File file) throws Exception {
        GifEncoderThread reader = new GifEncoderThread(new FileInputStream(file), new Frames());
        reader.start();
        reader.join();
        return reader;
    }

    /** Text with a background colour written on an animated GIF, saved as a GIF of every frame. */
    @Test
    public void textOnAGifIsSavedInEveryFrame() throws Exception {
        Activity main = DouTuTestSupport.openTab();
        // Saving needs external storage write permission, so it is granted before the editor is
        // reached.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DouTuTestSupport.waitForText(DouTuTestSupport.root(main), "热门表情");
        ListView list = (ListView) main.findViewById(R.id.doutu_img_cell_list);
        // Scrolling until the footer reads "没有了" loads every hot image, so the third one can be
        // tapped.
        DouTuTestSupport.scrollToEnd(list, "没有了");
        DouTuTestSupport.click(DouTuTestSupport.tapImage(list, 2).getContentView(), "制作");
        final Activity edit = DouTuTestSupport.next(main);
        final String url = AppTestSupport.server().fileUrl("doutu_gif1.gif");
        DouTuTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for both the editing surface to be shown and the GIF to be in the image
                // cache, so the save works on the downloaded file.
                return edit.findViewById(R.id.doutu_edit_sf).isShown() && CommonUtils.getCachedImageFile(url) != null;
            }
        });
        ((EditText) edit.findViewById(R.id.doutu_text_et)).setText("斗图");
        DouTuTestSupport.click(DouTuTestSupport.root(edit), "背景颜色");
        // Lets the colour picker appear before one of its swatches is tapped.
        DouTuTestSupport.step();
        DouTuTestSupport.tap(((ViewGroup) edit.findViewById(R.id.doutu_edit_color_sel_hlv)).getChildAt(3)); // red
        edit.findViewById(R.id.bi_right_tv).performClick();
        DouTuTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The save finishes later; the activity the editor starts afterwards carries the
                // saved path, so its arrival marks completion.
                return shadowOf(edit).peekNextStartedActivity() != null;
            }
        });

        Intent share = shadowOf(edit).getNextStartedActivity();
        File saved = new File(share.getStringExtra("extra_image_path"));
        assertEquals(CommonUtils.getCacheDir(CommonUtils.CacheFileType.DOUTU), saved.getParentFile());
        // The saved GIF gets the "L009--" prefix; the own-image test below expects "L001--".
        assertTrue(saved.getName().startsWith("L009--") && saved.getName().endsWith(".gif"));
        GifEncoderThread out = read(saved);
        GifEncoderThread source = read(new File("stubs/server/data/files/doutu_gif1.gif"));
        assertEquals(3, out.getFrameCount());
        for (int i = 0; i < 3; i++) {
            GifFrame made = out.nextFrame();
            GifFrame original = source.nextFrame();
            // The mask keeps alpha and the top four bits of each channel, and the OR sets 0x04 in
            // each colour channel. A pixel passes when red is 0xf0–0xff and green and blue are
            // each 0x40–0x4f. For example 0xfff74a41 becomes 0xfff44444, so small quantization
            // shifts do not fail the check.
            assertEquals(0xfff44444, made.image.getPixel(42, 4) & 0xfff0f0f0 | 0x040404); // red, as quantized
            assertNotEquals(original.image.getPixel(42, 4), made.image.getPixel(42, 4));
            // Pixel (42, 4) must change on every frame while (24, 40) must equal the source, so
            // the text background alters only part of each frame.
            assertEquals(original.image.getPixel(24, 40), made.image.getPixel(24, 40));
        }
        boolean scanned = false;
        for (Intent broadcast : shadowOf(main.getApplication()).getBroadcastIntents()) {
            // At least one broadcast must be a media-scanner request whose data path is the saved
            // file.
            scanned |= Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(broadcast.getAction()) && saved.getPath().equals(broadcast.getData().getPath());
        }
        assertTrue(scanned);
    }

    /** An image of 我的表情 opens in the editor with the picture shown, and is saved with its text. */
    @Test
    public void anOwnImageIsEditedAndSaved() throws Exception {
        Activity main = DouTuTestSupport.openTab();
        DouTuTestSupport.collect(main, 1);
        UserDouTuActivity mine = DouTuTestSupport.openMine(main, 1);
        // Path of the first collected image, kept to compare with the edited result.
        File own = new File(mine.adapter.items.get(0).fthumb);
        DouTuTestSupport.click(DouTuTestSupport.tapImage(mine.<ListView>findView(R.id.content_lv), 1).getContentView(), "制作");
        final Activity edit = DouTuTestSupport.next(mine);
        DouTuTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return edit.findViewById(R.id.doutu_edit_sf).isShown();
            }
        });
        ((EditText) edit.findViewById(R.id.doutu_text_et)).setText("斗图");
        edit.findViewById(R.id.bi_right_tv).performClick();
        File saved = new File(shadowOf(edit).getNextStartedActivity().getStringExtra("extra_image_path"));
        assertTrue(saved.getName().startsWith("L001--") && saved.isFile());
        Bitmap original = BitmapFactory.decodeFile(own.getPath());
        Bitmap made = BitmapFactory.decodeFile(saved.getPath());
        // Equal width means the image was saved at its own size, and sameAs returning false means
        // the written text changed its pixels.
        assertEquals(original.getWidth(), made.getWidth());
        assertFalse(original.sameAs(made));
    }
}
