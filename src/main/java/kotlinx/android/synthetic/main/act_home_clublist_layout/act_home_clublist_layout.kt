/*
 * Gives an Activity typed shortcuts, by id, to its header, its club list and its empty-state view.
 * Each read repeats the findViewById lookup.
 */
package kotlinx.android.synthetic.main.act_home_clublist_layout

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import com.zenrilin.android.house.base.widget.HeaderView
import com.zenrilin.android.house.R

val Activity.hcl_headerview: HeaderView get() = findViewById(R.id.hcl_headerview)
val Activity.hcl_recycleview: RecyclerView get() = findViewById(R.id.hcl_recycleview)
val Activity.hcl_empty_layout: View get() = findViewById(R.id.hcl_empty_layout)
