/*
 * Countdown screen that shows when the next training starts. It reads the stored date on every
 * resume. Once that moment has passed, it hands control back to MainActivity, which picks the test
 * or an approach. Back is disabled, and the menu opens the information screen.
 */
package com.github.veltelix.turnichok.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.github.veltelix.turnichok.MainActivity;
import com.github.veltelix.turnichok.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateIsCommingActivity extends AppCompatActivity {
    /**
     * Filled in onResume from preferences and formatted into the text view.
     */
    private Date date;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_is_comming);
    }
    @Override
    protected void onResume() {
        // The check runs in onResume, not onCreate, so returning to an open screen after the date
        // passes still moves the user on.
        super.onResume();

        SharedPreferences mSettings=getSharedPreferences(getString(R.string.APP_PREFERENCES),Context.MODE_PRIVATE);
        if(mSettings.contains(getString(R.string.date))){
            date=new Date(mSettings.getLong(getString(R.string.date),0));
            // A past date relaunches MainActivity, and the return skips formatting.
            if(date.getTime()<Calendar.getInstance().getTimeInMillis()){
                Intent intent=new Intent(this,MainActivity.class);
                startActivity(intent);
                return;
            }
        }
        // Shows day, full month name and time to the second in the device locale.
        SimpleDateFormat df = new SimpleDateFormat("dd MMMM HH:mm:ss", Locale.getDefault());
        TextView textDate=findViewById(R.id.Date);
        textDate.setText(df.format(date));

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        menu.add(getString(R.string.information));
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        // Matches the item title against the information string, as ApproachActivity does.
        if(getString(R.string.information).equals(item.getTitle())){

            Intent intent=new Intent(this,InformationActivity.class);
            startActivity(intent);
        }
        // Every item is reported as handled, and the superclass is not consulted.
        return true;
    }

    @Override
    public void onBackPressed() {

    }
}
