// Stand-in for the mind-map library com.shangyi.swdtlib (not served): edits or deletes one node.
package com.shangyi.swdtlib.view;

import android.content.Context;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.shangyi.swdtlib.data.Node;

public class EditNodeDialog {
    public interface Callback {
        /** The node's value has been set to the typed text. */
        void onCommit();

        void onDelete();
    }

    private final Context context;
    private final Callback callback;

    public EditNodeDialog(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void show(Node<String> node) {
        EditText et = new EditText(context);
        et.setSingleLine(true);
        et.setText(node.value);
        et.setSelection(et.getText().length());
        new AlertDialog.Builder(context)
                .setTitle("编辑节点")
                .setView(et)
                .setPositiveButton("确定", (dialog, which) -> {
                    node.value = et.getText().toString();
                    callback.onCommit();
                })
                .setNegativeButton("删除", (dialog, which) -> callback.onDelete())
                .setNeutralButton("取消", null)
                .show();
    }
}
