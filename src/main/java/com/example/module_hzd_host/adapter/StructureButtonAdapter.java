/*
 * Renders each StructureItem as a button whose label stacks the code, the name and, when present,
 * the proportion on separate lines. Tapping a button hands only the structure code to the
 * OnStructureClickListener given at construction.
 */
package com.example.module_hzd_host.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.module_hzd_host.R;
import com.example.module_hzd_host.bean.StructureItem;

import java.util.List;

public class StructureButtonAdapter extends RecyclerView.Adapter<StructureButtonAdapter.ViewHolder> {

    private List<StructureItem> structureList;
    private OnStructureClickListener listener;

    /**
     * Receives the code of the tapped structure, read from the item bound to that button.
     */
    public interface OnStructureClickListener {
        void onStructureClick(String structureCode);
    }

    public StructureButtonAdapter(List<StructureItem> structureList, OnStructureClickListener listener) {
        this.structureList = structureList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_structure_button, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // getProportion().isEmpty() is called on the value directly, so a null proportion makes
        // binding throw NullPointerException.
        StructureItem item = structureList.get(position);

        // 设置按钮文字：结构代码 + 换行 + 结构名称
        String buttonText = item.getStructureCode() + "\n" + item.getStructureName();

        // 比例不为空时追加显示
        if (!item.getProportion().isEmpty()) {
            buttonText += "\n" + item.getProportion();
        }

        // For code "A", name "B" and proportion "1:1" the label is "A\nB\n1:1"; an empty
        // proportion gives "A\nB".
        holder.btnStructure.setText(buttonText);

        // 设置点击事件
        holder.btnStructure.setOnClickListener(v -> {
            // Checked on each tap, so a null listener makes taps do nothing; the lambda holds this
            // bind's item, so a recycled button sends its current code.
            if (listener != null) {
                listener.onStructureClick(item.getStructureCode());
            }
        });
    }

    @Override
    public int getItemCount() {
        return structureList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        Button btnStructure;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            btnStructure = itemView.findViewById(R.id.btn_structure);
        }
    }
}
