/*
 * An Android Activity whose onCreate only calls the superclass version, setting no layout or
 * views.
 */
package com.tencent.qcloud.pstnassist;

import android.app.Activity;
import android.os.Bundle;

public class PstnMainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
