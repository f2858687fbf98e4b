/*
 * Marked deprecated, this activity only inflates the neighborhoodmarket_activity_main layout in
 * onCreate and defines two public view-click methods, forWord and goGoods.
 */
package com.fenvovio.neighborhoodmarket;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

@Deprecated
public class NeighborhoodmarketMainActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.neighborhoodmarket_activity_main);
    }

    public void forWord(View view) {
    }

    public void goGoods(View view) {
    }
}
