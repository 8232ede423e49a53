/*
 * Adapts the merged list for use in a spinner. Every row reports a single view type. Drop-down
 * rows come from whichever piece in getPieces() owns the position. All four addView/addViews
 * overloads throw RuntimeException.
 */
package com.calvirio.base.view.merge;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;

import java.util.List;

public class MergeSpinnerAdapter extends MergeAdapter {

    /**
     * A Spinner takes adapters of one view type only.
     */
    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Matches the single type declared above, so rows from every piece report type 0.
        return 0;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View result = null;

        // Walks the pieces in order, subtracting each count until the position fits; with sizes 3
        // and 4, position 5 becomes index 2 of the second piece.
        for (ListAdapter piece : getPieces()) {
            int size = piece.getCount();

            if (position < size) {
                // Each piece must implement SpinnerAdapter or this cast fails with
                // ClassCastException.
                result = ((SpinnerAdapter) piece).getDropDownView(position, convertView, parent);

                break;
            }

            position -= size;
        }

        // Stays null when the position is beyond the combined count of all pieces.
        return result;
    }

    @Override
    public void addView(View view) {
        throw new RuntimeException("Not supported with MergeSpinnerAdapter");
    }

    @Override
    public void addView(View view, boolean enabled) {
        throw new RuntimeException("Not supported with MergeSpinnerAdapter");
    }

    @Override
    public void addViews(List<View> views) {
        throw new RuntimeException("Not supported with MergeSpinnerAdapter");
    }

    @Override
    public void addViews(List<View> views, boolean enabled) {
        throw new RuntimeException("Not supported with MergeSpinnerAdapter");
    }
}
