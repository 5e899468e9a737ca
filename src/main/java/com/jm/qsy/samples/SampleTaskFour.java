/*
 * Groups independent, stateless methods. Some return a fresh java.util.Date for the moment of the
 * call. Some read System.currentTimeMillis more than once and print which way the clock moved.
 * Some always throw a checked Exception wrapped in a RuntimeException, and a few print a greeting
 * or run an empty ten-step loop. With no fields, no method depends on another or on call order.
 */
package com.jm.qsy.samples;

import java.util.Date;

public class SampleTaskFour {
    /**
     * Each call allocates a new mutable Date holding the current instant in milliseconds since the
     * epoch. Nothing is cached, so a caller can change the result without affecting later calls.
     */
    public Date todayDate() {
        return new Date();
    }
    
    /**
     * Behaves like todayDate. No time zone or rounding applies, because a Date stores only an
     * instant.
     */
    public Date timestampNow() {
        return new Date();
    }
    
    public Date currentDate() {
        return new Date();
    }
    
    /**
     * Prints one of three messages and returns nothing. It neither throws nor records the outcome,
     * so only standard output shows which branch ran.
     */
    public void verifyClockMonotonic() {
        long start = System.currentTimeMillis();
        // Each condition reads the clock afresh instead of reusing one second reading. With start
        // 1000, a first read of 1000 fails the less-than test. The equality test then reads again:
        // it prints the standing-still message only if that read is still 1000, and otherwise
        // falls through to the forward message.
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    
    /**
     * Steps i from 0 to 9 with an empty body, then returns with nothing changed.
     */
    public void spinTenTimes() {
        for (int i = 0; i < 10; i++) {
        }
    }
    
    /**
     * The only way out is the throw in the catch block. Callers always get an unchecked
     * RuntimeException whose cause carries the message Failed, so no throws clause is needed.
     */
    public void failWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    
    /**
     * Runs the same three-way clock comparison as verifyClockMonotonic and prints the same
     * messages.
     */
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
     * Ignores args and never dereferences them, so null or empty arrays are accepted. It prints
     * Hello plus a line separator.
     */
    public static void sayHelloAgain(String[] args) {
        System.out.println("Hello");
    }
    
    public void compareClock() {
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
    
    public void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    
    public void checkClockStill() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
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
    
    public static void greet(String[] args) {
        System.out.println("Hello");
    }
    
    public void throwFailure() {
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
    
    public static void sayHello(String[] args) {
        System.out.println("Hello");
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
     * Another fresh-instant accessor, interchangeable with todayDate.
     */
    public Date nowDate() {
        return new Date();
    }
}
