/*
 * Supplies a list of XdAnswerFrament pages to a FragmentPagerAdapter: getItem returns the fragment
 * at a position, and getCount returns the list size.
 */
package com.elbevio.cloudlearning.answer.question.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.elbevio.cloudlearning.answer.question.fragment.XdAnswerFrament;

import java.util.List;

public class XdAnswerFragmentAdapter extends FragmentPagerAdapter {
    /**
     * The list is stored by reference, not copied, and getCount() reads its size directly, so it
     * must not be null.
     */
    private List<XdAnswerFrament> fragments;

    public XdAnswerFragmentAdapter(FragmentManager fm, List<XdAnswerFrament> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
