package com.ralririx.ralririx.module.ad.banner;

import com.ralririx.ralririx.core.revenue.ads.AdManager;

/** Another name of {@link AdManager}, as the callers name it. */
public class BannerAdManager extends AdManager {
}
