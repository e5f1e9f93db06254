/*
 * Shows HanziItem rows in a RecyclerView, each with the character, a pinyin line and a definition.
 * For characters that PolyphoneHelper reports as polyphonic, the pinyin line comes from
 * PolyphoneHelper.getPolyphoneDisplay instead of the item's own pinyin. The Context used for the
 * colour lookup is captured from the parent in onCreateViewHolder. Binding therefore relies on a
 * holder having been created first, which RecyclerView always does before it binds one.
 */
package com.example.module_hzd_host.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.module_hzd_host.R;
import com.example.module_hzd_host.bean.HanziItem;
import com.example.module_hzd_host.utils.PolyphoneHelper;

import java.util.List;

public class HanziAdapter extends RecyclerView.Adapter<HanziAdapter.ViewHolder> {
    /**
     * The adapter keeps the caller's list itself rather than a copy, and updateList swaps in a new
     * reference.
     */
    private List<HanziItem> items;
    private Context context;

    public HanziAdapter(List<HanziItem> items) {
        this.items = items;
    }

    public void updateList(List<HanziItem> newItems) {
        this.items = newItems;
        // A full refresh with no item diff, so every visible row is rebound from the new list.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Saved here because onBindViewHolder needs a Context for ContextCompat.getColor and has
        // no parent of its own.
        context = parent.getContext();
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_hanzi, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HanziItem item = items.get(position);

        holder.tvHanzi.setText(item.getHanzi());

        // 使用多音字帮助类处理显示
        if (PolyphoneHelper.isPolyphone(item.getHanzi())) {
            holder.tvPinyin.setText(PolyphoneHelper.getPolyphoneDisplay(item.getHanzi()));
            holder.tvPinyin.setTextColor(ContextCompat.getColor(context, com.dorvevo.lib_jtkj_common.R.color.text_color));
        } else {
            // 普通汉字
            holder.tvPinyin.setText(item.getPinyin());
            holder.tvPinyin.setTextColor(ContextCompat.getColor(context, com.dorvevo.lib_jtkj_common.R.color.text_color));
        }

        holder.tvDefinition.setText(item.getDefinition());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvHanzi;
        TextView tvPinyin;
        TextView tvDefinition;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvHanzi = itemView.findViewById(R.id.tv_hanzi);
            tvPinyin = itemView.findViewById(R.id.tv_pinyin);
            tvDefinition = itemView.findViewById(R.id.tv_definition);
        }
    }
}
