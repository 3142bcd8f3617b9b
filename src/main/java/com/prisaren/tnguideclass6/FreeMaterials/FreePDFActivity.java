/*
 * Shows one chapter's free PDF materials. onCreate copies the chapter, subject, class and syllabus
 * IDs and names from the launching intent and fills the header text views. It then loads the
 * chapter's content page into a WebView and finally calls UserFreePDF, which fetches the PDF list
 * as a JSON array through the shared Volley queue and binds it to a RecyclerView through
 * FreePDFAdapter. A screen-width banner ad and a native template ad load alongside. The copied
 * extras stay in fields so backToChapters can hand them back to FreeChapterActivity from the back
 * arrow or the system back key. When the launch intent has a non-empty view_review extra,
 * showReview may start the in-app review flow, gated by a shared preference flag.
 */
package com.prisaren.tnguideclass6.FreeMaterials;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.prisaren.tnguideclass6.Adapter.FreePDFAdapter;
import com.prisaren.tnguideclass6.Constant.BaseActivity;
import com.prisaren.tnguideclass6.Constant.MySingleton;
import com.prisaren.tnguideclass6.Interface.AppConstant;
import com.prisaren.tnguideclass6.Modal.FreePDFModel;
import com.prisaren.tnguideclass6.NavigationLayout;
import com.prisaren.tnguideclass6.R;
import com.prisaren.tnguideclass6.Retrofit.CommonClass;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * showpDialog and hidepDialog are not declared here; they come from BaseActivity or AppConstant.
 */
public class FreePDFActivity extends BaseActivity implements AppConstant {

    TextView TxtChapterName, TxtSubjectName;
    TextView TxtClassName, TxtSyllabusName;
    WebView webView;
    ImageView home_intent;
    RecyclerView recyclerView;
    private AdView mAdView;
    RelativeLayout relativeLayout;
    /**
     * Created empty in onCreate before UserFreePDF is queued, because the response handler appends
     * each parsed item to it.
     */
    ArrayList<FreePDFModel> freePDFModelArrayList;
    private FreePDFAdapter freePDFAdapter;
    ImageView back;
    /**
     * Passed to requestPermissions in checkPermission and matched again in
     * onRequestPermissionsResult.
     */
    private static final int MY_PERMISSION_REQUEST_CODE = 123;
    /**
     * Copied from the launch intent in onCreate, and any missing extra stays null. All eight are
     * passed on to FreePDFAdapter and to FreeChapterActivity in backToChapters.
     */
    String ChapterID, ChapterName, SubjectID, SubjectName, ClassName, SyllabusName, ClassID, SyllabusID;
    /**
     * Holds the token from the last successful requestReviewFlow, which launchReviewFlow needs.
     */
    ReviewInfo reviewInfo;
    ReviewManager manager;
    /**
     * Only checked for emptiness in onCreate. Whether the review is actually shown depends on the
     * shared preference of the same name.
     */
    String view_review;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_pdf);



        // Must be created before showReview can be reached further down onCreate, because
        // showReview calls methods on manager.
        manager = ReviewManagerFactory.create(this);
        checkPermission();


        back = findViewById(R.id.back);
        relativeLayout = findViewById(R.id.relativeLayout);
        // The banner is built in code and added to relativeLayout. Its size is set later in
        // loadBanner, from the screen width.
        mAdView = new AdView(this);
        mAdView.setAdUnitId(getString(R.string.ad_id));
        relativeLayout.addView(mAdView);
        loadBanner();

        home_intent = findViewById(R.id.home_intent);
        home_intent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens NavigationLayout on top of this screen without finishing it.
                Intent intent = new Intent(getApplicationContext(), NavigationLayout.class);
                startActivity(intent);
            }
        });


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToChapters();

            }
        });


        Intent intent = getIntent();

        ChapterID = intent.getStringExtra("ChapterID");
        ClassName = intent.getStringExtra("ClassName");
        SyllabusName = intent.getStringExtra("SyllabusName");
        SubjectName = intent.getStringExtra("SubjectName");
        ChapterName = intent.getStringExtra("ChapterName");
        SubjectID = intent.getStringExtra("SubjectID");
        ClassID = intent.getStringExtra("ClassID");
        SyllabusID = intent.getStringExtra("SyllabusID");
        view_review = intent.getStringExtra("view_review");

        // A null or empty extra skips the review completely. Otherwise showReview applies its own
        // check on the stored flag.
        if (!TextUtils.isEmpty(view_review)) {
            showReview();

        }
        Log.d("get_syllabus_call", " pdf main " + SyllabusID);


        TxtClassName = findViewById(R.id.TxtClassName);
        TxtClassName.setText(ClassName);

        TxtSyllabusName = findViewById(R.id.TxtSyllabusName);
        TxtSyllabusName.setText(SyllabusName);

        TxtSubjectName = findViewById(R.id.TxtSubjectName);
        TxtSubjectName.setText(SubjectName);

        TxtChapterName = findViewById(R.id.TxtChapterName);
        TxtChapterName.setText(ChapterName);

        this.webView = findViewById(R.id.webView);
        WebSettings settings = this.webView.getSettings();
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptEnabled(true);
        // This page shows the chapter's content. The PDF list below it comes from a separate
        // endpoint fetched in UserFreePDF.
        this.webView.loadUrl("https://www.studyguide.example/api/freematerialpdf_content/" + ChapterID + "/");

        this.recyclerView = findViewById(R.id.recyclerview_pdf);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // With nested scrolling off, the list does not scroll on its own inside the surrounding
        // layout.
        this.recyclerView.setNestedScrollingEnabled(false);

        this.freePDFModelArrayList = new ArrayList<>();
        MobileAds.initialize(this);
        new AdLoader.Builder(this, getString(R.string.ADMOB_ADS_UNIT_ID))
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        NativeTemplateStyle templateStyle = new NativeTemplateStyle.Builder().build();
                        TemplateView template = findViewById(R.id.my_template);
                        template.setStyles(templateStyle);
                        template.setNativeAd(nativeAd);

                    }
                })
                .build()
                .loadAd(new AdRequest.Builder()
                        .build());
        // Called last, so the list, the RecyclerView and ChapterID are all ready before the
        // request goes out.
        UserFreePDF();
    }

    /**
     * Reads the view_review shared preference, not the intent extra, and only the value "1" starts
     * the flow. requestReviewFlow runs asynchronously. On success the flow is launched over this
     * activity, and when that task completes the stored flag is set to "0". A failed request is
     * only logged.
     */
    private void showReview() {
      CommonClass commonClass=new CommonClass();
        // This local shadows the field of the same name, so the intent extra plays no part after
        // the check in onCreate.
        String view_review = commonClass.getSharedPref(getApplicationContext(), "view_review");
        Log.d("review_info", " method called  " + view_review);

        if (!TextUtils.isEmpty(view_review)) {
            if (view_review.equals("1")){
                Task<ReviewInfo> request = manager.requestReviewFlow();
                request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
                    @Override
                    public void onComplete(Task<ReviewInfo> task) {
                        if (task.isSuccessful()) {
                            reviewInfo = task.getResult();
                            Task<Void> completeTask = manager.launchReviewFlow(FreePDFActivity.this, reviewInfo);
                            // Once the review flow has run, don't ask again
                            completeTask.addOnCompleteListener(task1 -> {
                                Log.d("review_info", "add onn complette listener ");
                                commonClass.putSharedPref(getApplicationContext(), "view_review", "0");
                            });

                            Log.d("review_info", " review suce" + reviewInfo);
                        } else {
                            Log.d("review_info", " get exceptin  " + task.getException().getMessage());
                        }
                    }
                });



            }

        }
    }



    /**
     * Below Android 6.0 nothing is asked, because storage permissions are granted at install
     * there. From 6.0 on, if either storage permission is missing, both are requested together,
     * and the answer arrives in onRequestPermissionsResult.
     */
    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED
                    ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE},
                        MY_PERMISSION_REQUEST_CODE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSION_REQUEST_CODE:
                // grantResults follow the order of the array passed in checkPermission, so index 0
                // is the write permission and index 1 the read permission.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    int readAccepted = grantResults[1];
                }
        }

    }

    /**
     * Starts FreeChapterActivity with the same eight extras this screen received, then finishes
     * this activity so it does not stay on the back stack.
     */
    private void backToChapters() {
        Log.d("get_syllabus_call", " free pdf chp.id" + ChapterID + " class " + ClassName + " syll " + SyllabusName +
                " subject " + SubjectName + " sub id " + SubjectID + " chapter " + ChapterName);
        Intent intent = new Intent(getApplicationContext(), FreeChapterActivity.class);
        intent.putExtra("ChapterID", ChapterID);
        intent.putExtra("ClassName", ClassName);
        intent.putExtra("SyllabusName", SyllabusName);
        intent.putExtra("SubjectName", SubjectName);
        intent.putExtra("SubjectID", SubjectID);
        intent.putExtra("ChapterName", ChapterName);
        intent.putExtra("ClassID", ClassID);
        intent.putExtra("SyllabusID", SyllabusID);
        startActivity(intent);
        finish();
    }




    /**
     * The size must be set before loadAd, because a banner's size cannot be left unset when it
     * loads.
     */
    private void loadBanner() {

        AdRequest adRequest =
                new AdRequest.Builder().build();

        AdSize adSize = getAdSize();

        mAdView.setAdSize(adSize);

        mAdView.loadAd(adRequest);
    }

    /**
     * Converts the display width from pixels to dp, since adaptive banner sizes take a dp width.
     * For example, 1080 px at density 2.625 gives 411.43, which truncates to 411 dp.
     */
    private AdSize getAdSize() {

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on results with request code 2296 on Android 11 or later. It shows a toast
        // when all-files storage access is still not granted.
        if (requestCode == 2296) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!Environment.isExternalStorageManager()) {

                    Toast.makeText(FreePDFActivity.this, "Allow permission for storage access!", Toast.LENGTH_SHORT).show();

                }
            }
        }
    }


    /**
     * Shows the progress dialog, then GETs the chapter's PDF list. Each element needs id, s_title
     * and s_material. A missing key throws JSONException, which hides the dialog and toasts the
     * message. Items parsed before the failure stay in the list, but no adapter is set. On success
     * a new FreePDFAdapter receives the list plus all eight context values. A network error also
     * hides the dialog and shows a toast.
     */
    private void UserFreePDF() {
        showpDialog();

        StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://www.studyguide.example/api/freematerialpdf/" + ChapterID + "/",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        if (response != null) {
                            try {

                                // The body must be a top-level JSON array, and anything else
                                // throws here. An empty array "[]" binds an adapter with no items.
                                JSONArray array = new JSONArray(response);
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject obj = array.getJSONObject(i);
                                    FreePDFModel freePDFModel = new FreePDFModel();
                                    freePDFModel.setId(obj.getInt("id"));
                                    freePDFModel.setTitle(obj.getString("s_title"));
                                    freePDFModel.setPDF(obj.getString("s_material"));
                                    freePDFModelArrayList.add(freePDFModel);
                                }
                                freePDFAdapter = new FreePDFAdapter(FreePDFActivity.this, freePDFModelArrayList, ChapterID, ClassName, SyllabusName, SubjectName, ChapterName, SubjectID, SyllabusID, ClassID);
                                recyclerView.setAdapter(freePDFAdapter);
                                freePDFAdapter.notifyDataSetChanged();


                                hidepDialog();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                hidepDialog();
                                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "Response null", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        hidepDialog();
                        Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();

                    }
                });

        // Queued on the queue held by MySingleton. The request runs asynchronously, so UserFreePDF
        // returns before the list is filled.
        MySingleton.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);
    }

    /**
     * super.onBackPressed() finishes this activity, and backToChapters() then opens the chapter
     * screen in its place.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        backToChapters();
    }
}
