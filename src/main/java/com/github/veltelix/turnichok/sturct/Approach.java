/*
 * Immutable holder for one approach's integer value, created only within this package.
 */
package com.github.veltelix.turnichok.sturct;

/**
 * Интерфейс к подходу
 */

public class Approach {
    private int value;
    Approach(int value) {
        this.value=value;
    }

    public int getValue() {
        return value;
    }
}
