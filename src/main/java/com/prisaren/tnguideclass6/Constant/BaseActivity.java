package com.prisaren.tnguideclass6.Constant;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.prisaren.tnguideclass6.Adapter.FreeSubjectAdapter;
import com.prisaren.tnguideclass6.Interface.OnSubjectListener;
import com.prisaren.tnguideclass6.Modal.FreeSubjectModel;
import com.prisaren.tnguideclass6.NavigationLayout;
import com.prisaren.tnguideclass6.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's screens: a progress dialog while they load, and the plain list screen that the
 * screens without content of their own share.
 */
public class BaseActivity extends AppCompatActivity {
    private ProgressDialog pDialog;
    /** The rows that loadList fetched, in the order of the list. */
    protected JSONArray rows;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
    }

    protected void showpDialog() {
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
    }

    protected void hidepDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        hidepDialog();
        super.onDestroy();
    }

    /**
     * Shows the list screen under title: its back control acts as the back key and its home
     * control opens the home screen. The JSON array at url is listed by each row's nameKey, and a
     * tap on a row tells listener.
     */
    protected void loadList(String title, String url, String nameKey, OnSubjectListener listener) {
        setContentView(R.layout.activity_list);
        ((TextView) findViewById(R.id.TxtTitle)).setText(title);
        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.home_intent).setOnClickListener(v ->
                startActivity(new Intent(getApplicationContext(), NavigationLayout.class)));
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        showpDialog();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, response -> {
            try {
                ArrayList<FreeSubjectModel> freeSubjectModelArrayList = new ArrayList<>();
                rows = new JSONArray(response);
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject obj = rows.getJSONObject(i);
                    FreeSubjectModel freeSubjectModel = new FreeSubjectModel();
                    freeSubjectModel.setId(obj.getInt("id"));
                    freeSubjectModel.setName(obj.getString(nameKey));
                    freeSubjectModelArrayList.add(freeSubjectModel);
                }
                FreeSubjectAdapter freeSubjectAdapter = new FreeSubjectAdapter(this, freeSubjectModelArrayList);
                freeSubjectAdapter.setOnItemClickListener(listener);
                recyclerView.setAdapter(freeSubjectAdapter);
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }
            hidepDialog();
        }, error -> {
            error.printStackTrace();
            hidepDialog();
            Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
        });
        MySingleton.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);
    }

    /** The field key of the fetched row whose id freeSubjectModel shows. */
    protected String rowField(FreeSubjectModel freeSubjectModel, String key) {
        for (int i = 0; i < rows.length(); i++) {
            JSONObject obj = rows.optJSONObject(i);
            if (obj.optInt("id") == freeSubjectModel.getId()) {
                return obj.optString(key);
            }
        }
        return null;
    }
}
