/*
 * Maps an integer share type to a new handler that carries out that share. It also holds the
 * request code the handlers pass to startActivityForResult and a process-wide enabled flag.
 * Callers pick a SHARE_TYPE constant, look up the handler, null-check it, then call shareText on
 * it. Each lookup sets enabled to true first, and several handlers set it to false when their
 * launch throws, so the flag reflects the latest attempt made after a lookup.
 */
package com.ralririx.ralririx.share;

public class AppFlags {

    public static final int SHARE_TYPE_0 = 0;
    public static final int SHARE_TYPE_1 = 1;
    public static final int SHARE_TYPE_2 = 2;
    public static final int SHARE_TYPE_3 = 3;
    public static final int SHARE_TYPE_4 = 4;
    public static final int SHARE_TYPE_6 = 6;
    public static final int SHARE_TYPE_7 = 7;
    public static final int SHARE_TYPE_8 = 8;
    public static final int SHARE_TYPE_9 = 9;
    public static final int SHARE_TYPE_10 = 10;
    public static final int SHARE_TYPE_11 = 11;
    public static final int SHARE_TYPE_12 = 12;
    public static final int SHARE_TYPE_13 = 13;

    /**
     * Request code the handlers pass to startActivityForResult, so the hosting activity can
     * recognise a share's result in onActivityResult.
     */
    public static final int REQUEST_CODE_SHARE = 256;

    public static boolean enabled = true;

    /**
     * Alias that delegates to getShareHandler with the same type.
     */
    public static ShareHandler getHandler(int shareType) {
        return getShareHandler(shareType);
    }

    /**
     * Builds a fresh handler on every call. Types with no case return null: SHARE_TYPE_0, 5, and
     * any value outside 1 to 13. For example, getShareHandler(0) gives null and
     * getShareHandler(13) gives a ShareChooser.
     */
    public static ShareHandler getShareHandler(int shareType) {
        ShareHandler shareHandler = null;
        // Reset before choosing, so a failure flag left by an earlier share does not carry over to
        // this one.
        AppFlags.enabled = true;
        switch (shareType) {

            case AppFlags.SHARE_TYPE_1:
                // Each construction is wrapped, so a constructor that throws yields null instead
                // of propagating to the caller.
                try {
                    shareHandler = new ShareToFacebook();
                } catch (Exception e) {
                }
                break;
            case AppFlags.SHARE_TYPE_2:
                try {
                    shareHandler = new ShareToPackageA();
                } catch (Exception e) {
                }
                break;
            case AppFlags.SHARE_TYPE_3:
                try {
                    shareHandler = new ShareViaSendTo();
                } catch (Exception e) {
                }
                break;
            case AppFlags.SHARE_TYPE_4:
                try {
                    shareHandler = new SendTextToSecondApp();
                } catch (Exception e) {
                }
                break;
            case AppFlags.SHARE_TYPE_6:
                try {
                    shareHandler = new ShareToPackageC();
                } catch (Exception e) {
                }
                break;
            case AppFlags.SHARE_TYPE_7:
                try {
                    shareHandler = new ShareToPackageF();
                } catch (Exception e) {
                }
                break;
            case AppFlags.SHARE_TYPE_8:
                try {
                    shareHandler = new ShareToPackageJ();
                } catch (Exception e) {
                }
                break;
            case AppFlags.SHARE_TYPE_9:
                try {
                    shareHandler = new ShareToPackageD();
                } catch (Exception e) {
                }
                break;
            case AppFlags.SHARE_TYPE_10:
                try {
                    shareHandler = new ShareToPackageI();
                } catch (Exception e) {
                }
                break;
            case AppFlags.SHARE_TYPE_11:
                try {
                    shareHandler = new SendTextToFirstApp();
                } catch (Exception e) {
                }
                break;
            case AppFlags.SHARE_TYPE_12:
                try {
                    shareHandler = new ShareToPackageH();
                } catch (Exception e) {
                }
                break;
            case AppFlags.SHARE_TYPE_13:
                try {
                    shareHandler = new ShareChooser();
                } catch (Exception e) {
                }
                break;
        }
        return shareHandler;
    }

}
