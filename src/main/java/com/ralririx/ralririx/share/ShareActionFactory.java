/*
 * Maps an integer type code to a ShareHandler that posts a title and URL to another app. Callers
 * pass one of the TYPE constants to create, then call share on the handler if it is non-null. The
 * public static available flag is set back to true by every create call and cleared by the
 * fallback and new-task text handlers when their launch throws, so reading it after share reflects
 * only the latest attempt.
 */
package com.ralririx.ralririx.share;

public class ShareActionFactory {

    /**
     * No constant exists for 5; any code without a case, including 5, leaves the switch with a
     * null handler.
     */
    public final static int TYPE_ZERO = 0;
    public final static int TYPE_ONE = 1;
    public final static int TYPE_TWO = 2;
    public final static int TYPE_THREE = 3;
    public final static int TYPE_FOUR = 4;
    public final static int TYPE_SIX = 6;
    public final static int TYPE_SEVEN = 7;
    public final static int TYPE_EIGHT = 8;
    public final static int TYPE_NINE = 9;
    public final static int TYPE_TEN = 10;
    public final static int TYPE_ELEVEN = 11;
    public final static int TYPE_TWELVE = 12;
    public final static int TYPE_THIRTEEN = 13;

    /**
     * Every shown handler passes this code to startActivityForResult, letting the host activity
     * match the returned result.
     */
    public final static int REQUEST_CODE = 256;

    /**
     * Shared, unsynchronized static state written by create and by failing handlers.
     */
    public static boolean available = true;

    public static ShareHandler create(int type) {
        // Resetting first keeps a failure from an earlier share from carrying over to the next
        // handler.
        available = true;
        ShareHandler shareHandler = null;
        try {
            switch (type) {
                // Code 0 yields null, the same result as an unknown code.
                case TYPE_ZERO:
                    shareHandler = null;
                    break;
                case TYPE_ONE:
                    shareHandler = new ShareToFacebook();
                    break;
                case TYPE_TWO:
                    shareHandler = new ShareToWhatsApp();
                    break;
                case TYPE_THREE:
                    shareHandler = new ShareByEmail();
                    break;
                case TYPE_FOUR:
                    shareHandler = new TextShareFallbackAction();
                    break;
                case TYPE_SIX:
                    shareHandler = new TextShareAction();
                    break;
                case TYPE_SEVEN:
                    shareHandler = new TypeSevenShareAction();
                    break;
                case TYPE_EIGHT:
                    shareHandler = new TypeEightShareAction();
                    break;
                case TYPE_NINE:
                    shareHandler = new TypeNineShareAction();
                    break;
                case TYPE_TEN:
                    shareHandler = new TypeTenShareAction();
                    break;
                case TYPE_ELEVEN:
                    shareHandler = new TextShareNewTaskAction();
                    break;
                case TYPE_TWELVE:
                    shareHandler = new TypeTwelveShareAction();
                    break;
                case TYPE_THIRTEEN:
                    shareHandler = new ChooserShareAction();
                    break;
            }
        } catch (Exception e) {
            // A constructor failure is swallowed and turned into null, so callers must null-check
            // the result for code 0, unknown codes and failed construction alike.
            shareHandler = null;
        }

        return shareHandler;
    }
}
