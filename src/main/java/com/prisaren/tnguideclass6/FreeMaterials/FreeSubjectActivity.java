/*
 * Lists the free-material subjects of one syllabus. onCreate resolves SyllabusID from one of three
 * intent extras and shows the class and syllabus names. It loads the syllabus content page into a
 * WebView and then calls UserFreeSubject, which fetches the subjects as a JSON array through the
 * shared Volley queue and binds them to a RecyclerView through FreeSubjectAdapter. The activity
 * registers itself as the adapter's listener, so a tapped subject comes back to onItemClick, which
 * opens FreeChapterActivity with that subject. The back arrow and the system back key both lead to
 * FreeSyllabusActivity. A screen-width banner and a native template ad load alongside.
 */
package com.prisaren.tnguideclass6.FreeMaterials;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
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

import androidx.core.widget.NestedScrollView;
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
import com.prisaren.tnguideclass6.Adapter.FreeSubjectAdapter;
import com.prisaren.tnguideclass6.Constant.BaseActivity;
import com.prisaren.tnguideclass6.Constant.MySingleton;
import com.prisaren.tnguideclass6.Interface.AppConstant;
import com.prisaren.tnguideclass6.Interface.OnSubjectListener;
import com.prisaren.tnguideclass6.Modal.FreeSubjectModel;
import com.prisaren.tnguideclass6.NavigationLayout;
import com.prisaren.tnguideclass6.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnSubjectListener so FreeSubjectAdapter can report taps to onItemClick. showpDialog
 * and hidepDialog are inherited rather than declared here.
 */
public class FreeSubjectActivity extends BaseActivity implements AppConstant, OnSubjectListener {
    private FreeSubjectAdapter freeSubjectAdapter;
    /**
     * Created empty in onCreate before UserFreeSubject is queued, because the response handler
     * appends to it.
     */
    private ArrayList<FreeSubjectModel> freeSubjectModelArrayList;
    RecyclerView recyclerView;
    TextView TxtClassName,TxtSubjectContent;
    TextView TxtSyllabusName;
    /**
     * The outer scroll container holding the WebView and the list. UserFreeSubject scrolls it back
     * to the top after binding.
     */
    NestedScrollView nested_sv;
    ImageView back,home_intent;
    private AdView mAdView;
    RelativeLayout relativeLayout;
    WebView webView;
    /**
     * Set in onCreate. ClassName and ClassID are what backToSyllabuses returns, and all four go to
     * FreeChapterActivity in onItemClick.
     */
    String SyllabusID, SyllabusName, ClassName,ClassID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_subject);
        nested_sv = findViewById(R.id.nested_sv);
        home_intent = findViewById(R.id.home_intent);
        home_intent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), NavigationLayout.class);
                startActivity(intent);

            }
        });
        relativeLayout = findViewById(R.id.relativeLayout);

        // Built in code and added to relativeLayout. loadBanner sets its size from the screen
        // width before loading.
        mAdView = new AdView(this);
        mAdView.setAdUnitId(getString(R.string.ad_id));

        relativeLayout.addView(mAdView);
        loadBanner();

        MobileAds.initialize(this);

        // When a native ad arrives, it is shown in the my_template view with a default style.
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
                .loadAd(new AdRequest.Builder().build());

        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToSyllabuses();

            }
        });


        // There are three entry paths for SyllabusID. "TREND_ID" wins over "carrears", and both
        // win over the normal syllabus-screen extras. Only the last path sets ClassName,
        // SyllabusName and ClassID. On the other two paths they stay null: the headers show empty
        // text, and the nulls are forwarded by backToSyllabuses() and onItemClick().
        if (getIntent().getStringExtra("TREND_ID") != null) {
            SyllabusID = getIntent().getStringExtra("TREND_ID");
            Log.d("carrearinfo", "onCreate: " + SyllabusID);

        } else if (getIntent().getStringExtra("carrears") != null) {
            SyllabusID = getIntent().getStringExtra("carrears");

        } else {
            Intent intent = getIntent();
            SyllabusID = intent.getStringExtra("SyllabusID");
            ClassName = intent.getStringExtra("ClassName");
            SyllabusName = intent.getStringExtra("SyllabusName");
            ClassID = intent.getStringExtra("ClassID");

        }

        Log.d("get_syllabus_call", " free subject sylla " + SyllabusID + " class name  " + ClassName + " sylla name " + SyllabusName);
        TxtClassName = findViewById(R.id.TxtClassName);
        TxtClassName.setText(ClassName);

        TxtSyllabusName = findViewById(R.id.TxtSyllabusName);
        TxtSyllabusName.setText(SyllabusName);

        this.webView = findViewById(R.id.webView);
        WebSettings settings = this.webView.getSettings();
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptEnabled(true);
        // Loaded only after SyllabusID is resolved above, so the page matches whichever entry path
        // supplied the ID.
        this.webView.loadUrl("https://www.studyguide.example/api/freematerialsubject_content/" + SyllabusID + "/");
        this.recyclerView = findViewById(R.id.recyclerview_subject);
        this.recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        // Auto-measure is switched off on the layout manager. With nested scrolling off below as
        // well, the list moves with nested_sv instead of scrolling on its own.
        linearLayoutManager.setAutoMeasureEnabled(false);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.setNestedScrollingEnabled(false);
        this.freeSubjectModelArrayList = new ArrayList<>();


        // Called last, so the list, the RecyclerView and SyllabusID are all set before the request
        // is queued.
        UserFreeSubject();
    }

    /**
     * getAdSize runs first, because the banner's size must be set before loadAd.
     */
    private void loadBanner() {

        AdRequest adRequest =
                new AdRequest.Builder().build();

        AdSize adSize = getAdSize();

        mAdView.setAdSize(adSize);

        mAdView.loadAd(adRequest);
    }

    /**
     * Turns the display width from pixels into dp for the adaptive banner. For example, 720 px at
     * density 2.0 gives 360 dp, and any fraction is truncated by the int cast.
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


    private void FreeSubjectContent() {

        StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://www.studyguide.example/api/freematerialsubject_content/" + SyllabusID + "/",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {


                        try {
                            JSONArray array = new JSONArray(response);

                            for (int i = 0; i < array.length(); i++) {
                                JSONObject obj = array.getJSONObject(i);
                                String Content = obj.getString("f_content");
                                TxtSubjectContent.setText(Html.fromHtml(Content));

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                    }
                });

        MySingleton.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);
    }


    /**
     * Shows the progress dialog, then GETs the syllabus's subjects. Each element needs id and
     * s_subject. A missing key or a non-array body throws JSONException, which hides the dialog
     * and toasts the message. Items added before the failure stay in the list, but no adapter is
     * bound. A network error also hides the dialog and shows a toast.
     */
    private void UserFreeSubject() {
        showpDialog();
        Log.d("samacher", " url https://www.studyguide.example/api/freematerialsubject/" + SyllabusID + "/");
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://www.studyguide.example/api/freematerialsubject/" + SyllabusID + "/",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        if (response != null) {
                            try {
                                // An empty array "[]" still binds an adapter, just with no rows.
                                JSONArray array = new JSONArray(response);
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject obj = array.getJSONObject(i);
                                    FreeSubjectModel freeSubjectModel = new FreeSubjectModel();
                                    freeSubjectModel.setId(obj.getInt("id"));
                                    freeSubjectModel.setName(obj.getString("s_subject"));
                                    freeSubjectModelArrayList.add(freeSubjectModel);

                                }
                                // Each successful response creates a fresh adapter. The click
                                // listener is therefore attached after construction, on that new
                                // instance.
                                freeSubjectAdapter = new FreeSubjectAdapter(FreeSubjectActivity.this, freeSubjectModelArrayList);
                                recyclerView.setAdapter(freeSubjectAdapter);
                                freeSubjectAdapter.setOnItemClickListener(FreeSubjectActivity.this);
                                freeSubjectAdapter.notifyDataSetChanged();
                                // Brings nested_sv back to its top once the rows are bound, so the
                                // header and content page show first.
                                nested_sv.scrollTo(0, 0);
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

        // Queued on the queue held by MySingleton. The request runs asynchronously, so onCreate
        // finishes before the list is filled.
        MySingleton.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);
    }

    /**
     * super.onBackPressed() finishes this activity, and backToSyllabuses() then opens the syllabus
     * screen in its place.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        backToSyllabuses();
    }

    /**
     * Only ClassName and ClassID are passed back. This activity then finishes, so it does not
     * remain beneath the syllabus screen.
     */
    private void backToSyllabuses() {
        Intent intent = new Intent(getApplicationContext(), FreeSyllabusActivity.class);
        intent.putExtra("ClassName", ClassName);
        intent.putExtra("ClassID", ClassID);
        startActivity(intent);
        finish();

    }


    /**
     * The numeric subject id is sent as a string, in the same form as the other ID extras read
     * with getStringExtra. Unlike the back paths, this activity is not finished and stays on the
     * back stack beneath the chapter list.
     */
    @Override
    public void onItemClick(FreeSubjectModel freeSubjectModel) {
        Intent intent = new Intent(getApplicationContext(), FreeChapterActivity.class);
        intent.putExtra("SubjectID", String.valueOf(freeSubjectModel.getId()));
        intent.putExtra("ClassName", ClassName);
        intent.putExtra("ClassID", ClassID);
        intent.putExtra("SyllabusID", SyllabusID);
        intent.putExtra("SyllabusName", SyllabusName);
        intent.putExtra("SubjectName", freeSubjectModel.getName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
