/*
 * Shares pictures and the web page from BiWebViewActivity to QQ, WeChat and WeChat Moments, after
 * AccountTestSupport.installQQAndWeChat. Each share opens a dialog whose target is clicked through
 * AboutUsTest.clickShare, and the result is read from the app's toast. For WeChat targets the test
 * first runs the WXEntryActivity intent that the app started. Pictures are real PNG files in a
 * JUnit temporary folder. The failure test deletes the file after the dialog opens but before a
 * target is clicked.
 */
package com.duowan.bi.account;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;

import com.duowan.bi.AppTestSupport;
import com.duowan.bi.BiWebViewActivity;
import com.duowan.bi.R;
import com.duowan.bi.utils.AccountManager;
import com.duowan.bi.wxapi.WXEntryActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sharing from a screen that takes QQ's answers: the web page screen. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * Holds the picture files written by picture(); JUnit removes the folder after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    BiWebViewActivity openPage() throws Exception {
        AccountTestSupport.installQQAndWeChat();
        AppTestSupport.launch();
        Intent intent = new Intent().putExtra("url", AppTestSupport.server().fileUrl("about.html"));
        return Robolectric.buildActivity(BiWebViewActivity.class, intent).setup().get();
    }

    File picture(String name) throws Exception {
        File file = folder.newFile(name);
        FileOutputStream out = new FileOutputStream(file);
        // Writes a 40 by 30 bitmap as PNG at quality 100 so the file decodes as a real image;
        // c.gif and d.gif get these same PNG bytes despite their names.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    void answerFromWeChat() {
        // The next activity the application started must be WXEntryActivity; setting it up with
        // that exact intent is the step that lets the WeChat result toast appear.
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(answer.getComponent().getClassName().equals(WXEntryActivity.class.getName()));
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
    }

    /** Pictures are decoded from their files as on a device. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void imageAndPageGoToQQAndWeChat() throws Exception {
        BiWebViewActivity page = openPage();
        AccountManager.shareImage(page, picture("a.png"));
        AboutUsTest.clickShare(ShadowDialog.getLatestDialog(), R.id.normal_material_share_qq);
        AboutUsTest.waitForToast("QQ分享成功");
        AccountManager.shareImage(page, picture("b.png"));
        AboutUsTest.clickShare(ShadowDialog.getLatestDialog(), R.id.normal_material_share_wx);
        answerFromWeChat();
        AboutUsTest.waitForToast("微信分享成功");

        page.findViewById(R.id.bi_right_tv).performClick();
        AboutUsTest.clickShare(ShadowDialog.getLatestDialog(), R.id.normal_material_share_moment);
        answerFromWeChat();
        AboutUsTest.waitForToast("微信分享成功");
    }

    @Test
    public void aPictureGoneBeforeTheShareFailsWithTheAppsMessage() throws Exception {
        BiWebViewActivity page = openPage();
        File file = picture("c.gif");
        AccountManager.shareImage(page, file);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Deleting the file after the dialog is shown but before a target is clicked means the
        // share itself finds no picture and must report failure.
        file.delete();
        AboutUsTest.clickShare(dialog, R.id.normal_material_share_qq);
        AboutUsTest.waitForToast("QQ分享失败了");

        file = picture("d.gif");
        AccountManager.shareEmoji(page, file);
        dialog = ShadowDialog.getLatestDialog();
        file.delete();
        AboutUsTest.clickShare(dialog, R.id.normal_material_share_wx);
        answerFromWeChat();
        AboutUsTest.waitForToast("微信分享失败了");
    }
}
