/*
 * Lists the mind-map files in a list for opening, creating, renaming and deleting, backed by
 * SwdtFragmentPresenter. The presenter is bound in onCreateView, reloads Documents/Siweidaotu on
 * every onResume and after a successful editor result, and is released in onDestroyView. A long
 * press switches the adapter into an edit mode with a bottom layout, and rename and delete act on
 * the adapter's checked files. Unlike the other list screen, the top text finishes the activity,
 * and the add button goes straight to the editor without a permission request.
 */
package com.dorvevo.module_office_tools.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvevo.module_office_tools.R;
import com.dorvevo.module_office_tools.adapter.SwdtAdapter;
import com.dorvevo.module_office_tools.databinding.OfficeToolsFragmentSwdtBinding;
import com.dorvevo.module_office_tools.util.SizeUtil;

import java.io.File;
import java.util.List;

public class SwdtFragment extends Fragment implements SwdtFragmentContract.View {
    private static final String TAG = "SwdtFragment";
    /**
     * Set in onCreateView and used by all the click handlers.
     */
    OfficeToolsFragmentSwdtBinding binding;
    /**
     * Must be created before takeView and before the first onResume, which triggers the first
     * load.
     */
    private SwdtFragmentContract.Presenter presenter;
    private SwdtAdapter swdtAdapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.office_tools_fragment_swdt, container, false);
        binding = OfficeToolsFragmentSwdtBinding.bind(root);
        presenter = new SwdtFragmentPresenter(getActivity());
        // Each row's callbacks are wired here; the list's data comes only from showData.
        swdtAdapter = new SwdtAdapter(getActivity(), new SwdtAdapter.Callback() {
            @Override
            public void onSelect(int position, File file) {
                // Uses the fragment overload so the result returns here and reaches the presenter
                // through onActivityResult.
                MySwSiweidaotuActivity.edit(SwdtFragment.this, file.getAbsolutePath(), SwdtRequest.REQUEST_SWDT);
            }

            @Override
            public void onLongClick(int position, File file) {
                // Enters edit mode. The top text becomes INVISIBLE, so it keeps its space while
                // cancel and select-all take over the header. Cancel and delete undo these four
                // changes.
                swdtAdapter.setIsEdit(true);
                binding.layoutBottom.setVisibility(View.VISIBLE);
                binding.tvTop.setVisibility(View.INVISIBLE);
                binding.tvCancel.setVisibility(View.VISIBLE);
                binding.tvAll.setVisibility(View.VISIBLE);
            }

            // Selection state stays in the adapter and is read through getCheckedData when an
            // action runs.
            @Override
            public void onCheck(int position, File file, boolean isChecked) {

            }
        });
        // 20dp in pixels, computed once and captured by the decoration.
        int space = SizeUtil.dp2pxEx(getActivity(), 20);
        binding.rv.setAdapter(swdtAdapter);
        binding.rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The first row gets 20dp above and below it, and the other rows only below, so
                // every gap, including the one above the first row, is 20dp.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.set(0, space, 0, space);
                } else {
                    outRect.set(0, 0, 0, space);
                }
            }
        });
        // Only stores the view; the list is first filled on onResume.
        presenter.takeView(this, getArguments());
        binding.tvTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The top text acts as the back control and closes the host activity.
                requireActivity().finish();
            }
        });
        init();
        return root;
    }

    private void init() {
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores normal mode, mirroring onLongClick.
                swdtAdapter.setIsEdit(false);
                binding.layoutBottom.setVisibility(View.GONE);
                binding.tvTop.setVisibility(View.VISIBLE);
                binding.tvCancel.setVisibility(View.INVISIBLE);
                binding.tvAll.setVisibility(View.INVISIBLE);
            }
        });
        binding.tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles select-all from the adapter's current state.
                swdtAdapter.setCheckAll(!swdtAdapter.isCheckAll());
            }
        });
        binding.tvRename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<File> datas = swdtAdapter.getCheckedData();
                // Renames only the first checked file; nothing happens if none are checked.
                if (datas.size() > 0) {
                    rename(datas.get(0));
                }
            }
        });
        binding.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the checked files before leaving edit mode; the presenter deletes them and
                // pushes the refreshed list.
                presenter.delete(swdtAdapter.getCheckedData());
                swdtAdapter.setIsEdit(false);
                binding.layoutBottom.setVisibility(View.GONE);
                binding.tvTop.setVisibility(View.VISIBLE);
                binding.tvCancel.setVisibility(View.INVISIBLE);
                binding.tvAll.setVisibility(View.INVISIBLE);
            }
        });
        binding.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ensures the folder the presenter lists exists, then opens the editor in create
                // mode there; the new file appears after onResume reloads.
                Toast.makeText(getActivity(), "请长按节点进行编辑", Toast.LENGTH_SHORT).show();
                File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "Siweidaotu");
                if (!dir.exists() || !dir.isDirectory()) {
                    dir.mkdirs();
                }
                MySwSiweidaotuActivity.create(getActivity(), dir.getAbsolutePath(), SwdtRequest.REQUEST_SWDT);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Dropping the view makes later reloads skip showData once this view is destroyed.
        presenter.dropView();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume rescans the folder.
        presenter.resumeView();
    }

    @Override
    public void onPause() {
        presenter.pauseView();
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The presenter reloads only for REQUEST_SWDT with RESULT_OK.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showData(List<File> datas) {
        swdtAdapter.setData(datas);
        // The empty-state image and text are shown together only when there are no files.
        binding.ivNodata.setVisibility(datas.size() > 0 ? View.GONE : View.VISIBLE);
        binding.tvNodata.setVisibility(datas.size() > 0 ? View.GONE : View.VISIBLE);
    }

    private void rename(File file) {
        String name = file.getName();
        // Uses the last dot: "a.b.owant" gives ".owant" and "a.b".
        String fileType = name.substring(name.lastIndexOf("."));
        String fileName = name.substring(0, name.lastIndexOf("."));

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.office_tools_dialog_input, null);
        EditText et = view.findViewById(R.id.et);
        et.setHint("请输入用户名");
        // Shows the current base name so the user edits it without the extension.
        et.setText(fileName);
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle("修改用户名")
                .setView(view)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        String newName = et.getText().toString();
                        // Blank input stops before any rename, so the file keeps its name.
                        if (TextUtils.isEmpty(newName)) {
                            showMessage("请输入用户名");
                            return;
                        }
                        // The extension is added back when missing: "notes" becomes "notes.owant".
                        if (!newName.endsWith(fileType)) {
                            newName = newName + fileType;
                        }
                        // The new name stays in the old file's directory.
                        File newFile = new File(file.getParent(), newName);
                        presenter.rename(file, newFile);
                        dialogInterface.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .create();
        dialog.show();
        // Centres the dialog window after it is shown.
        dialog.getWindow().setGravity(Gravity.CENTER);

    }

    /**
     * These view methods from the contract have empty bodies in this class.
     */
    @Override
    public void showMessage(CharSequence message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(CharSequence message) {

    }

    @Override
    public void cancelLoading() {

    }
}
