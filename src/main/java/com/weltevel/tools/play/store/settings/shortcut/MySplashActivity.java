/*
 * Shows a splash layout, then after 2000 ms starts MainActivity and finishes itself. The handler
 * is created on the thread running onCreate and posts the delayed launch there. onDestroy sets
 * destroyed, so a launch still pending after the activity is gone does nothing. Back presses are
 * ignored while waiting.
 */
package com.weltevel.tools.play.store.settings.shortcut;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.jami.tool.play.store.settings.R;

public class MySplashActivity extends Activity {

    public boolean destroyed=false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(destroyed)return;
                Intent intent = new Intent();
                intent.setClass(MySplashActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        },2000L);
    }

    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        destroyed=true;
    }
}
