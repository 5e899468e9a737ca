/*
 * Holds independent, field-less probes for printing, exception wrapping, reading the current time
 * and running an empty loop. No method calls another or keeps data between calls. The clock checks
 * print one of three messages according to how fresh readings of System.currentTimeMillis compare
 * with a baseline taken on entry.
 */
package com.jm.qsy.timing;

import java.util.Date;

public class TimingProbe3 {
    /**
     * Ignores args and prints a single line to standard output.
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

    /**
     * The try block always throws, so the catch always runs. Wrapping turns the checked Exception
     * into an unchecked one, and the original stays reachable through getCause().
     */
    public void throwWrapped1() {
    	try { throw new Exception("Failed"); }
    	catch (Exception e) { throw new RuntimeException(e); }
    }

    public Date currentDate1() {
        return  new Date();
    }

    /**
     * Prints exactly one of three messages, chosen by later clock reads relative to the first.
     */
    public void checkClockMonotonic1() {
        long startTime = System.currentTimeMillis();
        // Example: with a baseline of 5000, if the clock is set back and this read returns 4999,
        // the first message prints and no further read is made.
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

    public void checkClockMonotonic2() {
        long startTime = System.currentTimeMillis();
        if(System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if(System.currentTimeMillis() == startTime) {
            // Only reached if the second read was not smaller, and uses a separate third read for
            // the equality test.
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

    /**
     * Returns a new Date for the moment of the call; nothing is cached between calls.
     */
    public Date currentDate2() {
        return  new Date();
    }

    public void throwWrapped3() {
    	try { throw new Exception("Failed"); }
    	catch (Exception e) { throw new RuntimeException(e); }
    }

    public void throwWrapped4() {
    	try { throw new Exception("Failed"); }
    	catch (Exception e) { throw new RuntimeException(e); }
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

    /**
     * The loop body is empty, so the method only spends ten iterations and leaves i at 10.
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
