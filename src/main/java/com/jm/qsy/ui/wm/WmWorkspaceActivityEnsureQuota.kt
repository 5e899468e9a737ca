package com.jm.qsy.ui.wm
