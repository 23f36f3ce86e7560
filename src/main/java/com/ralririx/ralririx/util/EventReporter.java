package com.ralririx.ralririx.util;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ralririx.ralririx.base.App;

/**
 * The app's usage events (also called Tracker, StatsUtil and ReportUtil in the sources). Each
 * report hands its event, named after the method, with its values as p0, p1 … to Firebase
 * Analytics.
 */
public class EventReporter {

    private static void log(String event, Object... values) {
        Bundle params = new Bundle();
        for (int i = 0; i < values.length; i++) {
            params.putString("p" + i, String.valueOf(values[i]));
        }
        FirebaseAnalytics.getInstance(App.getContext()).logEvent(event, params);
    }

    public static void logDetailedRecord(String p0, int p1, String p2, String p3, String p4, String p5, String p6) { log("logDetailedRecord", p0, p1, p2, p3, p4, p5, p6); }
    public static void logEvent(int p0, String p1, String p2, int p3) { log("logEvent", p0, p1, p2, p3); }
    public static void logIndexedText(int p0, String p1, String p2) { log("logIndexedText", p0, p1, p2); }
    public static void logLoginClick(String p0, int p1, String p2, String p3, String p4) { log("logLoginClick", p0, p1, p2, p3, p4); }
    public static void logLoginResult(String p0, String p1, String p2) { log("logLoginResult", p0, p1, p2); }
    public static void logLoginShow(String p0, String p1) { log("logLoginShow", p0, p1); }
    public static void logLongRecord(String p0, String p1, String p2, String p3, String p4, long p5, String p6, String p7) { log("logLongRecord", p0, p1, p2, p3, p4, p5, p6, p7); }
    public static void logMultiTextRecord(String p0, String p1, String p2, String p3, String p4, String p5, int p6) { log("logMultiTextRecord", p0, p1, p2, p3, p4, p5, p6); }
    public static void logNamedEvent(String p0) { log("logNamedEvent", p0); }
    public static void logPageShow(String p0, int p1) { log("logPageShow", p0, p1); }
    public static void logRangeRecord(String p0, String p1, long p2, int p3, String p4) { log("logRangeRecord", p0, p1, p2, p3, p4); }
    public static void logSimpleText(String p0) { log("logSimpleText", p0); }
    public static void logStateEvent(String p0, int p1) { log("logStateEvent", p0, p1); }
    public static void logTripStatus(int p0, String p1, String p2, String p3, String p4, int p5) { log("logTripStatus", p0, p1, p2, p3, p4, p5); }
    public static void logTruncatedPair(int p0, String p1, String p2, String p3, int p4) { log("logTruncatedPair", p0, p1, p2, p3, p4); }
    public static void noopAction() { log("noopAction"); }
    public static void noopIndexedText(int p0, String p1, int p2) { log("noopIndexedText", p0, p1, p2); }
    public static void noopPairText(String p0, String p1) { log("noopPairText", p0, p1); }
    public static void noopTripleSignal(String p0, String p1, String p2) { log("noopTripleSignal", p0, p1, p2); }
    public static void noopTripleText(String p0, String p1, String p2) { log("noopTripleText", p0, p1, p2); }
    public static void report(String p0) { log("report", p0); }
    public static void report(int p0, String p1) { log("report", p0, p1); }
    public static void reportAction(int p0, String p1) { log("reportAction", p0, p1); }
    public static void reportAdEvent(int p0) { log("reportAdEvent", p0); }
    public static void reportAdImpression(String p0, String p1, String p2, String p3, String p4, String p5, String p6, String p7) { log("reportAdImpression", p0, p1, p2, p3, p4, p5, p6, p7); }
    public static void reportAuthEvent(String p0, String p1, String p2, String p3, String p4, String p5) { log("reportAuthEvent", p0, p1, p2, p3, p4, p5); }
    public static void reportBack(int p0, int p1) { log("reportBack", p0, p1); }
    public static void reportBannerClick(String p0, String p1, String p2, String p3) { log("reportBannerClick", p0, p1, p2, p3); }
    public static void reportBillingEvent(String p0, int p1, int p2, String p3, String p4, String p5, String p6, String p7, String p8, String p9, int p10, String p11) { log("reportBillingEvent", p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11); }
    public static void reportBitrateEvent(String p0, int p1, int p2, long p3, int p4) { log("reportBitrateEvent", p0, p1, p2, p3, p4); }
    public static void reportBufferEvent(int p0, int p1) { log("reportBufferEvent", p0, p1); }
    public static void reportCacheHit(int p0, String p1, int p2) { log("reportCacheHit", p0, p1, p2); }
    public static void reportCast(String p0, String p1, String p2, String p3, String p4, String p5, String p6, String p7, String p8, String p9, String p10) { log("reportCast", p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10); }
    public static void reportCastConfig(String p0, String p1) { log("reportCastConfig", p0, p1); }
    public static void reportCastEvent(String p0, String p1, int p2, int p3, String p4, String p5, int p6, int p7, String p8, String p9, int p10, String p11, String p12, String p13, String p14) { log("reportCastEvent", p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14); }
    public static void reportCategory(int p0) { log("reportCategory", p0); }
    public static void reportChartSelect(String p0, String p1, String p2, String p3, String p4, String p5, int p6) { log("reportChartSelect", p0, p1, p2, p3, p4, p5, p6); }
    public static void reportChartShow(String p0, String p1, String p2, String p3, String p4) { log("reportChartShow", p0, p1, p2, p3, p4); }
    public static void reportClick(int p0, int p1, int p2) { log("reportClick", p0, p1, p2); }
    public static void reportCount2(int p0) { log("reportCount2", p0); }
    public static void reportCountedEvent(String p0, String p1, int p2, int p3, String p4, String p5, int p6, int p7, String p8) { log("reportCountedEvent", p0, p1, p2, p3, p4, p5, p6, p7, p8); }
    public static void reportCountsWithLabel(int p0, int p1, int p2, String p3) { log("reportCountsWithLabel", p0, p1, p2, p3); }
    public static void reportDeepLink(String p0, String p1, String p2) { log("reportDeepLink", p0, p1, p2); }
    public static void reportDetail(String p0, String p1, String p2, String p3, String p4, String p5, String p6, String p7, String p8, String p9, String p10) { log("reportDetail", p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10); }
    public static void reportDeviceOrientation(int p0) { log("reportDeviceOrientation", p0); }
    public static void reportDeviceSearch(String p0, String p1, String p2, String p3) { log("reportDeviceSearch", p0, p1, p2, p3); }
    public static void reportDownloadChoice(int p0, int p1) { log("reportDownloadChoice", p0, p1); }
    public static void reportDownloadEvent(String p0, String p1, int p2, int p3, String p4, String p5, int p6, int p7, String p8, String p9, String p10) { log("reportDownloadEvent", p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10); }
    public static void reportDownloadEvent(int p0, int p1) { log("reportDownloadEvent", p0, p1); }
    public static void reportDownloadEventExtended(String p0, String p1, String p2, int p3, int p4, String p5, int p6, String p7, String p8, String p9, String p10, String p11, String p12) { log("reportDownloadEventExtended", p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12); }
    public static void reportDownloadEventWithSuffix(String p0, String p1, int p2, int p3, String p4, String p5, int p6, int p7, String p8, String p9, String p10, String p11) { log("reportDownloadEventWithSuffix", p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11); }
    public static void reportEditAction(int p0) { log("reportEditAction", p0); }
    public static void reportEntranceClick(int p0, int p1, int p2) { log("reportEntranceClick", p0, p1, p2); }
    public static void reportEpisodeClick(String p0, String p1, int p2, int p3, String p4, String p5, int p6, int p7, String p8, int p9, int p10) { log("reportEpisodeClick", p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10); }
    public static void reportEqualizerChange(int p0) { log("reportEqualizerChange", p0); }
    public static void reportErrorCode(int p0, String p1, int p2) { log("reportErrorCode", p0, p1, p2); }
    public static void reportErrorDetail(String p0, String p1, String p2) { log("reportErrorDetail", p0, p1, p2); }
    public static void reportExtendedEvent(String p0, String p1, String p2, String p3, String p4) { log("reportExtendedEvent", p0, p1, p2, p3, p4); }
    public static void reportExtendedEvent(String p0, String p1, String p2, String p3, String p4, int p5, int p6, String p7, String p8, String p9, String p10) { log("reportExtendedEvent", p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10); }
    public static void reportExtendedRecord(String p0, String p1, String p2, String p3, String p4, String p5, int p6, String p7, String p8, int p9, int p10, String p11) { log("reportExtendedRecord", p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11); }
    public static void reportFilterClick(String p0, String p1, String p2, String p3, String p4, String p5, String p6, String p7, String p8, String p9, String p10) { log("reportFilterClick", p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10); }
    public static void reportFloatState(String p0) { log("reportFloatState", p0); }
    public static void reportFollowAction(int p0, String p1, String p2, String p3, String p4, int p5) { log("reportFollowAction", p0, p1, p2, p3, p4, p5); }
    public static void reportGuideClick(String p0, String p1, String p2, String p3, String p4, String p5) { log("reportGuideClick", p0, p1, p2, p3, p4, p5); }
    public static void reportGuideShow(String p0, String p1, String p2, String p3) { log("reportGuideShow", p0, p1, p2, p3); }
    public static void reportHistoryClick(int p0, String p1, String p2) { log("reportHistoryClick", p0, p1, p2); }
    public static void reportHistoryRecord(int p0, int p1) { log("reportHistoryRecord", p0, p1); }
    public static void reportHomeClick(String p0, String p1) { log("reportHomeClick", p0, p1); }
    public static void reportHomeClickDetail(String p0, String p1, String p2, String p3, String p4, String p5, String p6, String p7) { log("reportHomeClickDetail", p0, p1, p2, p3, p4, p5, p6, p7); }
    public static void reportInstallSource(String p0, int p1, String p2, String p3, String p4) { log("reportInstallSource", p0, p1, p2, p3, p4); }
    public static void reportInstallState(int p0, int p1, int p2) { log("reportInstallState", p0, p1, p2); }
    public static void reportIntPair2(int p0, int p1) { log("reportIntPair2", p0, p1); }
    public static void reportInterstitialShow(int p0) { log("reportInterstitialShow", p0); }
    public static void reportIptvEvent(String p0, String p1, String p2, int p3, int p4, String p5, int p6, String p7, String p8, String p9, String p10, String p11, String p12) { log("reportIptvEvent", p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12); }
    public static void reportItemCount(int p0) { log("reportItemCount", p0); }
    public static void reportKeyValue(String p0, String p1) { log("reportKeyValue", p0, p1); }
    public static void reportKeywordClick(String p0) { log("reportKeywordClick", p0); }
    public static void reportLaunch(String p0, String p1, String p2, String p3) { log("reportLaunch", p0, p1, p2, p3); }
    public static void reportLaunch(int p0, int p1) { log("reportLaunch", p0, p1); }
    public static void reportLikeGuide(int p0, String p1, String p2, String p3, String p4, int p5, String p6, String p7, String p8, String p9, String p10, String p11, String p12, String p13, String p14, String p15, String p16, int p17) { log("reportLikeGuide", p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16, p17); }
    public static void reportListEvent(String p0, String p1, int p2, int p3, String p4, String p5, int p6, int p7, String p8, String p9, String p10) { log("reportListEvent", p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10); }
    public static void reportListItemClick(String p0, String p1, int p2, String p3, String p4, String p5, String p6, String p7, String p8, String p9, String p10, String p11, String p12) { log("reportListItemClick", p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12); }
    public static void reportLoadResult(String p0, String p1, String p2, String p3) { log("reportLoadResult", p0, p1, p2, p3); }
    public static void reportLogin(int p0, String p1, String p2) { log("reportLogin", p0, p1, p2); }
    public static void reportLoginResult(String p0, String p1) { log("reportLoginResult", p0, p1); }
    public static void reportLongEvent(String p0, String p1, String p2, int p3, String p4, int p5, int p6, String p7, String p8, String p9, String p10, String p11) { log("reportLongEvent", p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11); }
    public static void reportLongRecord(String p0, String p1, String p2, String p3, int p4, long p5, int p6, long p7, long p8, long p9, long p10, long p11, long p12, String p13, long p14, long p15, String p16, long p17, long p18, long p19, int p20, long p21) { log("reportLongRecord", p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16, p17, p18, p19, p20, p21); }
    public static void reportLyricEvent(String p0, int p1) { log("reportLyricEvent", p0, p1); }
    public static void reportManageEvent(int p0) { log("reportManageEvent", p0); }
    public static void reportMenuOpen(String p0, int p1) { log("reportMenuOpen", p0, p1); }
    public static void reportMixedFields(String p0, String p1, int p2, String p3, String p4, String p5, String p6) { log("reportMixedFields", p0, p1, p2, p3, p4, p5, p6); }
    public static void reportModeSwitch(int p0, int p1, int p2) { log("reportModeSwitch", p0, p1, p2); }
    public static void reportModeSwitchFailed(int p0, int p1, int p2, String p3) { log("reportModeSwitchFailed", p0, p1, p2, p3); }
    public static void reportMovieClick(String p0, String p1, String p2, String p3, String p4, String p5, String p6, String p7) { log("reportMovieClick", p0, p1, p2, p3, p4, p5, p6, p7); }
    public static void reportMovieClick(String p0, String p1, int p2, String p3, String p4, String p5, String p6, String p7, String p8, String p9, String p10, String p11, String p12) { log("reportMovieClick", p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12); }
    public static void reportMovieClick(String p0, String p1, int p2, int p3, String p4, String p5, int p6, int p7, String p8, String p9, String p10) { log("reportMovieClick", p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10); }
    public static void reportMovieEvent(String p0, String p1, String p2, String p3, String p4, int p5, int p6, String p7, String p8, String p9, String p10) { log("reportMovieEvent", p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10); }
    public static void reportMovieEvent(String p0, String p1, int p2, int p3, String p4, String p5, int p6, int p7, String p8) { log("reportMovieEvent", p0, p1, p2, p3, p4, p5, p6, p7, p8); }
    public static void reportNetworkEvent(String p0, String p1, String p2, String p3) { log("reportNetworkEvent", p0, p1, p2, p3); }
    public static void reportNetworkState(int p0, String p1, int p2) { log("reportNetworkState", p0, p1, p2); }
    public static void reportNetworkStatus(int p0, String p1, String p2) { log("reportNetworkStatus", p0, p1, p2); }
    public static void reportOctet(String p0, String p1, String p2, String p3, String p4, String p5, String p6, String p7) { log("reportOctet", p0, p1, p2, p3, p4, p5, p6, p7); }
    public static void reportOpenFile(int p0, int p1, String p2) { log("reportOpenFile", p0, p1, p2); }
    public static void reportOrder(String p0, String p1, String p2, String p3, String p4, String p5, String p6) { log("reportOrder", p0, p1, p2, p3, p4, p5, p6); }
    public static void reportOrderEvent(String p0, String p1, String p2, String p3, String p4, String p5, String p6, String p7, String p8, String p9, String p10, String p11, String p12) { log("reportOrderEvent", p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12); }
    public static void reportPageShow(int p0, String p1, int p2) { log("reportPageShow", p0, p1, p2); }
    public static void reportPageShow(int p0, int p1) { log("reportPageShow", p0, p1); }
    public static void reportPageView(String p0, int p1, String p2, String p3, String p4) { log("reportPageView", p0, p1, p2, p3, p4); }
    public static void reportPair(String p0, String p1) { log("reportPair", p0, p1); }
    public static void reportPairEvent(String p0, String p1, int p2, int p3, String p4, String p5) { log("reportPairEvent", p0, p1, p2, p3, p4, p5); }
    public static void reportPairEvent(int p0, int p1) { log("reportPairEvent", p0, p1); }
    public static void reportPairWithNetwork(int p0, int p1) { log("reportPairWithNetwork", p0, p1); }
    public static void reportPayClick(String p0, int p1, String p2, String p3, String p4) { log("reportPayClick", p0, p1, p2, p3, p4); }
    public static void reportPayment(String p0, String p1, String p2, String p3, String p4, String p5) { log("reportPayment", p0, p1, p2, p3, p4, p5); }
    public static void reportPlayDuration(String p0, String p1, int p2, long p3, String p4) { log("reportPlayDuration", p0, p1, p2, p3, p4); }
    public static void reportPlayDuration(String p0, String p1, long p2, int p3, String p4) { log("reportPlayDuration", p0, p1, p2, p3, p4); }
    public static void reportPlayEvent(String p0, String p1, int p2, int p3, String p4, String p5, int p6, int p7, String p8, String p9, int p10, String p11, String p12, String p13, String p14) { log("reportPlayEvent", p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14); }
    public static void reportPlayEvent(int p0, String p1, String p2, String p3, String p4) { log("reportPlayEvent", p0, p1, p2, p3, p4); }
    public static void reportPlayStart(String p0, String p1, String p2) { log("reportPlayStart", p0, p1, p2); }
    public static void reportPlayStart(int p0, String p1, String p2, String p3, int p4) { log("reportPlayStart", p0, p1, p2, p3, p4); }
    public static void reportPlayState(String p0, String p1, String p2, String p3, String p4, String p5, int p6, String p7, String p8, int p9, int p10, String p11) { log("reportPlayState", p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11); }
    public static void reportPlayback(int p0, String p1, String p2, int p3) { log("reportPlayback", p0, p1, p2, p3); }
    public static void reportPlaybackEnd(String p0, String p1, int p2, int p3, String p4, String p5, int p6, int p7, String p8, String p9, String p10, String p11) { log("reportPlaybackEnd", p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11); }
    public static void reportPlayerAction(String p0, String p1, int p2, int p3, String p4, String p5, int p6, int p7, String p8) { log("reportPlayerAction", p0, p1, p2, p3, p4, p5, p6, p7, p8); }
    public static void reportPlaylistAction(String p0, String p1, String p2, String p3, String p4) { log("reportPlaylistAction", p0, p1, p2, p3, p4); }
    public static void reportPopupClick(int p0, int p1) { log("reportPopupClick", p0, p1); }
    public static void reportProfileUpdate(String p0, String p1, String p2, String p3, String p4, String p5, String p6, String p7, String p8, String p9, String p10) { log("reportProfileUpdate", p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10); }
    public static void reportPurchase(String p0, int p1, int p2, long p3, int p4) { log("reportPurchase", p0, p1, p2, p3, p4); }
    public static void reportPurchase(int p0, String p1, int p2, String p3, int p4, int p5, int p6, String p7, String p8, String p9, String p10) { log("reportPurchase", p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10); }
    public static void reportPushEvent(int p0, String p1, String p2, int p3) { log("reportPushEvent", p0, p1, p2, p3); }
    public static void reportPushRegion(String p0, int p1) { log("reportPushRegion", p0, p1); }
    public static void reportRange(int p0, int p1) { log("reportRange", p0, p1); }
    public static void reportRating(int p0, int p1, int p2) { log("reportRating", p0, p1, p2); }
    public static void reportRegister(String p0, String p1, String p2, String p3, String p4, String p5) { log("reportRegister", p0, p1, p2, p3, p4, p5); }
    public static void reportRegistration(String p0) { log("reportRegistration", p0); }
    public static void reportRequestTime(String p0, String p1, String p2) { log("reportRequestTime", p0, p1, p2); }
    public static void reportResponseTime(String p0, String p1, String p2) { log("reportResponseTime", p0, p1, p2); }
    public static void reportRetention(int p0) { log("reportRetention", p0); }
    public static void reportRewardVideo(int p0) { log("reportRewardVideo", p0); }
    public static void reportSearch(String p0, String p1, String p2, String p3) { log("reportSearch", p0, p1, p2, p3); }
    public static void reportSearch(int p0, int p1, String p2, int p3, int p4) { log("reportSearch", p0, p1, p2, p3, p4); }
    public static void reportSearchClick(int p0, String p1, String p2, String p3, String p4, int p5) { log("reportSearchClick", p0, p1, p2, p3, p4, p5); }
    public static void reportSearchClick(int p0, String p1, String p2, int p3, int p4, String p5, int p6, int p7) { log("reportSearchClick", p0, p1, p2, p3, p4, p5, p6, p7); }
    public static void reportSearchFilter(String p0, String p1, String p2, String p3, String p4, String p5, String p6) { log("reportSearchFilter", p0, p1, p2, p3, p4, p5, p6); }
    public static void reportSeriesPoint(int p0, String p1, int p2, int p3, int p4, String p5, int p6, String p7) { log("reportSeriesPoint", p0, p1, p2, p3, p4, p5, p6, p7); }
    public static void reportSessionInfo(int p0, String p1, String p2, String p3, String p4, String p5, String p6, String p7, String p8, String p9) { log("reportSessionInfo", p0, p1, p2, p3, p4, p5, p6, p7, p8, p9); }
    public static void reportShare(String p0) { log("reportShare", p0); }
    public static void reportShareAction(String p0, String p1, String p2, String p3) { log("reportShareAction", p0, p1, p2, p3); }
    public static void reportShareEvent(int p0, String p1, int p2) { log("reportShareEvent", p0, p1, p2); }
    public static void reportShareResult(int p0, String p1, String p2, String p3, String p4) { log("reportShareResult", p0, p1, p2, p3, p4); }
    public static void reportShareResult(int p0, String p1, int p2) { log("reportShareResult", p0, p1, p2); }
    public static void reportShow(int p0, int p1) { log("reportShow", p0, p1); }
    public static void reportSingleId(int p0) { log("reportSingleId", p0); }
    public static void reportSingleInt(int p0) { log("reportSingleInt", p0); }
    public static void reportStarClick(String p0, String p1, String p2, String p3, String p4, String p5, String p6, String p7) { log("reportStarClick", p0, p1, p2, p3, p4, p5, p6, p7); }
    public static void reportStarView(int p0, String p1, String p2, String p3, String p4, int p5, String p6, String p7, String p8, String p9) { log("reportStarView", p0, p1, p2, p3, p4, p5, p6, p7, p8, p9); }
    public static void reportStartup(int p0) { log("reportStartup", p0); }
    public static void reportStatusCode(int p0) { log("reportStatusCode", p0); }
    public static void reportStringPairAlt(String p0, String p1) { log("reportStringPairAlt", p0, p1); }
    public static void reportSubscribe(int p0, String p1, String p2, String p3, String p4, int p5, String p6, String p7, String p8, String p9) { log("reportSubscribe", p0, p1, p2, p3, p4, p5, p6, p7, p8, p9); }
    public static void reportSubscriptionClick(String p0, String p1) { log("reportSubscriptionClick", p0, p1); }
    public static void reportSubscriptionShow(String p0, String p1, String p2) { log("reportSubscriptionShow", p0, p1, p2); }
    public static void reportSubscriptionStatus(String p0, int p1, int p2, String p3, String p4, String p5, String p6, String p7, String p8, String p9, int p10, String p11, String p12, String p13) { log("reportSubscriptionStatus", p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13); }
    public static void reportTabDialogOpen(String p0, String p1) { log("reportTabDialogOpen", p0, p1); }
    public static void reportTabFilterClick(String p0, String p1, String p2, String p3, String p4, String p5, String p6, String p7, String p8, String p9, String p10, String p11, String p12) { log("reportTabFilterClick", p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12); }
    public static void reportTask(int p0, int p1, int p2, int p3, String p4) { log("reportTask", p0, p1, p2, p3, p4); }
    public static void reportTaskResult(String p0, int p1, String p2, String p3, String p4) { log("reportTaskResult", p0, p1, p2, p3, p4); }
    public static void reportThirteenFields(String p0, String p1, String p2, String p3, String p4, String p5, String p6, String p7, String p8, String p9, String p10, String p11, String p12) { log("reportThirteenFields", p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12); }
    public static void reportThree(String p0, String p1, String p2) { log("reportThree", p0, p1, p2); }
    public static void reportTimedDetailed(int p0, String p1, String p2, String p3, String p4, int p5, String p6, String p7, String p8, String p9) { log("reportTimedDetailed", p0, p1, p2, p3, p4, p5, p6, p7, p8, p9); }
    public static void reportTimedEvent(String p0, int p1) { log("reportTimedEvent", p0, p1); }
    public static void reportTopicError(String p0) { log("reportTopicError", p0); }
    public static void reportUnlockDialog(String p0, String p1, String p2, String p3) { log("reportUnlockDialog", p0, p1, p2, p3); }
    public static void reportUpdateCheck(String p0, String p1) { log("reportUpdateCheck", p0, p1); }
    public static void reportUsage(String p0, int p1, int p2, int p3, String p4, String p5) { log("reportUsage", p0, p1, p2, p3, p4, p5); }
    public static void reportUserClick(int p0, int p1) { log("reportUserClick", p0, p1); }
    public static void reportUserFeedback(String p0, String p1, String p2) { log("reportUserFeedback", p0, p1, p2); }
    public static void reportVersion(int p0, int p1, int p2) { log("reportVersion", p0, p1, p2); }
    public static void reportWebEvent(String p0, String p1, String p2, String p3, String p4) { log("reportWebEvent", p0, p1, p2, p3, p4); }
    public static void reportWidgetClick(String p0, String p1) { log("reportWidgetClick", p0, p1); }
    public static void sendExtendedRecord(int p0, String p1, String p2, String p3, String p4, int p5, String p6, String p7, String p8, String p9, String p10, String p11, String p12, String p13, String p14, String p15, String p16, int p17) { log("sendExtendedRecord", p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16, p17); }
    public static void sendIntEvent(int p0) { log("sendIntEvent", p0); }
    public static void sendNamedPairEvent(String p0, String p1) { log("sendNamedPairEvent", p0, p1); }
    public static void sendNetworkFlagEvent(String p0, String p1) { log("sendNetworkFlagEvent", p0, p1); }
    public static void sendTextEvent(String p0) { log("sendTextEvent", p0); }
    public static void sendTimedEvent(int p0, String p1, String p2, String p3, String p4) { log("sendTimedEvent", p0, p1, p2, p3, p4); }
    public static void reportSearchClick(int p0, String p1, int p2, String p3, int p4, int p5, int p6, String p7) { log("reportSearchClick", p0, p1, p2, p3, p4, p5, p6, p7); }
    public static void reportSearchShow(String p0, int p1, String p2, int p3, String p4, String p5, int p6, int p7, int p8) { log("reportSearchShow", p0, p1, p2, p3, p4, p5, p6, p7, p8); }
    public static void reportUsageWithCode(String p0, int p1, String p2, int p3, String p4, String p5, int p6, int p7, int p8) { reportSearchShow(p0, p1, p2, p3, p4, p5, p6, p7, p8); }
}
