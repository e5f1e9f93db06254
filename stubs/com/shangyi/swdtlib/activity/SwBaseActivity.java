// Stand-in for the mind-map library com.shangyi.swdtlib (not served): the editor's base activity.
package com.shangyi.swdtlib.activity;

import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class SwBaseActivity extends AppCompatActivity {

    protected void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
