/*
 * A two-option map-type toggle that inflates a layout with two labels and reports taps through
 * selectPosition. Each of the three constructors inflates the same layout and attaches the same
 * pair of click listeners. A tap shows the tapped label as white text on its drawable, shows the
 * other as blue text on a faint grey background, then posts 1 or 2. No constructor posts a value
 * or styles the labels, so the starting look comes from the layout alone.
 */
package com.jalvotec.systemtrailwinghome.customview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.jalvotec.systemtrailwinghome.R
import me.hgj.jetpackmvvm.callback.livedata.UnPeekLiveData

class MapSwitchButton : LinearLayout {

    /**
     * Holds the last tapped map type, 1 or 2, and stays empty until the first tap.
     */
    val selectPosition = UnPeekLiveData<Int>()


    /**
     * These are per-instance vals, not constants, so callers read them through a MapSwitchButton
     * instance.
     */
    val MAP_TYPE_NORMAL = 1
    val MAP_TYPE_SATELLITE = 2
    constructor(context: Context) : super(context) {
        // attachToRoot is true, so the labels become children of this view and the findViewById
        // calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.map_switch_button, this, true)

        val tvNormal = findViewById<TextView>(R.id.tvNormal)
        val tvSate = findViewById<TextView>(R.id.tvSate)

        tvNormal.setOnClickListener {
            tvNormal.setTextColor(Color.WHITE)
            tvNormal.setBackgroundResource(R.drawable.map_layers_item_bg)

            // Color.argb(15, 0, 0, 0) is black at alpha 15 of 255, about 6% opacity.
            tvSate.setBackgroundColor(Color.argb(15, 0, 0, 0))
            tvSate.setTextColor(Color.rgb(12, 104, 229))

            // postValue hands the value to the main thread later, and if two taps are posted
            // before delivery, observers get only the last value.
            selectPosition.postValue(MAP_TYPE_NORMAL)

        }

        tvSate.setOnClickListener {

            tvSate.setTextColor(Color.WHITE)
            // The satellite label uses the right-hand drawable variant.
            tvSate.setBackgroundResource(R.drawable.map_layers_item_right_bg)
            tvNormal.setBackgroundColor(Color.argb(15, 0, 0, 0))
            tvNormal.setTextColor(Color.rgb(12, 104, 229))
            selectPosition.postValue(MAP_TYPE_SATELLITE)

        }

    }
    /**
     * This is the constructor used for XML inflation, and it repeats the wiring above, so a change
     * here must be made in all three constructors.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        LayoutInflater.from(getContext()).inflate(R.layout.map_switch_button, this, true)

        val tvNormal = findViewById<TextView>(R.id.tvNormal)
        val tvSate = findViewById<TextView>(R.id.tvSate)

        tvNormal.setOnClickListener {
            tvNormal.setTextColor(Color.WHITE)
            tvNormal.setBackgroundResource(R.drawable.map_layers_item_bg)

            tvSate.setBackgroundColor(Color.argb(15, 0, 0, 0))
            tvSate.setTextColor(Color.rgb(12, 104, 229))

            selectPosition.postValue(MAP_TYPE_NORMAL)

        }

        tvSate.setOnClickListener {

            tvSate.setTextColor(Color.WHITE)
            tvSate.setBackgroundResource(R.drawable.map_layers_item_right_bg)
            tvNormal.setBackgroundColor(Color.argb(15, 0, 0, 0))
            tvNormal.setTextColor(Color.rgb(12, 104, 229))
            selectPosition.postValue(MAP_TYPE_SATELLITE)

        }

    }
    /**
     * defStyleAttr goes to LinearLayout only, and the inflation and listeners repeat the other two
     * constructors.
     */
    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        LayoutInflater.from(getContext()).inflate(R.layout.map_switch_button, this, true)

        val tvNormal = findViewById<TextView>(R.id.tvNormal)
        val tvSate = findViewById<TextView>(R.id.tvSate)

        tvNormal.setOnClickListener {
            tvNormal.setTextColor(Color.WHITE)
            tvNormal.setBackgroundResource(R.drawable.map_layers_item_bg)

            tvSate.setBackgroundColor(Color.argb(15, 0, 0, 0))
            tvSate.setTextColor(Color.rgb(12, 104, 229))

            selectPosition.postValue(MAP_TYPE_NORMAL)

        }

        tvSate.setOnClickListener {

            tvSate.setTextColor(Color.WHITE)
            tvSate.setBackgroundResource(R.drawable.map_layers_item_right_bg)
            tvNormal.setBackgroundColor(Color.argb(15, 0, 0, 0))
            tvNormal.setTextColor(Color.rgb(12, 104, 229))
            selectPosition.postValue(MAP_TYPE_SATELLITE)

        }

    }
}
