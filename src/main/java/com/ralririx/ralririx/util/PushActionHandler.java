package com.ralririx.ralririx.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ralririx.ralririx.core.revenue.ads.ActivityStackManager;
import com.ralririx.ralririx.core.revenue.ads.AdRewardManager;
import com.ralririx.ralririx.base.App;
import com.ralririx.ralririx.data.bean.NotificationBean;
import com.ralririx.ralririx.data.bean.NoticeListNewBean;
import com.ralririx.ralririx.receiver.PushFlags;
import com.ralririx.ralririx.ui.activity.ContainerPage;
import com.ralririx.ralririx.ui.activity.FragmentContainerActivity2;
import com.ralririx.ralririx.ui.activity.MainActivity2;
import com.ralririx.ralririx.ui.activity.PlayerActivity2;
import com.ralririx.ralririx.ui.dialogs.ConfirmDialog3;
import com.ralririx.ralririx.ui.fragment.FeedbackFragment;

public class PushActionHandler
{
    public static void handlePushAction(Context context, NoticeListNewBean.DataBean data)
    {
        String flag = data.getFlag();
        if (flag == null)
            return;
        if (flag.equals(PushFlags.FLAG_HOME))
        {
            Navigator.openHome(context);
        }
        else if (flag.equals(PushFlags.FLAG_OPEN_HOME_ACTION))
        {
            Navigator.openHomeWithAction(context);
        }
        int menuType = 1;
        if (flag.equals(PushFlags.FLAG_CONFIRM_DIALOG))
        {
            if (context instanceof Activity)
            {
                AdRewardManager.enabled = false;
                showConfirmDialog((Activity)context);
            }
            menuType = 0;
        }
        else if (flag.equals(PushFlags.FLAG_WEB_LINK))
        {
            PlayerActivity2.startActivity(context, data.getUrl(), "", 1, "8");
            menuType = 0;
        }
        else if (flag.equals(PushFlags.FLAG_VIEW_URL))
        {
            Uri url = Uri.parse(data.getUrl());
            Intent intent = new Intent(Intent.ACTION_VIEW, url);
            context.startActivity(intent);
            menuType = 0;
        }
        else if (flag.equals(PushFlags.FLAG_DOWNLOAD_PLAYER))
        {
            Navigator.startDownloadPlayer(context, data.getMid(), data.getMname(), 1, 26, "", "", false, false);
        }
        else if (flag.equals(PushFlags.FLAG_PLAY_EPISODE))
        {
            Navigator.startPlayerWithTitle(context, data.getTTid(), "1", 26, 1, data.getTTname(), 2, "", "", false);
            menuType = 0;
        }
        else if (flag.equals(PushFlags.FLAG_PLAY_EPISODE_DISMISS))
        {
            Navigator.startPlayerAndDismiss(context, data.getTTid(), data.getSid(), data.getV_id(), 26, 1, data.getTTname(), 2, "", "", false);
            menuType = 0;
        }
        else if (flag.equals(PushFlags.FLAG_PLAY_EPISODE_SECOND))
        {
            Navigator.startPlayerWithTitle(context, data.getTTid(), "1", 26, 2, data.getTTname(), 3, "", "", false);
            menuType = 2;
        }
        else
        {
            if (flag.equals(PushFlags.FLAG_TV_FIRST))
            {
                if (context instanceof MainActivity2)
                {
                    ((MainActivity2) context).openMovieOrTv(0);
                }
            }
            else if (flag.equals(PushFlags.FLAG_TV_SECOND))
            {
                if (context instanceof MainActivity2)
                {
                    ((MainActivity2) context).openMovieOrTv(1);
                }
            }
            menuType = 0;
        }
        EventReporter.reportMenuOpen(data.getJobid(), menuType);
    }

    public static void handleMessageClick(Context activity, NotificationBean message)
    {
        String flag = message.getFlag();
        if (!TextUtils.isEmpty(flag) && !TextUtils.isEmpty(message.getJobid()))
        {
            try
            {
                String mid = message.getMid();
                String mname = message.getMname();
                if (TextUtils.isEmpty(mid))
                {
                    mid = message.getTTid();
                    mname = message.getTTname();
                }
                EventReporter.reportSearchFilter(flag, message.getJobid(), message.getText(), "0", message.getCtype(), mid, mname);
            }
            catch (Exception ex)
            {
                System.out.println();
            }
        }
        if (flag == null)
            return;
        if (flag.equals(PushFlags.FLAG_HOME_MESSAGE))
        {
            Navigator.openHome(activity);
        }
        else if (flag.equals(PushFlags.FLAG_OPEN_HOME_ACTION))
        {
            Navigator.openHomeWithAction(activity);
        }
        else if (flag.equals(PushFlags.FLAG_IGNORE_A) || flag.equals(PushFlags.FLAG_IGNORE_B))
        {
            // no action for these flags
        }
        else if (flag.equals(PushFlags.FLAG_CONFIRM_DIALOG_MSG))
        {
            if (activity instanceof Activity)
            {
                AdRewardManager.enabled = false;
                showConfirmDialog((Activity)activity);
            }
        }
        else if (flag.equals(PushFlags.FLAG_WEB_LINK_MSG))
        {
            PlayerActivity2.startActivity(activity, message.getUrl(), "", 1, "9");
        }
        else if (flag.equals(PushFlags.FLAG_VIEW_URL_MSG))
        {
            Uri url = Uri.parse(message.getUrl());
            Intent intent = new Intent(Intent.ACTION_VIEW, url);
            activity.startActivity(intent);
        }
        else if (flag.equals(PushFlags.FLAG_DOWNLOAD_PLAYER_MSG))
        {
            Navigator.startDownloadPlayer(activity, message.getMid(), message.getMname(), 1, 8, "", "", false, false);
        }
        else if (flag.equals(PushFlags.FLAG_PLAY_COMPACT))
        {
            String tid = message.getTTid();
            String eid = message.getEid();
            Navigator.startPlayerCompact(activity, tid, message.getSid(), eid, 8, message.getTTname(), 2, "", "", false);
        }
        else if (flag.equals(PushFlags.FLAG_PLAY_EPISODE_MSG))
        {
            Navigator.startPlayerWithTitle(activity, message.getTTid(), message.getTTeps(), 8, 2, message.getTTname(), 3, "", "", false);
        }
        else if (flag.equals(PushFlags.FLAG_TV_FIRST_MSG))
        {
            if (activity instanceof MainActivity2)
            {
                ((MainActivity2) activity).openMovieOrTv(0);
            }
        }
        else if (flag.equals(PushFlags.FLAG_TV_SECOND_MSG))
        {
            if (activity instanceof MainActivity2)
            {
                ((MainActivity2) activity).openMovieOrTv(1);
            }
        }
        else if (flag.equals(PushFlags.FLAG_FEEDBACK_A) || TextUtils.equals(flag, PushFlags.FLAG_FEEDBACK_B))
        {
            Intent intent = new Intent(activity, FragmentContainerActivity2.class);
            intent.putExtra(FragmentContainerActivity2.BUNDLE_KEY_PAGE, ContainerPage.FEEDBACK_DETAILS.getValue());
            intent.putExtra(FeedbackFragment.FB_DETAILS_ID, message.getFb_Id());
            intent.putExtra(FeedbackFragment.FB_DETAILS_UPDATE, true);
            intent.putExtra(FeedbackFragment.FB_DETAILS_UPDATE_TIME, message.getFb_update_time());
            activity.startActivity(intent);
        }
        else if (flag.equals(PushFlags.FLAG_COMMUNITY))
        {
            PlayerActivity2.startActivity(activity, "2");
        }
    }

    public static void handleMessageShow(Context activity, NotificationBean message)
    {
        String flag = message.getFlag();
        if (!TextUtils.isEmpty(flag))
        {
            try
            {
                String mid = message.getMid();
                String mname = message.getMname();
                if (TextUtils.isEmpty(mid))
                {
                    mid = message.getTTid();
                    mname = message.getTTname();
                }
                EventReporter.reportSearchFilter(flag, "", message.getText(), "1", message.getCtype(), mid, mname);
            }
            catch (Exception ex)
            {
                System.out.println();
            }
        }
        if (flag == null)
            return;
        if (flag.equals(PushFlags.FLAG_HOME_MESSAGE))
        {
            Navigator.openHome(activity);
        }
        else if (flag.equals(PushFlags.FLAG_OPEN_HOME_ACTION))
        {
            Navigator.openHomeWithAction(activity);
        }
        else if (flag.equals(PushFlags.FLAG_IGNORE_A) || flag.equals(PushFlags.FLAG_IGNORE_B))
        {
            // no action for these flags
        }
        else if (flag.equals(PushFlags.FLAG_CONFIRM_DIALOG_MSG))
        {
            if (activity instanceof Activity)
            {
                AdRewardManager.enabled = false;
                showConfirmDialog((Activity)activity);
            }
        }
        else if (flag.equals(PushFlags.FLAG_WEB_LINK_MSG))
        {
            PlayerActivity2.startActivity(activity, message.getUrl(), "", 1, "9");
        }
        else if (flag.equals(PushFlags.FLAG_VIEW_URL_MSG))
        {
            Uri url = Uri.parse(message.getUrl());
            Intent intent = new Intent(Intent.ACTION_VIEW, url);
            activity.startActivity(intent);
        }
        else if (flag.equals(PushFlags.FLAG_DOWNLOAD_PLAYER_MSG))
        {
            Navigator.startDownloadPlayer(activity, message.getMid(), message.getMname(), 1, 8, "", "", false, false);
        }
        else if (flag.equals(PushFlags.FLAG_PLAY_COMPACT))
        {
            String tid = message.getTTid();
            String eid = message.getEid();
            Navigator.startPlayerCompact(activity, tid, message.getSid(), eid, 8, message.getTTname(), 2, "", "", false);
        }
        else if (flag.equals(PushFlags.FLAG_PLAY_EPISODE_MSG))
        {
            Navigator.startPlayerWithTitle(activity, message.getTTid(), message.getTTeps(), 8, 2, message.getTTname(), 3, "", "", false);
        }
        else if (flag.equals(PushFlags.FLAG_TV_FIRST_MSG))
        {
            if (activity instanceof MainActivity2)
            {
                ((MainActivity2) activity).openMovieOrTv(0);
            }
        }
        else if (flag.equals(PushFlags.FLAG_TV_SECOND_MSG))
        {
            if (activity instanceof MainActivity2)
            {
                ((MainActivity2) activity).openMovieOrTv(1);
            }
        }
        else if (flag.equals(PushFlags.FLAG_FEEDBACK_A) || TextUtils.equals(flag, PushFlags.FLAG_FEEDBACK_B))
        {
            Intent intent = new Intent(activity, FragmentContainerActivity2.class);
            intent.putExtra(FragmentContainerActivity2.BUNDLE_KEY_PAGE, ContainerPage.FEEDBACK_DETAILS.getValue());
            intent.putExtra(FeedbackFragment.FB_DETAILS_ID, message.getFb_Id());
            intent.putExtra(FeedbackFragment.FB_DETAILS_UPDATE, true);
            intent.putExtra(FeedbackFragment.FB_DETAILS_UPDATE_TIME, message.getFb_update_time());
            activity.startActivity(intent);
        }
        else if (flag.equals(PushFlags.FLAG_COMMUNITY))
        {
            PlayerActivity2.startActivity(activity, "2");
        }
    }

    private static void showConfirmDialog(final Activity activity)
    {
        new ConfirmDialog3(activity, "", "", "", "", new ConfirmDialog3.ConfirmListener()
        {
            @Override
            public void onConfirm()
            {
                if (ActivityStackManager.getInstance().isAvailable(activity))
                {
                    EventReporter.reportEqualizerChange(2);
                }
                ActivityStackManager.getInstance().launch(activity);
            }

            @Override
            public void onCancel()
            {

            }
        }).show();
        PrefsReader.putValue(App.getInstance(), StringConstants.encodedText59, true);
    }
}
