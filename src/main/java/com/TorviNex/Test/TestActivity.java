/*
 * Shows a fixed demo list of four product names through TestAdapter and answers a tap on any row
 * with a toast. onCreate sets the shared context, fills three string lists with the same four
 * items, passes them to the adapter and attaches the click listener. The adapter shows the names
 * from the first list and hides the entries from the third.
 */
package com.TorviNex.Test;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.TorviNex.shopping_list.AndroidContext;
import com.TorviNex.shopping_list.R;

import java.util.ArrayList;

public class TestActivity extends AppCompatActivity {

    private ListView fileList = null;
    private ArrayAdapter<String> testAdapter = null;
    private ArrayList<String> myStringArray1 = new ArrayList<String>();
    private ArrayList<String> myStringArray2 = new ArrayList<String>();
    private ArrayList<String> myStringArray3 = new ArrayList<String>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);



        // Stores the application context, which outlives this activity, as the context the
        // database helpers read in their constructors. It must be set before any helper is first
        // built.
        AndroidContext.setContext(getApplicationContext());

        // This must come after setContentView, otherwise the lookup finds no view and returns
        // null.
        fileList = findViewById(R.id.list_produits);

        myStringArray1.add("CAFE");
        myStringArray1.add("Beurre");
        myStringArray1.add("Pain");
        myStringArray1.add("Savon");

        myStringArray2.add("CAFE");
        myStringArray2.add("Beurre");
        myStringArray2.add("Pain");
        myStringArray2.add("Savon");

        myStringArray3.add("CAFE");
        myStringArray3.add("Beurre");
        myStringArray3.add("Pain");
        myStringArray3.add("Savon");




        // The row count comes from the first list, so the third list must hold at least as many
        // items, four here, or getView fails on its index.
        testAdapter = new TestAdapter(this, myStringArray1, myStringArray2,myStringArray3);
        fileList.setAdapter(testAdapter);

        fileList.setOnItemClickListener(new ItemClickListener());
    }

    private class ItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> pParent, View pConvertView, int pPosition, long pId) {
            // The position and id of the tapped row are ignored, so every row shows the same
            // message.
            Toast.makeText(TestActivity.this,"Click ok ",Toast.LENGTH_SHORT).show();

        }

    }
}
