package com.duowan.bi.account;

import android.content.pm.PackageInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.bi.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** What the account, about and share tests share: installed apps and toast texts. */
public final class AccountTestSupport {
    private AccountTestSupport() {
    }

    /** Puts QQ and WeChat on the device, as the share buttons look for them. */
    public static void installQQAndWeChat() {
        // The share buttons look for these package names.
        for (String name : new String[]{"com.tencent.mobileqq", "com.tencent.mm"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
    }

    /** The text of the last toast the app showed (its own toasts carry an icon and a text). */
    static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // A toast whose view holds toast_text is read from that view. Any other toast yields its
        // plain text.
        if (toast.getView() != null && toast.getView().findViewById(R.id.toast_text) != null) {
            return ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }
}
