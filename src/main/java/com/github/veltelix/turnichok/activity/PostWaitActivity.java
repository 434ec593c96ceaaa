/*
 * Shown when a rest between approaches ends with more than one approach left. Its button returns
 * to ApproachActivity for the next count, and back is disabled.
 */
package com.github.veltelix.turnichok.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.github.veltelix.turnichok.R;

public class PostWaitActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_wait);
    }
    /**
     * Handles the button and returns to the approach screen.
     */
    public void onSuccessClick(View view){
        Intent intent=new Intent(PostWaitActivity.this,ApproachActivity.class);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {

    }
}
