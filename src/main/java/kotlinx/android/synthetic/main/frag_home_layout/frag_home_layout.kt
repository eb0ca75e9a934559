/*
 * Gives a support Fragment typed shortcuts, by id, to the views of its home layout: sections,
 * lists, a marquee, a refresh layout and a paging banner. Every getter goes through view!!, so
 * reading one before the fragment's view exists, or after it is destroyed, throws a
 * NullPointerException. Each read also repeats the findViewById lookup.
 */
package kotlinx.android.synthetic.main.frag_home_layout

import com.zenrilin.android.house.R

/**
 * The generic findViewById takes its target type from the declared property type. A layout entry
 * of another view class therefore fails with a ClassCastException when the property is read.
 */
val android.support.v4.app.Fragment.fhl_activity_ll: android.widget.LinearLayout get() = view!!.findViewById(R.id.fhl_activity_ll)
val android.support.v4.app.Fragment.fhl_activity_recycleview: android.support.v7.widget.RecyclerView get() = view!!.findViewById(R.id.fhl_activity_recycleview)
val android.support.v4.app.Fragment.fhl_community_tv: android.widget.TextView get() = view!!.findViewById(R.id.fhl_community_tv)
val android.support.v4.app.Fragment.fhl_function_tab: android.support.v7.widget.RecyclerView get() = view!!.findViewById(R.id.fhl_function_tab)
val android.support.v4.app.Fragment.fhl_goods_recycleview: android.support.v7.widget.RecyclerView get() = view!!.findViewById(R.id.fhl_goods_recycleview)
val android.support.v4.app.Fragment.fhl_message_iv: android.widget.ImageView get() = view!!.findViewById(R.id.fhl_message_iv)
val android.support.v4.app.Fragment.fhl_news_ll: android.widget.LinearLayout get() = view!!.findViewById(R.id.fhl_news_ll)
val android.support.v4.app.Fragment.fhl_news_recycleview: android.support.v7.widget.RecyclerView get() = view!!.findViewById(R.id.fhl_news_recycleview)
val android.support.v4.app.Fragment.fhl_noti_layout: android.widget.LinearLayout get() = view!!.findViewById(R.id.fhl_noti_layout)
/**
 * Star projections leave the marquee's type arguments unknown, so calls that take them first need
 * a cast to a concrete MarqueeView type.
 */
val android.support.v4.app.Fragment.fhl_noti_marquee: com.gongwen.marqueen.MarqueeView<*, *> get() = view!!.findViewById(R.id.fhl_noti_marquee)
val android.support.v4.app.Fragment.fhl_noti_tv: android.widget.TextView get() = view!!.findViewById(R.id.fhl_noti_tv)
val android.support.v4.app.Fragment.fhl_recipe_ll: android.widget.LinearLayout get() = view!!.findViewById(R.id.fhl_recipe_ll)
val android.support.v4.app.Fragment.fhl_refresh: com.scwang.smartrefresh.layout.SmartRefreshLayout get() = view!!.findViewById(R.id.fhl_refresh)
val android.support.v4.app.Fragment.fhl_rollPage: com.jude.rollviewpager.RollPagerView get() = view!!.findViewById(R.id.fhl_rollPage)
val android.support.v4.app.Fragment.fhl_roll_empty_iv: android.widget.ImageView get() = view!!.findViewById(R.id.fhl_roll_empty_iv)
val android.support.v4.app.Fragment.fhl_rubbish_ll: android.widget.LinearLayout get() = view!!.findViewById(R.id.fhl_rubbish_ll)
val android.support.v4.app.Fragment.fhl_welfare_ll: android.widget.LinearLayout get() = view!!.findViewById(R.id.fhl_welfare_ll)
