/*
 * Gives an Activity typed shortcuts, by id, to three views of its layout: a header, a list and an
 * empty-state view. Each read calls findViewById again.
 */
package kotlinx.android.synthetic.main.act_community_list_layout

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import com.zenrilin.android.house.base.widget.HeaderView
import com.zenrilin.android.house.R

val Activity.cl_headerview: HeaderView get() = findViewById(R.id.cl_headerview)
val Activity.cl_recycleview: RecyclerView get() = findViewById(R.id.cl_recycleview)
val Activity.cl_empty_layout: View get() = findViewById(R.id.cl_empty_layout)
