/*
 * Builds the app's home screen, turning each tapped tile into one action: opening a web page,
 * starting one of the app's own screens, launching another app or its store page, or starting a
 * chat. All the tiles share one click handler, onClick, which the fragment itself provides. When
 * the view is created, the fragment also loads one native ad into a template view and sets up Play
 * in-app updates. appUpdateManager and installStateUpdatedListener are built in onCreateView and
 * then shared by onStart, onResume, onStop and onActivityResult, so those lifecycle methods rely
 * on onCreateView having run first. Every update flow uses the same request code, so
 * onActivityResult can pick out its results.
 */
package com.prisaren.tnguideclass6.Fragments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.prisaren.tnguideclass6.AmazonLinks;
import com.prisaren.tnguideclass6.FreeMaterials.FreeEducationalFragment;
import com.prisaren.tnguideclass6.FreeMaterials.FreeSyllabusActivity;
import com.prisaren.tnguideclass6.R;
import com.prisaren.tnguideclass6.Retrofit.CommonClass;
import com.prisaren.tnguideclass6.VideoCourse.LanguageActivity;
import com.prisaren.tnguideclass6.WebViewActivity;

/**
 * Acts as the single OnClickListener for every tile set up in initView, so onClick tells the taps
 * apart by view id.
 */
public class HomeFragment extends Fragment implements View.OnClickListener {
    DrawerLayout drawerLayout;
    NavigationView navigationView;
    Toolbar toolbar;
    ActionBarDrawerToggle toggle;
    /**
     * Eight image tiles bound in initView: id_1 opens a store page, and id_2 to id_8 each open a
     * class books page in Chrome.
     */
    ImageView id_1,id_2,id_3,id_4,id_5,id_6,id_7,id_8;
    ImageView video_course,generate_qp_webview,calculater_webview,exam_webview;
    LinearLayout other_app,rate_us,board_exam_result,amazon_products,digi_attendance,find_tutor,test_generator,headerLayout,full_day_click,install_now;
    ImageView send_hi_msg;

    /**
     * Stays null until initView creates it, so onCreateView must call initView before the
     * shared-preference write that uses it.
     */
    CommonClass commonClass;
    AdView mAdview;
    AdView mAdview1;
    int currentPage = 0;
    int NUM_PAGES = 0;
    RelativeLayout relativeLayout,relativeLayout1,more_apps,review_layout;
    Animation animation;
   /**
    * Created in onCreateView and then dereferenced in onStart and onResume; only
    * removeInstallStateUpdateListener checks it for null.
    */
   private AppUpdateManager appUpdateManager;
    /**
     * Marks every update flow started here, both flexible and immediate, so onActivityResult can
     * tell those results apart from others.
     */
    private static final int APP_UPDATE_REQ_CODE = 123;
    /**
     * Built in onCreateView and then registered and unregistered by the lifecycle methods; the
     * same instance must be used for both so that unregistering works.
     */
    private InstallStateUpdatedListener installStateUpdatedListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.home_fragment, container, false);

        // The completion callback is empty, and the ad request below does not wait for
        // initialization to finish.
        MobileAds.initialize(getContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        // Must come before the putSharedPref call, because commonClass is only created inside
        // initView.
        initView(v);


        // Writes null under "call_home", the key that the board results tile sets to "yes" just
        // before it leaves this screen.
        commonClass.putSharedPref(getContext(), "call_home", null);

        MobileAds.initialize(getContext());


        // The native ad unit id comes from a string resource. The load callback captures v, so the
        // ad is placed into this view instance.
        AdLoader adLoader = new AdLoader.Builder(getContext(), getString(R.string.ADMOB_ADS_UNIT_ID))
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                        NativeTemplateStyle styles = new
                                NativeTemplateStyle.Builder().build();

                        // Looks up the template in the inflated view v rather than through
                        // getView, which still returns null while onCreateView is running.
                        TemplateView template = v.findViewById(R.id.nativeAdView);
                        template.setStyles(styles);
                        template.setNativeAd(nativeAd);

                    }
                })
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());



        // A single manager serves all the update queries and flows in this fragment.
        appUpdateManager = AppUpdateManagerFactory.create(getContext());
        com.google.android.gms.tasks.Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        // This query starts the immediate flow only when the flexible type is not allowed.
        // Otherwise checkUpdate's own query starts the flexible flow, so one update starts one.
        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
                    && !appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                try {
                    // Uses the same request code as the flexible flow, so onActivityResult handles
                    // both the same way.
                    appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            AppUpdateType.IMMEDIATE,
                            getActivity(),
                            APP_UPDATE_REQ_CODE);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        });




        // DOWNLOADED shows the download toast. INSTALLED makes the listener unregister itself.
        // Every other status but downloading, such as pending, shows a long toast with the raw
        // status number.
        installStateUpdatedListener  = state -> {
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                Log.d("nav_activity", " listner downloaded ");
                popupToastForCompleteUpdate();
            } else if (state.installStatus() == InstallStatus.INSTALLED) {
                Log.d("nav_activity", "listner installed ");
                removeInstallStateUpdateListener();
            } else if (state.installStatus() != InstallStatus.DOWNLOADING) {
                Toast.makeText(getContext(), "InstallStateUpdatedListener: state: " + state.installStatus(),
                        Toast.LENGTH_LONG).show();
            }
        };

        // The listener is registered here, once per view creation. onStop and the INSTALLED
        // branch remove it, and onStart adds it back.
        appUpdateManager.registerListener(installStateUpdatedListener);


        // Sends a second info query whose handler covers the flexible case and an update that was
        // already downloaded.
        checkUpdate();

        return v;
    }


    /**
     * Setting the package restricts the view intent to Chrome. If Chrome is missing, startActivity
     * throws ActivityNotFoundException, a short toast is shown, and the URL is retried with no
     * package. NEW_TASK starts the browser as its own task.
     */
    public void openInChrome(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage("com.android.chrome");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getContext(), "unable to open chrome", Toast.LENGTH_SHORT).show();
            // Clearing the package makes the intent implicit, so any app that can view the URL may
            // handle it. This second start is outside the try block.
            intent.setPackage(null);
            // Try with the default browser option
            startActivity(intent);
        }
    }


    /**
     * Binds the tiles, registers this fragment as their click listener and creates commonClass.
     * Views left out here never receive taps.
     */
    public void initView(View v) {

        id_1 = v.findViewById(R.id.id_1);
        id_2 = v.findViewById(R.id.id_2);
        id_3 = v.findViewById(R.id.id_3);
        id_4 = v.findViewById(R.id.id_4);
        id_5 = v.findViewById(R.id.id_5);
        id_6 = v.findViewById(R.id.id_6);
        id_7 = v.findViewById(R.id.id_7);
        id_8 = v.findViewById(R.id.id_8);

        id_1.setOnClickListener(this);
        id_2.setOnClickListener(this);
        id_3.setOnClickListener(this);
        id_4.setOnClickListener(this);
        id_5.setOnClickListener(this);
        id_6.setOnClickListener(this);
        id_7.setOnClickListener(this);
        id_8.setOnClickListener(this);

        video_course = v.findViewById(R.id.video_course);
        video_course.setOnClickListener(this);

        generate_qp_webview = v.findViewById(R.id.generate_qp_webview);
        generate_qp_webview.setOnClickListener(this);

        send_hi_msg = v.findViewById(R.id.send_hi_msg);
        send_hi_msg.setOnClickListener(this);

        calculater_webview = v.findViewById(R.id.calculater_webview);
        calculater_webview.setOnClickListener(this);

        exam_webview = v.findViewById(R.id.exam_webview);
        exam_webview.setOnClickListener(this);

        commonClass = new CommonClass();

        other_app = v.findViewById(R.id.other_app);
        rate_us = v.findViewById(R.id.rate_us);
        board_exam_result = v.findViewById(R.id.board_exam_result);
        amazon_products = v.findViewById(R.id.amazon_products);
        digi_attendance = v.findViewById(R.id.digi_attendance);
        test_generator = v.findViewById(R.id.test_generator);
        headerLayout = v.findViewById(R.id.headerLayout);
        full_day_click = v.findViewById(R.id.full_day_click);
        other_app.setOnClickListener(this);
        rate_us.setOnClickListener(this);
        board_exam_result.setOnClickListener(this);
        amazon_products.setOnClickListener(this);
        digi_attendance.setOnClickListener(this);
        test_generator.setOnClickListener(this);
        headerLayout.setOnClickListener(this);


        // full_day_click only gets the blink animation loaded from resources; it is not given a
        // click listener.
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.blinl);
        full_day_click.startAnimation(animation);

    }

    /**
     * Queries update info asynchronously. If an update is available and the flexible type is
     * allowed, the flexible flow starts. Otherwise, if an earlier download has finished (install
     * status DOWNLOADED), only the download toast is shown. The final log line runs in both cases.
     */
    private void checkUpdate() {
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                Log.d("nav_activity", " check update if " + appUpdateInfo.updateAvailability());
                startUpdateFlow(appUpdateInfo);
            } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                Log.d("nav_activity", "check update elde ");
                popupToastForCompleteUpdate();
            }
            Log.d("nav_activity", " update " + appUpdateInfo.updateAvailability());
        });
    }

    /**
     * Starts the flexible flow with the shared request code. A SendIntentException is only logged,
     * so the update is simply not offered this time.
     */
    private void startUpdateFlow(AppUpdateInfo appUpdateInfo) {
        Log.d("nav_activity", " stat update flow ");

        try {
            Log.d("nav_activity", " try block ");
            appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.FLEXIBLE,
                    getActivity(),
                    APP_UPDATE_REQ_CODE);
        } catch (IntentSender.SendIntentException e) {
            Log.d("nav_activity", " error " + e.getMessage());
            e.printStackTrace();
        }
    }

    /* Handle the result of the update flow */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == APP_UPDATE_REQ_CODE) {
            if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(getContext(), "Update canceled by user! Result Code: " + resultCode, Toast.LENGTH_LONG).show();
            } else if (resultCode == Activity.RESULT_OK) {
                Toast.makeText(getContext(), "Update success! Result Code: " + resultCode, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getContext(), "Update Failed! Result Code: " + resultCode, Toast.LENGTH_LONG).show();
                // Re-running checkUpdate may start the flexible flow again if the update is still
                // available.
                checkUpdate();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Checks again each time the screen comes back, so a download that finished in the
        // background is still announced.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                popupToastForCompleteUpdate();
            }

            // This status means an update flow the app started is still running; it is resumed as
            // an immediate flow so the user goes back to it.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                try {
                    appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            AppUpdateType.IMMEDIATE,
                            getActivity(),
                            APP_UPDATE_REQ_CODE);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows a short toast; it does not install the downloaded update.
     */
    private void popupToastForCompleteUpdate() {
        Log.d("nav_activity", " popup snackbar ");

        Toast.makeText(getContext(), "An update has just been downloaded.", Toast.LENGTH_SHORT).show();
    }

    /**
     * Called both from onStop and from the listener's INSTALLED branch; the null check allows it
     * to run even if the manager was never created.
     */
    private void removeInstallStateUpdateListener() {
        if (appUpdateManager != null) {
            appUpdateManager.unregisterListener(installStateUpdatedListener);
        }

    }

    /**
     * Registers the listener again after onStop removed it, then runs the same download and
     * in-progress checks as onResume.
     */
    @Override
    public void onStart() {
        super.onStart();
        appUpdateManager.registerListener(installStateUpdatedListener);
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                popupToastForCompleteUpdate();
            }

            if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                try {
                    appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            AppUpdateType.IMMEDIATE,
                            getActivity(),
                            APP_UPDATE_REQ_CODE);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Unregisters the listener so that install-state callbacks stop while the fragment is not
     * visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        removeInstallStateUpdateListener();
    }



    InstallStateUpdatedListener listener =
            state -> {
                if (state.installStatus() == InstallStatus.DOWNLOADED) {
                    popupToastForCompleteUpdate();
                }
            };

    public void callAcademicMethod(String classs) {
    }

    @Override
    public void onClick(View view) {
        // Handles each tile by its view id. Ids with no case fall through to default and do
        // nothing.
        switch (view.getId()) {

            case R.id.headerLayout:
                startActivity(new Intent(getContext(), FreeEducationalFragment.class));
                break;

            case R.id.amazon_products:

                startActivity(new Intent(getContext(), AmazonLinks.class));
                break;

            case R.id.board_exam_result:

                // Sets the flag to "yes" before leaving, the reverse of the null written in
                // onCreateView.
                commonClass.putSharedPref(getContext(), "call_home", "yes");

                Intent intent = new Intent(getContext(), FreeSyllabusActivity.class);
                // The class id, the call_home marker and the display name go to the syllabus
                // screen as string extras.
                intent.putExtra("ClassID", "37");
                intent.putExtra("call_home", "home");
                intent.putExtra("ClassName", "CBSE Results Class 10 & 12");
                // NEW_TASK starts the results screen in its own task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

                break;

            case R.id.test_generator:
                // Launches the test generator app if it is installed, or else opens its store
                // page.
                navSaraApp("com.prisaren.saranextgen", "https://play.google.com/store/apps/details?id=com.prisaren.saranextgen");
                break;

            case R.id.calculater_webview:

                openInChrome("https://www.publisher.example/amp.math-calculator/index1.html");
                break;

            case R.id.other_app:
                // Opens the developer's page on the Play store.
                callDownload("https://play.google.com/store/apps/dev?id=DEVELOPER_ID");

                break;

            case R.id.rate_us:

                // Builds the store link from this app's own package name, so the link still fits
                // if the app id changes.
                callDownload("https://play.google.com/store/apps/details?id=" + getActivity().getPackageName());

                break;


            // Opens a store page through callDownload, which has no fallback.
            case R.id.id_1:
                callDownload("https://play.google.com/store/apps/details?id=com.prisaren.saranextgen");
                break;

            case R.id.id_2:
                // id_2 to id_8 each open a different class books page through openInChrome.
                openInChrome("https://www.publisher.example/freematerialsyllabus/Class-3-4-5-6-Books/4/");
                break;

            case R.id.id_3:
                openInChrome("https://www.publisher.example/freematerialsyllabus/Class-7-Books/5/");
                break;

            case R.id.id_4:
                openInChrome("https://www.publisher.example/freematerialsyllabus/Class-8-Books/6/");
                break;

            case R.id.id_5:
                openInChrome("https://www.publisher.example/freematerialsyllabus/Class-9-Books/7/");
                break;

            case R.id.id_6:
                openInChrome("https://www.publisher.example/freematerialsyllabus/Class-10-Books/8/");
                break;

            case R.id.id_7:
                openInChrome("https://www.publisher.example/freematerialsyllabus/Class-11-Books/9/");
                break;

            case R.id.id_8:
                openInChrome("https://www.publisher.example/freematerialsyllabus/Class-12-Books/10/");
                break;


            case R.id.send_hi_msg:

                // Opens a WhatsApp send link with a preset greeting text, in whatever app handles
                // it; there is no catch here.
                Intent chat = new Intent(Intent.ACTION_VIEW);

                chat.setData(Uri.parse("https://api.whatsapp.com/send?phone=+15550100000&text=Hi,\n" +
                        "Kindly Send Some Educational E-Contents.\n" +
                        "Thank You - Samacheer Book Solutions Class 6"));
                startActivity(chat);

                break;

            case R.id.digi_attendance:

                navSaraApp("com.saranextgen.classteacherapp", "https://play.google.com/store/apps/details?id=com.saranextgen.classteacherapp");
                break;

            case R.id.exam_webview:

                // Opens the in-app web view, passing type "1" and the page URL as extras.
                Intent exam = new Intent(getContext(), WebViewActivity.class);
                exam.putExtra("type", "1");
                exam.putExtra("url", "https://www.publisher.example/amp.doubt-help/index.php?mainid=30&sub_id=388&sub=187&chapter=844&search=Search");
                startActivity(exam);

                break;

            case R.id.generate_qp_webview:
                openInChrome("https://www.publisher.example");
                break;

            // Opens the video course screen, which starts with a language choice.
            case R.id.video_course:
                startActivity(new Intent(getContext(), LanguageActivity.class));
                break;


            default:
                break;

        }
    }


    /**
     * Opens the URL with ACTION_VIEW. There is no fallback if no app handles it.
     */
    public void callDownload(String url) {

        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    /**
     * Opens the app with packageName if it can be launched. Otherwise it opens storeLink, the
     * store page for that app.
     */
    public void navSaraApp(String packageName, String storeLink) {

        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity, which leads to the store branch.
        PackageManager manager = getContext().getPackageManager();
        Intent i = null;
        try {
            i = manager.getLaunchIntentForPackage(packageName);



            if (i == null) {
                Log.d("navSaraApp", " no app present  ");
                //not installed
                Intent j = new Intent(Intent.ACTION_VIEW);
                j.setData(Uri.parse(storeLink));
                startActivity(j);

            } else {
                Log.d("navSaraApp", " app already present ");
                // The launcher category makes the intent match the app's main entry point.
                i.addCategory(Intent.CATEGORY_LAUNCHER);
                getContext().startActivity(i);
            }


        } catch (ActivityNotFoundException e) {
            // If the launch intent cannot be resolved, the store link is opened instead, just as
            // when the app is missing.
            Log.d("navSaraApp", " exe " + e.getMessage());
            Intent j = new Intent(Intent.ACTION_VIEW);
            j.setData(Uri.parse(storeLink));
            startActivity(j);
        }
    }
}
