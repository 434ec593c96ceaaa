/*
 * Information screen, opened from the menu of the approach, rest and countdown screens. It shows
 * how many training days are left to the end of the cycle from the stored plan address. Back keeps
 * its default and returns to the screen that opened it.
 */
package com.github.veltelix.turnichok.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.github.veltelix.turnichok.R;
import com.github.veltelix.turnichok.sturct.ApproachAddress;
import com.github.veltelix.turnichok.sturct.ApproachesBuilder;

public class InformationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information);
        SharedPreferences mSettings=getSharedPreferences(getString(R.string.APP_PREFERENCES),Context.MODE_PRIVATE);
        ApproachAddress address=ApproachesBuilder.buildApproachAddress(mSettings,getResources());
        String text=getString(R.string.remaining_days);
        // Day -1 marks a test not taken yet or a finished cycle: there is no position to count from.
        if(address.getDayNumber()!=-1){
            text+=" "+ApproachesBuilder.getRemaingDaysCount(address,getResources());
        }
        TextView remainingDays=findViewById(R.id.remainingDays);
        remainingDays.setText(text);
    }
}
