// Stand-in for the phone: runs the app under Robolectric from its launcher and takes typed commands.
// Start: mvn -q test-compile exec:java   (surefire skips this class; it is no test)
package console;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.telegram.newchange.LaunchActivity;
import org.telegram.newchange.ui.ScavengingActivity;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.ActionBar.BaseFragment;

@RunWith(RobolectricTestRunner.class)
public class DeviceConsole {
    private Activity activity;
    private int toastsSeen;
    private int dialogsSeen;

    private static final String HELP = "commands: show | tap TEXT | tap #id | type #id TEXT | back | item ID"
            + " | open CLASS [key=value ...] | scan TEXT | wait | help | quit";

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the device's user allows what the app asks for
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        settle();
        System.out.println(HELP);
        show();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("//")) continue;
            System.out.println("> " + line);
            if (line.equals("quit")) break;
            try {
                if (!command(line)) {
                    System.out.println(HELP);
                    continue;
                }
            } catch (Throwable t) {
                System.out.println("error: " + t);
            }
            settle();
            events();
            show();
        }
    }

    private boolean command(String line) throws Exception {
        String[] p = line.split("\\s+", 3);
        switch (p[0]) {
            case "show":
            case "wait":
                return true;
            case "back":
                Dialog d = topDialog();
                // On a device the back key cancels a dialog only when it is cancelable; here
                // cancel() is called on the topmost showing dialog whatever that setting, and with
                // no dialog onBackPressed goes straight to the activity.
                if (d != null) d.cancel(); else activity.onBackPressed();
                return true;
            case "tap":
                tap(line.substring(4).trim());
                return true;
            case "type":
                View v = find(root(), p[1].substring(1), null);
                EditText et = v instanceof EditText ? (EditText) v : (EditText) find(v, null, EditText.class);
                et.setText(p.length > 2 ? p[2] : "");
                return true;
            case "item":
                BaseFragment f = layout().getLastFragment();
                f.actionBar.actionBarMenuOnItemClick.onItemClick(Integer.parseInt(p[1]));
                return true;
            case "open":
                open(line.split("\\s+"));
                return true;
            case "scan":
                // the camera: its decoder hands the code's text to the scan screen
                BaseFragment top = layout().getLastFragment();
                if (top instanceof ScavengingActivity) ((ScavengingActivity) top).handleDecode(line.substring(4).trim());
                else System.out.println("no scan screen is open");
                return true;
            default:
                return false;
        }
    }

    private void open(String[] p) throws Exception {
        Class<?> c = Class.forName(p[1].contains(".") ? p[1] : "org.telegram.newchange.ui." + p[1]);
        Bundle args = new Bundle();
        for (int i = 2; i < p.length; i++) {
            String[] kv = p[i].split("=", 2);
            if (kv[1].matches("-?\\d+")) args.putInt(kv[0], Integer.parseInt(kv[1]));
            else if (kv[1].equals("true") || kv[1].equals("false")) args.putBoolean(kv[0], Boolean.parseBoolean(kv[1]));
            else args.putString(kv[0], kv[1]);
        }
        BaseFragment fragment;
        try {
            fragment = (BaseFragment) c.getConstructor(Bundle.class).newInstance(args);
        } catch (NoSuchMethodException e) {
            fragment = (BaseFragment) c.getConstructor().newInstance();
        }
        layout().presentFragment(fragment);
    }

    private void tap(String what) {
        View root = root();
        View v = what.startsWith("#") ? find(root, what.substring(1), null) : findText(root, what);
        if (v == null) {
            System.out.println("not found: " + what);
            return;
        }
        if (v instanceof Banner) {
            // a finger on the banner taps the page that it shows
            ViewPager2 pager = ((Banner) v).getViewPager2();
            RecyclerView.ViewHolder page = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(pager.getCurrentItem());
            v = page == null ? v : page.itemView;
        }
        if (v.isEnabled() && !what.startsWith("#") && v instanceof TextView && ((TextView) v).getText() instanceof Spanned) {
            Spanned s = (Spanned) ((TextView) v).getText();
            int at = s.toString().indexOf(what);
            ClickableSpan[] spans = s.getSpans(at, at + what.length(), ClickableSpan.class);
            if (spans.length > 0) {
                // On a device a tap on a span reaches it through the TextView's movement method at
                // the touch point; here the first ClickableSpan over the first occurrence of the
                // text is called directly, whether or not a movement method is set.
                spans[0].onClick(v);
                return;
            }
        }
        // No touch events are dispatched: the nearest enabled view upward that has an
        // OnClickListener gets performClick, so views that answer only touch or long-press
        // listeners take no tap here.
        while (v != null && v.isEnabled() && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v == null) System.out.println("nothing to tap there: " + what);
        else if (!v.isEnabled()) System.out.println("disabled, takes no tap: " + what);
        else v.performClick();
    }

    /** Runs the main looper and lets the network thread answer. */
    private void settle() throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            // Unlike a device's running clock, main-looper time moves in 40 ms steps, 600 ms over
            // the fifteen steps, while other threads get only 15 ms of real time per step; tasks
            // posted for later wait for the next command.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
            Thread.sleep(15);
        }
        View r = root();
        // The screen is fixed at 1080 by 1920 pixels and measured and laid out by hand after each
        // command, where a device takes its size from its display.
        r.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        r.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void events() {
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            System.out.println("intent: " + intent.getAction() + " " + intent.getDataString());
        }
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (; dialogsSeen < dialogs.size(); dialogsSeen++) {
            System.out.println("dialog opened: " + dialogs.get(dialogsSeen).getClass().getSimpleName());
        }
    }

    private Dialog topDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) return dialogs.get(i);
        }
        return null;
    }

    private View root() {
        Dialog d = topDialog();
        return d != null ? d.getWindow().getDecorView() : activity.getWindow().getDecorView();
    }

    private ActionBarLayout layout() {
        return (ActionBarLayout) find(activity.getWindow().getDecorView(), null, ActionBarLayout.class);
    }

    private void show() {
        Dialog d = topDialog();
        if (d != null) {
            System.out.println("== dialog " + d.getClass().getSimpleName());
        } else {
            BaseFragment f = layout().getLastFragment();
            System.out.println("== " + f.getClass().getSimpleName());
        }
        List<String> out = new ArrayList<>();
        dump(root(), out);
        for (String s : out) System.out.println("  " + s);
    }

    private void dump(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = idName(v);
        if (v instanceof EditText) {
            out.add("[edit" + (id != null ? " #" + id : "") + ": " + ((EditText) v).getText() + "]");
        } else if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t.length() > 0 || id != null) {
                out.add((id != null ? "#" + id + " " : "") + "\"" + t.toString().replace("\n", " ") + "\""
                        + (v.isEnabled() ? "" : " (disabled)"));
            }
        } else if (v instanceof Banner) {
            out.add("<banner #" + id + ": " + ((Banner) v).getRealCount() + " pages>");
        } else if (v.hasOnClickListeners() && !(v instanceof ViewGroup) && (id != null || v instanceof ImageView)) {
            out.add("<" + v.getClass().getSimpleName() + (id != null ? " #" + id : "") + ">");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), out);
        }
    }

    private String idName(View v) {
        if (v.getId() >>> 24 != 0x7f) return null;
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return null;
        }
    }

    private View find(View v, String idName, Class<?> type) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (idName != null ? idName.equals(idName(v)) : type.isInstance(v)) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View r = find(g.getChildAt(i), idName, type);
                if (r != null) return r;
            }
        }
        return null;
    }

    private View findText(View root, String text) {
        List<View> all = new ArrayList<>();
        collect(root, all);
        for (View v : all) {
            if (((TextView) v).getText().toString().equalsIgnoreCase(text)) return v;
        }
        for (View v : all) {
            if (((TextView) v).getText().toString().contains(text)) return v;
        }
        for (View v : all) {
            if (((TextView) v).getText().toString().toLowerCase().contains(text.toLowerCase())) return v;
        }
        return null;
    }

    private void collect(View v, List<View> all) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) all.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), all);
        }
    }
}
