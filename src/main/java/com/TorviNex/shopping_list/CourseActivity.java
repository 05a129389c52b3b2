package com.TorviNex.shopping_list;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.TorviNex.Adapter.ListCoursesAdapter;
import com.TorviNex.DataBase.Course;
import com.TorviNex.DataBase.CourseBDD;
import com.TorviNex.DataBase.Produit;
import com.TorviNex.DataBase.ProduitBDD;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Screen listing every shopping list. Tapping a row opens its products, and a long press offers
 * rename or delete for that list.
 */
public class CourseActivity extends AppCompatActivity {


    /*ADMOB*/
    private static final String TAG = "MainActivity";
    private AdView adView;
    private FrameLayout adContainerView;


    private ListView fileList = null;
    private  ArrayAdapter<String> fAdapter = null;

    private ArrayList<String> myListTitle = new ArrayList<String>();
    private ArrayList<String> myListDate = new ArrayList<String>();
    private ArrayList<String> myListId = new ArrayList<String>();

    Cursor cursor;

    CourseBDD courseBDD;
    Course course;

    ProduitBDD produitBDD;
    Produit produit;

    String idC;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Set before the database helpers below are constructed and used, none of which receives a
        // Context directly.
        AndroidContext.setContext(getApplicationContext());


        courseBDD = new CourseBDD();
        course = new Course();

        produitBDD = new ProduitBDD();
        produit = new Produit();




        fileList  = (ListView) findViewById(R.id.list);
        // Needs fileList assigned first, since it sets the adapter on it.
        createListView();


        fileList.setOnItemClickListener(new ItemClickListener());

        fileList.setOnItemLongClickListener(new ItemLongClickListener());


        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                action_addCourse();
            }
        });

        /***********************/
        // Initialisation admob
        adContainerView = (FrameLayout) findViewById(R.id.ad_container1);
        // Posted so loadBanner runs after layout, when adContainerView has a measured width for
        // getAdSize. Before layout, getWidth() returns 0.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });



    }

    /**
     * Inflates the same menu as the long-press popup, so both paths lead to updateNomCourse and
     * deleteListe, which act on idC.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo){
        super.onCreateContextMenu(menu,v,menuInfo);
        getMenuInflater().inflate(R.menu.menu_popupcourse,menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Every item reports the event as handled. Both actions rely on idC having been set by a
        // long press.
        switch (item.getItemId()){
            case R.id.action_modifNameCourse :
                updateNomCourse();
                return true;
            case R.id.action_deleteCourse :
                deleteListe();
                return true;
            default:
                return true;
        }
    }


    /**
     * Rebuilds the three parallel lists from scratch so that index i in each refers to the same
     * row: title, DATENOW and id. Called again after every insert, rename and delete.
     */
    public void createListView(){

        myListTitle.clear();
        myListDate.clear();
        myListId.clear();

        cursor=courseBDD.getAllListeCourses();

        // An empty table skips the loop and leaves an empty adapter.
        if(cursor.moveToFirst()) {
            do {
                myListTitle.add(cursor.getString(cursor.getColumnIndex("title")));
                myListDate.add(cursor.getString(cursor.getColumnIndex("DATENOW")).toString());
                myListId.add(cursor.getString(cursor.getColumnIndex("id")));

            }while(cursor.moveToNext());
        }
        cursor.close();
        // A new adapter each time, built on the lists just reloaded.
        fAdapter = new ListCoursesAdapter(this,myListTitle,myListDate,myListId);
        fileList.setAdapter(fAdapter);

    }



    private class ItemClickListener implements AdapterView.OnItemClickListener {
        /**
         * Callback method to be invoked when an item in this AdapterView has
         * been clicked.
         * <p/>
         * Implementers can call getItemAtPosition(position) if they need
         * to access the data associated with the selected item.
         *
         * @param parent   The AdapterView where the click happened.
         * @param view     The view within the AdapterView that was clicked (this
         *                 will be a view provided by the adapter)
         * @param position The position of the view in the adapter.
         * @param id       The row id of the item that was clicked.
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The list id is read from the row's paths TextView, not from position or id. It is
            // passed as a String extra under "ID", which ProduitsActivity reads back.
            String idCourse  =  ((TextView) view.findViewById(R.id.paths)).getText().toString();


            Intent intent = new Intent(getApplicationContext(), ProduitsActivity.class);
            intent.putExtra("ID", idCourse);
            startActivity(intent);
        }
    }

    private class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
        /**
         * Callback method to be invoked when an item in this view has been
         * clicked and held.
         * <p>
         * Implementers can call getItemAtPosition(position) if they need to access
         * the data associated with the selected item.
         *
         * @param parent   The AbsListView where the click happened
         * @param view     The view within the AbsListView that was clicked
         * @param position The position of the view in the list
         * @param id       The row id of the item that was clicked
         * @return true if the callback consumed the long click, false otherwise
         */
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

            // Kept in a field because the rename and delete dialogs opened from the popup read idC
            // after this callback has returned.
            idC  = ((TextView) view.findViewById(R.id.paths)).getText().toString();


            Log.i(TAG,"ItemLongClickListener << " + idC + " >>");

            PopupMenu popupMenu = new PopupMenu(CourseActivity.this,view);
            popupMenu.getMenuInflater().inflate(R.menu.menu_popupcourse,popupMenu.getMenu());

            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    switch (menuItem.getItemId()){
                        case R.id.action_modifNameCourse :
                            updateNomCourse();
                            return  true;
                        case R.id.action_deleteCourse :
                            deleteListe();
                            return true;
                        case  R.id.action_annuler :
                            return  true;
                        default:
                            popupMenu.dismiss();
                            return true;
                    }
                }
            });

            popupMenu.show();
            // Returning true consumes the long press, so the item click does not also fire.
            return true;
        }
    }


    /**
     * courseTitle is stored as the title. The creation time comes from the current clock, and the
     * shared course object is reused for every insert.
     */
    private void addCourse(String courseTitle){


        // Fixed-width pattern with 24-hour HH uses the default time zone. Strings of this shape
        // compare as text in time order.
        String datenow = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        course.setDatenow(datenow);
        course.setTitle(courseTitle);
        courseBDD.insertCourse(course);
    }

    private void action_addCourse()
    {
        final View alertDialogView = LayoutInflater.from(this).inflate(R.layout.alertdialogcourse,null);

        //Création du AlertDialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        //On affecte la vue personnalisé que l'on a crée à notre AlertDialog
        builder.setView(alertDialogView);

        // Ouvrir le clavier quand l'AlertDialog s'affiche
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Forces the keyboard open as the dialog appears. Only the OK handler hides it again,
        // because Cancel does nothing.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);


        //On définit un bouton actionner let listener de notre alertdialog
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

            //Action du bouton
            public void onClick(DialogInterface dialog, int which) {

                String saisieClient;

                //On récupère la saisie de l'utilisateur via son EditText
                EditText et_saisie = (EditText)alertDialogView.findViewById(R.id.EditText1);

                // Empty input is still inserted, as a list with an empty title.
                saisieClient = et_saisie.getText().toString();
                addCourse(saisieClient);
                // Reload after the insert so the new list shows up.
                createListView();
                //On ferme le clavier
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard through the dialog view's window token.
                inputMethodManager.hideSoftInputFromWindow(alertDialogView.getWindowToken(), 0);




            }

        });

        //On définit un bouton Annuler dans notre AlertDialog
        //et un listener qui réagit lors de l'appuis sur le bouton annuler
        builder.setNegativeButton("Annuler", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {


            }
        });

        //On affiche l'AlertDialog
        builder.show();

    }

    /**
     * Deletes the list last long-pressed (idC) once the user confirms.
     */
    private void deleteListe(){

        new AlertDialog.Builder(this)
                .setMessage(getResources().getString(R.string.ask_deleteList))
                .setPositiveButton(getResources().getString(R.string.yes_app), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        // The list's products are removed before the list row, so no product is
                        // left keyed to a deleted list id.
                        produitBDD.deleteALLProduitForCourse(idC);
                        courseBDD.deleteListeCourse(idC);
                        createListView();
                    }
                }).setNegativeButton(getResources().getString(R.string.no_app), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }

        }).show();


    }

    private void updateNomCourse(){

        final View alertDialogViewCourse = LayoutInflater.from(this).inflate(R.layout.alertupdatenomcat,null);

        //Création du AlertDialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        //On affecte la vue personnalisé que l'on a crée à notre AlertDialog
        builder.setView(alertDialogViewCourse);


        EditText edCourse = (EditText)alertDialogViewCourse.findViewById(R.id.EditTextCourse) ;
        // Pre-fills the field with the current name so the user edits it rather than retyping it.
        edCourse.setText(courseBDD.getNameListeCourse(idC));


        // Ouvrir le clavier quand l'AlertDialog s'affiche
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        //On définit un bouton actionner let listener de notre alertdialog
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

            //Action du bouton
            public void onClick(DialogInterface dialog, int which) {

                String saisieClient;

                //On récupère la saisie de l'utilisateur via son EditText
                EditText et_saisie = (EditText)alertDialogViewCourse.findViewById(R.id.EditTextCourse);

                // Disabling then re-enabling leaves the field enabled before its text is read.
                et_saisie.setEnabled(false);
                et_saisie.setEnabled(true);


                saisieClient = et_saisie.getText().toString();
                course.setTitle(saisieClient);
                // idC must be numeric text, or Integer.valueOf throws NumberFormatException.
                course.setId(Integer.valueOf(idC));

                courseBDD.setNameListeCourse(course);
                createListView();

                //On ferme le clavier
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(alertDialogViewCourse.getWindowToken(), 0);

            }

        });

        //On définit un bouton Annuler dans notre AlertDialog
        //et un listener qui réagit lors de l'appuis sur le bouton annuler
        builder.setNegativeButton("Annuler", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {

            }
        });

        //On affiche l'AlertDialog
        builder.show();

    }

    /**
     * adView stays null until the posted loadBanner has run, hence the null checks here and in
     * onResume and onDestroy.
     */
    @Override
    public void onPause() {
        // Pause the ad before the activity itself pauses.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Resume the ad only after the activity has resumed.
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /** Load a banner ad. */
    private void loadBanner() {
        // A new AdView on each call.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_Banner_id));

        // Clear the container so only this banner remains in it.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Unit id and size are both set before loadAd, as the ads library requires.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }


    /**
     * Ad width in dp from the container's pixel width. For example, 1080 px at density 2.625 gives
     * 411.43, truncated to 411 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // Falls back to the full screen width when the container has not been laid out.
            adWidthPixels = outMetrics.widthPixels;
        }

        // The int cast truncates toward zero.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


}
