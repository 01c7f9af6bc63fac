/*
 * Spinner adapter for strings that colors each entry's text with the color at the same index in
 * colors, both in the closed view and in the dropdown. colors needs at least as many entries as
 * items. Both views reuse convertView and cast it to TextView, which matches the root of the
 * platform spinner layouts inflated here.
 */
package jp.co.milazo.android.blog.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

class CustomAdapter extends ArrayAdapter<String> {

    int[] colors;

    public CustomAdapter(Context context, int resource, String[] items, int[] colors) {
        super(context, resource, items);
        this.colors = colors;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_spinner_dropdown_item, parent,  false);
        }
        setCustomTextView((TextView) convertView, position);
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_spinner_item, parent,  false);
        }
        setCustomTextView((TextView) convertView, position);
        return convertView;
    }

    private void setCustomTextView(TextView textView, int position) {
        textView.setText(super.getItem(position));
        // position indexes colors directly, so a shorter colors array throws for the later items.
        textView.setTextColor(colors[position]);
    }
}
