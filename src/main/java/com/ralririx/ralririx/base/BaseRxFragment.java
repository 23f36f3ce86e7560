package com.ralririx.ralririx.base;

/**
 * Same base as BaseFragment (layout, binding, setViewText, lazyLoad, subscribeEvents, onBackPressed).
 */
public abstract class BaseRxFragment extends BaseFragment {
}
