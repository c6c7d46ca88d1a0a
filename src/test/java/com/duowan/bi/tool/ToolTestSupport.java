package com.duowan.bi.tool;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.bi.AppTestSupport;
import com.duowan.bi.BiMainActivity;
import com.duowan.bi.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The material tab as the main window shows it, and the screens its taps open. */
final class ToolTestSupport {
    private ToolTestSupport() {
    }

    static ToolMainFragment toolTab() throws Exception {
        BiMainActivity main = (BiMainActivity) AppTestSupport.launch();
        final ToolMainFragment tab = (ToolMainFragment) main.getSupportFragmentManager().findFragmentByTag(BiMainActivity.TAB_TOOL);
        AppTestSupport.waitFor(() -> tab.listAdapter.getCount() > 0 && tab.listAdapter.getItem(0).get(0).iconId == 0);
        return tab;
    }

    /** Opens the screen the last tap on `from` started, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T opened(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the button with this text on the dialog shown last. */
    static void clickDialogButton(String text) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ArrayList<View> found = new ArrayList<View>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertTrue("no button " + text, found.size() > 0);
        found.get(0).performClick();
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
