/*
 * Gathers probes with no fields: static greeting printers, methods that each return a fresh Date,
 * methods that always throw a wrapped exception, a single clock comparison, and empty loops that
 * count to ten. Because nothing is shared between calls, the order of calls does not matter.
 */
package com.jm.qsy.timing;

import java.util.Date;

public class TimingProbe2 {
    public static void printHello1(String[] args) {
        System.out.println("Hello");
        return;
    }

    public static void printHello2(String[] args) {
        System.out.println("Hello");
        return;
    }

    /**
     * Each call constructs a separate Date stamped at construction; two calls in the same
     * millisecond give equal but distinct objects.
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

    /**
     * Always throws a RuntimeException whose getCause() is an Exception with the message "Failed".
     */
    public void throwWrapped1() {
    	try { throw new Exception("Failed"); }
    	catch (Exception e) { throw new RuntimeException(e); }
    }

    public void throwWrapped2() {
    	try { throw new Exception("Failed"); }
    	catch (Exception e) { throw new RuntimeException(e); }
    }

    public Date currentDate4() {
        return  new Date();
    }

    public void checkClockMonotonic1() {
        // At most three clock reads: this baseline, then one for each condition below.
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

    public Date currentDate5() {
        return  new Date();
    }

    public Date currentDate6() {
        return  new Date();
    }

    public void throwWrapped4() {
    	try { throw new Exception("Failed"); }
    	catch (Exception e) { throw new RuntimeException(e); }
    }

    public Date currentDate7() {
        return  new Date();
    }

    public Date currentDate8() {
        return  new Date();
    }

    public void throwWrapped5() {
    	try { throw new Exception("Failed"); }
    	catch (Exception e) { throw new RuntimeException(e); }
    }

    public void throwWrapped6() {
    	try { throw new Exception("Failed"); }
    	catch (Exception e) { throw new RuntimeException(e); }
    }

    /**
     * Ten empty iterations; the local counter ends at 10 and is then discarded.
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
