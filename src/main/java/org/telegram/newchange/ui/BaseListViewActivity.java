/*
 * Base for list screens: a subclass supplies rows through getList, and a RecyclerView adapter
 * draws them. The adapter builds dividers and icon rows itself and asks the subclass for any other
 * row type. createView builds the list once; changeList rebuilds the rows and redraws them. Taps
 * on enabled rows go to doOnItemClickListener with the row's current position.
 */
package org.telegram.newchange.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.newchange.ui.views.ValueColorTextIconView;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;

/**
 * A screen made of one list of {@link Item}s. Type 1 rows are dividers, type 2 rows are
 * ValueColorTextIconView rows, any other type comes from getCustomView and doDataCustomView.
 */
public class BaseListViewActivity extends BaseFragment {

    /**
     * Filled from getList in createView: a field initializer would run before the subclass's own
     * fields (its row tags) are set.
     */
    protected List<Item> mBaselist = new ArrayList<>();
    /**
     * Null until createView runs, so the notify methods do nothing before then.
     */
    private ListAdapter adapter;

    public BaseListViewActivity() {
    }

    public BaseListViewActivity(Bundle args) {
        super(args);
    }

    @Override
    public View createView(Context context) {
        mBaselist = getList();
        RecyclerView listView = new RecyclerView(context);
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundGray));
        adapter = new ListAdapter();
        listView.setAdapter(adapter);
        fragmentView = listView;
        return fragmentView;
    }

    /**
     * The rows to show; the default is empty, which gives an empty list.
     */
    public List<Item> getList() {
        return new ArrayList<>();
    }

    /**
     * Called for any row type other than 1 or 2. The default is an empty view, so such rows show
     * nothing unless a subclass overrides this.
     */
    public View getCustomView(Context context, ViewGroup parent, int viewType) {
        return new View(context);
    }

    /**
     * Fills a custom row for its position; called on each bind of a row whose type is neither 1
     * nor 2.
     */
    public void doDataCustomView(View view, int position) {
    }

    /**
     * Dividers (type 1) ignore taps and every other row is clickable. The list is indexed by the
     * holder's adapter position, so that position must not be NO_POSITION.
     */
    public boolean isEnabledItem(RecyclerView.ViewHolder holder) {
        return mBaselist.get(holder.getAdapterPosition()).type != 1;
    }

    public void doOnItemClickListener(View view, int position) {
    }

    /**
     * Calls getList again and redraws every row, for when the rows' data has changed.
     */
    public void changeList() {
        mBaselist = getList();
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Redraws only the row at position, which must index the current list.
     */
    public void notifyDataSetChanged(int position) {
        if (adapter != null) {
            adapter.notifyItemChanged(position);
        }
    }

    public BaseFragment getBaseFragment() {
        return this;
    }

    /**
     * Each row's view type is its Item.type, so a holder built for one type is only ever bound to
     * rows of that type.
     */
    private class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return mBaselist.get(position).type;
        }

        @Override
        public int getItemCount() {
            return mBaselist.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            View view;
            if (viewType == 1) {
                view = new View(context);
                // Dividers are fixed 8dp strips in the same gray as the list's background.
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(8)));
                view.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundGray));
            } else if (viewType == 2) {
                view = new ValueColorTextIconView(context);
            } else {
                view = getCustomView(context, parent, viewType);
            }
            // Rows fill the width; a height from an inflated layout is kept.
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
            };
            // The position is read at tap time: while binding, the holder has none yet.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    // NO_POSITION comes when the row has been removed or the data reloaded since
                    // layout; such a tap is dropped, as is a tap on a divider.
                    if (position != RecyclerView.NO_POSITION && isEnabledItem(holder)) {
                        doOnItemClickListener(v, position);
                    }
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Item item = mBaselist.get(position);
            if (item.type == 2) {
                ValueColorTextIconView view = (ValueColorTextIconView) holder.itemView;
                // With a value set, the line reads text, two spaces, then value: text "Balance"
                // and value "1.00" show as "Balance  1.00".
                view.setTextIcon(item.value == null ? item.text : item.text + "  " + item.value, item.icon);
                // An icon id of 0 hides the icon.
                view.showIcon(item.icon != 0);
                // Color 0 means unset and leaves the view's color as it is.
                if (item.color != 0) {
                    view.setColor(item.color);
                }
                view.showDiver(item.showDivider);
            } else if (item.type != 1) {
                doDataCustomView(holder.itemView, position);
            }
        }
    }

    /**
     * One row. Type picks how it is drawn: 1 is a divider, 2 an icon row, and any other type a
     * custom row. This class never reads tag.
     */
    public static class Item {
        public int type;
        public int tag;
        /**
         * Shown after the text when set.
         */
        public String value;
        public String text;
        public int icon;
        public int color;
        public boolean showDivider;

        /**
         * For rows that carry no text, such as the divider from getDiver.
         */
        public Item(int type, int tag) {
            this.type = type;
            this.tag = tag;
        }

        public Item(int type, String text, int icon, int tag, boolean showDivider) {
            this.type = type;
            this.text = text;
            this.icon = icon;
            this.tag = tag;
            this.showDivider = showDivider;
        }

        /**
         * Returns this so it can be chained after the constructor.
         */
        public Item setColor(int color) {
            this.color = color;
            return this;
        }

        /**
         * A type 1 divider row with tag 0.
         */
        public static Item getDiver() {
            return new Item(1, 0);
        }
    }
}
