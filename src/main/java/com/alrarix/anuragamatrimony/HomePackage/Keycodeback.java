/*
 * A screen without a title bar offering four choices. Two open a rating screen and close this one,
 * one closes the app's activities, and one just returns to the screen underneath.
 */
package com.alrarix.anuragamatrimony.HomePackage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;

import com.alrarix.anuragamatrimony.R;

/**
 * Shown on Back from the Dashboard: leave the app, stay, or first tell us how it went (Okrate for
 * a good experience, Sadrate for a bad one).
 */
public class Keycodeback extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_keycodeback);
        findViewById(R.id.txtok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Keycodeback.this, Okrate.class));
                // finish runs after the rating screen starts, so Back from that screen skips this
                // prompt.
                finish();
            }
        });
        findViewById(R.id.txtsad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Keycodeback.this, Sadrate.class));
                finish();
            }
        });
        findViewById(R.id.txtexit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finishAffinity closes this activity and every activity below it in the same task
                // with the same affinity, leaving the app.
                finishAffinity();
            }
        });
        findViewById(R.id.txtstay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only this screen closes, so the one beneath it shows again.
                finish();
            }
        });
    }
}
