/*
 * Offers field-less probe methods: static ones that print a greeting, and instance ones that
 * create the current Date, throw a wrapped exception, compare clock readings or count to ten with
 * an empty loop. The methods share nothing and can be called in any order.
 */
package com.jm.qsy.timing;

import java.util.Date;

public class TimingProbe7 {
    /**
     * Emits one line on standard output; the args array is ignored.
     */
    public static void printHello1(String[] args) {
        System.out.println("Hello");
        return;
    }

    public static void printHello2(String[] args) {
        System.out.println("Hello");
        return;
    }

    public static void printHello3(String[] args) {
        System.out.println("Hello");
        return;
    }

    public static void printHello4(String[] args) {
        System.out.println("Hello");
        return;
    }

    public static void printHello5(String[] args) {
        System.out.println("Hello");
        return;
    }

    public static void printHello6(String[] args) {
        System.out.println("Hello");
        return;
    }

    public static void printHello7(String[] args) {
        System.out.println("Hello");
        return;
    }

    /**
     * Never returns normally. The checked Exception becomes the cause of the RuntimeException that
     * reaches the caller.
     */
    public void throwWrapped1() {
    	try { throw new Exception("Failed"); }
    	catch (Exception e) { throw new RuntimeException(e); }
    }

    /**
     * Each condition takes its own clock reading, so the two comparisons may see different times.
     */
    public void checkClockMonotonic1() {
        long startTime = System.currentTimeMillis();
        // With a baseline of 7000, a read of 6999 is only possible if the system clock was set
        // back.
        if(System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if(System.currentTimeMillis() == startTime) {
            // Needs the third reading to match the baseline's millisecond exactly.
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Allocates a new Date on each call; the returned object belongs to the caller.
     */
    public Date currentDate1() {
        return  new Date();
    }

    public Date currentDate2() {
        return  new Date();
    }

    public Date currentDate3() {
        return  new Date();
    }

    public void checkClockMonotonic2() {
        long startTime = System.currentTimeMillis();
        if(System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if(System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void throwWrapped2() {
    	try { throw new Exception("Failed"); }
    	catch (Exception e) { throw new RuntimeException(e); }
    }

    public void checkClockMonotonic3() {
        long startTime = System.currentTimeMillis();
        if(System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if(System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public Date currentDate4() {
        return  new Date();
    }

    public Date currentDate5() {
        return  new Date();
    }

    /**
     * Ten iterations with an empty body; the local counter finishes at 10.
     */
    public void countToTen1() {
        int i;
        for(i = 0; i < 10; ++i) {
        }
    }

    public void countToTen2() {
        int i;
        for(i = 0; i < 10; ++i) {
        }
    }

    public void countToTen3() {
        int i;
        for(i = 0; i < 10; ++i) {
        }
    }
}
