/*
 * Provides unrelated probes with no fields: static greeting printers, factories for the current
 * Date, methods that always throw a wrapped exception, checks of System.currentTimeMillis and
 * empty counting loops. No method depends on another, so any call order works. The clock checks
 * read the time up to three times each and print one of three messages.
 */
package com.jm.qsy.timing;

import java.util.Date;

public class TimingProbe5 {
    /**
     * Writes one line to standard output, whatever args holds, including null.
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

    /**
     * Each call returns a new Date for the time of the call, not a shared instance.
     */
    public Date currentDate1() {
        return  new Date();
    }

    /**
     * The throw inside try is caught immediately and rethrown as a RuntimeException, so this
     * method never completes normally and callers handle no checked exception.
     */
    public void throwWrapped1() {
    	try { throw new Exception("Failed"); }
    	catch (Exception e) { throw new RuntimeException(e); }
    }

    /**
     * The printed line reflects only how the clock behaved during the call.
     */
    public void checkClockMonotonic1() {
        // Milliseconds since the epoch, read once and used as the reference for both comparisons.
        long startTime = System.currentTimeMillis();
        // A second read happens here. If it is not smaller, the else-if condition reads the clock
        // a third time, so the two tests can see different values.
        if(System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if(System.currentTimeMillis() == startTime) {
            // Likely when all reads fall in one millisecond, since currentTimeMillis advances in
            // whole milliseconds.
            System.out.println("Time stood still!");
        }
        else {
            // Reached with, for example, a baseline of 2000, a second read of 2000 and a third
            // read of 2001.
            System.out.println("Ok, time still moving forward");
        }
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

    public Date currentDate2() {
        return  new Date();
    }

    public void checkClockMonotonic4() {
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

    public void checkClockMonotonic5() {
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

    public Date currentDate3() {
        return  new Date();
    }

    /**
     * Same behaviour as throwWrapped1: the cause is a fresh Exception("Failed"), created on every
     * call.
     */
    public void throwWrapped2() {
    	try { throw new Exception("Failed"); }
    	catch (Exception e) { throw new RuntimeException(e); }
    }

    public Date currentDate4() {
        return  new Date();
    }

    public void throwWrapped3() {
    	try { throw new Exception("Failed"); }
    	catch (Exception e) { throw new RuntimeException(e); }
    }

    public void checkClockMonotonic6() {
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

    /**
     * Performs ten empty iterations; no fields change, so no effect remains after return.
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
