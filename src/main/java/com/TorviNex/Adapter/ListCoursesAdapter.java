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
 * One row per entry in listTitle, which is also the adapter's backing list; listId is read at the
 * same position, so it needs at least as many entries.
 */
public class ListCoursesAdapter extends ArrayAdapter<String> {


    private final Context context;
    private ArrayList<String> listTitle = new ArrayList<String>();
    private ArrayList<String> listDate = new ArrayList<String>();
    private ArrayList<String> listId = new ArrayList<>();

    public ListCoursesAdapter(Context context, ArrayList<String> listTitle, ArrayList<String> listDate,ArrayList<String> listId) {
        super(context, R.layout.list_course, listTitle);
        this.context = context;
        this.listTitle = listTitle;
        this.listDate = listDate;
        this.listId = listId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.list_course, parent, false);
        TextView textView = (TextView) rowView.findViewById(R.id.contact);
        TextView textView3 = (TextView) rowView.findViewById(R.id.paths);
        textView.setText(listTitle.get(position));
        textView3.setText(listId.get(position));
        // The listId entry stays with the row in a hidden view instead of being displayed.
        textView3.setVisibility(View.GONE);
        return rowView;
    }
}
