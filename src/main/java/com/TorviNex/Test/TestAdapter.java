/*
 * Binds each position of three parallel string lists to a row built from list_test. The first list
 * supplies the visible product name, and the third fills a second text view that is then hidden.
 */
package com.TorviNex.Test;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.TorviNex.shopping_list.R;

import java.util.ArrayList;

public class TestAdapter  extends ArrayAdapter<String> {

    private final Context context;
    private ArrayList<String> values = new ArrayList<String>();
    private ArrayList<String> values2 = new ArrayList<String>();
    private ArrayList<String> values3 = new ArrayList<String>();

    public TestAdapter(Context context, ArrayList<String> values,ArrayList<String> values2, ArrayList<String> values3) {
        // Passing values to the superclass makes getCount equal its size, so values3 needs at
        // least that many items.
        super(context, R.layout.list_test, values);
        this.context = context;
        this.values = values;
        this.values2 = values2;
        this.values3 = values3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call and convertView is not reused.
        View rowView = inflater.inflate(R.layout.list_test, parent, false);
        TextView textView = (TextView) rowView.findViewById(R.id.NomProduit);
        textView.setText( values.get(position));
        TextView textView2 = (TextView) rowView.findViewById(R.id.paths);
        textView2.setText( values3.get(position));
        // GONE also removes the view from the layout, so the hidden text takes no space in the
        // row.
        textView2.setVisibility(View.GONE);
        return rowView;
    }
}
