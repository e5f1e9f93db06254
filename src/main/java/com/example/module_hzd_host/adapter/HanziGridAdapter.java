/*
 * Shows HanziJieGouBean characters as a grid of single text cells and reports details in a Toast
 * when a cell is tapped. The Toast uses the Context given to the constructor, not the parent's.
 * The message always carries the character and pinyin. A structure code line is added only when
 * the item's structure is set and not empty.
 */
package com.example.module_hzd_host.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.module_hzd_host.R;
import com.example.module_hzd_host.bean.HanziJieGouBean;

import java.util.List;

public class HanziGridAdapter extends RecyclerView.Adapter<HanziGridAdapter.ViewHolder> {

    private List<HanziJieGouBean> hanziList;
    private Context context;

    public HanziGridAdapter(List<HanziJieGouBean> hanziList, Context context) {
        this.hanziList = hanziList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_hanzi_grid, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // This item is captured by the click listener set below, and a new listener is set on
        // every bind, so a recycled cell reports the character it now shows.
        HanziJieGouBean item = hanziList.get(position);

        // 设置汉字
        holder.tvHanzi.setText(item.getHanzi());

        // 点击事件显示详细信息
        holder.itemView.setOnClickListener(v -> {
            // 创建Toast显示汉字信息
            String message = "汉字: " + item.getHanzi() + "\n拼音: " + item.getPinyin();
            // structure is filled only through setStructure, so an item built without it gives a
            // two-line message such as "汉字: X\n拼音: Y".
            if (item.getStructure() != null && !item.getStructure().isEmpty()) {
                message += "\n结构代码: " + item.getStructure();
            }
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    public int getItemCount() {
        return hanziList.size();
    }

    // 更新数据
    public void updateList(List<HanziJieGouBean> newList) {
        // Replaces the list reference and rebinds every visible cell.
        this.hanziList = newList;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvHanzi;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvHanzi = itemView.findViewById(R.id.tv_hanzi_grid);
        }
    }
}
