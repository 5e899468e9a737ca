/*
 * Checks under Robolectric that the app's string resources load, by expecting the exact app name
 * from the application context.
 */
package com.jm.qsy

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BuildSmokeTest {
    @Test
    fun appNameResolves() {
        assertEquals("去水印", RuntimeEnvironment.getApplication().getString(R.string.app_name))
    }
}
