/*
 * Entry test screen. It turns the number of repetitions the user typed into a starting address in
 * the plan, saves that address in preferences, and moves on to PostTestActivity. Back is disabled.
 */
package com.github.veltelix.turnichok.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.github.veltelix.turnichok.R;
import com.github.veltelix.turnichok.sturct.ApproachAddress;
import com.github.veltelix.turnichok.sturct.Approaches;
import com.github.veltelix.turnichok.sturct.ApproachesBuilder;

public class TestActivity extends AppCompatActivity {
    /**
     * Built once in onCreate from resources and used to look up the address for the typed result.
     */
    Approaches approaches;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_test);
        approaches= ApproachesBuilder.buildApproaches(getResources());
    }
    @Override
    public void onBackPressed() {
    }
    /**
     * Called by the button in the layout. Empty or non-numeric text, or a result that no range of
     * the plan holds, leaves the screen as it is.
     */
    public void isClick(View view){
        EditText editText=findViewById(R.id.testResult);
        int testResult;
        try {
            testResult=Integer.parseInt(editText.getText().toString());
        } catch (NumberFormatException e) {
            return;
        }
        // The plan maps the test result to a period, result slot, week and day.
        ApproachAddress address=approaches.getAddress(testResult);
        if(address==null){
            return;
        }
        SharedPreferences pref = getSharedPreferences(getString(R.string.APP_PREFERENCES), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=pref.edit();
        // These four values are the plan position that ApproachActivity and
        // AllApproachesCompleteActivity later read and advance.
        editor.putInt(getString(R.string.period), address.getPeriodNumber());
        editor.putInt(getString(R.string.result), address.getResultOfTestNumber());
        editor.putInt(getString(R.string.week), address.getWeekNumber());
        editor.putInt(getString(R.string.day), address.getDayNumber());
        editor.commit();
        startActivity(new Intent(this, PostTestActivity.class));
    }
}
