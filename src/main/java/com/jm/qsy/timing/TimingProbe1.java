/*
 * Bundles small probes of console output, exception wrapping, the system clock and an empty
 * counting loop. The class has no fields, so the methods share no state and can be called in any
 * order. Only the printing methods are static. Each clock check takes a baseline reading and
 * reports on standard output how later reads compare with it.
 */
package com.jm.qsy.timing;

import java.util.Date;

public class TimingProbe1 {
    /**
     * Writes one line to standard output. args is never read, so null or an empty array behaves
     * the same.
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

    /**
     * Never returns normally. The checked Exception is caught at once and rethrown as the cause of
     * an unchecked RuntimeException, so callers need no throws clause. The wrapper's message is
     * the cause's toString, "java.lang.Exception: Failed".
     */
    public void throwWrapped1() {
    	try { throw new Exception("Failed"); }
    	catch (Exception e) { throw new RuntimeException(e); }
    }

    /**
     * System.currentTimeMillis follows the wall clock, so a system clock adjustment between reads
     * can make a later value smaller and select the first message.
     */
    public void checkClockMonotonic1() {
        // Baseline in milliseconds since the epoch; each condition below compares a fresh reading
        // against this one value.
        long startTime = System.currentTimeMillis();
        // Each condition makes its own clock call, so up to three reads happen. With a start of
        // 1000 and a second read of 1000, this test fails; if the third read returns 1001, the
        // equality test also fails and the last message prints.
        if(System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if(System.currentTimeMillis() == startTime) {
            // Reached when the third read falls in the same millisecond as the baseline, which
            // back-to-back calls can do at this resolution.
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Same three-way comparison as checkClockMonotonic1; the message depends only on timing, never
     * on input or object state.
     */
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

    public void throwWrapped2() {
    	try { throw new Exception("Failed"); }
    	catch (Exception e) { throw new RuntimeException(e); }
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

    public void throwWrapped3() {
    	try { throw new Exception("Failed"); }
    	catch (Exception e) { throw new RuntimeException(e); }
    }

    public void throwWrapped4() {
    	try { throw new Exception("Failed"); }
    	catch (Exception e) { throw new RuntimeException(e); }
    }

    /**
     * Allocates a new mutable Date holding the current time in milliseconds, so changes a caller
     * makes to it affect no other caller.
     */
    public Date currentDate1() {
        return  new Date();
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

    public void checkClockMonotonic7() {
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

    public void checkClockMonotonic8() {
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
     * The empty body runs ten times, with i going from 0 to 9, and i ends at 10. Since i is local,
     * nothing remains after the method returns.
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
