/*
 * Ordered list of approach values for one training day, with 1-based access; each constructor
 * builds its own list of fresh Approach objects.
 */
package com.github.veltelix.turnichok.sturct;

import java.util.ArrayList;
import java.util.List;

class Day {
    private List<Approach> approaches;

    public Day(List<Integer> integers){
        approaches=new ArrayList<>();
        for(int x:integers){
            this.approaches.add(new Approach(x));
        }
    }

    public Day(ArrayList<Approach> approaches) {
        this.approaches=new ArrayList<>(approaches.size());
        for(Approach aproach:approaches){
            this.approaches.add(new Approach(aproach.getValue()));
        }
    }

    public Day(Day day){
        // The cast holds because every constructor stores an ArrayList.
        approaches=new Day((ArrayList<Approach>)day.approaches).approaches;
    }

    public int getApproach(int numberOfApproach){
        // Position 1 maps to index 0.
        return approaches.get(numberOfApproach-1).getValue();
    }

    public int size(){
        return approaches.size();
    }
}
