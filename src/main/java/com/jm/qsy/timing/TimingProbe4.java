/*
 * Collects stateless probes: static methods that print a greeting, and instance methods that
 * return the current Date, always throw a wrapped exception, compare clock reads, or spin through
 * an empty loop. The class has no fields, so calls do not affect each other and need no set order.
 * Output goes only to standard output or to the exception a caller receives.
 */
package com.jm.qsy.timing;

import java.util.Date;

public class TimingProbe4 {
    /**
     * Prints one line to standard output; the args parameter plays no part in the output.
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
     * Builds a new Date stamped with the current time in milliseconds; callers own the returned
     * object.
     */
    public Date currentDate1() {
        return  new Date();
    }

    /**
     * Always ends by throwing a RuntimeException that wraps a new Exception("Failed"). The
     * wrapper's message is "java.lang.Exception: Failed".
     */
    public void throwWrapped1() {
    	try { throw new Exception("Failed"); }
    	catch (Exception e) { throw new RuntimeException(e); }
    }

    /**
     * Compares a baseline time with later readings and prints which way the clock appeared to
     * move.
     */
    public void checkClockMonotonic1() {
        long startTime = System.currentTimeMillis();
        // The first branch needs the wall clock to go backwards, for example after a system time
        // change, because normal progress never yields a smaller value.
        if(System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if(System.currentTimeMillis() == startTime) {
            // Chosen when the separate read made by the equality test returns the same millisecond
            // as the baseline.
            System.out.println("Time stood still!");
        }
        else {
            // Printed when neither later read was below the baseline or equal to it; for example,
            // a second read of 1000 and a third read of 1002 against a start of 1000.
            System.out.println("Ok, time still moving forward");
        }
    }

    public void throwWrapped2() {
    	try { throw new Exception("Failed"); }
    	catch (Exception e) { throw new RuntimeException(e); }
    }

    public Date currentDate2() {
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

    public Date currentDate3() {
        return  new Date();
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

    /**
     * Counts i from 0 to 9 with nothing in the body; i ends at 10 and is dropped on return.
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
}
