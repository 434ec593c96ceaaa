/*
 * One week of days with 1-based lookup; getNextAddress steps the day number in place on the
 * address it is given and returns that same object.
 */
package com.github.veltelix.turnichok.sturct;

import java.util.ArrayList;
import java.util.List;

class Week {
    private List<Day> days;
    Week(List<Day> days){
        this.days=new ArrayList<>(days.size());
        for (Day day:days){
            this.days.add(new Day(day));
        }
    }

    Week(Week week){
        days=new Week(week.days).days;
    }
    int getApproach(int dayNumber, int approachNumber){
        return days.get(dayNumber-1).getApproach(approachNumber);
    }
    Day getDay(int dayNumber){
        return days.get(dayNumber-1);
    }

    ApproachAddress getNextAddress(ApproachAddress address){
        // At or past the last day it wraps to 1, e.g. day 3 of 3 becomes 1.
        if(address.dayNumber>=days.size()){
            address.dayNumber=1;
        }
        else{
            address.dayNumber++;
        }
        return address;
    }

    public int getDaysCount(){
        return days.size();
    }

    public int getRemaingDaysCount(ApproachAddress address){
        // The current day is excluded: day 2 of 3 leaves 1.
        return this.days.size()-address.getDayNumber();
    }
}
