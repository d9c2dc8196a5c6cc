/*
 * Base for the UI tests. Before each test it resets the backend, then builds and settles the
 * launcher activity under Robolectric. Helpers find views by id or by visible text, searching the
 * newest showing dialog's window if there is one and the activity's window otherwise. Each tap or
 * text entry is followed by settle, so replies and layout catch up before the test reads the
 * screen. api skips the UI and sends a request straight to the backend, returning only its result
 * code.
 */
package com.mage.kedou;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import backend.Backend;

import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.telegram.newchange.LaunchActivity;
import org.telegram.newchange.tgnet.TLRPCNew;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.ActionBar.BaseFragment;

/**
 * Starts the app from its launcher on fresh backend data, and drives it as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppRunner {
    /**
     * Set by launch before each test; any lookup made while no dialog is showing starts from this
     * activity's window.
     */
    protected Activity activity;

    @Before
    public void launch() {
        // The reset must come before the activity is built, so that the launch reads fresh data
        // and not what an earlier test left.
        Backend.reset();
        // setup() takes the activity through create, start and resume, so the first fragment
        // exists before settle runs.
        activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        settle();
    }

    /** Lets the network thread answer and the main looper run, then lays the screen out. */
    protected void settle() {
        // Eight rounds of idling, each followed by a 15 ms sleep, give about 120 ms for replies
        // posted from another thread to reach the main looper and run; a single idle would miss a
        // reply that is posted after it.
        for (int i = 0; i < 8; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                // InterruptedException is checked, so it is wrapped to keep every helper free of
                // throws clauses.
                throw new RuntimeException(e);
            }
        }
        // The root is read after idling, so a dialog opened by the last action is the one that
        // gets measured.
        View r = root();
        // Exact 1080 by 1920 specs force a full measure and layout even if no view asked for one,
        // so views have sizes before they are read or clicked.
        r.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        r.layout(0, 0, 1080, 1920);
        // One more idle runs any work posted during layout.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected ActionBarLayout stack() {
        // Depth-first search of the activity's window for the first visible ActionBarLayout, even
        // while a dialog is showing.
        return find(activity.getWindow().getDecorView(), ActionBarLayout.class);
    }

    protected BaseFragment top() {
        return stack().getLastFragment();
    }

    protected <T extends BaseFragment> T open(T fragment) {
        // The fragment is pushed onto the stack and settled, so its views exist and are laid out
        // before the caller uses them.
        stack().presentFragment(fragment);
        settle();
        return fragment;
    }

    protected Dialog dialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Searches from the newest entry back and returns the first that is still showing, because
        // the list can hold dialogs that have since closed.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) return dialogs.get(i);
        }
        return null;
    }

    protected View root() {
        // While a dialog is showing, every lookup stays inside it, so views behind it cannot be
        // found.
        return dialog() != null ? dialog().getWindow().getDecorView() : activity.getWindow().getDecorView();
    }

    protected <T extends View> T view(int id) {
        return root().findViewById(id);
    }

    /** The first shown TextView whose text contains the given text. */
    protected TextView text(String part) {
        return find(root(), part);
    }

    protected void tap(String part) {
        // Climbs from the matched label up its parents to the nearest view with a click listener,
        // so a label inside a clickable row taps the whole row.
        View v = text(part);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        settle();
    }

    protected void tap(int id) {
        view(id).performClick();
        settle();
    }

    protected void type(int id, String text) {
        View v = view(id);
        // The id may name the EditText itself or a container; for a container, the first visible
        // EditText inside it is used.
        EditText et = v instanceof EditText ? (EditText) v : find(v, EditText.class);
        et.setText(text);
        settle();
    }

    protected String str(int id, Object... args) {
        return activity.getString(id, args);
    }

    /** Asks the backend directly, as another client would. */
    protected int api(int api, Object... keyValues) {
        JSONObject params = new JSONObject();
        // The arguments alternate between key and value; for example ("pwd", "111111") becomes
        // {"pwd":"111111"}.
        for (int i = 0; i < keyValues.length; i += 2) params.put((String) keyValues[i], keyValues[i + 1]);
        return ((TLRPCNew.TL_NewApiResult) Backend.getInstance().handle(0, new TLRPCNew.TL_NewApiObject(api, params))).code;
    }

    protected static JSONObject json(String text) {
        return JSON.parseObject(text);
    }

    @SuppressWarnings("unchecked")
    private static <T> T find(View v, Object what) {
        // An invisible or gone view stops the search for its whole subtree, so rows on hidden
        // screens never match.
        if (v.getVisibility() != View.VISIBLE) return null;
        // A Class is matched with isInstance, and a String is matched as a substring of a
        // TextView's text. A parent is tested before its children, so an outer match wins.
        if (what instanceof Class ? ((Class<?>) what).isInstance(v)
                : v instanceof TextView && ((TextView) v).getText().toString().contains((String) what)) {
            return (T) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                // Children are searched in order, and the first non-null result is returned.
                T r = find(((ViewGroup) v).getChildAt(i), what);
                if (r != null) return r;
            }
        }
        return null;
    }
}
