/*
 * Gives an Activity typed shortcuts, by id, to the bill list header, a count text, the list and an
 * empty-state view. Each read repeats the findViewById lookup, so a value used often can be kept
 * in a local.
 */
package kotlinx.android.synthetic.main.act_property_billlist_layout

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.zenrilin.android.house.base.widget.HeaderView
import com.zenrilin.android.house.R

val Activity.pbl_headerview: HeaderView get() = findViewById(R.id.pbl_headerview)
val Activity.pbl_count_tv: TextView get() = findViewById(R.id.pbl_count_tv)
val Activity.pbl_recycleview: RecyclerView get() = findViewById(R.id.pbl_recycleview)
val Activity.pbl_empty_layout: View get() = findViewById(R.id.pbl_empty_layout)
