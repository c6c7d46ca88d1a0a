package com.duowan.bi.doutu;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import com.duowan.bi.AppTestSupport;
import com.duowan.bi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DouTuShareTest {
    /**
     * Registers a package with the shadow package manager so the app sees it as installed.
     */
    static void install(String name) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * AccountManager builds its WeChat API once per process, from the first application; each
     * test has an application of its own, so the API is built anew for this one.
     */
    static void freshShareApis() throws Exception {
        java.lang.reflect.Field initialized = com.duowan.bi.utils.AccountManager.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        // A static field, so no instance is passed. Clearing it lets init build the API again.
        initialized.setBoolean(null, false);
        com.duowan.bi.utils.AccountManager.init(RuntimeEnvironment.getApplication());
    }

    /** The share page (where a saved image goes) sends the image to QQ and to WeChat. */
    @Test
    public void sharesTheImageToQqAndWeChat() throws Exception {
        DouTuTestSupport.openTab();
        install("com.tencent.mobileqq");
        install("com.tencent.mm");
        // Built after the packages are installed, with this test's application.
        freshShareApis();
        // Named like a saved image (list id, "--", .gif). Files.copy fails if the file exists,
        // which each test's fresh application avoids.
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "L009--1.gif");
        Files.copy(new File("stubs/server/data/files/doutu_gif1.gif").toPath(), image.toPath());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DouTuShareActivity.class)
                .putExtra("extra_image_path", image.getPath()).putExtra("extra_title", "动图开心").putExtra("extra_listid", "L009");
        Activity share = Robolectric.buildActivity(DouTuShareActivity.class, intent).setup().get();
        View root = DouTuTestSupport.root(share);
        assertTrue(DouTuTestSupport.shows(root, "动图开心"));

        DouTuTestSupport.click(root, "QQ");
        DouTuTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // QQ's result is only reported through a toast.
                return "qq分享完成".equals(DouTuTestSupport.toast());
            }
        });

        DouTuTestSupport.click(root, "微信");
        // WeChat answers through a screen the share page starts. It reports the result and
        // finishes.
        Activity wx = DouTuTestSupport.next(share);
        DouTuTestSupport.step();
        assertEquals("微信分享成功", DouTuTestSupport.toast());
        assertTrue(wx.isFinishing());
    }

    /** The DouTu tab's preview sends an image to QQ, and QQ's answer to the main window is told. */
    @Test
    public void theTabsPreviewSharesToQq() throws Exception {
        Activity main = DouTuTestSupport.openTab();
        install("com.tencent.mobileqq");
        // Taps a picture (type 1) and uses 分享到QQ from the popup the main window shows.
        DouTuTestSupport.click(DouTuTestSupport.tapImage(DouTuTestSupport.hotList(main), 1).getContentView(), "QQ");
        DouTuTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "qq分享完成".equals(DouTuTestSupport.toast());
            }
        });
    }
}
