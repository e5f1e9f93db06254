/*
 * Reads every entry of the asset char_base.json into allHanzis during onCreate, on the main
 * thread. For each entry it keeps the character, its first pinyin reading and its structure code.
 * A horizontal row of structure buttons calls showStructure with the clicked code. showStructure
 * picks the entries with exactly that code, looks up the structure's display name, and pushes the
 * result to the five-column grid together with a count line and an empty-result hint. The grid
 * stays empty until the first click.
 */
package com.example.module_hzd_host.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.module_hzd_host.R;
import com.example.module_hzd_host.adapter.HanziGridAdapter;
import com.example.module_hzd_host.adapter.StructureButtonAdapter;
import com.example.module_hzd_host.bean.HanziJieGouBean;
import com.example.module_hzd_host.bean.StructureItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists the character structures; a click shows the characters of char_base.json whose structure
 * code is the clicked one.
 */
public class StructureToCharActivity extends AppCompatActivity {
    private TextView tvResultInfo;
    private TextView tvNoResult;
    private HanziGridAdapter charAdapter;
    /**
     * The first argument is the code compared with each entry's structure field, and the second is
     * the name shown in the count line.
     */
    private final List<StructureItem> structures = Arrays.asList(
            new StructureItem("独", "独体字", "", Arrays.asList("人", "口")),
            new StructureItem("⿰", "左右结构", "", Arrays.asList("好", "明")),
            new StructureItem("⿲", "左中右结构", "", Arrays.asList("湖")),
            new StructureItem("⿱", "上下结构", "", Arrays.asList("字", "花")),
            new StructureItem("⿳", "上中下结构", "", Arrays.asList("意")),
            new StructureItem("⿴", "全包围结构", "", Arrays.asList("国", "回")),
            new StructureItem("⿵", "上三包围结构", "", Arrays.asList("问", "同")),
            new StructureItem("⿸", "左上包围结构", "", Arrays.asList("病", "庆")),
            new StructureItem("⿺", "左下包围结构", "", Arrays.asList("这", "近")));
    private final List<HanziJieGouBean> allHanzis = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_structure_to_char);
        tvResultInfo = findViewById(R.id.tv_result_info);
        tvNoResult = findViewById(R.id.tv_structure_char_no_result);

        RecyclerView rvStructures = findViewById(R.id.rv_structures);
        rvStructures.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvStructures.setAdapter(new StructureButtonAdapter(structures, this::showStructure));

        RecyclerView rvChars = findViewById(R.id.rv_structure_chars);
        rvChars.setLayoutManager(new GridLayoutManager(this, 5));
        charAdapter = new HanziGridAdapter(new ArrayList<>(), this);
        rvChars.setAdapter(charAdapter);
        loadData();
    }

    private void loadData() {
        try (InputStream is = getAssets().open("char_base.json")) {
            // The buffer is sized by available() and filled by a single read call, which treats
            // the asset as one block.
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            JSONArray jsonArray = new JSONArray(new String(buffer, "UTF-8"));
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                // getJSONArray and getString throw when pinyin or char is missing, and that ends
                // the loop. Entries added before that point stay in the list.
                JSONArray pinyinArray = obj.getJSONArray("pinyin");
                HanziJieGouBean item = new HanziJieGouBean(obj.getString("char"),
                        pinyinArray.length() > 0 ? pinyinArray.getString(0) : "", "");
                // Entries without a structure get an empty code and match no button.
                item.setStructure(obj.optString("structure", ""));
                allHanzis.add(item);
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    private void showStructure(String structureCode) {
        List<HanziJieGouBean> filteredList = new ArrayList<>();
        for (HanziJieGouBean item : allHanzis) {
            if (structureCode.equals(item.getStructure())) {
                filteredList.add(item);
            }
        }
        String name = structureCode;
        // A code missing from structures keeps the code itself as the shown name.
        for (StructureItem structure : structures) {
            if (structure.getStructureCode().equals(structureCode)) {
                name = structure.getStructureName();
            }
        }
        charAdapter.updateList(filteredList);
        // For example, 12 left-right entries give "左右结构：共12个字".
        tvResultInfo.setText(name + "：共" + filteredList.size() + "个字");
        // The no-result hint appears only when no entry matched.
        tvNoResult.setVisibility(filteredList.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
