/*
 * Gives an Activity typed shortcuts to its header view and its key list. Each read does a fresh
 * findViewById lookup.
 */
package kotlinx.android.synthetic.main.act_door_share_key_layout

import android.app.Activity
import android.support.v7.widget.RecyclerView
import com.zenrilin.android.house.base.widget.HeaderView
import com.zenrilin.android.house.R

val Activity.dsk_header_layout: HeaderView get() = findViewById(R.id.dsk_header_layout)
val Activity.dsk_list_rv: RecyclerView get() = findViewById(R.id.dsk_list_rv)
