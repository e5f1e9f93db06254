/*
 * Lists the .owant files in Documents/Siweidaotu and pushes them to the bound view. The view is
 * stored by takeView and cleared by dropView. The list is rebuilt on resumeView, after a
 * REQUEST_SWDT result with RESULT_OK, and after each delete or rename.
 */
package com.dorvevo.module_office_tools.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;
import java.util.List;

public class SwdtFragmentPresenter extends SwdtFragmentContract.Presenter {
    private static final String TAG = SwdtFragmentContract.class.getSimpleName();
    /**
     * Null between dropView and the next takeView; init checks for this before showing data.
     */
    private SwdtFragmentContract.View view;

    public SwdtFragmentPresenter(Context context) {
        super(context);
    }

    @Override
    public void takeView(SwdtFragmentContract.View view, Bundle savedInstanceState) {
        this.view = view;
    }

    @Override
    public void dropView() {
        view = null;

    }

    @Override
    public void resumeView() {
        init();
    }

    @Override
    public void pauseView() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == SwdtRequest.REQUEST_SWDT) {
            if (resultCode == Activity.RESULT_OK) {
                init();
            }
        }
    }

    private void init() {
        // Creates the folder when it is missing, so listing it normally succeeds.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "Siweidaotu");
        if (!dir.exists() || !dir.isDirectory()) {
            dir.mkdirs();
        }
        File[] files = dir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                // Keeps only existing regular files that end in ".owant"; directories and other
                // files are skipped.
                return pathname.exists() && pathname.isFile() && pathname.getName().endsWith(".owant");
            }
        });
        // listFiles can return null, for example when the folder cannot be read, so an empty array
        // stands in and the view shows its empty state.
        if (files == null) {
            files = new File[0];
        }
        if (view != null) {
            view.showData(Arrays.asList(files));
        }
    }

    @Override
    void delete(List<File> datas) {
        for (File data : datas) {
            // Each file is deleted separately, then the whole folder is listed again rather than
            // the old list being edited.
            data.delete();
        }
        init();
    }

    @Override
    void rename(File oldFile, File newFile) {
        // After renaming, a fresh listing shows the new name.
        oldFile.renameTo(newFile);
        init();
    }
}
