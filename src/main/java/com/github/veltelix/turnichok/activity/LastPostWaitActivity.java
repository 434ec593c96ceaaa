/*
 * Shown after the rest that comes before the final approach. Its button reopens ApproachActivity,
 * which takes the last count from the iterator. Back is disabled.
 */
package com.github.veltelix.turnichok.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.github.veltelix.turnichok.R;

public class LastPostWaitActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_last_post_wait);
    }
    @Override
    public void onBackPressed() {

    }
    /**
     * Handles the button and returns to the approach screen.
     */
    public void onSuccessClick(View view){
        Intent intent=new Intent(LastPostWaitActivity.this,ApproachActivity.class);
        startActivity(intent);
    }
}
