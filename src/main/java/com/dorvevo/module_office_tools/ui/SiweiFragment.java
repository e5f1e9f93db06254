/*
 * Shows the mind-map files in a list and lets the user open, create, rename or delete them. The
 * presenter loads the files from Documents/Siweidaotu and pushes them back through showData. It is
 * bound in onCreateView, loads again on every onResume and is released in onDestroyView. Tapping a
 * row opens the editor for that file. A long press switches to an edit mode where the checked
 * files can be renamed or deleted through the presenter, which then reloads the list. Editor
 * results reach the presenter through onActivityResult.
 */
package com.dorvevo.module_office_tools.ui;

import android.Manifest;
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

import com.fwlst.lib_base.utils.JtXXPermissions;
import com.dorvevo.module_office_tools.R;
import com.dorvevo.module_office_tools.adapter.SiweiAdapter;
import com.dorvevo.module_office_tools.databinding.OfficeToolsFragmentSiweiBinding;
import com.dorvevo.module_office_tools.util.MyStatusBarUtils;
import com.dorvevo.module_office_tools.util.SizeUtil;

import java.io.File;
import java.util.List;

public class SiweiFragment extends Fragment implements SwdtFragmentContract.View {
    private static final String TAG = "SiweiFragment";
    /**
     * Set in onCreateView and read by every listener below, so the listeners must only run while
     * the view exists.
     */
    OfficeToolsFragmentSiweiBinding binding;
    /**
     * Created again each time the view is created, and must exist before takeView and before the
     * first onResume.
     */
    private SwdtFragmentContract.Presenter presenter;
    private SiweiAdapter swdtAdapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sets the status bar colour each time the view is built, because the fragment changes the
        // host activity's window.
        MyStatusBarUtils.setStatusBar(requireActivity(),   "#F1F2F4");
        View root = inflater.inflate(R.layout.office_tools_fragment_siwei, container, false);
        binding = OfficeToolsFragmentSiweiBinding.bind(root);
        // Built on the host activity's context; takeView is called further down, once the adapter
        // and list are ready.
        presenter = new SwdtFragmentPresenter(getActivity());
        swdtAdapter = new SiweiAdapter(getActivity(), new SiweiAdapter.Callback() {
            @Override
            public void onSelect(int position, File file) {
                // Passes the fragment itself so the editor's result comes back to this fragment's
                // onActivityResult, where REQUEST_SWDT with RESULT_OK makes the presenter reload
                // the folder.
                MySwSiweidaotuActivity.edit(SiweiFragment.this, file.getAbsolutePath(), SwdtRequest.REQUEST_SWDT);
            }

            @Override
            public void onLongClick(int position, File file) {
                // Enters edit mode. Back and add become INVISIBLE, so they keep their space and
                // the header does not shift. Cancel and select-all appear, along with the bottom
                // layout. The cancel and delete handlers undo exactly these five changes.
                swdtAdapter.setIsEdit(true);
                binding.layoutBottom.setVisibility(View.VISIBLE);
                binding.ivBack.setVisibility(View.INVISIBLE);
                binding.ivAdd.setVisibility(View.INVISIBLE);
                binding.tvCancel.setVisibility(View.VISIBLE);
                binding.tvAll.setVisibility(View.VISIBLE);
            }

            // Nothing is tracked per check here; the rename and delete buttons read the current
            // selection from the adapter when pressed.
            @Override
            public void onCheck(int position, File file, boolean isChecked) {

            }
        });
        // Converts 20dp to pixels once; the decoration below captures this value.
        int space = SizeUtil.dp2pxEx(getActivity(), 20);
        binding.rv.setAdapter(swdtAdapter);
        binding.rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only the first row gets a top gap, and every row gets a bottom gap, so all gaps
                // are equal. With three rows the result is 20dp above the first row, 20dp between
                // rows and 20dp below the last.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.set(0, space, 0, space);
                } else {
                    outRect.set(0, 0, 0, space);
                }
            }
        });
        // The presenter only stores the view here; the folder is first listed when onResume calls
        // resumeView.
        presenter.takeView(this, getArguments());
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                // Leaves edit mode by reversing the visibility changes made in onLongClick.
                swdtAdapter.setIsEdit(false);
                binding.layoutBottom.setVisibility(View.GONE);
                binding.ivBack.setVisibility(View.VISIBLE);
                binding.ivAdd.setVisibility(View.VISIBLE);
                binding.tvCancel.setVisibility(View.INVISIBLE);
                binding.tvAll.setVisibility(View.INVISIBLE);
            }
        });
        binding.tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips select-all based on the adapter's current state, so the same button both
                // selects and clears.
                swdtAdapter.setCheckAll(!swdtAdapter.isCheckAll());
            }
        });
        binding.tvRename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first checked file is renamed; with nothing checked the tap does
                // nothing.
                List<File> datas = swdtAdapter.getCheckedData();
                if (datas.size() > 0) {
                    rename(datas.get(0));
                }
            }
        });
        binding.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checked files are read before edit mode is switched off. The presenter
                // deletes them and reloads, which calls showData with the remaining files.
                presenter.delete(swdtAdapter.getCheckedData());
                swdtAdapter.setIsEdit(false);
                binding.layoutBottom.setVisibility(View.GONE);
                binding.ivBack.setVisibility(View.VISIBLE);
                binding.ivAdd.setVisibility(View.VISIBLE);
                binding.tvCancel.setVisibility(View.INVISIBLE);
                binding.tvAll.setVisibility(View.INVISIBLE);
            }
        });
        binding.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The create flow runs inside the permission helper's callback; the lambda returns
                // null to satisfy the callback's return type.
                List<String> permissions = List.of(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                JtXXPermissions.INSTANCE.requestPermission(requireContext(), "", permissions, () -> {


                    Toast.makeText(getActivity(), "请长按节点进行编辑", Toast.LENGTH_SHORT).show();
                    // The same folder the presenter lists, so a map saved here shows up on the
                    // next reload.
                    File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "Siweidaotu");
                    if (!dir.exists() || !dir.isDirectory()) {
                        dir.mkdirs();
                    }
                    // Receives the activity rather than the fragment. After returning, onResume
                    // reloads the folder either way.
                    MySwSiweidaotuActivity.create(getActivity(), dir.getAbsolutePath(), SwdtRequest.REQUEST_SWDT);
                    return null;
                });
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Clears the presenter's view reference so a later reload skips showData once this view is
        // gone.
        presenter.dropView();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume lists the folder again, which also picks up files changed while the editor
        // was open.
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
        // Forwarded so the presenter can reload when the editor returns REQUEST_SWDT with
        // RESULT_OK.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showData(List<File> datas) {
        swdtAdapter.setData(datas);
        // The empty-state layout is visible only when the list has no files.
        binding.relaCg.setVisibility(datas.size() > 0 ? View.GONE : View.VISIBLE);
    }

    private void rename(File file) {
        String name = file.getName();
        // Splits at the last dot, so "plan.v2.owant" gives the extension ".owant" and the editable
        // name "plan.v2".
        String fileType = name.substring(name.lastIndexOf("."));
        String fileName = name.substring(0, name.lastIndexOf("."));

        // Inflated without a parent because the dialog hosts the view.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.office_tools_dialog_input, null);
        EditText et = view.findViewById(R.id.et);
        et.setHint("请输入文件名");
        // The field is pre-filled with the name without its extension, so the user edits only the
        // base name.
        et.setText(fileName);
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle("修改文件名")
                .setView(view)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        String newName = et.getText().toString();
                        // Empty input returns before any rename, leaving the file unchanged.
                        if (TextUtils.isEmpty(newName)) {
                            showMessage("请输入文件名");
                            return;
                        }
                        // Appends the old extension unless the user typed it: "draft" becomes
                        // "draft.owant", while "draft.owant" stays as it is.
                        if (!newName.endsWith(fileType)) {
                            newName = newName + fileType;
                        }
                        // Keeps the renamed file in the same directory; the presenter renames it
                        // and reloads the list.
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
        // Gravity is set after show() on the dialog's window.
        dialog.getWindow().setGravity(Gravity.CENTER);

    }

    /**
     * The remaining view callbacks from the contract have empty bodies in this class.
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
