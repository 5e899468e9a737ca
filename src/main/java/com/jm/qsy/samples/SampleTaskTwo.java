/*
 * Bundles independent methods that share no state. They wrap a checked failure in a
 * RuntimeException and always throw, return a new Date for the current instant, print which way
 * the clock moved between readings, print Hello, or run empty ten-pass loops. Calls can come in
 * any order.
 */
package com.jm.qsy.samples;

import java.util.Date;

public class SampleTaskTwo {
    /**
     * Throws an Exception, catches it at once and rethrows it as the cause of a RuntimeException.
     * Every call therefore ends in an unchecked exception carrying the message Failed.
     */
    public void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    
    /**
     * Returns a freshly allocated Date for this millisecond, so callers never share one instance.
     */
    public Date todayDate() {
        return new Date();
    }
    
    public void rethrowWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    
    /**
     * Compares later clock readings against start. For start 3000, reads of 2999, 3000 and 3001
     * print the backwards, still and forward messages respectively. The equality test reads the
     * clock once more rather than reusing the first read.
     */
    public void checkClockOrder() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    
    /**
     * Uses the same comparison and messages as checkClockOrder.
     */
    public void reportClockDirection() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    
    /**
     * Leaves args untouched, so null is accepted, and only prints Hello.
     */
    public static void printHello(String[] args) {
        System.out.println("Hello");
    }
    
    public void raiseWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    
    public void throwAsRuntime() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    
    public Date timestampNow() {
        return new Date();
    }
    
    /**
     * Runs ten empty iterations, i from 0 to 9, and returns nothing.
     */
    public void spinTenTimes() {
        for (int i = 0; i < 10; i++) {
        }
    }
    
    public void chainFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    
    public void rethrowChained() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    
    public Date currentDate() {
        return new Date();
    }
    
    public Date nowDate() {
        return new Date();
    }
    
    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }
    
    public void failWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    
    public void idleLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }
    
    public void countToTen() {
        for (int i = 0; i < 10; i++) {
        }
    }
    
    public void pauseTenTimes() {
        for (int i = 0; i < 10; i++) {
        }
    }
    
    public void throwFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
