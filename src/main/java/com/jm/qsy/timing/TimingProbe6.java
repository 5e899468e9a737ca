/*
 * Contains independent probes with no fields: three static methods print a greeting, and the
 * instance methods return a new Date, throw a wrapped exception, compare clock readings or run an
 * empty ten-step loop. Nothing is stored between calls, so the methods can run in any order. The
 * clock checks print their result to standard output rather than returning it.
 */
package com.jm.qsy.timing;

import java.util.Date;

public class TimingProbe6 {
    /**
     * Prints one line; args is never read.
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

    /**
     * Returns a newly constructed Date set to the current millisecond; each caller gets its own
     * object.
     */
    public Date currentDate1() {
        return  new Date();
    }

    /**
     * Prints one of three messages depending on how later clock readings compare with the first.
     */
    public void checkClockMonotonic1() {
        long startTime = System.currentTimeMillis();
        // A backward system clock adjustment between the baseline and this read is what makes this
        // test true.
        if(System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if(System.currentTimeMillis() == startTime) {
            // Reached when this branch's own read equals the baseline, for example 3000 and 3000
            // after a second read of 3000.
            System.out.println("Time stood still!");
        }
        else {
            // Printed when the third read is later than the baseline.
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Always throws RuntimeException(cause), where the cause is Exception("Failed"). Callers see
     * the message "java.lang.Exception: Failed".
     */
    public void throwWrapped1() {
    	try { throw new Exception("Failed"); }
    	catch (Exception e) { throw new RuntimeException(e); }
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

    public Date currentDate2() {
        return  new Date();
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

    public void throwWrapped3() {
    	try { throw new Exception("Failed"); }
    	catch (Exception e) { throw new RuntimeException(e); }
    }

    public Date currentDate3() {
        return  new Date();
    }

    public Date currentDate4() {
        return  new Date();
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

    public Date currentDate5() {
        return  new Date();
    }

    /**
     * The loop does nothing but move i from 0 to 10 over ten iterations, and i is discarded at
     * return.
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

    public void countToTen4() {
        int i;
        for(i = 0; i < 10; ++i) {
        }
    }
}
