/*
 * Shows one screen by inflating the game_activity_main layout on creation, with no other behavior.
 */
package com.fenvovio.game;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class GameActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_activity_main);
    }
}
