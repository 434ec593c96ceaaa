/*
 * Value object locating a day by 1-based period, result-of-test, week and day numbers; its fields
 * are package-visible so the navigation classes in this package can rewrite them in place, and -1
 * serves as a sentinel.
 */
package com.github.veltelix.turnichok.sturct;

/**
 * Класс адреса
 */

public class ApproachAddress {
    int periodNumber;
    int resultOfTestNumber;
    int weekNumber;
    int dayNumber;
    public ApproachAddress(int periodNumber, int resultOfTestNumber, int weekNumber, int dayNumber){
        this.periodNumber=periodNumber;
        this.resultOfTestNumber=resultOfTestNumber;
        this.weekNumber=weekNumber;
        this.dayNumber=dayNumber;
    }

    public int getPeriodNumber() {
        return periodNumber;
    }

    public int getResultOfTestNumber() {
        return resultOfTestNumber;
    }

    public int getWeekNumber() {
        return weekNumber;
    }

    public int getDayNumber() {
        return dayNumber;
    }
}
