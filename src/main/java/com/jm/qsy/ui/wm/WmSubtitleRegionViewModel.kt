package com.jm.qsy.ui.wm

import com.common.frame.base.BaseViewModel

/**
 * 字幕框选页 ViewModel。
 */
class WmSubtitleRegionViewModel : BaseViewModel()
