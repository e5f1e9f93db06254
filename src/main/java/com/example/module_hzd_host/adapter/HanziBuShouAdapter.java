/*
 * Binds HanziBuShouItem rows that show the character and pinyin, plus radical, stroke count and
 * meaning lines that appear only when they hold a value. Each optional line is set to VISIBLE or
 * GONE on every bind. Holders are recycled, so a line hidden for one item would otherwise stay
 * hidden for the next. updateList replaces the whole list and redraws it.
 */
package com.example.module_hzd_host.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.module_hzd_host.R;
import com.example.module_hzd_host.bean.HanziBuShouItem;

import java.util.List;

public class HanziBuShouAdapter extends RecyclerView.Adapter<HanziBuShouAdapter.ViewHolder> {

    private List<HanziBuShouItem> hanziList;

    public HanziBuShouAdapter(List<HanziBuShouItem> hanziList) {
        this.hanziList = hanziList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_hanzi_bushou, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HanziBuShouItem item = hanziList.get(position);

        // 设置汉字
        holder.tvHanzi.setText(item.getHanzi());

        // 设置拼音
        holder.tvPinyin.setText(item.getPinyin());

        // 设置部首
        if (item.getRadicals() != null && !item.getRadicals().isEmpty()) {
            // Null and empty radicals both hide the line; otherwise the text is "部首: " followed by
            // the radicals string.
            holder.tvRadicals.setVisibility(View.VISIBLE);
            holder.tvRadicals.setText("部首: " + item.getRadicals());
        } else {
            holder.tvRadicals.setVisibility(View.GONE);
        }

        // 设置笔画
        if (item.getStrokes() > 0) {
            // A count of 0 or less hides the line; a count of 9 shows as "笔画: 9".
            holder.tvStrokes.setVisibility(View.VISIBLE);
            holder.tvStrokes.setText("笔画: " + item.getStrokes());
        } else {
            holder.tvStrokes.setVisibility(View.GONE);
        }

        // 设置释义
        if (item.getMeaning() != null && !item.getMeaning().isEmpty()) {
            // Follows the same null-or-empty rule as the radicals, but the meaning is shown
            // without a label.
            holder.tvMeaning.setVisibility(View.VISIBLE);
            holder.tvMeaning.setText(item.getMeaning());
        } else {
            holder.tvMeaning.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return hanziList.size();
    }

    // 更新数据
    public void updateList(List<HanziBuShouItem> newList) {
        // The passed list is held as is, so later edits to it appear only after another notify
        // call.
        this.hanziList = newList;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvHanzi;
        TextView tvPinyin;
        TextView tvRadicals;
        TextView tvStrokes;
        TextView tvMeaning;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvHanzi = itemView.findViewById(R.id.tv_hanzi);
            tvPinyin = itemView.findViewById(R.id.tv_pinyin);
            tvRadicals = itemView.findViewById(R.id.tv_radicals);
            tvStrokes = itemView.findViewById(R.id.tv_strokes);
            tvMeaning = itemView.findViewById(R.id.tv_meaning);
        }
    }
}
