/*
 * Launcher screen that only routes the user. It reads the shared preferences to choose among the
 * test, the countdown to the next training, and the next approach. A stored date in the future
 * sends the user to DateIsCommingActivity. A past date rebuilds the saved plan address, and day
 * number -1 sends the user back to TestActivity. With no date stored, the user has not taken the
 * test yet and goes to TestActivity.
 */
package com.github.veltelix.turnichok;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.github.veltelix.turnichok.activity.ApproachActivity;
import com.github.veltelix.turnichok.activity.DateIsCommingActivity;
import com.github.veltelix.turnichok.activity.TestActivity;
import com.github.veltelix.turnichok.sturct.ApproachAddress;
import com.github.veltelix.turnichok.sturct.ApproachesBuilder;

import java.util.Calendar;

public class MainActivity extends AppCompatActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        SharedPreferences mSettings=getSharedPreferences(getString(R.string.APP_PREFERENCES),Context.MODE_PRIVATE);
        // The success flag is set to true at every launch, so each session starts as successful.
        // ApproachActivity clears it on a failed approach, and AllApproachesCompleteActivity reads
        // it to decide whether to move the plan forward.
        mSettings.edit().putBoolean(getString(R.string.TrainingSuccess),true).commit();
        System.out.println("Создаю подходы");

        super.onCreate(savedInstanceState);
        mSettings=getSharedPreferences(getString(R.string.APP_PREFERENCES),Context.MODE_PRIVATE);
        // The date key is written only after the test or after a finished session, so its absence
        // marks a first run.
        if(mSettings.contains(getString(R.string.date))){
            long t=mSettings.getLong(getString(R.string.date),0L);
            if(t>Calendar.getInstance().getTimeInMillis()){
                Intent intent=new Intent(MainActivity.this,DateIsCommingActivity.class);
                startActivity(intent);
            }
            else{
                ApproachAddress approachAddress= ApproachesBuilder.buildApproachAddress(mSettings,getResources());
                // The address is rebuilt from the stored period, result, week and day.
                if(approachAddress.getDayNumber()==-1){
                    Intent intent=new Intent(MainActivity.this,TestActivity.class);
                    startActivity(intent);
                }
                else {
                    Intent intent = new Intent(MainActivity.this, ApproachActivity.class);
                    startActivity(intent);
                }

            }
        }
        else{
            Intent intent=new Intent(MainActivity.this,TestActivity.class);
            startActivity(intent);
            // Only this branch sets the layout; the others leave at once for another screen.
            setContentView(R.layout.activity_main);
        }

    }
    public void test(){

    }
}
