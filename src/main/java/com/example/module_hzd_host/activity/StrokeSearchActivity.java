/*
 * Lets the user type a stroke count and lists the characters with exactly that many strokes,
 * updating on each keystroke. onCreate shows a loading dialog and parses the asset on a background
 * thread, then merges the results into allHanzis on the main thread, where searchByStrokes also
 * reads them. Input is parsed as an integer; text that is not a number clears the list and shows
 * an error message in the no-result view.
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

public class StrokeSearchActivity extends AppCompatActivity {
    private EditText etStrokes;
    private RecyclerView rvResults;
    private TextView tvNoResult;
    private HanziBuShouAdapter adapter;
    /**
     * Written only on the main thread, in one addAll after the background parse finishes; empty
     * until then, so early queries find nothing.
     */
    private List<HanziBuShouItem> allHanzis = new ArrayList<>();
    private PromptDialog promptDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stroke_search);

        initViews();
        loadData();
        setupAdapter();
        setupSearch();
    }

    private void initViews() {
        etStrokes = findViewById(R.id.et_strokes);
        rvResults = findViewById(R.id.rv_results);
        tvNoResult = findViewById(R.id.tv_no_result);

        rvResults.setLayoutManager(new LinearLayoutManager(this));
        promptDialog = new PromptDialog(this);
    }

    private void loadData() {
        promptDialog.showLoading("正在加载数据...");

        // Work is done off the main thread so onCreate returns while the file is read and parsed.
        new Thread(() -> {
            try {
                List<HanziBuShouItem> tempList = new ArrayList<>();
                try (InputStream is = getAssets().open("char_base.json")) {
                    byte[] buffer = new byte[is.available()];
                    is.read(buffer);

                    String json = new String(buffer, "UTF-8");
                    JSONArray jsonArray = new JSONArray(json);

                    // Any bad record aborts the whole parse; a pinyin that is a plain string or
                    // missing is read as it is, or as "". Because tempList is merged only after the loop completes, a failure
                    // leaves allHanzis entirely empty rather than partly filled.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        String char_ = obj.getString("char");
                        JSONArray pinyinArray = obj.optJSONArray("pinyin");
                        String pinyin = pinyinArray == null ? obj.optString("pinyin", "") : pinyinArray.length() > 0 ? pinyinArray.getString(0) : "";

                        // 笔画数相关字段
                        String bushou = obj.optString("radicals", "");
                        // A record without strokes gets 0, so a query of "0" lists every such
                        // character.
                        int bihuashu = obj.optInt("strokes", 0);

                        HanziBuShouItem  item = new HanziBuShouItem(char_, pinyin, "");
                        item.setRadicals(bushou);
                        item.setStrokes(bihuashu);

                        tempList.add(item);
                    }
                }

                // 在主线程中更新UI
                runOnUiThread(() -> {
                    // Hands the parsed list to the main thread in one step and closes the dialog
                    // opened before the thread started.
                    allHanzis.addAll(tempList);
                    promptDialog.dismiss();
                });

            } catch (IOException | JSONException e) {
                e.printStackTrace();
                runOnUiThread(() -> promptDialog.dismiss());
            }
        }).start();
    }

    private void setupAdapter() {
        adapter = new HanziBuShouAdapter(new ArrayList<>());
        rvResults.setAdapter(adapter);
    }

    private void setupSearch() {
        etStrokes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                searchByStrokes(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
    }

    /**
     * Empty input hides the no-result view but leaves whatever text it was last given.
     */
    private void searchByStrokes(String strokesStr) {
        if (TextUtils.isEmpty(strokesStr)) {
            adapter.updateList(new ArrayList<>());
            tvNoResult.setVisibility(View.GONE);
            return;
        }

        try {
            // Anything parseInt rejects, such as "abc", "5a" or a number outside the int range,
            // goes to the catch block.
            int strokes = Integer.parseInt(strokesStr);
            List<HanziBuShouItem>  filteredList = new ArrayList<>();

            for (HanziBuShouItem item : allHanzis) {
                // Exact equality: input "5" lists only characters whose stroke count is 5.
                if (item.getStrokes() == strokes) {
                    filteredList.add(item);
                }
            }

            adapter.updateList(filteredList);
            // The text is set on each successful parse because an earlier invalid input may have
            // replaced it with the error message.
            tvNoResult.setText("没有找到相关汉字");
            tvNoResult.setVisibility(filteredList.isEmpty() ? View.VISIBLE : View.GONE);
        } catch (NumberFormatException e) {
            // A valid number sets the no-result text back to the layout's.
            adapter.updateList(new ArrayList<>());
            // The no-result view doubles as the error display, shown even though the list is empty
            // for another reason.
            tvNoResult.setVisibility(View.VISIBLE);
            tvNoResult.setText("请输入有效的数字");
        }
    }
}
