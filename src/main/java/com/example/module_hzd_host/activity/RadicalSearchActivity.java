/*
 * Lets the user type a radical and lists every character whose radical text contains it, updating
 * on each keystroke. onCreate reads and parses the whole asset on the main thread before the
 * adapter and text watcher are set up, so all data is in allHanzis by the time the first search
 * can run. Each search walks that list with a substring test and hands the matches to the adapter.
 */
package com.example.module_hzd_host.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.module_hzd_host.R;
import com.example.module_hzd_host.adapter.HanziBuShouAdapter;
import com.example.module_hzd_host.bean.HanziBuShouItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RadicalSearchActivity extends AppCompatActivity {
    private EditText etRadical;
    private RecyclerView rvResults;
    private TextView tvNoResult;
    private HanziBuShouAdapter adapter;
    /**
     * Filled only by loadData; if parsing stops partway, the records added before the failure stay
     * in it.
     */
    private List<HanziBuShouItem> allHanzis = new ArrayList<>();
    private List<HanziBuShouItem> filteredHanzis = new ArrayList<>();
    private PromptDialog promptDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radical_search);

        initViews();
        // Runs to completion here, so the loading dialog is shown and dismissed within this one
        // call.
        loadData();
        setupAdapter();
        setupSearch();
    }

    private void initViews() {
        etRadical = findViewById(R.id.et_radical);
        rvResults = findViewById(R.id.rv_results);
        tvNoResult = findViewById(R.id.tv_no_result);

        rvResults.setLayoutManager(new LinearLayoutManager(this));
        promptDialog = new PromptDialog(this);
    }

    private void loadData() {
        try {
            promptDialog.showLoading("正在加载数据...");
            InputStream is = getAssets().open("char_base.json");
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();

            String json = new String(buffer, "UTF-8");
            JSONArray jsonArray = new JSONArray(json);

            // Records go straight into allHanzis, so an exception on record i leaves records 0 to
            // i-1 loaded and ends the loop.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                String char_ = obj.getString("char");
                // The pinyin value may be an array (its first reading is kept), a plain string or
                // missing ("").
                JSONArray pinyinArray = obj.optJSONArray("pinyin");
                String pinyin = pinyinArray == null ? obj.optString("pinyin", "") : pinyinArray.length() > 0 ? pinyinArray.getString(0) : "";
                // A missing radicals key becomes "", which contains no non-empty query, so such
                // characters never appear in results.
                String bushou = obj.has("radicals") ? obj.getString("radicals") : "";
                // A missing strokes key becomes 0; a strokes value that is not a number makes
                // getInt throw and ends loading.
                int bihuashu = obj.has("strokes") ? obj.getInt("strokes") : 0;

                HanziBuShouItem  item = new HanziBuShouItem(char_, pinyin, "");
                item.setRadicals(bushou);
                item.setStrokes(bihuashu);

                allHanzis.add(item);
            }

            promptDialog.dismiss();
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            promptDialog.dismiss();
        }
    }

    private void setupAdapter() {
        adapter = new HanziBuShouAdapter(new ArrayList<>());
        rvResults.setAdapter(adapter);
    }

    private void setupSearch() {
        etRadical.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                searchByRadical(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
    }

    /**
     * Matching is a plain substring test on the radical text, so the typed string must appear as
     * is in a character's radicals to match.
     */
    private void searchByRadical(String radical) {
        if (TextUtils.isEmpty(radical)) {
            adapter.updateList(new ArrayList<>()); // 传递空列表
            tvNoResult.setVisibility(View.GONE);
            return;
        }

        List<HanziBuShouItem> filteredList = new ArrayList<>();
        for (HanziBuShouItem item : allHanzis) {
            // The null check keeps an item without radical text from throwing here.
            if (item.getRadicals() != null && item.getRadicals().contains(radical)) {
                filteredList.add(item);
            }
        }

        adapter.updateList(filteredList);
        // The no-result view shows only for a non-empty query that matched nothing.
        tvNoResult.setVisibility(filteredList.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
