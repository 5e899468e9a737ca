/*
 * Collects self-contained helper methods. Some create a Date for the current instant and some
 * compare successive clock readings, printing the direction of change. Many always end by throwing
 * a wrapped failure, and a few print Hello or loop ten times without effect. The class keeps no
 * state, so methods can be called in any order and any number of times on one instance.
 */
package com.jm.qsy.samples;

import java.util.Date;

public class SampleTaskOne {
    /**
     * Allocates a new Date stamped with the current time to the millisecond. Each caller gets its
     * own instance.
     */
    public Date currentDate() {
        return new Date();
    }
    
    /**
     * Takes a start reading, then compares later readings against it. If start is 5000 and the
     * next read is 4999 (the clock was set back), the first branch prints the time-travel message.
     * A read of 5000 in the second test prints the still message, and 5001 prints the forward
     * message.
     */
    public void compareClockToStart() {
        long start = System.currentTimeMillis();
        // The first and second conditions each call currentTimeMillis, so the reading in the
        // second test can be later than the one in the first.
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    
    public Date currentTimestamp() {
        return new Date();
    }
    
    /**
     * Does not use args, so passing null is fine. Its only effect is printing Hello.
     */
    public static void sayHelloAgain(String[] args) {
        System.out.println("Hello");
    }
    
    /**
     * Throws and immediately catches an Exception, then rethrows it as the cause of a
     * RuntimeException. getCause on the caught RuntimeException returns the Failed exception.
     */
    public void throwWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    
    public static void printHello(String[] args) {
        System.out.println("Hello");
    }
    
    /**
     * Counts i from 0 up to 9 with nothing in the body. It returns no value and changes no state.
     */
    public void spinTenTimes() {
        for (int i = 0; i < 10; i++) {
        }
    }
    
    /**
     * Uses the same comparison and messages as compareClockToStart.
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
    
    public void wrapFailureInRuntime() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    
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
    
    public Date nowDate() {
        return new Date();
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
    
    public void loopTenTimes() {
        for (int i = 0; i < 10; i++) {
        }
    }
    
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
    
    /**
     * Follows the same wrap-and-rethrow path as throwWrappedFailure, so it always fails unchecked.
     */
    public void rethrowAsRuntime() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    
    public void rethrowWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    
    public void raiseWrappedException() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    
    public void throwChainedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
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
    
    public void throwFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
