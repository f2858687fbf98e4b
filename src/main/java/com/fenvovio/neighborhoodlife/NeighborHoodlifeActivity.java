/*
 * Activity whose only work is inflating its main layout when created; it adds no other behavior.
 */
package com.fenvovio.neighborhoodlife;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class NeighborHoodlifeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.neighborhoodlife_activity_main);
    }

}
