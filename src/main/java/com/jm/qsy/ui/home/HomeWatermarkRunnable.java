/*
 * Runs one of six static steps on HomeWatermarkV2Fragment, picked by an index fixed at
 * construction, so one Runnable class can be posted for several deferred jobs.
 */
package com.jm.qsy.ui.home;

public final class HomeWatermarkRunnable implements Runnable {
    /**
     * Values 0 to 4 each select one named step; any other value, such as 5 or -1, runs
     * updateHeroHostHeight.
     */
    public final int actionIndex;
    public final HomeWatermarkV2Fragment fragment;

    public HomeWatermarkRunnable(HomeWatermarkV2Fragment homeWatermarkV2Fragment, int i) {
        this.actionIndex = i;
        this.fragment = homeWatermarkV2Fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.actionIndex) {
            case 0:
                HomeWatermarkV2Fragment.refreshHeroOnResume(this.fragment);
                break;
            case 1:
                HomeWatermarkV2Fragment.resumeHeroDemoOnClose(this.fragment);
                break;
            case 2:
                HomeWatermarkV2Fragment.postHeroHostHeightUpdate(this.fragment);
                break;
            case 3:
                HomeWatermarkV2Fragment.initHeroDemo(this.fragment);
                break;
            case 4:
                HomeWatermarkV2Fragment.loadInterstitialAd(this.fragment);
                break;
            default:
                // The fallback calls a static method on HomeWatermarkV2Fragment$setupHeroDemo$1,
                // passing the fragment.
                HomeWatermarkV2Fragment$setupHeroDemo$1.updateHeroHostHeight(this.fragment);
                break;
        }
    }
}
