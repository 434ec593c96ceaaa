/*
 * Walks the approaches of one Day in order; currentApproach counts how many have been returned, so
 * next pre-increments it and reads that 1-based position.
 */
package com.github.veltelix.turnichok.sturct;

import java.util.Iterator;

/**
 * Интерфейс для итерации по подходам
 */

public class ApproachIterator implements Iterator {
    private Day day;
    private int currentApproach;
    public ApproachIterator(Day day){
        this.day=day;
        currentApproach=0;
    }
    @Override
    public boolean hasNext() {
        return currentApproach<day.size();
    }

    public int getCurrentApproach() {
        return currentApproach;
    }

    public int getAmountApproaches(){
        return day.size();
    }

    /**
     * True when exactly one approach remains, e.g. with 4 approaches after three next calls.
     */
    public boolean isPrelast(){
        return (day.size()-1)==currentApproach;
    }

    @Override
    public Approach next() {
        return new Approach(day.getApproach(++currentApproach));
    }
}
