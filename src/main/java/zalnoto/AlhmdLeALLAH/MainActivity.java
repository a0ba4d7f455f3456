/*
 * Runs the app's main screen: a swipeable pager of 51 remote card images, a navigation drawer of
 * links, and buttons that download a PDF of the series or save every card to device storage.
 * onCreate configures the shared mProgressDialog first, then calls init (which calls initPager to
 * find views and wire buttons), fill_data to build the pager adapter, adds the drawer rows, and
 * calls NavInit to bind them. A drawer tap goes through SlideMenuClickListener.displayView, which
 * maps the row's string resource id to a WebActivity page or an outside viewer. Two AsyncTask
 * classes do the network work: SaveTask stores one image per run, and DownloadFile streams the PDF
 * into Downloads while reporting progress to mProgressDialog, with downloadTask shared between the
 * PDF button and the dialog's cancel button.
 */
package zalnoto.AlhmdLeALLAH;

import Adaptor.ImageSlideAdapter;

import Nav.NavDrawerItem;
import Nav.NavDrawerListAdapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.os.StrictMode;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.refactor.lib.colordialog.ColorDialog;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Screen state lives in fields shared by the anonymous listeners and the inner task classes, so
 * these fields are read and written from several callbacks, not from one method.
 */
public class MainActivity extends ActionBarActivity {

    private ProgressDialog dialog;
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    public static final String IS_REG = "is_registered";
    private static final int REQUEST_CODE_EMAIL = 11;
    private String regId;
    private RequestParams params;

    private MediaPlayer player;
    SharedPreferences sp;
    public static String REG_EMAIL = "user_email";
    public static final String PROPERTY_REG_ID = "registration_id";
    private static final String PROPERTY_APP_VERSION = "appVersion";

    /**
     * Created empty in init and filled in onCreate before NavInit builds the adapter from it; a
     * row's list position is the index used by the click listener and by setItemChecked.
     */
    private ArrayList<NavDrawerItem> navDrawerItems;

    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    private ActionBarDrawerToggle mDrawerToggle;
    private Toolbar mToolbar;
    private CharSequence mDrawerTitle;
    private CharSequence mTitle;
    /**
     * This is the view passed to every openDrawer, closeDrawer and isDrawerOpen call, so all
     * drawer toggling goes through it rather than through mDrawerList.
     */
    RelativeLayout RelativeLayout_Slide;
    FragmentManager fragmentManager;

    private NavDrawerListAdapter adapter;
    ImageView dot;

    ImageView ImageView_menu;

    /**
     * One dialog serves every PDF download: onCreate configures it, DownloadFile shows it, feeds
     * it progress and dismisses it, and onPause also dismisses it.
     */
    ProgressDialog mProgressDialog;
    /**
     * Holds the most recently started PDF task, so the progress dialog's cancel button can cancel
     * it; it stays null until the first download is confirmed.
     */
    DownloadFile downloadTask;
    /**
     * Receives the ImageLoader singleton in initPager.
     */
    ImageLoader im;

    static String TAG2 = "TAG_Error";

    boolean is_app_init;

    /**
     * Holds 25 titles, the same count as the rows added to navDrawerItems in onCreate;
     * onNavigationDrawerItemSelected indexes it by drawer position, so a position of 25 or more
     * would be out of range.
     */
    private String[] navMenuTitles = {"عن التطبيق", "البحث داخل الموقع", "اعدادات خلفية الشاشة",
            "اتصل بنا", "أقسام الموقع", "بطاقات",
            "ورقات", "لوحات و لافتات", "كتب", "ملفات فيديو",
            "تطبيقات أندرويد", "اسطوانات", "خدماتنا", "جديد الموقع",
            "تنزيل المحتوى النصي", "المجموعة البريدية", "السفير الدعوي",
            "شارك معنا", "سهم البطاقة", "تابعونا", "فيس بوك", "تويتر",
            "يوتيوب", "جوجل + ", "انستجرام"};

    /**
     * Must run after setContentView, since every findViewById here would otherwise return null; it
     * also creates navDrawerItems, which onCreate fills only after this returns.
     */
    private void init() {
        fragmentManager = getSupportFragmentManager();
        RelativeLayout_Slide = (RelativeLayout) findViewById(R.id.RelativeLayout_Slide);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerList = (ListView) findViewById(R.id.list_slidermenu);
        navDrawerItems = new ArrayList<NavDrawerItem>();
        dot = (ImageView) findViewById(R.id.dots);
        ImageView_menu = (ImageView) findViewById(R.id.ImageView_menu);


        // initPager binds the pager and the action buttons. fill_data depends on the viewPager it
        // finds.
        initPager();
    }

    /**
     * Wires the two header buttons; it is called last in onCreate, after init has assigned dot and
     * ImageView_menu, since a null view here would throw.
     */
    void Onclick() {
        dot.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // setup the alert builder
                CharSequence items[] = new CharSequence[]{"تقييم التطبيق", "شارك مع اصدقائك"};

                // The dialog lists two actions as plain items; a tap on either one runs the
                // listener below with its index and closes the list.
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);

                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        // Index 0 opens this app's store page, built from the running package
                        // name; index 1 hands a text message with the same link to any app that
                        // accepts text/plain.
                        if (item == 0) {
                            String appPackage = getPackageName();
                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + appPackage));
                            startActivity(intent);
                        } else if (item == 1) {
                            String appPackage = getPackageName();
                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.putExtra(Intent.EXTRA_TEXT,
                                    "أدعوك لتنصيب هذا التطبيق المتميز من الرابط التالي " + " https://play.google.com/store/apps/details?id="
                                            + appPackage);
                            sendIntent.setType("text/plain");
                            startActivity(sendIntent);
                        }

                    }
                });
                // create and show the alert dialog
                builder.setCancelable(false);
                builder.setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.dismiss();
                    }
                });

                AlertDialog alert = builder.create();

                alert.show();
            }

        });

        ImageView_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One button serves as both open and close: it checks the drawer's current state
                // and does the opposite.
                if (mDrawerLayout.isDrawerOpen(RelativeLayout_Slide))
                    mDrawerLayout.closeDrawer(RelativeLayout_Slide);
                else
                    mDrawerLayout.openDrawer(RelativeLayout_Slide);
            }
        });

    }

    ////////  ViewPager Section ////////
    ImageView pdf, folder, video;
    /**
     * Finds the pager and the action buttons and attaches their listeners; viewPager is assigned
     * near the end here, so fill_data must not run before this.
     */
    private void initPager() {

        imageView_next = (ImageView) findViewById(R.id.imageView_next);
        imageView_prev = (ImageView) findViewById(R.id.imageView_prev);
        pdf = (ImageView) findViewById(R.id.imageView_pdf);
        folder = (ImageView) findViewById(R.id.folder);
        video = (ImageView) findViewById(R.id.video);
        // The instance is not kept, so any effect it has comes from its constructor, run with the
        // application context.
        new DeleteImageFromPath(getApplicationContext());

        // The folder button only asks for confirmation here; the saving itself starts from
        // saveCardsDialog's confirm button.
        folder.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                saveCardsDialog();
            }
        });

        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.site.example/lang/arb/?p=85318"));
                startActivity(intent);
            }
        });

        pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This Downloads path and file name must match the ones written by DownloadFile
                // and deleted by the cancel handler in onCreate, since the existence check decides
                // whether to download again.
                File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "AlhmdLeALLAH.pdf");
                 // A file already present is opened straight away and no download starts;
                 // DownloadFile deletes a known-length download that stopped short, so a file
                 // found here is usually complete.
                 if (file.exists()) {
                    try {

                        Intent intentUrl = new Intent(Intent.ACTION_VIEW);
                        intentUrl.setDataAndType(Uri.fromFile(file), "application/pdf");

                        // FLAG_ACTIVITY_CLEAR_TOP is set on the viewer intent, the same way
                        // onPostExecute opens the file after a download.
                        intentUrl.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intentUrl);

                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(MainActivity.this, "لا يوجد على جهازك تطبيق لاستعراض الملفات بصيغة ـ بي دي اف", Toast.LENGTH_LONG).show();
                    }

                } else {

                    final ColorDialog dialog = new ColorDialog(MainActivity.this);
                    dialog.setTitle("تنبيه");
                    dialog.setContentText("سيتم تنزيل ملف بصيغة - بي دي اف - يحتوي على جميع بطاقات السلسلة .ننصح بالاتصال بالانترنت عبر شبكة \"واي فاي\"");
                    // Here the positive button carries the cancel label and only dismisses the
                    // dialog; the download starts from the negative button, labelled as the
                    // confirm action.
                    dialog.setPositiveListener("إلغاء", new ColorDialog.OnPositiveListener() {
                        @Override
                        public void onClick(ColorDialog dialog) {
                            dialog.dismiss();
                        }
                    }).setNegativeListener("موافق", new ColorDialog.OnNegativeListener() {
                        @Override
                        public void onClick(ColorDialog dialog) {
                            dialog.dismiss();
                            // Connectivity is checked before a task is made, so with no network no
                            // task exists and the progress dialog is never shown.
                            if (checkInternetConnection()) {

                                // A new task is made on each tap, since an AsyncTask can be
                                // executed only once. It is kept in downloadTask so the progress
                                // dialog's cancel button can cancel it.
                                downloadTask = new DownloadFile(getApplication());
                                downloadTask.execute();

                            } else {
                                Toast.makeText(MainActivity.this, "لا يوجد اتصال بالانترنت", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }).show();
                }
            }
        });

        // fill_data reads this field to attach the adapter, which is why init must finish before
        // fill_data is called.
        viewPager = (ViewPager) findViewById(R.id.ViewPager);
        imageView_back = (ImageView) findViewById(R.id.imageView_back);
        // ImageLoader is a process-wide singleton, so this only stores a reference to it.
        im = ImageLoader.getInstance();
    }

    ////////// Section Download Azkar ///////////
    private ProgressDialog pDialog;
    /**
     * Assigned in initPager and given its adapter and page listener in fill_data.
     */
    ViewPager viewPager;
    ImageView imageView_back, imageView_prev, imageView_next, imageView_player_play;
    /**
     * Set by fill_data; saveCardsDialog walks the same array, so the pager and the bulk save
     * always use one URL list.
     */
    String[] urls;
    String folderPath;
    /**
     * Zero-based index of the current page, updated only by onPageSelected and read by prevOnClick
     * and nextOnClick.
     */
    int selected = 0;
    /**
     * Built in fill_data; nextOnClick reads its count.
     */
    PagerAdapter azkaradapter;
    LayoutInflater inflater;

    ///////////////// Create Section /////////////////////
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The superclass call must come first, before any view or dialog work in this method.
        super.onCreate(savedInstanceState);

        inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Views exist only after this call, so the dialog setup below and init must follow it.
        setContentView(R.layout.activity_main);

        // allow network access on the main thread
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        // Starts indeterminate because the file size is unknown until the first onProgressUpdate,
        // which switches it to a 0 to 100 bar.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Not cancelable, so back or an outside tap can't hide it while the task runs; the
        // negative button below is the only way to stop it.
        mProgressDialog.setCancelable(false);
        // Cancelling stops the task and removes any partly written PDF, so a later tap on the PDF
        // button won't open an incomplete file.
        mProgressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, " إلغاء", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {

                // Built with the same directory and name that DownloadFile writes.
                final File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "AlhmdLeALLAH.pdf");

                if (file.exists()) {

                    // The delete is deferred 800 ms, so it runs after downloadTask.cancel(true)
                    // below has been issued and the dialog dismissed.
                    Handler h = new Handler();
                    h.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("AppLog", "file exist");
                            file.delete();
                        }
                    }, 800);

                } else {
                    Log.d("AppLog", "not exist");

                }

                // downloadTask is set by the time this runs. This dialog is shown only from
                // DownloadFile.onPreExecute, which comes after downloadTask was assigned and
                // executed.
                downloadTask.cancel(true);
                // The dialog is dismissed here, on the UI thread, because after cancel the task
                // runs onCancelled rather than onPostExecute, and that method releases only the
                // wake lock.
                mProgressDialog.dismiss();
            }
        });

        // Order matters here. init finds the views and creates navDrawerItems, fill_data needs the
        // viewPager found in initPager, and NavInit needs the list already filled below.
        init();

        // Runs after init, since it needs the viewPager that initPager found.
        fill_data();

        ////// Add data to Nav Drawer /////

        // categories
        navDrawerItems.add(new NavDrawerItem(this, R.string.Nav_item_1, R.drawable.ic_menu_019));
        navDrawerItems.add(new NavDrawerItem(this, R.string.Nav_item_2, R.drawable.ic_menu_search_site));
        navDrawerItems.add(new NavDrawerItem(this, R.string.Nav_item_6, R.drawable.ic_menu_call));
        // Rows given 0 instead of a drawable id have no case in displayView, so a tap on one only
        // closes the drawer.
        navDrawerItems.add(new NavDrawerItem(this, R.string.Nav_item_7, 0));
        navDrawerItems.add(new NavDrawerItem(this, R.string.Nav_item_8, R.drawable.ic_menu_001));
        navDrawerItems.add(new NavDrawerItem(this, R.string.Nav_item_9, R.drawable.ic_menu_002));
        navDrawerItems.add(new NavDrawerItem(this, R.string.Nav_item_10, R.drawable.ic_menu_003));
        navDrawerItems.add(new NavDrawerItem(this, R.string.Nav_item_11, R.drawable.ic_menu_004));
        navDrawerItems.add(new NavDrawerItem(this, R.string.Nav_item_12, R.drawable.ic_menu_005));
        navDrawerItems.add(new NavDrawerItem(this, R.string.Nav_item_29, R.drawable.android));
        navDrawerItems.add(new NavDrawerItem(this, R.string.Nav_item_13, R.drawable.ic_menu_006));
        navDrawerItems.add(new NavDrawerItem(this, R.string.Nav_item_14, 0));
        navDrawerItems.add(new NavDrawerItem(this, R.string.Nav_item_15, R.drawable.ic_menu_013));
        navDrawerItems.add(new NavDrawerItem(this, R.string.Nav_item_17, R.drawable.ic_menu_015));
        navDrawerItems.add(new NavDrawerItem(this, R.string.Nav_item_18, R.drawable.ic_menu_016));
        navDrawerItems.add(new NavDrawerItem(this, R.string.Nav_item_19, R.drawable.ic_menu_017));
        navDrawerItems.add(new NavDrawerItem(this, R.string.Nav_item_20, R.drawable.ic_menu_018));
        navDrawerItems.add(new NavDrawerItem(this, R.string.Nav_item_28, R.drawable.afkar));

        // A second group starts here; the string ids are all distinct, which keeps the click
        // listener's matching loop down to a single call per tap.
        navDrawerItems.add(new NavDrawerItem(this, R.string.Nav_item_21, 0));
        navDrawerItems.add(new NavDrawerItem(this, R.string.Nav_item_22, R.drawable.ic_menu_008));
        navDrawerItems.add(new NavDrawerItem(this, R.string.Nav_item_23, R.drawable.ic_menu_009));
        navDrawerItems.add(new NavDrawerItem(this, R.string.Nav_item_24, R.drawable.ic_menu_010));
        navDrawerItems.add(new NavDrawerItem(this, R.string.Nav_item_25, R.drawable.ic_menu_011));
        navDrawerItems.add(new NavDrawerItem(this, R.string.Nav_item_26, R.drawable.ic_menu_012));
        navDrawerItems.add(new NavDrawerItem(this, R.string.Nav_item_27, R.drawable.ic_menu_telegram));

        // calling Init Nav Drawer
        NavInit();

        // A saved state means the activity is being recreated, so the first-item display is
        // skipped in that case.
        if (savedInstanceState == null) {
            // on first time display view for first nav item
            onNavigationDrawerItemSelected(0);
        }

        // On click Handler Section //
        Onclick();

    }

    ////////////// fill data in ViewPager/////////////
    @SuppressLint("NewApi")
    public void fill_data() {

        // There are 51 images, numbered 000 to 050. The same array drives both the pager and the
        // bulk save in saveCardsDialog, so a URL added here is both shown and saved.
        urls = new String[]{
                "https://www.site.example/social/data/site/12azkar/AlhmdLeALLAH/c-AlhmdLeALLAH000.jpg",
                "https://www.site.example/social/data/site/12azkar/AlhmdLeALLAH/c-AlhmdLeALLAH001.jpg",
                "https://www.site.example/social/data/site/12azkar/AlhmdLeALLAH/c-AlhmdLeALLAH002.jpg",
                "https://www.site.example/social/data/site/12azkar/AlhmdLeALLAH/c-AlhmdLeALLAH003.jpg",
                "https://www.site.example/social/data/site/12azkar/AlhmdLeALLAH/c-AlhmdLeALLAH004.jpg",
                "https://www.site.example/social/data/site/12azkar/AlhmdLeALLAH/c-AlhmdLeALLAH005.jpg",
                "https://www.site.example/social/data/site/12azkar/AlhmdLeALLAH/c-AlhmdLeALLAH006.jpg",
                "https://www.site.example/social/data/site/12azkar/AlhmdLeALLAH/c-AlhmdLeALLAH007.jpg",
                "https://www.site.example/social/data/site/12azkar/AlhmdLeALLAH/c-AlhmdLeALLAH008.jpg",
                "https://www.site.example/social/data/site/12azkar/AlhmdLeALLAH/c-AlhmdLeALLAH009.jpg",
                "https://www.site.example/social/data/site/12azkar/AlhmdLeALLAH/c-AlhmdLeALLAH010.jpg",
                "https://www.site.example/social/data/site/12azkar/AlhmdLeALLAH/c-AlhmdLeALLAH011.jpg",
                "https://www.site.example/social/data/site/12azkar/AlhmdLeALLAH/c-AlhmdLeALLAH012.jpg",
                "https://www.site.example/social/data/site/12azkar/AlhmdLeALLAH/c-AlhmdLeALLAH013.jpg",
                "https://www.site.example/social/data/site/12azkar/AlhmdLeALLAH/c-AlhmdLeALLAH014.jpg",
                "https://www.site.example/social/data/site/12azkar/AlhmdLeALLAH/c-AlhmdLeALLAH015.jpg",
                "https://www.site.example/social/data/site/12azkar/AlhmdLeALLAH/c-AlhmdLeALLAH016.jpg",
                "https://www.site.example/social/data/site/12azkar/AlhmdLeALLAH/c-AlhmdLeALLAH017.jpg",
                "https://www.site.example/social/data/site/12azkar/AlhmdLeALLAH/c-AlhmdLeALLAH018.jpg",
                "https://www.site.example/social/data/site/12azkar/AlhmdLeALLAH/c-AlhmdLeALLAH019.jpg",
                "https://www.site.example/social/data/site/12azkar/AlhmdLeALLAH/c-AlhmdLeALLAH020.jpg",
                "https://www.site.example/social/data/site/12azkar/AlhmdLeALLAH/c-AlhmdLeALLAH021.jpg",
                "https://www.site.example/social/data/site/12azkar/AlhmdLeALLAH/c-AlhmdLeALLAH022.jpg",
                "https://www.site.example/social/data/site/12azkar/AlhmdLeALLAH/c-AlhmdLeALLAH023.jpg",
                "https://www.site.example/social/data/site/12azkar/AlhmdLeALLAH/c-AlhmdLeALLAH024.jpg",
                "https://www.site.example/social/data/site/12azkar/AlhmdLeALLAH/c-AlhmdLeALLAH025.jpg",
                "https://www.site.example/social/data/site/12azkar/AlhmdLeALLAH/c-AlhmdLeALLAH026.jpg",
                "https://www.site.example/social/data/site/12azkar/AlhmdLeALLAH/c-AlhmdLeALLAH027.jpg",
                "https://www.site.example/social/data/site/12azkar/AlhmdLeALLAH/c-AlhmdLeALLAH028.jpg",
                "https://www.site.example/social/data/site/12azkar/AlhmdLeALLAH/c-AlhmdLeALLAH029.jpg",
                "https://www.site.example/social/data/site/12azkar/AlhmdLeALLAH/c-AlhmdLeALLAH030.jpg",
                "https://www.site.example/social/data/site/12azkar/AlhmdLeALLAH/c-AlhmdLeALLAH031.jpg",
                "https://www.site.example/social/data/site/12azkar/AlhmdLeALLAH/c-AlhmdLeALLAH032.jpg",
                "https://www.site.example/social/data/site/12azkar/AlhmdLeALLAH/c-AlhmdLeALLAH033.jpg",
                "https://www.site.example/social/data/site/12azkar/AlhmdLeALLAH/c-AlhmdLeALLAH034.jpg",
                "https://www.site.example/social/data/site/12azkar/AlhmdLeALLAH/c-AlhmdLeALLAH035.jpg",
                "https://www.site.example/social/data/site/12azkar/AlhmdLeALLAH/c-AlhmdLeALLAH036.jpg",
                "https://www.site.example/social/data/site/12azkar/AlhmdLeALLAH/c-AlhmdLeALLAH037.jpg",
                "https://www.site.example/social/data/site/12azkar/AlhmdLeALLAH/c-AlhmdLeALLAH038.jpg",
                "https://www.site.example/social/data/site/12azkar/AlhmdLeALLAH/c-AlhmdLeALLAH039.jpg",
                "https://www.site.example/social/data/site/12azkar/AlhmdLeALLAH/c-AlhmdLeALLAH040.jpg",
                "https://www.site.example/social/data/site/12azkar/AlhmdLeALLAH/c-AlhmdLeALLAH041.jpg",
                "https://www.site.example/social/data/site/12azkar/AlhmdLeALLAH/c-AlhmdLeALLAH042.jpg",
                "https://www.site.example/social/data/site/12azkar/AlhmdLeALLAH/c-AlhmdLeALLAH043.jpg",
                "https://www.site.example/social/data/site/12azkar/AlhmdLeALLAH/c-AlhmdLeALLAH044.jpg",
                "https://www.site.example/social/data/site/12azkar/AlhmdLeALLAH/c-AlhmdLeALLAH045.jpg",
                "https://www.site.example/social/data/site/12azkar/AlhmdLeALLAH/c-AlhmdLeALLAH046.jpg",
                "https://www.site.example/social/data/site/12azkar/AlhmdLeALLAH/c-AlhmdLeALLAH047.jpg",
                "https://www.site.example/social/data/site/12azkar/AlhmdLeALLAH/c-AlhmdLeALLAH048.jpg",
                "https://www.site.example/social/data/site/12azkar/AlhmdLeALLAH/c-AlhmdLeALLAH049.jpg",
                "https://www.site.example/social/data/site/12azkar/AlhmdLeALLAH/c-AlhmdLeALLAH050.jpg"

        };

        // Arrays.asList returns a fixed-size view of urls; copying it into an ArrayList hands the
        // adapter a separate, resizable list while urls stays as is for saveCardsDialog.
        List<String> url = new ArrayList<String>(Arrays.asList(urls));

        azkaradapter = new ImageSlideAdapter(this, url);
        viewPager.setAdapter(azkaradapter);

        // Only page selection matters here; the scroll callbacks are left empty.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                // For example, swiping from the first card to the second sets selected to 1, so
                // prev asks for page 0 and next for page 2.
                selected = arg0;
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    @SuppressWarnings("deprecation")
    public void prevOnClick(View v) {
        if (selected >= 0) {
            viewPager.setCurrentItem(selected - 1);
        }
    }

    @SuppressWarnings("deprecation")
    public void nextOnClick(View v) {
        if (selected <= azkaradapter.getCount()) {
            viewPager.setCurrentItem(selected + 1);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_cats, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean b;
        // Handle item selection
        int id = item.getItemId();
        // The refresh action reruns the same first-item routine that onCreate calls on a fresh
        // start.
        if (id == R.id.action_refresh) {
            onNavigationDrawerItemSelected(0);
            b = true;
        } else if (id == android.R.id.home) {

            if (mDrawerLayout.isDrawerOpen(RelativeLayout_Slide))
                mDrawerLayout.closeDrawer(RelativeLayout_Slide);
            else
                mDrawerLayout.openDrawer(RelativeLayout_Slide);
            b = true;
        } else {
            // Any other item is passed to the superclass, whose result is returned as is.
            b = super.onOptionsItemSelected(item);
        }

        return b;
    }

    /**
     * Slide menu item click listener
     */
    private class SlideMenuClickListener implements
            ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {

            // The test compares the tapped row's id with each row's id; it matches when i equals
            // position and again for any other row with the same id, so with the distinct ids
            // added in onCreate, displayView runs once per tap.
            for (int i = 0; i < navDrawerItems.size(); i++) {

                if (navDrawerItems.get(position).getNav_item() == navDrawerItems.get(i).getNav_item()) {
                    // display view for selected nav drawer item
                    displayView(position, navDrawerItems.get(position).getNav_item());

                }
            }
        }

        /**
         * Opens the page for the selected nav drawer list item
         */

        private void displayView(int position, int Item) {

            Fragment fragment = null;
            Intent i;
            // Resource ids are compile-time constants in the app's R class, which lets them serve
            // as switch labels.
            switch (Item) {

                case R.string.Nav_item_1:
                    // In-app pages go to WebActivity with the address under the "URL" key and the
                    // row's own title under "title", so the title shown matches the drawer text.
                    Intent i1 = new Intent(MainActivity.this, WebActivity.class);
                    i1.putExtra("URL", "https://www.site.example/lang/arb/?p=85319");
                    i1.putExtra("title", navDrawerItems.get(position).getTitle());
                    startActivity(i1);
                    break;

                case R.string.Nav_item_16:
                    // Cases that use a bare ACTION_VIEW hand the address to whatever app the
                    // system picks, instead of WebActivity.
                    i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("http://www.site.example/lang/arb/?p=4766"));
                    startActivity(i);
                    break;

                case R.string.Nav_item_2:

                    // Search opens its own activity and passes no extras.
                    i = new Intent(MainActivity.this, Search_Web_Activity.class);
                    startActivity(i);
                    break;

                case R.string.Nav_item_6:

                    i1 = new Intent(MainActivity.this, WebActivity.class);
                    i1.putExtra("URL", "http://www.site.example/lang/arb/?page_id=17");
                    i1.putExtra("title", navDrawerItems.get(position).getTitle());
                    startActivity(i1);
                    break;

                ///////////////////
                case R.string.Nav_item_8:

                    i1 = new Intent(MainActivity.this, WebActivity.class);
                    i1.putExtra("URL", "http://www.site.example/lang/arb/?page_id=11569");
                    i1.putExtra("title", navDrawerItems.get(position).getTitle());
                    startActivity(i1);
                    break;

                ////////////
                case R.string.Nav_item_9:

                    i1 = new Intent(MainActivity.this, WebActivity.class);
                    i1.putExtra("URL", "http://www.site.example/lang/arb/?page_id=20080");
                    i1.putExtra("title", navDrawerItems.get(position).getTitle());
                    startActivity(i1);
                    break;


                ///////////////

                case R.string.Nav_item_10:

                    i1 = new Intent(MainActivity.this, WebActivity.class);
                    i1.putExtra("URL", "http://www.site.example/lang/arb/?page_id=40589");
                    i1.putExtra("title", navDrawerItems.get(position).getTitle());
                    startActivity(i1);
                    break;

                /////////////
                case R.string.Nav_item_11:

                    i1 = new Intent(MainActivity.this, WebActivity.class);
                    i1.putExtra("URL", "http://www.site.example/lang/arb/?page_id=40588");
                    i1.putExtra("title", navDrawerItems.get(position).getTitle());
                    startActivity(i1);
                    break;

                ///////////////
                case R.string.Nav_item_12:

                    i1 = new Intent(MainActivity.this, WebActivity.class);
                    i1.putExtra("URL", "http://www.site.example/lang/arb/?page_id=40590");
                    i1.putExtra("title", navDrawerItems.get(position).getTitle());
                    startActivity(i1);
                    break;

                ////////////
                case R.string.Nav_item_13:

                    i1 = new Intent(MainActivity.this, WebActivity.class);
                    i1.putExtra("URL", "http://www.site.example/lang/arb/?page_id=40591");
                    i1.putExtra("title", navDrawerItems.get(position).getTitle());
                    startActivity(i1);
                    break;

                ///////////
                case R.string.Nav_item_15:

                    i1 = new Intent(MainActivity.this, WebActivity.class);
                    i1.putExtra("URL", "http://www.site.example/lang/arb/?page_id=36741");
                    i1.putExtra("title", navDrawerItems.get(position).getTitle());
                    startActivity(i1);
                    break;

                ///////////
                case R.string.Nav_item_17:

                    i1 = new Intent(MainActivity.this, WebActivity.class);
                    i1.putExtra("URL", "http://www.site.example/lang/arb/?page_id=13");
                    i1.putExtra("title", navDrawerItems.get(position).getTitle());
                    startActivity(i1);
                    break;

                ////////////////
                case R.string.Nav_item_18:

                    i1 = new Intent(MainActivity.this, WebActivity.class);
                    i1.putExtra("URL", "http://www.site.example/lang/arb/?page_id=15");
                    i1.putExtra("title", navDrawerItems.get(position).getTitle());
                    startActivity(i1);
                    break;

                ///////////////
                case R.string.Nav_item_19:

                    i1 = new Intent(MainActivity.this, WebActivity.class);
                    i1.putExtra("URL", "http://www.site.example/lang/arb/?cat=8");
                    i1.putExtra("title", navDrawerItems.get(position).getTitle());
                    startActivity(i1);
                    break;

                ////////////////
                case R.string.Nav_item_20:

                    i1 = new Intent(MainActivity.this, WebActivity.class);
                    i1.putExtra("URL", "http://www.site.example/lang/arb/?page_id=4602");
                    i1.putExtra("title", navDrawerItems.get(position).getTitle());
                    startActivity(i1);
                    break;

                //////////////
                ////////////////
                case R.string.Nav_item_22:

                    // The follow-us rows each open an external profile address with ACTION_VIEW,
                    // so the platform may route them to an installed app rather than a browser.
                    i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("http://www.facebook.com/examplesite"));
                    startActivity(i);
                    break;
                ////////////////
                case R.string.Nav_item_23:

                    i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("http://twitter.com/examplesite"));
                    startActivity(i);
                    break;
                ////////////////
                case R.string.Nav_item_24:

                    i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("http://www.youtube.com/examplesite"));
                    startActivity(i);
                    break;
                ////////////////
                case R.string.Nav_item_25:

                    i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("http://plus.google.com/+Examplesite"));
                    startActivity(i);
                    break;
                ////////////////
                case R.string.Nav_item_26:

                    i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("http://instagram.com/examplesite"));
                    startActivity(i);
                    break;

                ///////////////
                case R.string.Nav_item_27:

                    i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("http://www.telegram.me/examplesite"));
                    startActivity(i);
                    break;

                ///////////////////
                case R.string.Nav_item_28:

                    i1 = new Intent(MainActivity.this, WebActivity.class);
                    i1.putExtra("URL", "http://www.site.example/lang/arb/?p=3210");
                    i1.putExtra("title", navDrawerItems.get(position).getTitle());
                    startActivity(i1);
                    break;

                ///////////////////
               case R.string.Nav_item_29:
                    // This row opens in the system browser instead of WebActivity, so it carries
                    // no title extra.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.site.example/lang/arb/?page_id=46580"));
                    startActivity(browserIntent);
                    break;

                ////////////////////
                default:
                    break;
            }
            if (fragment != null) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                fragmentManager.beginTransaction()
                        .replace(R.id.frame_container, fragment).commit();

                // update selected item
                mDrawerList.setItemChecked(position, true);
                mDrawerList.setSelection(position);

            }
            // Runs after whichever case was chosen, so every tap closes the drawer, even on a
            // header row.
            mDrawerLayout.closeDrawer(RelativeLayout_Slide);
        }

    }

    /**
     * Binds the filled navDrawerItems to the drawer list and installs the click listener and
     * drawer toggle; it relies on mDrawerList and mDrawerLayout from init.
     */
    private void NavInit() {
        // setting the nav drawer list adapter
        mDrawerList.setOnItemClickListener(new SlideMenuClickListener());
        adapter = new NavDrawerListAdapter(getApplicationContext(),
                navDrawerItems);
        mDrawerList.setAdapter(adapter);
        // The toggle is given the menu drawable and the app name for both the open and close
        // descriptions; its open and close callbacks are empty.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
                R.drawable.menu, R.string.app_name,
                R.string.app_name) {
            public void onDrawerClosed(View view) {
            }

            public void onDrawerOpened(View drawerView) {
            }
        };
        // Registering the toggle as the drawer listener lets it follow the drawer's slide and open
        // or close state.
        mDrawerLayout.setDrawerListener(mDrawerToggle);
    }


    /**
     * Called with 0 from onCreate on a first start and from the refresh action; the position
     * indexes mDrawerList and navMenuTitles, so it must be below 25.
     */
    public void onNavigationDrawerItemSelected(int position) {
        // update the main content by replacing fragments
        boolean b = false;
        Fragment fragment = null;

        switch (position) {

            default:
                break;
        }


        if (!b)
            Log.e("MainActivity", "Error in creating fragment");
        else {

            fragmentManager.beginTransaction()
                    .replace(R.id.frame_container, fragment).commit();
            mDrawerList.setItemChecked(position, true);
            mDrawerList.setSelection(position);

            setTitle(navMenuTitles[position]);
            mDrawerLayout.closeDrawer(RelativeLayout_Slide);
        }
    }

    ///////// Dialog Download folder images ////////
    public void saveCardsDialog() {

        final ColorDialog dialog = new ColorDialog(this);
        dialog.setTitle("تنبيه");
        dialog.setContentText("سيتم تنزيل جميع بطاقات هذه السلسلة إلى معرض الصور في جهازك . ننصح بالاتصال بالانترنت عبر شبكة \"واي فاي\".\n \n" +
                "ملحوظة : بعد الضغط على \"موافق\" الرجاء الإنتظار قليلا إلى أن تبدأ عملية التنزيل.");
        // As with the PDF dialog, the positive button carries the cancel label and only dismisses;
        // saving starts from the negative button.
        dialog.setPositiveListener(" إلغاء", new ColorDialog.OnPositiveListener() {
            @Override
            public void onClick(ColorDialog dialog) {
                dialog.dismiss();
            }
        }).setNegativeListener("موافق", new ColorDialog.OnNegativeListener() {

            @Override
            public void onClick(ColorDialog dialog) {
                dialog.dismiss();

                if (checkInternetConnection()) {

                    // Each AsyncTask can execute only once, so a new SaveTask is built for every
                    // URL; each task's onPreExecute runs on the UI thread as execute is called, so
                    // all 51 progress dialogs come up right away and each closes when its own task
                    // ends.
                    for (int i = 0; i < urls.length; i++) {
                        // The application context is passed because the task keeps it for the
                        // media scan in onPostExecute, which may run after the dialog is gone.
                        new SaveTask(getApplicationContext()).execute(urls[i]);
                    }


                } else {
                    Toast.makeText(MainActivity.this, "لا يوجد اتصال بالانترنت", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();

                }
            }
        }).show();


    }

    ////////////// Network Checker ////////////////////
    private boolean checkInternetConnection() {
        boolean b;
        // get Connectivity Manager object to check connection
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // Check for network connections
        if (cm.getActiveNetworkInfo() != null
                && cm.getActiveNetworkInfo().isAvailable()
                && cm.getActiveNetworkInfo().isConnected()) {
            b = true;
        } else {
            Log.v("AppLog", "Internet Connection Not Present");
            b = false;
        }

        return b;
    }

    //////////// download images class ////////////////

    public class SaveTask extends AsyncTask<String, String, String> {

        /**
         * Holds the decoded image between the download step and the write step of doInBackground.
         */
        Bitmap bmImg = null;
        URL myFileUrl;
        /**
         * Set in doInBackground and read in onPostExecute to tell the media scanner which path to
         * index.
         */
        File file;
        String myFileUrl1;
        String image_url;
        private Context context;
        private ProgressDialog pDialog;

        public SaveTask(Context context) {
            this.context = context;
        }


        /**
         * Runs on the UI thread when execute is called, so the dialog shows before any network
         * work begins.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(MainActivity.this);
            pDialog.setMessage("جاري تنزيل البطاقات إلى معرض الصور ");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        /**
         * Two steps run in sequence: download and decode the image, then write it out; each step
         * has its own catch, so a failure is printed and the task still ends with onPostExecute.
         */
        @Override
        protected String doInBackground(String... args) {
            try {
                myFileUrl = new URL(args[0]);
                HttpURLConnection conn = (HttpURLConnection) myFileUrl
                        .openConnection();
                conn.setDoInput(true);
                conn.connect();
                InputStream is = conn.getInputStream();
                // decodeStream reads the whole response into a Bitmap in memory, and returns null
                // when the bytes can't be decoded.
                bmImg = BitmapFactory.decodeStream(is);
                is.close();
                conn.disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                String path = myFileUrl.getPath();
                // The saved name is the URL path's last segment, so a card URL ending in
                // c-AlhmdLeALLAH007.jpg is saved as c-AlhmdLeALLAH007.jpg, and saving the set
                // again overwrites the same files.
                String idStr = path.substring(path.lastIndexOf('/') + 1);
                File filepath = Environment.getExternalStorageDirectory();
                // The folder is made under the root of external storage, not a per-app directory.
                File dir = new File(filepath.getAbsolutePath()
                        + "/الحمد لله/");
                // mkdirs returns false when the folder already exists; the result is not checked,
                // so an existing folder is simply reused.
                dir.mkdirs();
                file = new File(dir, idStr);
                FileOutputStream fos = new FileOutputStream(file);
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bmImg.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The result is never used; onPostExecute reads the file field instead.
            return null;

        }

        /**
         * Runs on the UI thread after doInBackground; the scan asks the media scanner to index the
         * new file.
         */
        @Override
        protected void onPostExecute(String args) {
            pDialog.dismiss();
            MediaScannerConnection.scanFile(
                    context,
                    new String[]{file.toString()},
                    null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            // The scan completes on another thread and its callback only logs the
                            // scanned path and the resulting content URI.
                            Log.i("ExternalStorage", "Scanned " + path + ":");
                            Log.i("ExternalStorage", "-> uri=" + uri);
                        }
                    });
        }
    }

    /**
     * Dismisses the shared download dialog when the screen loses focus; the DownloadFile task
     * itself is not cancelled here and keeps running.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }


    /////////////// Download File Pdf ///////////////

    public class DownloadFile extends AsyncTask<Void, Integer, Void> {

        private Context context;
        /**
         * Keeps the CPU running while the screen is off, so a long download doesn't stall;
         * acquired in onPreExecute and released in onPostExecute or onCancelled.
         */
        private PowerManager.WakeLock mWakeLock;

        public DownloadFile(Context context) {
            this.context = context;
        }

        /**
         * Opens a GET connection, creates the target file, copies the body in 1024-byte chunks
         * while publishing progress, then closes everything and deletes the file if it is short.
         */
        @Override
        protected Void doInBackground(
                Void... arg0) {


            try {
                // The address is a fixed literal, so the MalformedURLException catch below is only
                // there because the constructor declares it.
                URL url = null;
                try {
                    url = new URL(
                            "https://www.site.example/books/pdf/m/AlhmdLeALLAH.pdf");
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }

                HttpURLConnection urlConnection = null;
                try {
                    urlConnection = (HttpURLConnection) url.openConnection();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // setRequestMethod declares ProtocolException, which is caught by the outermost
                // catch at the end of this method.
                urlConnection.setRequestMethod("GET");

                try {
                    urlConnection.connect();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Same public Downloads directory and file name that the PDF button and the cancel
                // handler check.
                File sdcard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

                String filename = "AlhmdLeALLAH.pdf";

                Log.i("Local filename:", "" + filename);
                File file = new File(sdcard, filename);

                try {
                    // createNewFile returns false when the file already exists, and the
                    // FileOutputStream below truncates it either way, so an old copy is
                    // overwritten.
                    file.createNewFile();

                } catch (IOException e) {
                    e.printStackTrace();
                }


                FileOutputStream fileOutput = null;
                try {
                    fileOutput = new FileOutputStream(file);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

                InputStream inputStream = null;
                try {
                    inputStream = urlConnection.getInputStream();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // getContentLength returns -1 when the server sends no length, which is why the
                // delete check below tests totalSize >= 0.
                int totalSize = urlConnection.getContentLength();
                long downloadedSize = 0;
                byte[] buffer = new byte[1024];
                int bufferLength = 0;
                try {
                    // read returns -1 at end of stream, which ends the loop; a null stream skips
                    // the loop and leaves downloadedSize at 0.
                    while (inputStream != null && (bufferLength = inputStream.read(buffer)) > 0) {

                        // The flag is set by downloadTask.cancel(true); the loop stops at the next
                        // chunk, and the short file is then deleted below.
                        if (isCancelled())
                            break;

                        downloadedSize += bufferLength;

                        try {
                            fileOutput.write(buffer, 0, bufferLength);
                            // Computed in long arithmetic: for a 5,000,000-byte file with
                            // 1,250,000 bytes read, the value is 100 * 1,250,000 / 5,000,000 = 25,
                            // and publishProgress hands it to onProgressUpdate on the UI thread.
                            publishProgress((int) (100L * downloadedSize / totalSize));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        Log.i("Progress:",
                                "downloadedSize:" + downloadedSize
                                        + "totalSize:" + totalSize);

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }


                // The output is flushed and closed before the size check, so a file that is kept
                // holds every byte written.
                try {
                        fileOutput.flush();
                        fileOutput.close();
                        if (inputStream != null)
                            inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                urlConnection.disconnect();


                // A download that failed to start or stopped short is deleted, so it is not opened
                // as if complete. An unknown length (-1) can't be checked and is kept.
                if (inputStream == null || totalSize >= 0 && downloadedSize != totalSize)
                    file.delete();

            } catch (ProtocolException e) {

                e.printStackTrace();
            }

            // Void tasks return null; onPostExecute decides what to do by checking the file on
            // disk.
            return null;
        }

        /**
         * The first update switches the dialog from the indeterminate spinner to a 0 to 100 bar,
         * and each later update moves it to the new percentage.
         */
        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setMax(100);
            mProgressDialog.setProgress(progress[0]);

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The context passed in is the application, so the power service lookup does not
            // depend on this activity's lifecycle.
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    getClass().getName());
            // The wake lock taken here is released in onPostExecute, or in onCancelled after a
            // cancel.
            mWakeLock.acquire();
            // Showing mProgressDialog also brings up its cancel button, which relies on
            // downloadTask being set.
            mProgressDialog.show();
        }

        /**
         * After a cancel, AsyncTask calls onCancelled instead of this method, so the viewer opens
         * only for a run that was not cancelled.
         */
        @Override
        protected void onPostExecute(Void aVoid) {

            // Releases the lock taken in onPreExecute, so the CPU is not held after the download.
            mWakeLock.release();
            mProgressDialog.dismiss();
            // The file is checked again because doInBackground deletes a short download, in which
            // case nothing is opened.
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "AlhmdLeALLAH.pdf");

            if (file.exists()) {

                try {


                    Intent intentUrl = new Intent(Intent.ACTION_VIEW);
                    intentUrl.setDataAndType(Uri.fromFile(file), "application/pdf");

                    // The viewer intent is set up the same way as on the PDF button, including the
                    // FLAG_ACTIVITY_CLEAR_TOP flag.
                    intentUrl.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intentUrl);

                } catch (ActivityNotFoundException e) {
                    Toast.makeText(MainActivity.this, "لا يوجد على جهازك تطبيق لاستعراض الملفات بصيغة ـ بي دي اف", Toast.LENGTH_LONG).show();
                }

            }
        }

        /**
         * Called on the UI thread after cancel(true) once doInBackground returns; it only releases
         * the wake lock, because the cancel button has already dismissed the dialog.
         */
        @Override
        protected void onCancelled(Void aVoid) {
            mWakeLock.release();
        }
    }

    static private long back_pressed_time;
    static private long PERIOD = 2000;

    /**
     * Only calls the superclass; a running DownloadFile or SaveTask keeps going after the screen
     * stops.
     */
    @Override
    protected void onStop() {
        super.onStop();

    }

}
