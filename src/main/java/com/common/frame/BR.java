package com.common.frame;

/**
 * Binding variable ids of the frame module; they mirror the app's com.jm.qsy.BR, so a frame base
 * class sets the same variable as the app layouts declare.
 */
public class BR {
    public static final int _all = 0;
    
    public static final int isSelect = 1;
    
    public static final int item = 2;
    
    public static final int listener = 3;
    
    public static final int privacyTitle = 4;
    
    public static final int viewModel = 5;
    
}
