/*
 * Screen shown once the last approach of a session is done. It drops the session iterator held by
 * ApproachesBuilder and schedules the next training 48 hours ahead. If no approach failed, it also
 * saves the address after the current one in the plan. Its button leads to the countdown screen,
 * and back is disabled.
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
import com.github.veltelix.turnichok.sturct.ApproachAddress;
import com.github.veltelix.turnichok.sturct.Approaches;
import com.github.veltelix.turnichok.sturct.ApproachesBuilder;

import java.util.Calendar;
import java.util.Date;

public class AllApproachesCompleteActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before anything else, because WaitActivity reads this iterator through getIterator
        // during the session.
        ApproachesBuilder.removeIterator();
        this.setContentView(R.layout.activity_all_approaches_complete);
        // A recreated screen (after a rotation) has already saved the date and the address.
        if(savedInstanceState!=null){
            return;
        }
        Calendar c= Calendar.getInstance();
        Date date=c.getTime();
        SharedPreferences mSettings=getSharedPreferences(getString(R.string.APP_PREFERENCES),Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=mSettings.edit();
        // The date is staged here and committed after the branch below, together with the new
        // address when there is one.
        editor.putLong(getString(R.string.date), date.getTime() + Constants.TRAINING_DELAY);
        if(mSettings.getBoolean(getString(R.string.TrainingSuccess),false)) {
            Approaches approaches=ApproachesBuilder.buildApproaches(getResources());
            // Starts from the address now in preferences and asks the plan for the one after it.
            // Its four parts go under the same keys that ApproachActivity reads at the next
            // session.
            ApproachAddress address=approaches.getNextAddress(ApproachesBuilder.buildApproachAddress(mSettings,getResources()));
            editor.putInt(getString(R.string.period),address.getPeriodNumber());
            editor.putInt(getString(R.string.result),address.getResultOfTestNumber());
            editor.putInt(getString(R.string.week),address.getWeekNumber());
            editor.putInt(getString(R.string.day),address.getDayNumber());
        }
        editor.commit();

    }

    @Override
    public void onBackPressed() {

    }
    /**
     * Opens the countdown screen, which shows the date saved in onCreate.
     */
    public void onSuccessClick(View view){
        Intent intent=new Intent(AllApproachesCompleteActivity.this,DateIsCommingActivity.class);
        startActivity(intent);
    }

}
