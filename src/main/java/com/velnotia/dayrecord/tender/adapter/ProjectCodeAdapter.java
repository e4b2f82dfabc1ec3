/*
 * Feeds a drop-down with strings and narrows them as the user types. The full list is fixed at
 * construction. getCount, getItem and getView read only the list currently shown, which the filter
 * replaces with a new list of matches before refreshing the view. Matching is a case-insensitive
 * substring test, and an empty constraint shows every item again.
 */
package com.velnotia.dayrecord.tender.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down list of plain strings (project numbers, seller names, reasons) for an EditSpinner.
 * Typing narrows the list to the entries that contain the typed text.
 */
public class ProjectCodeAdapter extends BaseAdapter implements Filterable {

    private final Context context;
    private final List<String> allItems;
    private List<String> shownItems;
    private Filter filter;

    public ProjectCodeAdapter(Context context, List<String> items) {
        this.context = context;
        // A null list becomes an empty one so size and iteration never meet null; a given list is
        // kept by reference, so later changes to it show up in the next filtering.
        this.allItems = items == null ? new ArrayList<String>() : items;
        // Both fields point to the same list until the first filter result arrives.
        this.shownItems = this.allItems;
    }

    @Override
    public int getCount() {
        return shownItems.size();
    }

    @Override
    public String getItem(int position) {
        return shownItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions in the shown list, so they change whenever filtering changes that
        // list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when no recycled view is offered; a recycled view just gets new text.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(getItem(position));
        return convertView;
    }

    @Override
    public Filter getFilter() {
        // Built on first use and kept, so every call returns the same Filter.
        if (filter == null) {
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    // performFiltering runs on a worker thread, so it builds a new list and leaves
                    // shownItems to publishResults, which runs on the UI thread.
                    List<String> result = new ArrayList<>();
                    if (constraint == null || constraint.length() == 0) {
                        result.addAll(allItems);
                    } else {
                        String key = constraint.toString().toLowerCase();
                        for (String item : allItems) {
                            // Null entries are skipped when filtering but still shown with an
                            // empty constraint. Example: typing "ab" matches "XAB-01" and "cab"
                            // but not "a-b".
                            if (item != null && item.toLowerCase().contains(key)) {
                                result.add(item);
                            }
                        }
                    }
                    FilterResults results = new FilterResults();
                    results.values = result;
                    results.count = result.size();
                    return results;
                }

                @Override
                @SuppressWarnings("unchecked")
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    shownItems = (List<String>) results.values;
                    notifyDataSetChanged();
                }
            };
        }
        return filter;
    }
}
