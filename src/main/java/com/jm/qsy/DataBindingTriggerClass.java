/*
 * Empty class carrying only the androidx data-binding BindingBuildInfo annotation.
 */
package com.jm.qsy;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingTriggerClass {
}
