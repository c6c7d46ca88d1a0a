package com.duowan.bi;

/**
 * The news tab's base: the same lifecycle, loading and requests as BaseFragment.
 */
public abstract class BiBaseFragment extends BaseFragment {
}
