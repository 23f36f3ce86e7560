package com.ralririx.ralririx.dservice.mservice;

/** The searched words (MovieDataManager's search texts) under the name SearchFragment uses. */
public class SearchHistoryManager {
    private static final SearchHistoryManager INSTANCE = new SearchHistoryManager();

    public static SearchHistoryManager getInstance() {
        return INSTANCE;
    }

    public boolean addHistory(String word) {
        return MovieDataManager.getInstance().saveSearchText(word);
    }
}
