package com.TorviNex.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.TorviNex.shopping_list.R;

import java.util.ArrayList;

/**
 * One row per entry in values, which is also the adapter's backing list; values3 is read at the
 * same position, so it needs at least as many entries.
 */
public class ListCoursesAdapter extends ArrayAdapter<String> {


    private final Context context;
    private ArrayList<String> values = new ArrayList<String>();
    private ArrayList<String> values2 = new ArrayList<String>();
    private ArrayList<String> values3 = new ArrayList<>();

    public ListCoursesAdapter(Context context, ArrayList<String> values, ArrayList<String> values2,ArrayList<String> values3) {
        super(context, R.layout.list_course, values);
        this.context = context;
        this.values = values;
        this.values2 = values2;
        this.values3 = values3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.list_course, parent, false);
        TextView textView = (TextView) rowView.findViewById(R.id.contact);
        TextView textView3 = (TextView) rowView.findViewById(R.id.paths);
        textView.setText(values.get(position));
        textView3.setText(values3.get(position));
        // The values3 entry stays with the row in a hidden view instead of being displayed.
        textView3.setVisibility(View.GONE);
        return rowView;
    }
}
