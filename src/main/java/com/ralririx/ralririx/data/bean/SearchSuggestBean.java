package com.ralririx.ralririx.data.bean;

/** Another name of {@link GossipData}, as the callers name it. */
public class SearchSuggestBean extends GossipData {
}
