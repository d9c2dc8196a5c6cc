// Stand-in for the messenger core's UI (not the real thing): the fragment stack; shows only the top fragment's
// view under its action bar.
package org.telegram.ui.ActionBar;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;

public class ActionBarLayout extends FrameLayout {
    public ArrayList<BaseFragment> fragmentsStack = new ArrayList<>();
    final Activity parentActivity;
    private DrawerLayoutContainer drawerLayoutContainer;

    public ActionBarLayout(Activity activity) {
        super(activity);
        parentActivity = activity;
        setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundGray));
    }

    public boolean presentFragment(BaseFragment fragment) {
        return presentFragment(fragment, false);
    }

    /**
     * The fragment gets its action bar before onFragmentCreate and createView. The one below is
     * paused, or destroyed when removeLast is set.
     */
    public boolean presentFragment(BaseFragment fragment, boolean removeLast) {
        fragment.parentLayout = this;
        fragment.actionBar = fragment.createActionBar(parentActivity);
        if (!fragment.onFragmentCreate()) {
            return false;
        }
        fragment.createView(parentActivity);
        BaseFragment below = getLastFragment();
        fragmentsStack.add(fragment);
        if (below != null) {
            below.onPause();
            if (removeLast) {
                fragmentsStack.remove(below);
                below.onFragmentDestroy();
            }
        }
        // The new fragment is shown at once with no transition animation, unlike the real layout.
        showLastFragment();
        fragment.onResume();
        return true;
    }

    public void closeLastFragment() {
        removeFragment(getLastFragment());
    }

    /**
     * Removes a fragment from the stack; when it was on top, the one below is shown and resumed.
     */
    void removeFragment(BaseFragment fragment) {
        boolean top = fragment != null && fragment == getLastFragment();
        if (!fragmentsStack.remove(fragment)) {
            return;
        }
        if (top) {
            fragment.onPause();
        }
        fragment.onFragmentDestroy();
        if (top) {
            showLastFragment();
            if (getLastFragment() != null) {
                getLastFragment().onResume();
            }
        }
    }

    /**
     * An open drawer is closed first; false when only one fragment is left.
     */
    public boolean onBackPressed() {
        if (drawerLayoutContainer != null && drawerLayoutContainer.isDrawerOpened()) {
            drawerLayoutContainer.closeDrawer(false);
            return true;
        }
        if (fragmentsStack.size() <= 1) {
            return false;
        }
        // The top fragment's own onBackPressed is never asked here, unlike the real layout, which
        // lets the fragment refuse to close.
        closeLastFragment();
        return true;
    }

    public BaseFragment getLastFragment() {
        return fragmentsStack.isEmpty() ? null : fragmentsStack.get(fragmentsStack.size() - 1);
    }

    public void setDrawerLayoutContainer(DrawerLayoutContainer container) {
        drawerLayoutContainer = container;
    }

    public DrawerLayoutContainer getDrawerLayoutContainer() {
        return drawerLayoutContainer;
    }

    private void showLastFragment() {
        removeAllViews();
        BaseFragment fragment = getLastFragment();
        if (fragment == null) {
            return;
        }
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        if (fragment.actionBar != null) {
            detach(fragment.actionBar);
            column.addView(fragment.actionBar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, AndroidUtilities.dp(56)));
        }
        detach(fragment.fragmentView);
        column.addView(fragment.fragmentView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private static void detach(View view) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
