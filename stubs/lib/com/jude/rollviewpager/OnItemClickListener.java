// Stand-in for RollViewPager: called with the position of a tapped page.
package com.jude.rollviewpager;

public interface OnItemClickListener {
    void onItemClick(int position);
}
