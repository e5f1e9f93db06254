/*
 * Lists files as RecyclerView rows showing the name and last-modified time, with an edit mode
 * where rows are ticked by index. Four fields are shared by every method: the rows, the edit flag,
 * the ticked index set and the select-all flag. setData and setIsEdit clear the ticks, row clicks
 * and setCheckAll change them, and getCheckedData turns them back into files. Binding tags each
 * row with its position so one click listener and one long-click listener serve every row and
 * forward events to Callback. Each tick change is followed by notifyDataSetChanged so every tick
 * icon is redrawn.
 */
package com.dorvevo.module_office_tools.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvevo.module_office_tools.R;
import com.dorvevo.module_office_tools.util.TimeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SwdtAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private Callback callback;

    private List<File> list = new ArrayList<>();
    /**
     * When true, tick icons are shown, a click toggles a tick rather than selecting, and long
     * presses are not consumed.
     */
    private boolean isEdit;
    private boolean isCheckAll;
    /**
     * Indices into list rather than files, meaningful only for the rows present when they were
     * ticked.
     */
    private Set<Integer> set = new HashSet<>();

    public SwdtAdapter(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void setData(List<File> list) {
        // If list is null, addAll throws after the old rows have already been cleared. Ticks are
        // indices into the old rows, so they are dropped with them.
        this.list.clear();
        this.list.addAll(list);
        set.clear();
        isCheckAll = false;
        notifyDataSetChanged();
    }

    /**
     * Switching edit mode either way always clears the ticks and the select-all flag.
     */
    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
        set.clear();
        isCheckAll = false;
        notifyDataSetChanged();
    }

    public boolean isEdit() {
        return this.isEdit;
    }

    public void setCheckAll(boolean isCheckAll) {
        // Ignored outside edit mode, so nothing can be ticked while the icons are hidden.
        if (!isEdit) return;
        this.isCheckAll = isCheckAll;
        if (isCheckAll) {
            // Adds every index 0..size-1, so 5 rows give {0,1,2,3,4}. With no rows the flag is
            // still set to true and the set stays empty.
            for (int i = 0; i < list.size(); i++) {
                set.add(i);
            }
        } else {
            set.clear();
        }
        notifyDataSetChanged();
    }

    public boolean isCheckAll() {
        return this.isCheckAll;
    }

    /**
     * Iterates the rows, not the set, so the result follows list order: ticks {1,0} on rows A,B
     * give [A,B]. A new list is built on every call.
     */
    public List<File> getCheckedData() {
        List<File> list = new ArrayList<>();
        for (int i = 0; i < this.list.size(); i++) {
            if (set.contains(i)) {
                list.add(this.list.get(i));
            }
        }
        return list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.office_tools_item_swdt, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        File file = list.get(position);
        vh.tvName.setText(file.getName());
        vh.tvDate.setText(TimeUtil.getFormatTime(file.lastModified(), "yyyy-MM-dd HH:mm:ss"));
        // This tag is the only link from a clicked view back to its row. notifyDataSetChanged
        // after each tick change rebinds all rows, so the tags stay current.
        vh.layoutItem.setTag(Integer.valueOf(position));
        vh.layoutItem.setOnClickListener(onClickListener);
        vh.layoutItem.setOnLongClickListener(onLongClickListener);
        // The icon shows checked or normal from the set only in edit mode, and is GONE otherwise.
        if (isEdit) {
            if (set.contains(position)) {
                vh.ivChk.setImageResource(R.drawable.office_tools_ke_chk_checked);
            } else {
                vh.ivChk.setImageResource(R.drawable.office_tools_ke_chk_normal);
            }
            vh.ivChk.setVisibility(View.VISIBLE);
        } else {
            vh.ivChk.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        ImageView ivChk;
        TextView tvName;
        TextView tvDate;
        ConstraintLayout layoutItem;

        ViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_image);
            ivChk = itemView.findViewById(R.id.iv_chk);
            tvName = itemView.findViewById(R.id.tv_name);
            tvDate = itemView.findViewById(R.id.tv_date);
            layoutItem = itemView.findViewById(R.id.layout_item);
        }
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object obj = v.getTag();
            if (obj instanceof Integer) {
                int position = (int) obj;
                if (v.getId() == R.id.layout_item) {
                    if (isEdit) {
                        // A click on a ticked row unticks it, and on an unticked row ticks it.
                        if (set.contains(position)) {
                            set.remove(position);
                        } else {
                            set.add(position);
                        }
                        // Select-all is derived from the counts. With 2 rows ticked {0}, clicking
                        // row 1 gives a set size of 2, equal to 2 rows, so it becomes true.
                        // Unticking any row makes it false again.
                        isCheckAll = set.size() == list.size();
                        // The callback is told the new select-all state before the rows redraw.
                        callback.onCheck(position, list.get(position), isCheckAll);
                        notifyDataSetChanged();
                    } else {
                        callback.onSelect(position, list.get(position));
                    }
                }
            }
        }
    };

    private View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            Object obj = v.getTag();
            if (obj instanceof Integer) {
                int position = (int) obj;
                if (v.getId() == R.id.layout_item) {
                    // In edit mode the long press is left unconsumed and the callback is not
                    // called.
                    if (isEdit) return false;
                    callback.onLongClick(position, list.get(position));
                    // Consuming the long press stops Android from also firing a click for the same
                    // press.
                    return true;
                }
            }
            return false;
        }
    };

    /**
     * Row event receiver: onSelect and onLongClick are only called outside edit mode, and onCheck
     * only inside it.
     */
    public interface Callback {
        /**
         * 单击视图
         * @param position  位置
         * @param item  当前条目
         */
        void onSelect(int position, File item);

        /**
         * 长按项
         * @param position  位置
         * @param item  当前条目
         */
        void onLongClick(int position, File item);

        /**
         * 选中状态改变
         * @param position  位置
         * @param item  当前条目
         * @param isCheckAll    是否全选
         */
        void onCheck(int position, File item, boolean isCheckAll);
    }
}
