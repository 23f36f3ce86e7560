package com.ralririx.ralririx.util;

import android.view.ViewGroup;

import com.ralririx.ralririx.data.bean.VideoListResponse;
import com.ralririx.ralririx.view.PlayerInfoView;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;

public final class PlayerRegistry {


    public static final int INVALID_POSITION = -1;
    private static final String EMPTY = "";
    private static ViewGroup playerParent;
    private static Player.Listener playerListener;
    private static StyledPlayerView playerView;
    private static boolean bound;

    private static PlayerInfoView dataTypeView;

    private PlayerRegistry() {
    }

    public static void reset() {


        playerParent = null;

        playerListener = null;
        playerView = null;
        bound = false;
        dataTypeView = null;
    }

    public static boolean isBound() {
        return bound;
    }

    public static Player.Listener getPlayerListener() {
        return playerListener;
    }

    public static StyledPlayerView getPlayerView() {
        return playerView;
    }

    public static ViewGroup getPlayerParent() {
        return playerParent;
    }

    public static void setDataType(VideoListResponse.VideoItem dataType) {
        if (dataTypeView != null) {
            dataTypeView.setDataType(dataType);
        }
    }

    public static void bind(StyledPlayerView binding, Player.Listener listener, PlayerInfoView dataTypeView) {

        playerView = binding;

        playerListener = listener;
        playerParent = (ViewGroup) playerView.getParent();
        bound = true;
        PlayerRegistry.dataTypeView = dataTypeView;
    }


}
