/*
 * Holds standalone methods with no shared fields. Date accessors each return a new instant, and
 * clock checks read currentTimeMillis repeatedly and report the direction to standard output.
 * Failure methods always throw a RuntimeException wrapping an Exception, and greeting methods
 * print Hello. No call changes anything another call later sees.
 */
package com.jm.qsy.samples;

import java.util.Date;

public class SampleTaskThree {
    /**
     * Creates a new Date for the current instant on every call. Because Date is mutable, returning
     * a fresh object keeps callers from sharing one value.
     */
    public Date todayDate() {
        return new Date();
    }
    
    /**
     * Never reads args, so any array, or null, is accepted. It prints Hello and a newline.
     */
    public static void greet(String[] args) {
        System.out.println("Hello");
    }
    
    public Date nowDate() {
        return new Date();
    }
    
    /**
     * Starts from one clock reading and tests later readings against it in order: less, then
     * equal, then everything else. For start 7000, a first read of 7000 fails the less-than test.
     * A second read of 7002 then fails equality, so the forward message prints.
     */
    public void checkClockOrder() {
        long start = System.currentTimeMillis();
        // Every condition makes its own currentTimeMillis call, so each test may compare a
        // different, later reading against start.
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    
    public void checkClockDirection() {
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
     * Always throws. The caught Exception with message Failed becomes the cause of a new unchecked
     * RuntimeException, so callers need no throws clause.
     */
    public void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    
    public Date currentDate() {
        return new Date();
    }
    
    /**
     * Takes the same always-throwing path as throwWrapped.
     */
    public void throwFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    
    /**
     * Applies the checkClockOrder comparison unchanged.
     */
    public void logClockProgress() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    
    public void raiseWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    
    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }
    
    public void reportTimeDirection() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    
    public void compareClockToStart() {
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
     * Loops while i is below 10, so the empty body runs ten times and nothing observable happens.
     */
    public void spinTenTimes() {
        for (int i = 0; i < 10; i++) {
        }
    }
    
    public static void sayHelloAgain(String[] args) {
        System.out.println("Hello");
    }
    
    public void verifyClockMonotonic() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    
    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }
    
    public void checkTimeFlow() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    
    public void failWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    
    /**
     * Performs the same ten empty iterations as spinTenTimes.
     */
    public void idleLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
