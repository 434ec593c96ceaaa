/*
 * Confirmation shown after the test result is saved. Its button sets the first training 48 hours
 * from now and opens the countdown screen. Back is disabled.
 */
package com.github.veltelix.turnichok.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.github.veltelix.turnichok.Constants;
import com.github.veltelix.turnichok.R;

import java.util.Calendar;
import java.util.Date;

public class PostTestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_post_test);
    }

    @Override
    public void onBackPressed() {

    }
    /**
     * The new activity is started before the date is written. Its lifecycle runs only after this
     * handler returns on the main thread, and by then commit has already written the date it reads
     * in onResume.
     */
    public void onSuccessClick(View view){
        Intent intent=new Intent(PostTestActivity.this,DateIsCommingActivity.class);
        startActivity(intent);
        // For example, a click now stores now plus 172,800,000 ms.
        Date date=new Date(Calendar.getInstance().getTimeInMillis()+Constants.TRAINING_DELAY);
        SharedPreferences mSettings=getSharedPreferences(getString(R.string.APP_PREFERENCES),Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=mSettings.edit();
        editor.putLong(getString(R.string.date), date.getTime());
        editor.commit();
    }
}
