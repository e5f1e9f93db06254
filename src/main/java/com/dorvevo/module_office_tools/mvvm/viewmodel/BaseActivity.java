/*
 * Base activity that sets the status bar color, hides the action bar unless a subclass opts out,
 * and lets ARouter inject fields when it is created. It keeps one loading dialog and one tips
 * dialog in fields, so each show call reuses or replaces them and the hide calls dismiss and drop
 * them. onDestroy runs both hides. It also offers a custom title bar with a back action that can
 * be replaced, a press-twice-to-leave helper and short toasts.
 */
package com.dorvevo.module_office_tools.mvvm.viewmodel;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.toast.Toaster;
import com.dorvevo.module_office_tools.R;
import com.dorvevo.module_office_tools.mvvm.interfaces.DialogButtonListener;
import com.dorvevo.module_office_tools.mvvm.widget.CustomProgressDialog;
import com.dorvevo.module_office_tools.util.MyStatusBarUtils;

import java.util.Timer;
import java.util.TimerTask;

public class BaseActivity extends AppCompatActivity {

    /**
     * Holds at most one loading dialog; it is set to null on hide, so the next show builds a new
     * one.
     */
    CustomProgressDialog loadingDialog;
    AlertDialog alertDialog;
    AlertDialog.Builder builder;
    private View.OnClickListener backListener;
    /**
     * True only during the 3-second window after a first exit() call.
     */
    private Boolean isQuit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MyStatusBarUtils.setStatusBarWhite(this,"#141416");

        // The bar stays hidden unless a subclass overrides isHideActionBar to return false, which
        // setCustomActionBar needs to be visible.
        if(isHideActionBar() && getSupportActionBar()!=null)
            getSupportActionBar().hide();

        // Fills the runtime class's ARouter-injected fields from the launching intent.
        ARouter.getInstance().inject(this);

    }

    /**
     * Unlike the message variants, this reuses an existing dialog and only shows it if it is not
     * already showing.
     */
    public void showLoadingDialog() {
        //创建弹窗
        if (loadingDialog == null) {
            loadingDialog = new CustomProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        // 在显示Dialog前先调用setCancelable(boolean)方法设置点击返回键是否取消
        // 设置后调用show()方法显示dialog
        if (!loadingDialog.isShowing())
            loadingDialog.show();
    }

    public void showLoadingDialog(String loadingMsg) {
        // Dismissing first means a new dialog with the new message replaces any old one, rather
        // than stacking on it.
        hideLoadingDialog();
        loadingDialog = new CustomProgressDialog(this, loadingMsg);
        loadingDialog.setCancelable(false);
        if (!loadingDialog.isShowing())
            loadingDialog.show();
    }

    public void showLoadingDialog(String loadingMsg, boolean isCanCancle) {
        hideLoadingDialog();
        // The cancel flag goes both to the constructor and to setCancelable, so the back key
        // follows it too.
        loadingDialog = new CustomProgressDialog(this, loadingMsg, isCanCancle);
        loadingDialog.setCancelable(isCanCancle);
        if (!loadingDialog.isShowing())
            loadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (null != loadingDialog) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Progress updates are dropped when no loading dialog is showing.
     */
    public void setDialogProgress(int progres){
        if(loadingDialog!=null && loadingDialog.isShowing()){
            loadingDialog.setProgress(progres);
        }
    }

    /**
     * leftBtnText becomes the positive button and calls onConfirm, rightBtnText the negative one
     * and calls onCancel; the listener is called directly on click, so it must not be null. Each
     * call builds a new builder and dialog, replacing the fields.
     */
    public void showDefalutTipsDialog(String title,String message,String leftBtnText,String rightBtnText,DialogButtonListener dialogButtonListener){
        builder = new AlertDialog.Builder(this)
                .setMessage(message).setTitle(title)
                .setPositiveButton(leftBtnText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialogButtonListener.onConfirm();
                    }
                })
                .setNegativeButton(rightBtnText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialogButtonListener.onCancel();
                    }
                });
        // 创建AlertDialog对象
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Only a dialog that is still showing is dismissed and released.
     */
    public void hideTipsDialog(){
        if (null != alertDialog && alertDialog.isShowing()) {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

   // 退出应用程序
    public void exit() {
        // First call shows a toast and opens a 3000 ms window; a second call inside it goes to the
        // home screen. Example: calls at 0 s and 2 s go home, calls at 0 s and 4 s show the toast
        // twice.
        if (!isQuit) {
            Timer timer = new Timer();
            isQuit = true;
            Toaster.showShort("再按一次返回键回到桌面");
            timer.schedule(new TimerTask() {
                public void run() {
                    isQuit = false;
                    // Stops the timer's thread after its single run.
                    timer.cancel();
                }
            }, 3000);
        } else {
            // MAIN with the HOME category opens the launcher, moving this task to the background
            // without finishing it.
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory("android.intent.category.HOME");
            startActivity(intent);
        }
    }

    public boolean isHideActionBar(){
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismissing here keeps no dialog attached to a destroyed activity, and pending toasts are
        // cancelled.
        hideLoadingDialog();
        hideTipsDialog();
        Toaster.cancel();
    }

    public void setCustomActionBar(String titleString) {
        //设置自定义view
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT,
                Gravity.CENTER);

        // Inflated before the null check, so with no action bar the view is built and then
        // dropped.
        View inflate = LayoutInflater.from(this).inflate(R.layout.office_tools_custom_action_bar_layout, null);

        // 自定义返回
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar == null)
            return;

        params.leftMargin = 0;
        params.rightMargin = 0;

        TextView tvTitle = inflate.findViewById(R.id.tvTitle);
        tvTitle.setText(titleString);
        ImageView ivBack = inflate.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so setBackListener may be called before or
                // after this method; null means finish().
                if(backListener!=null)
                    backListener.onClick(v);
                else
                    finish();
            }
        });

        supportActionBar.setCustomView(inflate, params);
        supportActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        supportActionBar.setDisplayShowCustomEnabled(true);
        supportActionBar.setDisplayShowHomeEnabled(false);  //要关闭左侧默认的图标显示
        supportActionBar.setDisplayShowTitleEnabled(false);
        // After setCustomView the custom view's parent is cast to Toolbar; zero insets let the
        // custom view span the full width.
        Toolbar parent = (Toolbar) inflate.getParent();
        parent.setContentInsetsAbsolute(0, 0);
    }

    public void setBackListener(View.OnClickListener backListener) {
        this.backListener = backListener;
    }

    public void showToast(String content){
        Toaster.showShort(content);
    }

    public void checkAppUpdate(){
    }

}
