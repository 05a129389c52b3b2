/*
 * Displays a product list held in three parallel lists of strings: ids in listId, names in
 * listTitle and selection states in listSelected, all read at the same index. listId is also the
 * adapter's backing list, so its size sets the row count. Toggling a row's checkbox records "1" or
 * "0" in listSelected, saves the choice through ProduitBDD.updateSelect and adds or removes the
 * strike-through on the name. The delete button removes the product through deleteProduit, drops
 * that index from all three lists and refreshes the view, so the lists must keep the same length.
 */
package com.TorviNex.Adapter;

import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import com.TorviNex.DataBase.ProduitBDD;
import com.TorviNex.shopping_list.R;

import java.util.ArrayList;

public class ListProduitsAdapter extends ArrayAdapter<String>{

    private static final String TAG = "ListProduitsAdapter";

    private final Context context;
    private ArrayList<String> listId = new ArrayList<String>();
    private ArrayList<String> listTitle = new ArrayList<String>();
    private ArrayList<String> listSelected = new ArrayList<String>();
    private String id;

    /**
     * One database helper per adapter, shared by the checkbox and delete listeners of every row it
     * builds.
     */
    ProduitBDD produitBDD = new ProduitBDD();

    public  ListProduitsAdapter(Context context, ArrayList<String> id){
        super(context, R.layout.list_produits, id);
        this.context=context;
        this.listId=id;

    }

    public  ListProduitsAdapter(Context context, ArrayList<String> id, ArrayList<String> title){
        super(context, R.layout.list_produits, id);
        this.context=context;
        this.listId=id;
        this.listTitle = title;

    }

    /**
     * The lists are kept by reference, so toggling and deleting rows also changes the caller's
     * lists; listSelected holds "1" for a checked product and "0" otherwise.
     */
    public  ListProduitsAdapter(Context context, ArrayList<String> id, ArrayList<String> title, ArrayList<String> selected){
        super(context, R.layout.list_produits, id);
        this.context=context;
        this.listId=id;
        this.listTitle = title;
        this.listSelected = selected;

    }
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Log.i(TAG,"etatProduit : 1");
        final View rowView = inflater.inflate(R.layout.list_produits, parent, false);
        final TextView textView = (TextView) rowView.findViewById(R.id.NomProduit);
        CheckBox checkBox = (CheckBox) rowView.findViewById(R.id.check);

        // The product id is kept in a hidden view of the row rather than shown.
        TextView textView2 = (TextView) rowView.findViewById(R.id.paths);
        textView2.setText(listId.get(position));
        textView2.setVisibility(View.GONE);

        // listTitle and listSelected are read at the same index as listId, so each needs an entry
        // for every id.
        textView.setText(listTitle.get(position));

        // Only the exact string "1" counts as checked; "0", an empty string or any other value
        // shows the box unchecked with no strike-through.
        if (listSelected.get(position).compareTo("1")==0) {
            checkBox.setChecked(true);
            //mettre la liner barré
            textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        } else  {
            checkBox.setChecked(false);
            textView.setPaintFlags(textView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // The listener is attached after setChecked, so restoring the saved state while binding
        // does not fire it or write to the database.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton s, boolean b) {
                id =  listId.get(position);
                // Keeping listSelected in step means a later rebind, such as after a delete calls
                // notifyDataSetChanged, shows the new state.
                listSelected.set(position, b ? "1" : "0");
                if(b == true){
                    produitBDD.updateSelect(id, true);
                    //mettre la liner barré
                    String etatProduit = produitBDD.getEtatProduit(id);
                    Log.i(TAG, "etatSelected true for id :"+id+" est :" + etatProduit);
                    textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                }
                else if(b == false){
                    produitBDD.updateSelect(id, false);
                    String etatProduit = produitBDD.getEtatProduit(id);
                    Log.i(TAG, "etatSelected false for id :"+id+" est :" + etatProduit);
                    textView.setPaintFlags(textView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    //enlever la liner barré

                }
            }
        });

        ImageButton myButton = (ImageButton) rowView.findViewById(R.id.btn_delete);

        myButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // id is a field shared by every row, so after a click it holds the last deleted
                // row's id.
                id =  listId.get(position);

                // The database row goes first, then the same index is trimmed from each list.
                // Because listId is the adapter's backing list, removing from it lowers the count,
                // and notifyDataSetChanged rebinds the remaining rows with their new positions.
                produitBDD.deleteProduit(id);
                // remove by index so the parallel lists stay aligned
                listId.remove(position);
                listTitle.remove(position);
                listSelected.remove(position);
                notifyDataSetChanged();
            }
        });

        return rowView;

    }
}
