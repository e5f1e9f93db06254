/*
 * Abstract presenter for a view of type T. Subclasses attach the view in takeView, follow resume
 * and pause, receive activity results and release the view in dropView. The constructor keeps only
 * the application context.
 */
package com.dorvevo.module_office_tools.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class SwdtPresenter<T> {

    protected Context context;

    public SwdtPresenter(Context context) {
        this.context = context.getApplicationContext();
    }

    public abstract void takeView(T view, Bundle savedInstance);
    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);
    public abstract void resumeView();
    public abstract void pauseView();
    public abstract void dropView();
}
