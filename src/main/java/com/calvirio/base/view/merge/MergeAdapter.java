/*
 * Presents its pieces back to back as one list. Each position call walks the pieces in order,
 * subtracting each piece's count until the position falls inside one, then asks that piece with
 * the local position. View types are kept apart by shifting each piece's types by the sum of the
 * type counts of the pieces before it. Changes in added adapters reach the list through one shared
 * observer. All pieces should be added before the adapter is set on a ListView, which reads
 * getViewTypeCount only at that point.
 */
package com.calvirio.base.view.merge;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One ListAdapter over its pieces in order: adapters, and single views wrapped as one-item pieces.
 */
public class MergeAdapter extends BaseAdapter {

    private final List<ListAdapter> pieces = new ArrayList<>();

    /**
     * Registered only on adapters from addAdapter; ViewPieces never change, so they need no
     * observer.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            notifyDataSetInvalidated();
        }
    };

    public List<ListAdapter> getPieces() {
        // The live list is returned, so adding to it directly skips observer registration and
        // notification.
        return pieces;
    }

    public void addAdapter(ListAdapter adapter) {
        pieces.add(adapter);
        adapter.registerDataSetObserver(observer);
        notifyDataSetChanged();
    }

    /**
     * Adds a view that cannot be clicked.
     */
    public void addView(View view) {
        addView(view, false);
    }

    public void addView(View view, boolean enabled) {
        pieces.add(new ViewPiece(view, enabled));
        notifyDataSetChanged();
    }

    public void addViews(List<View> views) {
        addViews(views, false);
    }

    public void addViews(List<View> views, boolean enabled) {
        for (View view : views) {
            addView(view, enabled);
        }
    }

    @Override
    public int getCount() {
        int count = 0;
        for (ListAdapter piece : pieces) {
            count += piece.getCount();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        for (ListAdapter piece : pieces) {
            int size = piece.getCount();
            if (position < size) {
                return piece.getItem(position);
            }
            // Example: with pieces of 3 and 2 items, position 4 passes the first piece (4 becomes
            // 1) and gets item 1 of the second.
            position -= size;
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        for (ListAdapter piece : pieces) {
            int size = piece.getCount();
            if (position < size) {
                return piece.getItemId(position);
            }
            position -= size;
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        for (ListAdapter piece : pieces) {
            int size = piece.getCount();
            if (position < size) {
                return piece.getView(position, convertView, parent);
            }
            position -= size;
        }
        return null;
    }

    @Override
    public int getViewTypeCount() {
        int count = 0;
        for (ListAdapter piece : pieces) {
            count += piece.getViewTypeCount();
        }
        // At least 1, because ListView rejects a type count below one, even when there are no
        // pieces.
        return Math.max(count, 1);
    }

    /**
     * Each piece's types are shifted past the types of the pieces before it.
     */
    @Override
    public int getItemViewType(int position) {
        int typeOffset = 0;
        for (ListAdapter piece : pieces) {
            int size = piece.getCount();
            if (position < size) {
                int type = piece.getItemViewType(position);
                // Negative types such as ITEM_VIEW_TYPE_IGNORE pass through unshifted, so ListView
                // still skips recycling them. Example: if the first piece has 2 types, type 0 of
                // the second piece becomes 2.
                return type < 0 ? type : typeOffset + type;
            }
            position -= size;
            typeOffset += piece.getViewTypeCount();
        }
        return AdapterView.ITEM_VIEW_TYPE_IGNORE;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // False makes ListView ask isEnabled row by row, which lets view pieces be unclickable.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        for (ListAdapter piece : pieces) {
            int size = piece.getCount();
            if (position < size) {
                return piece.isEnabled(position);
            }
            position -= size;
        }
        return false;
    }

    /**
     * A single view as a one-item piece; it is never recycled.
     */
    private static class ViewPiece extends BaseAdapter {

        private final View view;
        private final boolean enabled;

        ViewPiece(View view, boolean enabled) {
            this.view = view;
            this.enabled = enabled;
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public Object getItem(int position) {
            return view;
        }

        @Override
        public long getItemId(int position) {
            // The local position is always 0 here, so every ViewPiece reports id 0.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return view;
        }

        @Override
        public int getItemViewType(int position) {
            // ListView keeps views of the IGNORE type out of its recycler, so this one instance is
            // never passed to another row as convertView; the piece still adds one to the merged
            // type count through BaseAdapter's default.
            return AdapterView.ITEM_VIEW_TYPE_IGNORE;
        }

        @Override
        public boolean isEnabled(int position) {
            return enabled;
        }
    }
}
