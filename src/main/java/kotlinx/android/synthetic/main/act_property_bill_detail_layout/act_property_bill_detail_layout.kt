/*
 * Gives an Activity typed shortcuts, by id, to the bill detail header, title text and item list.
 * Each read repeats the findViewById lookup.
 */
package kotlinx.android.synthetic.main.act_property_bill_detail_layout

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.zenrilin.android.house.base.widget.HeaderView
import com.zenrilin.android.house.R

val Activity.pbd_headerview: HeaderView get() = findViewById(R.id.pbd_headerview)
val Activity.pbd_title_tv: TextView get() = findViewById(R.id.pbd_title_tv)
val Activity.pbd_recycleview: RecyclerView get() = findViewById(R.id.pbd_recycleview)
