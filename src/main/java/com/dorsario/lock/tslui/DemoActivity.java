/*
 * Activity that shows tsl_layout, set in the onCreate overload that also receives a
 * PersistableBundle.
 */
package com.dorsario.lock.tslui;

import android.app.Activity;
import android.os.Bundle;
import android.os.PersistableBundle;

public class DemoActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        setContentView(R.layout.tsl_layout);

    }
}
