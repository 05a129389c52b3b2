/*
 * Displays a list of Produits objects, one row each, showing the title, keeping the id in a hidden
 * view and setting the checkbox from getSelected. Toggling the checkbox writes "1" or "0" back
 * into the Produits object, saves the choice through ProduitBDD.updateSelect with the product's
 * id, and adds or clears the title's strike-through. Each getView call inflates a new row and
 * gathers its views into a ViewHolder stored as the row's tag.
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
import android.widget.TextView;

import com.TorviNex.DataBase.ProduitBDD;
import com.TorviNex.Model.Produits;
import com.TorviNex.shopping_list.R;

import java.util.ArrayList;

public class ProduitViewAdapter extends ArrayAdapter<Produits> {

    ProduitBDD produitBDD = new ProduitBDD();
    private Context context;
    private static final String TAG = "ProduitViewAdapter";
    private ArrayList<Produits> listProduit = new ArrayList<Produits>();
    public ProduitViewAdapter(Context context, ArrayList<Produits> listProduit){
        super(context, R.layout.list_produits, listProduit);
        this.context=context;
        this.listProduit = listProduit;

    }

    /**
     * Holds the title, hidden id and checkbox views of one row; getView fills a new one on each
     * call and attaches it with setTag.
     */
    public class ViewHolder {
        TextView textTitle;
        TextView paths;
        CheckBox boxSelected;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Log.i(TAG,"convertView :" +convertView );

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View rowView = inflater.inflate(R.layout.list_produits, parent, false);

        final ViewHolder viewHolder = new ViewHolder();
        viewHolder.textTitle = (TextView) rowView.findViewById(R.id.NomProduit);
        viewHolder.boxSelected = (CheckBox) rowView.findViewById(R.id.check);
        viewHolder.paths = (TextView) rowView.findViewById(R.id.paths);

        Log.i(TAG,"Après if :" );

        // getItem reads from listProduit, the list given to super, so changes made to this object
        // through setSelected reach the caller's list too.
        final Produits produitPosition = getItem(position);

        viewHolder.textTitle.setText(produitPosition.getTitle());

        viewHolder.paths.setText(produitPosition.getId());

        viewHolder.paths.setVisibility(View.GONE);

        // Only "1" shows the box checked with a struck-through title; any other value shows it
        // unchecked.
        if (produitPosition.getSelected().equals("1")) {
            viewHolder.boxSelected.setChecked(true);
            //mettre la liner barré
            viewHolder.textTitle.setPaintFlags(viewHolder.textTitle.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            viewHolder.boxSelected.setChecked(false);
            viewHolder.textTitle.setPaintFlags(viewHolder.textTitle.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // Attached after setChecked, so setting the initial state does not trigger a database
        // update.
        viewHolder.boxSelected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton s, boolean b) {
                String idProduit = produitPosition.getId();
                // Stores "1" or "0" on the model so the row keeps its state when it is rebound.
                produitPosition.setSelected(b ? "1" : "0");

                if(b == true){
                    produitBDD.updateSelect(idProduit, true);
                    viewHolder.textTitle.setPaintFlags(viewHolder.textTitle.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
                else if(b == false){
                    produitBDD.updateSelect(idProduit, false);
                    //enlever la liner barré
                    viewHolder.textTitle.setPaintFlags(viewHolder.textTitle.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                }

            }
        });
        rowView.setTag(viewHolder);
        return rowView;
    }
}
