/*
 * Declares a view model with nothing beyond what BaseViewModel provides.
 */
package com.jm.qsy.ui.wm

import com.common.frame.base.BaseViewModel

class WmGhostcutRegionViewModel : BaseViewModel()
