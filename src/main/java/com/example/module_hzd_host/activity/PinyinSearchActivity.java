/*
 * Lets the user type a character or a pinyin fragment and lists the matching characters as they
 * type. onCreate builds the views, starts loading the asset data on a background thread, attaches
 * an empty adapter and then installs the text watcher. Loaded items are merged into allHanzis only
 * on the main thread, which is also where each keystroke reruns search over that list and pushes
 * the matches to the adapter. If reading or parsing the asset fails as a whole, a small built-in
 * sample list is used instead.
 */
package com.example.module_hzd_host.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.module_hzd_host.R;
import com.example.module_hzd_host.adapter.HanziAdapter;
import com.example.module_hzd_host.bean.HanziItem;
import com.example.module_hzd_host.utils.PinyinUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PinyinSearchActivity extends AppCompatActivity {
    private EditText etSearch;
    private RecyclerView rvResults;
    private TextView tvNoResult;
    private HanziAdapter adapter;
    /**
     * The full searchable set, filled once by loadData or loadDefaultData; until the loader's
     * posted runnable runs it is empty, so a query typed before then lists nothing.
     */
    private List<HanziItem> allHanzis = new ArrayList<>();
    private PromptDialog promptDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pinyin_search);

        initViews();
        // loadData only starts a thread and returns, so the adapter and watcher below are set up
        // while the asset is still being read.
        loadData();
        setupAdapter();
        setupSearch();
    }

    private void initViews() {
        etSearch = findViewById(R.id.et_search);
        rvResults = findViewById(R.id.rv_results);
        tvNoResult = findViewById(R.id.tv_no_result);

        rvResults.setLayoutManager(new LinearLayoutManager(this));
        promptDialog = new PromptDialog(this);
    }

    private void loadData() {
        promptDialog.showLoading("正在加载数据...");

        // Parsing runs off the main thread; results are collected in tempList and handed over in
        // one step, so allHanzis is never written from this thread.
        new Thread(() -> {
            try {
                List<HanziItem> tempList = new ArrayList<>();
                try (InputStream is = getAssets().open("char_common_base.json")) {
                    byte[] buffer = new byte[is.available()];
                    is.read(buffer);

                    String json = new String(buffer, "UTF-8");
                    JSONArray jsonArray = new JSONArray(json);

                    for (int i = 0; i < jsonArray.length(); i++) {
                        // A record that fails to parse is logged and skipped, so one bad entry
                        // drops only itself and the rest of the array still loads.
                        try {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            String char_ = obj.getString("char");

                            // The pinyin value may be an array (only its first reading is kept, or
                            // "" if it is empty), a plain value, or absent (left as "").
                            String pinyin = "";
                            if (obj.has("pinyin")) {
                                Object pinyinObj = obj.get("pinyin");
                                if (pinyinObj instanceof JSONArray) {
                                    JSONArray pinyinArray = obj.getJSONArray("pinyin");
                                    if (pinyinArray.length() > 0) {
                                        pinyin = pinyinArray.getString(0);
                                    }
                                } else {
                                    pinyin = obj.getString("pinyin");
                                }
                            }

                            // Items built from the asset get "" as the third argument, unlike the
                            // built-in samples.
                            HanziItem item = new HanziItem(char_, pinyin, "");
                            tempList.add(item);

                        } catch (JSONException itemException) {
                            Log.e("PinyinSearchActivity", "Error parsing item at index " + i, itemException);
                        }
                    }
                }

                // 在主线程中更新UI
                runOnUiThread(() -> {
                    // Runs on the main thread, the same thread search reads allHanzis on, and
                    // dismisses the loading dialog shown before the thread started.
                    allHanzis.addAll(tempList);
                    promptDialog.dismiss();
                });

            } catch (IOException e) {
                Log.e("PinyinSearchActivity", "IO error while loading data", e);
                // Reached only when opening, reading or parsing the asset as a whole fails;
                // records skipped one by one above never lead here.
                handleErrorOnUiThread();
            } catch (JSONException e) {
                Log.e("PinyinSearchActivity", "JSON parsing error", e);
                handleErrorOnUiThread();
            }
        }).start();
    }

    /**
     * Posts the fallback to the main thread so allHanzis is filled and the dialog and toast are
     * touched only from there.
     */
    private void handleErrorOnUiThread() {
        runOnUiThread(() -> {
            loadDefaultData();
            promptDialog.dismiss();
            Toast.makeText(this, "数据加载出现问题，显示默认数据", Toast.LENGTH_LONG).show();
        });
    }

    /**
     * Built-in sample entries; the same character may appear more than once with different
     * readings, so a search for 好 lists two rows.
     */
    private void loadDefaultData() {
        allHanzis.add(new HanziItem("爱", "ài", "对人或事物有很深的感情"));
        allHanzis.add(new HanziItem("好", "hǎo", "优点多的，使人满意的"));
        allHanzis.add(new HanziItem("好", "hào", "喜爱"));
        allHanzis.add(new HanziItem("长", "cháng", "长度大"));
        allHanzis.add(new HanziItem("长", "zhǎng", "生长"));
    }

    private void setupAdapter() {
        adapter = new HanziAdapter(new ArrayList<>());
        rvResults.setAdapter(adapter);
    }

    private void setupSearch() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                search(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
    }

    private void search(String query) {
        // An empty box clears the list and hides the no-result view instead of showing it.
        if (TextUtils.isEmpty(query)) {
            adapter.updateList(new ArrayList<>());
            tvNoResult.setVisibility(View.GONE);
            return;
        }

        List<HanziItem> filteredList = new ArrayList<>();
        // The checks run in order and each match hits continue, so every item is added at most
        // once even if several checks would match.
        for (HanziItem item : allHanzis) {
            if (item.getHanzi().contains(query)) {
                filteredList.add(item);
                continue;
            }

            // 全拼匹配
            if (item.getPinyin().toLowerCase().contains(query.toLowerCase())) {
                filteredList.add(item);
                continue;
            }

            // Compares the tone-stripped query from PinyinUtils.removeTones with the item's
            // getPinyinSimple value.
            if (item.getPinyinSimple().contains(PinyinUtils.removeTones(query))) {
                filteredList.add(item);
                continue;
            }

            // Last check, case-insensitive like the full-pinyin one, run against the item's
            // initials.
            if (item.getInitials().toLowerCase().contains(query.toLowerCase())) {
                filteredList.add(item);
            }
        }

        adapter.updateList(filteredList);
        // The no-result view shows only for a non-empty query that matched nothing.
        tvNoResult.setVisibility(filteredList.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
