/*
 * Shows and edits the products of one shopping list, whose id arrives as the Intent extra "ID" and
 * is kept in idPtr as the key for every list-wide query. loadListProduit copies the list's rows
 * from produitBDD into Produits objects and installs a fresh adapter. Each change (tap to toggle
 * selection, add, rename, delete one, delete selected, delete all) writes to the database first
 * and then calls loadListProduit, so the screen is rebuilt from stored data rather than patched.
 * The options menu opens the list-wide dialogs, and a long-press popup opens the per-row rename
 * and delete dialogs with the row's id. A banner ad is built once the container is laid out, and
 * the lifecycle overrides pause, resume and destroy it.
 */
package com.TorviNex.shopping_list;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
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

import com.TorviNex.Adapter.ProduitViewAdapter;
import com.TorviNex.DataBase.Course;
import com.TorviNex.DataBase.CourseBDD;
import com.TorviNex.DataBase.Produit;
import com.TorviNex.DataBase.ProduitBDD;
import com.TorviNex.Model.Produits;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class ProduitsActivity extends AppCompatActivity {


    /*ADMOB*/
    private static final String TAG = "ListProduit";
    /**
     * Null until loadBanner runs from the posted Runnable, so the lifecycle overrides test for
     * null in case they run before the banner exists.
     */
    private AdView adView;
    /**
     * Holds the banner; its laid-out width in pixels is what getAdSize converts to the ad width.
     */
    private FrameLayout adContainerView;


    private ArrayAdapter<String> fAdapter = null;
    private ListView fileList = null;
    private ArrayList<String> myListId = new ArrayList<String>();
    private ArrayList<String> myListTitle = new ArrayList<String>();
    private ArrayList<String> myListSelected = new ArrayList<String>();

    CourseBDD courseBDD;
    /**
     * Reused by every call that needs a Course; it is never reset, so fields a call does not set
     * keep the values left by the previous operation.
     */
    Course course;

    ProduitBDD produitBDD;
    /**
     * Shared by insert and rename: insert sets ptrcatid and title, rename sets title and id, and
     * any field a path does not set keeps its earlier value.
     */
    Produit produit;

    Cursor cursor;

    /**
     * String id of the shown list, read once in onCreate and captured by every dialog that works
     * on the whole list.
     */
    private String idPtr;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listeproduits);

        // Replaces the held context with the application's, which outlives this activity, before
        // the database helpers below are created.
        AndroidContext.setContext(getApplicationContext());

        // The Up arrow enabled here reaches onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimary)));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);



        /***********************/
        // Initialisation admob
        adContainerView = (FrameLayout) findViewById(R.id.ad_container2);
        // Posting defers loadBanner until after the container's layout pass, so getAdSize can
        // usually read a real width instead of 0.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });





        // The helpers are built after setContext above has run.
        produitBDD = new ProduitBDD();
        produit = new Produit();


        courseBDD = new CourseBDD();
        course = new Course();


        Bundle extras = getIntent().getExtras();
        // CourseActivity supplies this extra as the clicked list's id string.
        idPtr  =  extras.getString("ID");
        String nameListe = courseBDD.getNameListeCourse(idPtr);
        // The bar title is the list's stored name, looked up by idPtr.
        getSupportActionBar().setTitle(nameListe);



        // Must be found before loadListProduit, which sets its adapter.
        fileList  = (ListView) findViewById(R.id.list_produits);


        // Only this first load is wrapped; a failure is logged and the list is left without an
        // adapter, while later reloads from listeners are not guarded.
        try {

            loadListProduit();
            Log.i(TAG,"loadListProduit :");

        }catch (Exception e){
            Log.i(TAG,"ERROR :"+ e.getMessage());
        }



        // Listeners go on after the first load; the adapter can be replaced later without
        // reattaching them, because they belong to the ListView.
        fileList.setOnItemClickListener(new ItemClickListener());
        fileList.setOnItemLongClickListener(new ItemLongClickListener());



    }

    /**
     * Rebuilds the whole list from the database on every call; it relies on idPtr and fileList
     * already being set.
     */
    public  void loadListProduit(){



        // A new list each time, so no rows from the previous load survive into the new adapter.
        ArrayList<Produits> produitsList = new ArrayList<>();


        // The cursor field is overwritten on each reload, and closed once its rows are copied.
        cursor=produitBDD.getAllProduitsForCourse(idPtr);

        // On zero rows moveToFirst is false, the loop is skipped, and an empty adapter is
        // installed.
        if(cursor.moveToFirst()) {
            do {

                // All three columns are read as strings and passed in the order id, title,
                // selected.
                produitsList.add(new Produits(cursor.getString(cursor.getColumnIndex("id")),
                        cursor.getString(cursor.getColumnIndex("titleProduct")),
                        cursor.getString(cursor.getColumnIndex("selected"))));

            }while(cursor.moveToNext());
        }
        cursor.close();

        ProduitViewAdapter produitViewAdapter;
        produitViewAdapter = new ProduitViewAdapter(this, produitsList);

        // Replaces the previous adapter, which drops the old row views.
        fileList.setAdapter(produitViewAdapter);

    }

    /**
     * A tap flips the stored selection state of one product and then reloads.
     */
    private class ItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The row's paths TextView carries the product id, so the id comes from the tapped
            // view rather than from position.
            String idProduit  =  ((TextView) view.findViewById(R.id.paths)).getText().toString();
            // Récupérer l'état de selection du produit
            String etatSelected =produitBDD.getEtatProduit(idProduit);
            Log.i(TAG,"etatSelected : "+ etatSelected);

            // si le produit n'est pas sélectionné on le sélectionne, sinon on le désélectionne
            if(etatSelected.equals("0"))
            {
                // Only the exact string "0" counts as unselected; any other stored value is
                // treated as selected. Example: "0" leads to updateSelect(id, true), and on the
                // next tap the non-"0" value leads to updateSelect(id, false).
                produitBDD.updateSelect(idProduit,true);
            }else {
                produitBDD.updateSelect(idProduit,false);
            }

            // recharger la liste des produits avec la nouvelle modification
            loadListProduit();
        }
    }

    /**
     * Returning true consumes the long press, so the same touch does not also fire onItemClick and
     * toggle selection.
     */
    private class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

            // Captured by the popup listener below, so each popup acts on the row that opened it.
            String idp  =  ((TextView) view.findViewById(R.id.paths)).getText().toString();



            PopupMenu popupMenu = new PopupMenu(ProduitsActivity.this,view);
            popupMenu.getMenuInflater().inflate(R.menu.menu_popupproduit,popupMenu.getMenu());

            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    switch (menuItem.getItemId()){
                        case R.id.action_modifNameProduct :
                            updateNomProduct(idp);
                            return  true;
                        case R.id.action_deleteProduit :
                            deleteProduit(idp);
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
            return true;
        }
    }


    /**
     * Asks for a new product name and inserts it into the shown list when OK is pressed.
     */
    private void action_addProduit()
    {

        final View alertDialogView = LayoutInflater.from(this).inflate(R.layout.alertdialogproduit,null);

        //Création du AlertDialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        //On affecte la vue personnalisé que l'on a crée à notre AlertDialog
        builder.setView(alertDialogView);

        // Ouvrir le clavier quand l'AlertDialog s'affiche
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is forced open before the dialog shows; only the OK handler hides it again.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        //On définit un bouton actionner let listener de notre alertdialog
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

            //Action du bouton
            public void onClick(DialogInterface dialog, int which) {

                //On récupère la saisie de l'utilisateur via son EditText
                EditText et_saisie = (EditText)alertDialogView.findViewById(R.id.EditText1);

                // ptrcatid links the new product to the shown list.
                produit.setPtrcatid(idPtr);

                // The text is stored as typed, empty text included.
                produit.setTitle(et_saisie.getText().toString());
                produitBDD.insertProduit(produit);


                // Reloads so the inserted row appears.
                loadListProduit();
                //On ferme le clavier
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // The dialog view's window token identifies the window whose keyboard is hidden.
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
     * After confirmation, deletes the products of this list that deleteALLProduitSelected matches,
     * then reloads.
     */
    private void nettoyerListe(){

        new AlertDialog.Builder(this)
                .setMessage(getResources().getString(R.string.ask_netoyage))
                .setPositiveButton(getResources().getString(R.string.yes_app), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        // Scoped to idPtr, so other lists are untouched.
                        produitBDD.deleteALLProduitSelected(idPtr);
                        loadListProduit();
                    }
                }).setNegativeButton(getResources().getString(R.string.no_app), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }


        }).show();


    }

    /**
     * After confirmation, deletes every product of the shown list; the list row in courseBDD is
     * not touched.
     */
    private void viderListe(){

        new AlertDialog.Builder(this)
                .setMessage(getResources().getString(R.string.ask_deleteAllArticle))
                .setPositiveButton(getResources().getString(R.string.yes_app), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        produitBDD.deleteALLProduitForCourse(idPtr);
                        loadListProduit();
                    }
                }).setNegativeButton(getResources().getString(R.string.no_app), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }


        }).show();


    }

    /**
     * Deletes a single product, identified by idProduitforListe, once the user confirms.
     */
    private void deleteProduit(String idProduitforListe){

        new AlertDialog.Builder(this)
                .setMessage(getResources().getString(R.string.ask_deleteProduct))
                .setPositiveButton(getResources().getString(R.string.yes_app), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        // The id comes from the long-pressed row and is captured per call.
                        produitBDD.deleteProduit(idProduitforListe);
                        loadListProduit();
                    }
                }).setNegativeButton(getResources().getString(R.string.no_app), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }


        }).show();


    }

    /**
     * Shows the list's creation date as stored by courseBDD; CourseActivity writes it with the
     * pattern yyyy-MM-dd HH:mm:ss.
     */
    private void dateCreated(){
        String message = getResources().getString(R.string.datecreated);
        String datecreated = courseBDD.getDateCreationList(idPtr);
        // The single button only closes the dialog.
        new AlertDialog.Builder(this)
                .setMessage(message +  " " + datecreated)
                .setPositiveButton(getResources().getString(R.string.yes_app), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                    }
                }).show();


    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The ids in this menu are the ones handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_produit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled case returns true; any other id goes to the superclass.
        switch (item.getItemId()){
            // The Up arrow goes through onBackPressed, which returns to CourseActivity.
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_addProd :
                action_addProduit();
                return true;
            case R.id.action_deleteAllProduct:
                viderListe();
                return  true;
            case R.id.action_deleteProduitAchete:
                nettoyerListe();
                return  true;
            case R.id.action_datecreated:
                dateCreated();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Opens a rename dialog prefilled with the product's current name; it reuses the list-rename
     * layout and its EditTextCourse field.
     */
    private void updateNomProduct(String idProduct){

        final View alertDialogViewProduct = LayoutInflater.from(this).inflate(R.layout.alertupdatenomcat,null);

        //Création du AlertDialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        //On affecte la vue personnalisé que l'on a crée à notre AlertDialog
        builder.setView(alertDialogViewProduct);


        EditText edProduct = (EditText)alertDialogViewProduct.findViewById(R.id.EditTextCourse) ;
        // The prefill is read from the database, not from the row's text.
        edProduct.setText(produitBDD.getNameProduct(idProduct));


        // Ouvrir le clavier quand l'AlertDialog s'affiche
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        //On définit un bouton actionner let listener de notre alertdialog
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

            //Action du bouton
            public void onClick(DialogInterface dialog, int which) {

                String saisieClient;

                //On récupère la saisie de l'utilisateur via son EditText
                EditText et_saisie = (EditText)alertDialogViewProduct.findViewById(R.id.EditTextCourse);

                et_saisie.setEnabled(false);
                et_saisie.setEnabled(true);

                saisieClient = et_saisie.getText().toString();
                produit.setTitle(saisieClient);
                // idProduct must be a decimal integer string, or Integer.valueOf throws
                // NumberFormatException inside this handler.
                produit.setId(Integer.valueOf(idProduct));
                // setNameProduct receives the shared produit carrying the id and new title set
                // just above.
                produitBDD.setNameProduct(produit);
                loadListProduit();

                //On ferme le clavier
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(alertDialogViewProduct.getWindowToken(), 0);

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



    @Override
    public void onBackPressed(){

        // A new CourseActivity replaces the one below, whose onCreate reloads the lists, and this
        // activity finishes, so the back stack does not grow.
        Intent intent = new Intent(this, CourseActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }






    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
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
        // A new AdView on each call; removeAllViews below detaches any earlier banner from the
        // container.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_Banner_id));

        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size is set before loadAd is called.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }


    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Pixel width of the container; 0 when layout has not yet happened.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units, truncating. Example: 1080 px at density
        // 2.75 gives 392.7, which becomes 392.
        int adWidth = (int) (adWidthPixels / density);

        // Returns an adaptive banner size for that width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


}
