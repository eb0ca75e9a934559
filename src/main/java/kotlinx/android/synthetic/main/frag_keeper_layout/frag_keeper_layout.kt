/*
 * Gives a support Fragment typed shortcuts, by id, to its form views: text fields, gender choices,
 * a room picker, a phone row, a submit button, a counter, an empty-state view and the enclosing
 * scroll view. Each getter goes through view!!, which throws when the fragment has no view.
 */
package kotlinx.android.synthetic.main.frag_keeper_layout

import com.zenrilin.android.house.R

/**
 * Each read repeats findViewById, so a handler that uses the same field several times can keep it
 * in a local.
 */
val android.support.v4.app.Fragment.fkl_code_et: android.widget.EditText get() = view!!.findViewById(R.id.fkl_code_et)
val android.support.v4.app.Fragment.fkl_code_iv: android.widget.ImageView get() = view!!.findViewById(R.id.fkl_code_iv)
val android.support.v4.app.Fragment.fkl_commit_btn: android.widget.Button get() = view!!.findViewById(R.id.fkl_commit_btn)
val android.support.v4.app.Fragment.fkl_count_tv: android.widget.TextView get() = view!!.findViewById(R.id.fkl_count_tv)
val android.support.v4.app.Fragment.fkl_empty_layout: android.view.View get() = view!!.findViewById(R.id.fkl_empty_layout)
val android.support.v4.app.Fragment.fkl_feedback_et: android.widget.EditText get() = view!!.findViewById(R.id.fkl_feedback_et)
val android.support.v4.app.Fragment.fkl_female_tv: android.widget.TextView get() = view!!.findViewById(R.id.fkl_female_tv)
val android.support.v4.app.Fragment.fkl_male_tv: android.widget.TextView get() = view!!.findViewById(R.id.fkl_male_tv)
val android.support.v4.app.Fragment.fkl_name_et: android.widget.EditText get() = view!!.findViewById(R.id.fkl_name_et)
/**
 * Typed only as View, so code that needs a layout subclass must cast it.
 */
val android.support.v4.app.Fragment.fkl_phone_layout: android.view.View get() = view!!.findViewById(R.id.fkl_phone_layout)
val android.support.v4.app.Fragment.fkl_room_arrow_iv: android.widget.ImageView get() = view!!.findViewById(R.id.fkl_room_arrow_iv)
val android.support.v4.app.Fragment.fkl_room_layout: android.widget.LinearLayout get() = view!!.findViewById(R.id.fkl_room_layout)
val android.support.v4.app.Fragment.fkl_room_tv: android.widget.TextView get() = view!!.findViewById(R.id.fkl_room_tv)
val android.support.v4.app.Fragment.fkl_scrollview: android.widget.ScrollView get() = view!!.findViewById(R.id.fkl_scrollview)
