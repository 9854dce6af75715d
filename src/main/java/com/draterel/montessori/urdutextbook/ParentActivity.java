/*
 * Start screen that downloads the textbook's page files the first time it runs, and also shows
 * promotion lists, a banner ad and a navigation drawer. Once write-storage permission is granted,
 * an empty DownloadItemsQuery result starts WebserviceDataTask, which calls getDatafrmUrl to queue
 * a Volley request for the page catalogue. The response builds one download URL per entry and
 * submits one LongThread per URL to downloadExecutor, each with a Handler that calls back into
 * this activity. handleMessage counts those messages against totalDownloads to drive the progress
 * dialog, and the same two counters also stop a second batch from starting while one is still
 * running. onCreate must create the progress dialog, executor and request queue before asking for
 * permission, because a granted permission can start a download at once.
 */
package com.draterel.montessori.urdutextbook;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog;
import com.github.javiersantos.materialstyleddialogs.enums.Style;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.navigation.NavigationView;
import com.draterel.montessori.urdutextbook.PhyAdapters.AdapterForPromotion;
import com.draterel.montessori.urdutextbook.model.DownloadItems;
import com.draterel.montessori.urdutextbook.model.ItemsPromoList;
import com.draterel.montessori.urdutextbook.model.RecyclerItemClickListener;
import com.draterel.montessori.urdutextbook.util.CustomLinearLayoutManagerNoScroll;
import com.draterel.montessori.urdutextbook.util.DownloadItemsQuery;
import com.draterel.montessori.urdutextbook.util.LongThread;

import fr.bmartel.speedtest.SpeedTestReport;
import fr.bmartel.speedtest.SpeedTestSocket;
import fr.bmartel.speedtest.inter.ISpeedTestListener;
import fr.bmartel.speedtest.model.SpeedTestError;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import mehdi.sakout.fancybuttons.FancyButton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import permission.auron.com.marshmallowpermissionhelper.ActivityManagePermission;
import permission.auron.com.marshmallowpermissionhelper.PermissionResult;

/**
 * The activity is its own Handler.Callback, so every Handler created in getDatafrmUrl delivers its
 * messages to handleMessage here; View.OnClickListener handles the start button.
 */
public class ParentActivity extends ActivityManagePermission implements View.OnClickListener, Handler.Callback {

    /**
     * Catalogue endpoint read by WebserviceDataTask; pagesUrl is the prefix to which each entry's
     * category and name are appended; promotionUrl feeds getPromotionList.
     */
    public static String parentUrl = "http://203.0.113.80/api/Primer_III_Urdu/?all=yes&c=YOUR_API_KEY";
    public static String pagesUrl = "http://203.0.113.80/pages/";
    public static String promotionUrl = "http://203.0.113.80/api/promotions/";
    /**
     * Static lists filled by getPromotionList, where every parsed item is added to both; onCreate
     * replaces them with new empty lists each time the activity is created.
     */
    public static ArrayList<ItemsPromoList> promotionListServerList, exitAppListServerList;
    public AdapterForPromotion adapterForPromotion, exitadapterForPromotion;
    public RecyclerView promotionRecyclerView, promotionRecyclerViewExit;
    ActionBarDrawerToggle drawerToggle;
    NavigationView navigationView;
    ThreadPoolExecutor downloadExecutor;
    RequestQueue requestQueue;
    /**
     * totalDownloads is set when a batch starts and downloadedCount grows by one per handled
     * message; while downloadedCount < totalDownloads a new catalogue response is ignored. Both
     * start at 0, so the first response is always accepted.
     */
    int totalDownloads;
    int downloadedCount = 0;
    DrawerLayout drawerLayout;
    Toolbar toolbar;
    DownloadItemsQuery itemsQuery;
    /**
     * Download URLs of the current batch, rebuilt from scratch on each accepted catalogue
     * response; index i here is the index passed to LongThread i.
     */
    private ArrayList<String> urlListToDownload = new ArrayList<>();
    private FrameLayout adContainerView;
    private ProgressDialog mProgressDialog;
    private AdView adView;
    private List<DownloadItems> imagesItemList;

    /**
     * Shown when the permission is denied for good; its positive button calls openSettingsApp so
     * the user can grant storage access by hand, and cancel just closes it.
     */
    private void SinglePermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ParentActivity.this, R.style.AppCompatAlertDialogStyle);
        builder.setTitle(R.string.attention);
        builder.setMessage(R.string.message_single_perm);
        builder.setPositiveButton(R.string.ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        openSettingsApp(ParentActivity.this);
                    }
                });
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    /**
     * Runtime permission requests exist only from Android M on, so older versions skip the call;
     * 123 is the request code a result callback would receive.
     */
    private void askPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
        }
    }

    /**
     * The adaptive banner needs a width in density-independent pixels, derived from the display's
     * pixel width.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Pixels divided by density gives dp, e.g. 1080 px at density 2.625 gives 411 after
        // truncation to int.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * checkCallingOrSelfPermission also counts the app's own permission, so this reports whether
     * this app may write external storage.
     */
    private boolean isWritePermissionGranted() {
        int result = checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;

    }

    /**
     * The AdView is added to adContainerView, so adContainerView must already be looked up, as
     * onCreate does first.
     */
    private void loadBanner() {
        // Create an ad request.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.bannerAd_id));
        adContainerView.addView(adView);
        Bundle extras = new Bundle();
        // Limits served ads to the G content rating, in addition to the child-directed tag set in
        // onCreate before this runs.
        extras.putString("max_ad_content_rating", "G");
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Drawer entries reuse the same actions as the matching buttons in onClick; any other id only
     * closes the drawer.
     */
    private boolean handleDrawerItem(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.btn_feed:
                onFeedback();
                break;

            case R.id.btn_share:
                shareApp();
                break;

            case R.id.btn_rate:
                rateApp();
                break;

            case R.id.btn_more:
                moreApps();
                break;
            case R.id.btn_policy:
                OnPrivacyClick();
                break;
        }
        drawerLayout.closeDrawers();
        // Returning false tells NavigationView not to mark the tapped item as selected.
        return false;
    }

    /**
     * Links the drawer to the toolbar's home button; drawerLayout must be found first, as the
     * toggle is built on it.
     */
    private void setUpToolbar() {

        drawerLayout = findViewById(R.id.home_layout);

        // The toolbar is looked up only on Lollipop and later; on older versions the field stays
        // null when passed to setSupportActionBar.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar = findViewById(R.id.toolbar);
        }
        setSupportActionBar(toolbar);



        // The override flips the drawer when the home item is chosen, closing it if open and
        // opening it otherwise, and always returns false.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.app_name, R.string.app_name) {
            @Override
            public boolean onOptionsItemSelected(MenuItem item) {
                if (item != null && item.getItemId() == android.R.id.home) {
                    if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                        drawerLayout.closeDrawer(GravityCompat.START);
                    } else {
                        drawerLayout.openDrawer(GravityCompat.START);
                    }
                }
                return false;
            }
        };

        drawerLayout.addDrawerListener(drawerToggle);
        // Sets the toggle icon to match whether the drawer is currently open.
        drawerToggle.syncState();
    }

    /**
     * Opens MainActivity without finishing this one, so back from MainActivity returns here.
     */
    private void startMainActivity() {
        Intent i = new Intent(ParentActivity.this, MainActivity.class);
        startActivity(i);
    }

    /**
     * Non-cancelable dialog whose only button finishes the activity, so the user cannot stay on
     * this screen once it appears.
     */
    public void Nobandwidth() {

        new MaterialStyledDialog.Builder(this)
                .setTitle("Bandwidth ?")
                .setCancelable(false)
                .setDescription(" Internet Connection Problem ?")
                .setStyle(Style.HEADER_WITH_TITLE)
                .setHeaderColor(R.color.colorPrimaryDark)
                .setPositive("ok", new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        finish();
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Positive button just dismisses; the negative button opens the privacy page in whatever app
     * handles the link.
     */
    public void OnPrivacyClick() {
        new MaterialStyledDialog.Builder(this)
                .setTitle("Privacy Policy")
                .setDescription("Protecting your privacy is our main concern. We have adopted feasible privacy policy. Your personal information and data will not be shared and disclosed to third parties and other organization. We only collect your personal information to access your app's preferences and habits, which eventually help us to further improve the user experience. We have fostered significant security measures, which prevents unauthorized or unlawful access to or accidental loss of or destruction or damage to your information.")
                .setHeaderColor(R.color.colorPrimary)
                .setStyle(Style.HEADER_WITH_TITLE)
                .setPositiveText("OK")
                .setNegativeText("Privacy")
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://publisher.example/privacy.html"));
                        startActivity(intent);

                    }
                })
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();


    }

    /**
     * Online only when there is an active network and it reports itself connected; no active
     * network counts as offline.
     */
    public boolean checkInternet() {

        ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connec.getActiveNetworkInfo();

        if (activeNetwork != null && activeNetwork.isConnected()) {

            return true;
        } else {
            return false;
        }
    }

    /**
     * Queues an asynchronous Volley request and returns at once; the returned list is filled only
     * later, inside onResponse on the main thread, so at return it holds only what that callback
     * has added so far.
     */
    public ArrayList<String> getDatafrmUrl(String urlstr) {
        ArrayList<String> list = new ArrayList<String>();
        JsonArrayRequest request = new JsonArrayRequest(urlstr, new Response.Listener<JSONArray>() {

            @Override
            public void onResponse(JSONArray response) {
                // response
                if (downloadedCount < totalDownloads) return; // a batch is still downloading
                // The batch state is reset before parsing so URLs and progress from an earlier
                // batch do not carry over.
                urlListToDownload.clear();
                downloadedCount = 0;
                try {
                    for (int i = 0; i < response.length(); i++) {

                        JSONObject jsonObj = (JSONObject) response.get(i);
                        Log.i("JsonObject", jsonObj.toString());

                        // A missing key throws JSONException, which ends parsing; entries read
                        // before it stay in both lists, but no download starts because the start
                        // block below is skipped.
                        String mfolder = jsonObj.getString("category");
                        String url = jsonObj.getString("page_file_path");
                        String filename = jsonObj.getString("name");

                        Log.i("JsonResponse", url);
                        list.add(url);
                        // Spaces are encoded by hand because the name goes straight into a URL;
                        // other special characters are left as they are.
                        filename = filename.replaceAll(" ", "%20");
                        // Category and name are joined with no separator, so any slash must come
                        // from the data: category "a" and name "b c" give pagesUrl + "ab%20c".
                        urlListToDownload.add(pagesUrl + mfolder + filename);
                        Log.i("json loaded item", list.get(i));
                    }
                    // list and urlListToDownload grow together, one entry per JSON element, so
                    // this checks that the catalogue was not empty.
                    if (list.size() > 0) {

                        // totalDownloads must be set before any task runs, since handleMessage
                        // divides by it.
                        totalDownloads = urlListToDownload.size();
                        // The dialog starts indeterminate in onCreate and switches to a 0–100 bar
                        // only once the batch size is known.
                        mProgressDialog.setIndeterminate(false);
                        mProgressDialog.setMax(100);
                        mProgressDialog.show();

                        for (int i = 0; i < urlListToDownload.size(); i++) {
                            // Each task gets its own Handler built on the main thread, so its
                            // messages reach handleMessage on the main thread; the counters are
                            // therefore only touched there.
                            downloadExecutor.execute(new LongThread(i, urlListToDownload.get(i), new Handler(ParentActivity.this)));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.i("json exception on load", "exception top");
                } catch (WindowManager.BadTokenException e) {
                    e.printStackTrace();
                    Log.i("BadTokenException", "exception top");
                } catch (OutOfMemoryError e) {
                    Log.i("BadTokenException", "exception top");
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i("Exception", "exception top");
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures only show a long toast with Volley's message; nothing is retried and no
                // counters change.
                String errord = "Error: " + error.getMessage();
                Toast.makeText(ParentActivity.this, errord, Toast.LENGTH_LONG).show();
            }
        });


        requestQueue.add(request);
        // Runs right after queuing, before any response, so it logs the list size at that moment.
        Log.i("json loaded list", String.valueOf(list.size()));
        return list;
    }

    /**
     * Promotion requests share requestQueue with the catalogue request; with no error listener a
     * failed request just shows nothing.
     */
    public void getPromotionList(String urlstr) {
        JsonArrayRequest request = new JsonArrayRequest(urlstr, new Response.Listener<JSONArray>() {

            @Override
            public void onResponse(JSONArray response) {
                try {
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject jsonObj = response.getJSONObject(i);
                        // All four fields are required strings; the first element missing one
                        // stops the loop with JSONException.
                        ItemsPromoList item = new ItemsPromoList(jsonObj.getString("itemTitle"),
                                jsonObj.getString("itemDescription"), jsonObj.getString("itemPlayLink"),
                                jsonObj.getString("itemIcon"));
                        promotionListServerList.add(item);
                        exitAppListServerList.add(item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs even after a parse failure, so items parsed before it are still shown; each
                // adapter receives its own list.
                adapterForPromotion.addAll(promotionListServerList);
                exitadapterForPromotion.addAll(exitAppListServerList);
            }
        }, null);

        requestQueue.add(request);
    }

    @Override
    public boolean handleMessage(Message msg) {
        downloadedCount++;
        // The float cast avoids integer division, e.g. 3 of 8 gives 37; when downloadedCount
        // reaches totalDownloads the value is 100 and the dialog closes with a success toast.
        int progress = (int) ((downloadedCount / (float) totalDownloads) * 100);
        if (progress < 100) mProgressDialog.setProgress((int) ((downloadedCount * 100.0f) / totalDownloads));
        else {
            mProgressDialog.dismiss();
            Toast.makeText(this, "Textbook data downloaded successfully", Toast.LENGTH_LONG).show();
        }
        return true;
    }

    /**
     * Inflates a fresh layout each time the dialog opens and reattaches the shared exit adapter,
     * so items loaded by getPromotionList appear in every exit dialog.
     */
    public void loadExitDialog() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View dialog_layout = inflater.inflate(R.layout.exit_promotion_dialog, null);
        TextView instruction_tv = dialog_layout.findViewById(R.id.instruction_tv);
        promotionRecyclerViewExit = dialog_layout.findViewById(R.id.promotion_list);

        // Uses CustomLinearLayoutManagerNoScroll for the exit list; the promotion list in onCreate
        // uses a plain LinearLayoutManager.
        CustomLinearLayoutManagerNoScroll mLayoutManager = new CustomLinearLayoutManagerNoScroll(this, LinearLayoutManager.VERTICAL, false);
        promotionRecyclerViewExit.setHasFixedSize(true);
        // use a linear layout manager
        promotionRecyclerViewExit.setLayoutManager(mLayoutManager);

        // specify an adapter
        promotionRecyclerViewExit.setAdapter(exitadapterForPromotion);

        // A tap opens the item's store link through ACTION_VIEW; position is the adapter position
        // of the tapped row.
        promotionRecyclerViewExit.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent i = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(exitadapterForPromotion.getCurrentItem(position).getItemPlayLink()));
                startActivity(i);
            }
        }));

        // YES dismisses and finishes the activity; NO only dismisses, leaving the user on this
        // screen.
        new MaterialStyledDialog.Builder(this)
                .setTitle("Exit")
                .setHeaderColor(R.color.colorPrimary)
                .setStyle(Style.HEADER_WITH_TITLE)
                .setDescription("DO YOU WANT TO EXIT!")
                .setCustomView(dialog_layout)
                .setPositiveText("YES")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .setNegativeText("NO")
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();

                    }
                })
                .show();
    }

    /**
     * If nothing can handle the developer-page link, the ActivityNotFoundException is caught and a
     * short toast is shown instead.
     */
    public void moreApps() {
        try {
            Intent myIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/developer?id=Example+Publisher"));
            startActivity(myIntent);
        } catch (android.content.ActivityNotFoundException anfe) {
            Toast.makeText(this, "No app can open the link", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Back never finishes the activity directly; it always goes through the exit dialog.
     */
    @Override
    public void onBackPressed() {
        loadExitDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_start:
                // Asks for permission again on every tap, so a user who refused at launch can
                // still grant it here.
                askCompactPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionResult() {
                    @Override
                    public void permissionGranted() {
                        itemsQuery = new DownloadItemsQuery(ParentActivity.this);
                        imagesItemList = itemsQuery.getFromSubjectFolder();
                        // Downloads only when online and no items exist yet; e.g. items present,
                        // or none and offline, both open MainActivity, while none and online stays
                        // here for the download.
                        if ((checkInternet()) && (imagesItemList.size() == 0)) new WebserviceDataTask().execute(parentUrl);
                        else {
                            startMainActivity();
                        }
                    }

                    @Override
                    public void permissionDenied() {
                        //permission denied
                        Toast.makeText(ParentActivity.this, "Application might not run without this permission", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void permissionForeverDenied() {
                        //permission forever denied
                        SinglePermissionDialog();
                    }
                });
                break;
            case R.id.btn_feed:
                onFeedback();
                break;

            case R.id.btn_share:
                shareApp();
                break;

            case R.id.btn_rate:
                rateApp();
                break;

            case R.id.btn_more:
                moreApps();
                break;
            case R.id.btn_policy:
                OnPrivacyClick();
                Log.i("fshvsvsgdxjhs","dgddjhd");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, as every findViewById below depends on it.
        setContentView(R.layout.fragment_splash);
        adContainerView = findViewById(R.id.container1);
        adView = new AdView(this);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The child-directed tag must be set before loadBanner builds its request so the banner ad
        // is requested under it.
        RequestConfiguration.Builder requestConfigBuilder = MobileAds.getRequestConfiguration().toBuilder()
                // Declare this app as child-directed
                .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE);
        MobileAds.setRequestConfiguration(requestConfigBuilder.build());
        loadBanner();
        // Built once here and reused for every batch; setCancelable(false) keeps the user from
        // closing it while files download.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setTitle("Download in progress!");
        mProgressDialog.setMessage("Textbook data is downloading for the first time only.");
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setCancelable(false);
        // Core and maximum are both twice the CPU count, e.g. 8 threads on 4 cores; with an
        // unbounded queue further tasks wait instead of being rejected.
        int cpuNum = Runtime.getRuntime().availableProcessors();
        downloadExecutor = new ThreadPoolExecutor(
                2 * cpuNum,     // Core pool size
                2 * cpuNum,     // Maximum pool size
                60,             // Keep-alive time for idle threads
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>()         // Unbounded queue
        );
        // Lets even core threads exit after 60 idle seconds, so the pool holds no threads between
        // batches.
        downloadExecutor.allowCoreThreadTimeOut(true);
        requestQueue = Volley.newRequestQueue(this);
        // Unlike the start button, this path downloads whenever no items exist, without checking
        // connectivity, and never opens MainActivity.
        askCompactPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionResult() {
            @Override
            public void permissionGranted() {
                itemsQuery = new DownloadItemsQuery(ParentActivity.this);
                imagesItemList = itemsQuery.getFromSubjectFolder();
                if (imagesItemList.size() == 0) new WebserviceDataTask().execute(parentUrl);
            }

            @Override
            public void permissionDenied() {
                //permission denied
                Toast.makeText(ParentActivity.this, "Application might not run without this permission", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void permissionForeverDenied() {
                //permission forever denied
                SinglePermissionDialog();
            }
        });
        promotionRecyclerView = findViewById(R.id.promotion_list);

        FancyButton fancyButton = findViewById(R.id.button_start);
        fancyButton.setOnClickListener(this);

        // Lists and adapters are created before getPromotionList because its response adds to
        // both.
        promotionListServerList = new ArrayList<>();
        exitAppListServerList = new ArrayList<>();
        adapterForPromotion = new AdapterForPromotion(this);
        exitadapterForPromotion = new AdapterForPromotion(this);
        promotionRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        promotionRecyclerView.setAdapter(adapterForPromotion);
        getPromotionList(promotionUrl);
        setUpToolbar();

        navigationView = findViewById(R.id.navigation_menu);
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        // Drawer selections go through handleDrawerItem, which also closes the drawer.
        navigationView.setNavigationItemSelectedListener(item -> handleDrawerItem(item));
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is set on the email intent; if no chooser can be started the
     * developer's store page opens instead.
     */
    public void onFeedback() {
        try {
            final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            emailIntent.setType("vnd.android.cursor.item/email");
            emailIntent.putExtra(Intent.EXTRA_EMAIL,
                    new String[]{"feedback@publisher.example"});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.shareSubject));
            startActivity(Intent.createChooser(emailIntent, "Send mail using..."));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/developer?id=Example+Publisher")));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the Volley dispatchers, so requests still queued are not sent after the activity
        // is destroyed.
        requestQueue.stop();
    }

    /**
     * Tries the market: scheme first and falls back to the web store page when no app handles it.
     */
    public void rateApp() {
        try {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + getPackageName()));
            startActivity(rateIntent);
        } catch (ActivityNotFoundException e) {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
            startActivity(rateIntent);
        }
    }

    /**
     * The share text is the share string followed directly by the link, with no separator added
     * here.
     */
    public void shareApp() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        String subject = getResources().getString(R.string.shareSubject);
        String body = getResources().getString(R.string.share) + "http://share.example/app";
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        sendIntent.putExtra(Intent.EXTRA_TEXT, body);
        startActivity(Intent.createChooser(sendIntent, "Sharing Option"));
    }

    /**
     * Runs getDatafrmUrl off the main thread only to queue the request; the real work then
     * continues in Volley's callbacks.
     */
    public class WebserviceDataTask extends AsyncTask<String, Void, List<String>[]> {

        @Override
        protected List<String>[] doInBackground(String... strings) {


            // Only slot 0 is assigned; it holds the list returned by getDatafrmUrl, and
            // onPostExecute does nothing with the result.
            List<String>[] lists = new List[23];
            lists[0] = getDatafrmUrl(strings[0]);

            return lists;
        }

        @Override
        protected void onPostExecute(List<String>[] lists) {
            super.onPostExecute(lists);

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

    }

    /**
     * Starts a speed-test download on a worker thread; all three listener callbacks are empty and
     * the task always returns null.
     */
    public class SpeedTestTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... voids) {
            SpeedTestSocket speedTestSocket = new SpeedTestSocket();

            // add a listener to wait for speedtest completion and progress
            speedTestSocket.addSpeedTestListener(new ISpeedTestListener() {

                @Override
                public void onCompletion(SpeedTestReport report) {
                    // called when download/upload is complete
                }

                @Override
                public void onError(SpeedTestError speedTestError, String errorMessage) {
                    // called when a download/upload error occur
                }

                @Override
                public void onProgress(float percent, SpeedTestReport report) {
                    // called to notify download/upload progress

                }
            });
            // Fixed test file fetched by startDownload; progress and results reach only the empty
            // listener callbacks above.
            String url = "http://ipv4.ikoula.testdebit.info/1M.iso";
            speedTestSocket.startDownload(url);
            return null;
        }


    }
}
